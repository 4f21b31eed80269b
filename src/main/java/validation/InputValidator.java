package validation;

import android.util.Patterns;

/**
 * Checks on form input, as ValidableString uses them. A null input is empty and fails every other
 * check.
 */
public final class InputValidator {

    private InputValidator() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEmail(String s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s.trim()).matches();
    }

    public static boolean isInt(String s) {
        try {
            Integer.parseInt(s.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean hasMinLength(String s, int length) {
        return s != null && s.length() >= length;
    }

    public static boolean hasMaxLength(String s, int length) {
        return s != null && s.length() <= length;
    }
}
