package nativelib;

import android.content.Context;

/**
 * Loads one of the app's native libraries by name (lib<name>.so from the app's library folder).
 */
public class NativeLibraryLoader {

	public static void loadLibrary(Context context, String library) {
		System.loadLibrary(library);
	}
}
