/*
 * Static checks on credential input: a non-empty string, a ten-character phone number and a
 * password of at least six characters that contains a digit and a letter.
 */
package com.beldalia.commodity.utils;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

    private static boolean isNotNull(String s) {
        return s != null;
    }

    private static boolean isNotEmpty(String s) {
        return !s.isEmpty();
    }

    public static boolean isValidCredential(String s) {
        // The null test runs first and && short-circuits, so isNotEmpty never receives null.
        return isNotNull(s) && isNotEmpty(s);
    }

    public static final boolean isValidPhone(String target) {
        // A null target throws here. The length test runs first, so Patterns.PHONE is only tried
        // on strings of exactly 10 characters.
        return target.length() == 10 && Patterns.PHONE.matcher(target).matches();
    }

    public static final boolean isValidPassword(String target) {
        // 'abc123' passes, while 'abcdef' fails because it has no digit. Only the ASCII letters a
        // to z and A to Z count as letters.
        return target.length() >= 6 && containsDigit(target) && containsLetter(target);
    }

    public static boolean containsDigit(String s){
        // find searches the whole string, so one digit anywhere is enough. The pattern is compiled
        // again on each call.
        Pattern p=Pattern.compile("[0-9]");
        Matcher m=p.matcher(s);
        return m.find();
    }

    public static boolean containsLetter(String s){
        Pattern p=Pattern.compile("[a-zA-Z]");
        Matcher m=p.matcher(s);
        return m.find();
    }

}
