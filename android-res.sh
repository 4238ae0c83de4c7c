#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied every
# AAR dependency to target/aars/<scope>/<groupId>.<artifactId>-<version>.aar.
#   $1 = project base dir   $2 = build dir (target)
# Needs Debian's `aapt` and `android-framework-res` packages.
set -euo pipefail
base=$1
target=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
shopt -s nullglob
command -v "$aapt" >/dev/null || { echo "android-res.sh: no $aapt; apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res.sh: no $framework; apt-get install -y android-framework-res" >&2; exit 1; }

# 1. Unzip each AAR next to itself: target/aars/<scope>/<groupId>.<artifactId>-<version>/{classes.jar,res/,R.txt,AndroidManifest.xml,...}
for aar in "$target"/aars/*/*.aar; do
  rm -rf "${aar%.aar}"
  unzip -qo "$aar" -d "${aar%.aar}"
done

# 2. Classes: each AAR's classes.jar (and libs/*.jar), unzipped where javac and surefire look.
#    AARs of compile/provided/runtime scope -> target/classes; test scope -> target/test-classes.
unjar() { # <destination> <aar dir>...
  local dest=$1; shift
  mkdir -p "$dest"
  for dir in "$@"; do
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # leave the jars' MANIFEST.MF out; unzip exits 11 when a jar has none ("excluded filename not matched")
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest" -x META-INF/MANIFEST.MF 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
}
main_aars=()
for dir in "$target"/aars/{compile,provided,runtime}/*/; do main_aars+=("$dir"); done
test_aars=("$target"/aars/test/*/)
unjar "$target/classes" "${main_aars[@]}"
unjar "$target/test-classes" "${test_aars[@]}"

# 3. Resources: the app's res/ first (it wins), then each library's res/ as an overlay.
#    An R class is generated for every library whose R.txt is not empty (its classes refer to its own R).
res_args=(-S "$base/src/main/res")
packages=()
for dir in "${main_aars[@]}"; do
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra_packages=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
asset_args=()
if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
"$aapt" package -f -m \
  --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra_packages" \
  -F "$target/resources.ap_"
