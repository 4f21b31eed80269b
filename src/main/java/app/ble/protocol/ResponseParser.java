/*
 * Classifies and decodes text replies made of tokens joined by underscores, such as "OK_11_075_x".
 * The is* methods lowercase and split the string, then mostly compare the second token with a
 * CommandFactory id printed as two decimal digits. A caller then uses the matching parse* method
 * on the same string. On a null, too short or non-numeric string, the parse* methods return 0, "0"
 * or null rather than throw.
 */
package app.ble.protocol;

import android.annotation.SuppressLint;

import com.obvira.smartsketcher.domain.model.ExerciseState;

/**
 * Static parsing helpers for BLE response strings.
 */
@SuppressLint("DefaultLocale")
public class ResponseParser {

    // ---- Status tokens ----
    public static boolean isSending(String str) {
        // True only when the whole string, ignoring case, is "ok": "OK_10" splits into two tokens
        // and fails. split drops a trailing empty token, so "ok_" also passes.
        return str.toLowerCase().split("_").length == 1
                && str.toLowerCase().split("_")[0].toLowerCase().equals("ok");
    }

    public static boolean isCanceled(String str) {
        return str.toLowerCase().split("_").length == 1
                && str.toLowerCase().split("_")[0].toLowerCase().equals("interrupted");
    }

    /**
     * A substring test, so any reply containing "done" in any case matches, including inside a
     * longer token.
     */
    public static boolean isDone(String str) {
        return str != null && str.toLowerCase().contains("done");
    }

    // ---- Type prefix helpers ----
    public static boolean isLcdVersion(String str) {
        // These prefix tests compare only the second token, so the first token can be anything:
        // "x_32" and "ok_32" both match.
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        return parts.length > 1 && parts[1].equals(String.format("%02d", CommandFactory.CMD_32));
    }

    public static boolean isStateReport(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        // Needs at least four tokens, the count parseExerciseState needs to read its third and
        // fourth.
        return parts.length > 3 && parts[1].equals(String.format("%02d", CommandFactory.CMD_05));
    }

    public static boolean isOverlayReport(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        return parts.length > 3 && parts[1].equals(String.format("%02d", CommandFactory.CMD_06));
    }

    public static boolean isBrightness(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        return parts.length > 1 && parts[1].equals(String.format("%02d", CommandFactory.CMD_11));
    }

    public static boolean isSdIdInfo(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        // Either the literal "sd" or "08" is accepted; parseSdId splits on the same choice.
        return parts.length > 2 &&
                (parts[1].toLowerCase().equals("sd") || parts[1].equals(String.format("%02d", CommandFactory.CMD_08)));
    }

    public static boolean isFirmwareVersion(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        return parts.length > 1 && parts[1].equals(String.format("%02d", CommandFactory.CMD_16));
    }

    public static boolean isAnimationSpeed(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        return parts.length > 1 && parts[1].equals(String.format("%02d", CommandFactory.CMD_09));
    }

    public static boolean isAnimationSpeedToggleAck(String str) {
        // Exact, case-sensitive match on the whole string: "OK_10" passes, but "ok_10" and
        // "OK_10_1" do not.
        return str != null && str.equals(String.format("OK_%02d", CommandFactory.CMD_10));
    }

    public static boolean isBrightnessSetAck(String str) {
        return str != null && str.equals(String.format("OK_%02d", CommandFactory.CMD_15));
    }

    public static boolean isStatusReport(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        return parts.length > 3 && parts[1].equals(CommandFactory.CMD_12.toString());
    }

    public static boolean isSendReady(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        // Requires exactly two tokens, so "OK_01" passes but "OK_01_00" does not. isPartialSend
        // applies the same rule to "23".
        return parts.length == 2 && parts[1].equals(String.format("%02d", CommandFactory.CMD_CONFIG));
    }

    public static boolean isActivityEvent(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        // Only the listed third tokens match, e.g. "UserInterrupted_00_08". "..._01" is handled by
        // isAlert, which is case-sensitive.
        return parts.length > 0 && parts[0].toLowerCase().equals("userinterrupted") &&
                parts.length > 2 && (parts[2].equals("02") || parts[2].equals("04") ||
                parts[2].equals("08") || parts[2].equals("10") || parts[2].equals("20"));
    }

    public static boolean isAlert(String str) {
        return str != null && str.equals("UserInterrupted_00_01");
    }

    public static boolean isPartialSend(String str) {
        if (str == null) return false;
        String[] parts = str.toLowerCase().split("_");
        return parts.length == 2 && parts[1].equals(String.format("%02d", CommandFactory.CMD_23));
    }

    // ---- Value extraction ----
    public static int parseBrightness(String str) {
        if (str == null) return 0;
        String[] parts = str.toLowerCase().split("_");
        // The brightness is the third token, read only when there are at least four tokens:
        // "OK_11_075_x" gives 75, and "OK_11_075" gives 0.
        if (parts.length > 3) {
            try { return Integer.parseInt(parts[2]); } catch (NumberFormatException e) { return 0; }
        }
        return 0;
    }

    public static String parseLcdVersion(String str) {
        if (str == null) return "0";
        String[] parts = str.toLowerCase().split("_");
        if (parts.length > 3) {
            try {
                // Joins the third and fourth tokens, reads them as decimal and prints the result
                // in hex: "01" and "23" give 123, returned as "7b". Leading zeros vanish, and
                // letters in the tokens fall back to "0".
                return Integer.toHexString(Integer.parseInt(parts[2] + parts[3]));
            } catch (NumberFormatException e) { return "0"; }
        }
        return "0";
    }

    public static String parseFirmwareVersion(String str) {
        if (str == null) return "0";
        String[] parts = str.toLowerCase().split("_");
        if (parts.length > 3) {
            try {
                // Uses the same joining as parseLcdVersion but prints in decimal, so "01" and "23"
                // give "123".
                return Integer.toString(Integer.parseInt(parts[2] + parts[3]));
            } catch (NumberFormatException e) { return "0"; }
        }
        return "0";
    }

    public static ExerciseState parseExerciseState(String str) {
        if (str == null) return null;
        String[] parts = str.toLowerCase().split("_");
        if (parts.length > 3) {
            try {
                // The fourth token is reduced by one, so "..._05_abc_3" yields "abc" with 2. The
                // third token reaches ExerciseState lowercased.
                return new ExerciseState(parts[2], Integer.parseInt(parts[3]) - 1);
            } catch (NumberFormatException e) { return null; }
        }
        return null;
    }

    public static String parseSdId(String str) {
        if (str == null) return null;
        String[] parts = str.toLowerCase().split("_");
        if (parts.length > 2) {
            try {
                // For "sd" replies the third token must read as 1 and five tokens are needed.
                // "x_sd_01_10_05" gives "1005", while "x_sd_02_10_05" or a four-token reply gives
                // null.
                if (parts[1].toLowerCase().equals("sd")) {
                    if (Integer.parseInt(parts[2]) != 1) return null;
                    if (parts.length > 4)
                        return String.valueOf(Integer.parseInt(parts[3] + parts[4]));
                } else if (parts[1].equals(String.format("%02d", CommandFactory.CMD_08)) && parts.length > 3) {
                    // The "08" form joins tokens three and four: "x_08_00_12" reads "0012" and
                    // returns "12".
                    return String.valueOf(Integer.parseInt(parts[2] + parts[3]));
                }
            } catch (NumberFormatException e) { return null; }
        }
        return null;
    }

    public static int parseAnimationSpeed(String str) {
        if (str == null) return 0;
        String[] parts = str.toLowerCase().split("_");
        // Returns 1 only when the third token is "00"; any other value or a short reply gives 0.
        return (parts.length > 2 && parts[2].toLowerCase().equals("00")) ? 1 : 0;
    }
}
