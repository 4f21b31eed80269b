/*
 * Implements every send hook of AnalyticsLogger by packing its arguments into an Android Bundle
 * and logging that Bundle to Firebase Analytics. The event name is either the name passed in, a
 * fixed AnalyticsEvent constant name, or a Firebase standard event. The Firebase instance is
 * fetched once in the constructor from the application context. The session and consent hooks also
 * set the Firebase user id and the collection flag, which governs whether later events are
 * recorded.
 */
package app.analytics;

import android.os.Bundle;

import app.repository.AppPreferences;
import app.repository.UserStore;

import billing.BillingGateway;

import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.domain.model.User;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsLogger extends AnalyticsLogger {
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsLogger(BillingGateway billing, AppPreferences settings, UserStore session) {
        super(billing, settings, session);
        // The instance is obtained from the application-wide context, so it must be available when
        // this logger is built.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(SmartSketcherApp.getAppContext());
    }

    @Override
    protected void sendActivityEvent(String eventType, int sdId, String title, int activityId,
                                     String activityName, int numOfSteps, String screenName) {
        Bundle params = new Bundle();
        // Numbers for activity events are stored as strings, while the card, language and
        // subscription hooks use putInt for the platform and other int values.
        params.putString("sdId", String.valueOf(sdId));
        params.putString("title", title);
        params.putString("activityId", String.valueOf(activityId));
        params.putString("activityName", activityName);
        params.putString("numOfSteps", String.valueOf(numOfSteps));
        // Uses Firebase's standard screen-name parameter key so screens group with built-in
        // reporting.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(eventType, params);
    }

    @Override
    protected void sendCardError(String eventType, int platform, int cardType, int cardError,
                                 String firmwareVer, String screenName) {
        Bundle params = new Bundle();
        params.putInt("platform", platform);
        params.putInt("cardType", cardType);
        params.putInt("cardError", cardError);
        params.putString("firmwareVer", firmwareVer);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(eventType, params);
    }

    @Override
    protected void sendConnectClick() {
        // A null bundle logs the event with no custom parameters.
        firebaseAnalytics.logEvent(AnalyticsEvent.f_tap_connect_device.name(), null);
    }

    @Override
    protected void sendConnectFailed(String errorText) {
        Bundle params = new Bundle();
        params.putString("failure_reason", errorText);
        firebaseAnalytics.logEvent(AnalyticsEvent.f_thing_connection_failed.name(), params);
    }

    @Override
    protected void sendConnected(String thingId, String screenName) {
        Bundle params = new Bundle();
        // The thing id here is the project id from getProjectId; the screen name is not added to
        // the bundle.
        params.putString("thing_id", thingId);
        firebaseAnalytics.logEvent(AnalyticsEvent.f_thing_connected.name(), params);
    }

    @Override
    protected void sendConsentChanged(boolean isEnabled) {
        // Collection is switched on before logging when consent is granted, so the consent event
        // itself is recorded.
        if (isEnabled) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
        Bundle params = new Bundle();
        params.putBoolean("analytics_enabled", isEnabled);
        firebaseAnalytics.logEvent(AnalyticsEvent.f_consent_changed.name(), params);
        // Collection is switched off only after logging, so an opt-out is still recorded before
        // collection stops.
        if (!isEnabled) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(false);
        }
    }

    @Override
    protected void sendDiscovered(String thingId) {
        Bundle params = new Bundle();
        params.putString("thing_id", thingId);
        firebaseAnalytics.logEvent(AnalyticsEvent.f_thing_discovered.name(), params);
    }

    @Override
    protected void sendEvent(String eventType, int platform, String screenName) {
        Bundle params = new Bundle();
        params.putInt("platform", platform);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(eventType, params);
    }

    @Override
    protected void sendInfo(String firmwareVer, String model, String thingId) {
        Bundle params = new Bundle();
        params.putString("thing_firmware", firmwareVer);
        params.putString("thing_model", model);
        params.putString("thing_id", thingId);
        firebaseAnalytics.logEvent(AnalyticsEvent.f_thing_info.name(), params);
    }

    @Override
    protected void sendLanguageChange(String eventType, String languageCode, int platform,
                                      String screenName) {
        Bundle params = new Bundle();
        params.putString("languageCode", languageCode);
        params.putInt("platform", platform);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(eventType, params);
    }

    @Override
    protected void sendLogin(User user) {
        Bundle params = new Bundle();
        // The user id goes into the standard "method" parameter of the Firebase LOGIN event.
        params.putString("method", user.getUserId());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);
    }

    @Override
    protected void sendLogout() {
        firebaseAnalytics.logEvent(AnalyticsEvent.f_logout.name(), null);
    }

    @Override
    protected void sendOnBoardingEnd(String flowId, String screenName) {
        Bundle params = new Bundle();
        params.putString("flow_id", flowId);
        firebaseAnalytics.logEvent(AnalyticsEvent.f_onboarding_ended.name(), params);
    }

    @Override
    protected void sendOnBoardingStart(String flowId, String screenName) {
        Bundle params = new Bundle();
        params.putString("flow_id", flowId);
        firebaseAnalytics.logEvent(AnalyticsEvent.f_onboarding_started.name(), params);
    }

    @Override
    protected void sendSdContent(String eventType, String sdId, String title, String name,
                                 int numOfActivities, String screenName) {
        Bundle params = new Bundle();
        params.putString("sdId", sdId);
        params.putString("title", title);
        params.putString("name", name);
        params.putInt("numOfActivities", numOfActivities);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(eventType, params);
    }

    @Override
    protected void sendSessionEnd() {
        firebaseAnalytics.logEvent(AnalyticsEvent.f_session_end.name(), null);
        // The user id is cleared after the end event, so that event is still attributed to the
        // user.
        firebaseAnalytics.setUserId(null);
    }

    @Override
    protected void sendSessionStart(String userId, boolean enableAnalytics) {
        // The user id and the collection flag are set before the start event, so the event carries
        // the id and obeys the flag.
        firebaseAnalytics.setUserId(userId);
        firebaseAnalytics.setAnalyticsCollectionEnabled(enableAnalytics);
        Bundle params = new Bundle();
        params.putString("userId", userId);
        firebaseAnalytics.logEvent(AnalyticsEvent.f_session_start.name(), params);
    }

    @Override
    protected void sendSignUp(User user) {
        Bundle params = new Bundle();
        // Like sendLogin, it puts the user id into the "method" parameter, here of the standard
        // SIGN_UP event.
        params.putString("method", user.getUserId());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
    }

    @Override
    protected void sendSubscriptionActive(String eventType, boolean isActive, int platform,
                                          String productId, String screenName) {
        Bundle params = new Bundle();
        // The active flag is stored as a boolean parameter; callers pass null for the screen name.
        params.putBoolean("active", isActive);
        params.putInt("platform", platform);
        params.putString("productId", productId);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(eventType, params);
    }

    @Override
    protected void sendSubscriptionClick(String eventType, int platform, String productId,
                                         String screenName) {
        Bundle params = new Bundle();
        params.putInt("platform", platform);
        params.putString("productId", productId);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(eventType, params);
    }
}
