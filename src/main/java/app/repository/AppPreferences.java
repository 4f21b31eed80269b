/*
 * Reads and writes app settings in a PreferenceStore and combines some of them with device and
 * region checks. Each boolean flag has a fixed key and default, analytics consent is stored
 * separately as an integer code from ConsentState, and getNetworkStatus merges the cellular-data
 * setting with the live Wi-Fi and mobile state from NetworkUtils.
 */
package app.repository;

import android.content.Context;

import app.analytics.RegionUtils;

import network.NetworkUtils;

import storage.PreferenceStore;

public class AppPreferences {

	private Context context;
	private final PreferenceStore preferences;

	public AppPreferences(Context context, PreferenceStore preferences) {
		this.context = context;
		this.preferences = preferences;
	}

	/**
	 * Wi-Fi alone, or mobile data with the cellular setting on, gives ALL_COOL. Mobile data
	 * without Wi-Fi and with the setting off gives MOBILE_RESTRICTED; for example, Wi-Fi off,
	 * mobile on and the setting false land in the second branch. Anything else, such as neither
	 * Wi-Fi nor mobile, falls to NO_ACTIVE_DATA_CONNECTION.
	 */
	public NetworkStatus getNetworkStatus() {
		if (NetworkUtils.isWifiConnected(context) || (NetworkUtils.isMobileConnected(context) && isCellularDataAllowed())) {
			return NetworkStatus.ALL_COOL;
		} else if (!NetworkUtils.isWifiConnected(context) && (NetworkUtils.isMobileConnected(context) && !isCellularDataAllowed())) {
			return NetworkStatus.MOBILE_RESTRICTED;
		} else {
			return NetworkStatus.NO_ACTIVE_DATA_CONNECTION;
		}
	}

	/**
	 * Reads the same key as isAnalyticsEnabled and negates it, so with nothing stored this returns
	 * false.
	 */
	public boolean isAnalyticsOptedOut() {
		return !preferences.getValue("KEY_ANALYTICS", Boolean.class, true);
	}

	public boolean isAnalyticsEnabled() {
		return preferences.getValue("KEY_ANALYTICS", Boolean.class, true);
	}

	public boolean isCellularDataAllowed() {
		return preferences.getValue("KEY_CELLULAR_DATA_ACCESS", Boolean.class, true);
	}

	public boolean isGalleryAccessAllowed() {
		return preferences.getValue("KEY_GALLERY_ACCESS", Boolean.class, false);
	}

	public boolean isImageTransferComplete() {
		return preferences.getValue("KEY_IMG_TRANSFER_COMP", Boolean.class, false);
	}

	public boolean isPushNotificationsEnabled() {
		return preferences.getValue("KEY_PUSH_NOTIFICATIONS_ENABLED", Boolean.class, false);
	}

	/**
	 * Writes only the consent key; the KEY_ANALYTICS flag read by isAnalyticsEnabled is left as it
	 * was.
	 */
	public void setAnalyticsConsent(boolean analyticsConsent) {
		ConsentState analyticsConsentState = analyticsConsent ? ConsentState.AGREED : ConsentState.DENIED;
		preferences.setValue("KEY_ANALYTICS_CONSENT", analyticsConsentState.value);
	}

	public void setAnalyticsEnabled(boolean analyticsEnabled) {
		preferences.setValue("KEY_ANALYTICS", analyticsEnabled);
	}

	public void setCellularDataAllowed(boolean cellularDataAllowed) {
		preferences.setValue("KEY_CELLULAR_DATA_ACCESS", cellularDataAllowed);
	}

	public void setGalleryAccessAllowed(boolean galleryAccessAllowed) {
		preferences.setValue("KEY_GALLERY_ACCESS", galleryAccessAllowed);
	}

	public void setImageTransferComplete(boolean imageTransferComplete) {
		preferences.setValue("KEY_IMG_TRANSFER_COMP", imageTransferComplete);
	}

	public void setPushNotificationsEnabled(boolean notificationsEnabled) {
		preferences.setValue("KEY_PUSH_NOTIFICATIONS_ENABLED", notificationsEnabled);
	}

	/**
	 * True only while the consent read falls back to NOTSET (-1) and RegionUtils reports the "us"
	 * region; once setAnalyticsConsent has stored 1 or 0, this is false.
	 */
	public boolean isAnalyticsConsentPendingInUs() {
		return preferences.getValue("KEY_ANALYTICS_CONSENT", Integer.class, ConsentState.NOTSET.value) == ConsentState.NOTSET.value
				&& RegionUtils.isInRegion(context, "us");
	}

	public enum NetworkStatus {
		ALL_COOL,
		MOBILE_RESTRICTED,
		NO_ACTIVE_DATA_CONNECTION
	}

	/**
	 * Integer codes written under KEY_ANALYTICS_CONSENT; the outer class reads the private value
	 * field directly.
	 */
	public enum ConsentState {
		NOTSET(-1),
		AGREED(1),
		DENIED(0);

		private int value;

		ConsentState(int value) {
			this.value = value;
		}
	}
}
