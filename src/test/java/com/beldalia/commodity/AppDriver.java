package com.beldalia.commodity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalia.commodity.preferences.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/**
 * Drives the app in its host as Android would: starts the manifest's launcher activity, starts each
 * activity the app asks for, and runs the main looper while the replacement server answers.
 */
public class AppDriver {
    private static ReplacementServer server;
    private static CommodityApp pointedApp;

    /**
     * The replacement server of this test JVM, started once. The app's base URLs are pointed at
     * it and the app's clients built anew, since the app was created before the test ran. The
     * preferences start empty: PreferenceUtils keeps its store in a static field that outlives
     * the app of an earlier test.
     */
    public static synchronized ReplacementServer server() {
        if (server == null) {
            try {
                server = new ReplacementServer(0);
                server.start();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            for (String base : new String[]{"main", "backend", "mcx", "bse", "ondemand"}) {
                System.setProperty("commodity.url." + base, "http://127.0.0.1:" + server.getPort() + "/");
            }
        }
        CommodityApp app = CommodityApp.getInstance();
        if (app != pointedApp) {
            pointedApp = app;
            PreferenceUtils.getPreferences(app).edit().clear().commit();
            app.createMainApi();
            app.createBackendApi();
            app.createMcxApi();
            app.createBseApi();
        }
        return server;
    }

    /** Sends a form to the replacement server, as a person with curl would; returns the reply. */
    public static String post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(fields[i]).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                    new java.net.URL("http://127.0.0.1:" + server().getPort() + "/" + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
            try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A verified user on the server, as the sign-up and its code would leave one. */
    public static void register(String phone, String name, String company, String password) {
        post("users/register", "apiKey", "k", "name", name, "email", phone + "@example.com", "password", password,
                "company", company, "address", "Rajkot", "contact", phone, "userType", "1");
    }

    /** Waits for the app to ask for the next screen and starts it. */
    public static Activity nextScreen() {
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity with the given data (or none), then follows the app. */
    public static Activity launch(android.net.Uri data) {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(intent);
        intent.setData(data);
        Activity activity = start(intent);
        idleFor(600);
        Activity next = next();
        return next != null ? next : activity;
    }

    /** Starts the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the next activity the app asked for, or returns null. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The binding of the activity's layout. */
    public static <T extends android.databinding.ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return android.databinding.DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the view into a PNG file (needs NATIVE graphics). */
    public static void png(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
