// Stand-in for the outside "install source" lookup that the app calls (no served library provides
// it): it reads which store installed the app from the platform's package manager.
package install;

import android.content.Context;

public final class InstallSource {
    private InstallSource() {
    }

    public static boolean isInstalledFromGooglePlay(Context context) {
        return "com.android.vending".equals(installer(context));
    }

    public static boolean isInstalledFromAmazon(Context context) {
        return "com.amazon.venezia".equals(installer(context));
    }

    private static String installer(Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }
}
