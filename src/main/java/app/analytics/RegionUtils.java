package app.analytics;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Tells the device's country: the SIM's, else the mobile network's, else the locale's.
 */
public final class RegionUtils {

    private RegionUtils() {}

    /**
     * region is a two-letter country code such as "us"; case does not matter.
     */
    public static boolean isInRegion(Context context, String region) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(country) && telephony != null) {
            country = telephony.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return region.equalsIgnoreCase(country);
    }
}
