package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class EnvironmentChecks {

	public static boolean mediaTek;

	/**
	 * The build type is the literal "release", so this returns false and isMediaTekChip never
	 * takes its early exit.
	 */
	public static boolean isAmazonBuild() {
		return "release".toLowerCase().contains("amazon");
	}

	/**
	 * True when the product matches "sdk" or "google_sdk", or when the secure android_id
	 * setting comes back null.
	 */
	public static boolean isEmulatorSdk(Context context) {

		return "sdk".equals(Build.PRODUCT)
				|| "google_sdk".equals(Build.PRODUCT)
				|| Settings.Secure.getString(context.getContentResolver(), "android_id") == null;

	};

	public static boolean isEmulatorBuild() {

		// A single match flags an emulator. A "generic" brand counts only when the device is also
		// "generic".
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT);

	};

	public static boolean isMediaTekChip() {

		// Reset on every call so the static field reflects only the latest probe.
		mediaTek = false;

		if(isAmazonBuild())
			return false;

		//try get HARDWARE info from build
		ArrayList iterable = new ArrayList();
		if(!Build.HARDWARE.isEmpty())
			iterable.add(Build.HARDWARE.toLowerCase());

		//try get HARDWARE info from cpuinfo
		try (BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"))) {

			String line;
			while ((line = br.readLine()) != null) {
				// Splits on every colon, so the value kept is only the text between the first and
				// second colon.
				String[] pair = line.split(":");
				if (pair.length > 1) {
					// Spaces become underscores and the key is matched ignoring case, so
					// "Hardware" and "HARDWARE" both count.
					String key = pair[0].trim().replace(" ", "_");
					if (key.equalsIgnoreCase("hardware"))
						iterable.add(pair[1].trim().toLowerCase());
				}
			}
		} catch (IOException ex) {
		}

		//check if any of the HARDWARE info matches MTK Chips
		for (String ch : (ArrayList<String>) iterable)
			//if it has prepending "mt", try parse the following four characters as a number
			try {
				// Needs four digits right after "mt". "mt6765" yields "6765" and passes. "mt67"
				// throws IndexOutOfBounds and "mtabcd" fails parsing, and both are skipped.
				if (ch.startsWith("mt")) {
					ch = ch.substring(2, 6);

					//try parseInt. if FAIL -> exception
					Integer.parseInt(ch);
					//if SUCCESS -> Mtk
					mediaTek = true;
					break;
				}
			} catch (NumberFormatException e) {
			} catch (IndexOutOfBoundsException e) {
			}
		return mediaTek;
	}

	public static boolean isBlacklistedModel()
	{
		String[] bl = "GP4BC, GE2AE, GVU6C, GQML3, GWKK3, GHL1X, G0DZQ, G82U8".split(", ");
		for (String model : bl)
		{
			// Matches the whole model name ignoring case; a partial name does not match.
			if (model.equalsIgnoreCase(Build.MODEL))
				return true;
		}
		return false;

	}

	public static boolean isReleaseBuild() {
		return "release".toLowerCase().equals("release") || "release".toLowerCase().equals("releaseAmazon");
	}

	public static boolean isDebugBuild() {
		return "release".toLowerCase().contains("qa") || "release".toLowerCase().contains("debug");
	}

	public static boolean isRooted(Context c) {

		boolean isRepl = isEmulatorSdk(c);
		 String tags = Build.TAGS;
		 // && binds tighter than ||, so test-keys and /system/xbin/su count only off the emulator
		 // SDK, while Superuser.apk counts everywhere.
		 return (!isRepl && tags != null && tags.contains("test-keys")) ||
		 	new File("/system/app/Superuser.apk").exists() ||
		 	!isRepl && new File("/system/xbin/su").exists();
	}
}
