/*
 * Turns app and device callbacks into analytics events and hands each one to an abstract send
 * hook, which a subclass implements for one concrete backend. The public on and log methods check
 * the user's opt-out setting, write a logcat line, build string fields such as the screen name and
 * a project id taken from the current user, and then call the matching send method. The
 * connectionState field is compared by BleState ordinal so that each connection transition is
 * reported once. The infoLogged, activityStarted and lastSdId fields suppress repeated device
 * info, activity ends that had no start, and back-to-back duplicate SD content. onSessionStart,
 * onSessionEnd and onConsentChanged forward their events without checking opt-out.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import app.ble.BleState;

import app.repository.AppPreferences;
import app.repository.UserStore;

import billing.BillingGateway;

import com.obvira.smartsketcher.domain.model.Exercise;
import com.obvira.smartsketcher.domain.model.SdCardItem;
import com.obvira.smartsketcher.domain.model.User;

@SuppressLint("LogNotTimber")
public abstract class AnalyticsLogger {
    /**
     * Each constant's name() is sent as the screen-name string. Passing null instead of a constant
     * sends a null screen name.
     */
    public enum ScreenName {
        NONE,
        WelcomeScreen,
        MainScreen,
        SettingsScreen,
        FilterScreen,
        ExerciseOverviewScreen,
        ExerciseStepsScreen,
        PurchaseScreen,
        PurchaseScreen3,
        PremiumContentScreen,
        CameraProjectScreen,
    }

    /**
     * Each constant's name() is sent verbatim as the event name, so renaming a constant changes
     * the reported data.
     */
    public enum AnalyticsEvent {
        f_card_err,

        f_sub_promo_btn,
        f_sub_buy_btn,
        f_sub_purchase_started,
        f_sub_promo_view,
        f_sub_buy_view,

        f_nsub_buy_btn,
        f_nsub_purchase_started,
        f_nsub_purchase_success,
        f_nsub_purchase_failure,
        f_nsub_content_view,
        f_nsub_buy_view,

        f_language_change,
        f_subscription_active,
        f_image_transfer_completed,
        f_sd_content,
        f_activity_started,
        f_activity_ended,
        f_session_start,
        f_session_end,
        f_consent_changed,

        f_onboarding_started,
        f_onboarding_ended,

        f_logout,

        f_tap_connect_device,
        f_thing_discovered,
        f_thing_info,
        f_thing_connected,
        f_thing_connection_failed
    }

    protected static final String TAG = AnalyticsLogger.class.getSimpleName();
    private final AppPreferences settings;
    private final UserStore session;
    /**
     * Read once from the billing state in the constructor and attached to most events; later
     * billing changes are not seen.
     */
    private final int platform;
    /**
     * Connection guards compare ordinals against this field, so they depend on the declaration
     * order of BleState. It starts at UNDEFINED.
     */
    private BleState connectionState = BleState.UNDEFINED;
    /**
     * Set once device info has been sent; only onConnectClick clears it, so each connect attempt
     * sends at most one info event.
     */
    private boolean infoLogged = false;
    /**
     * Pairs activity start and end events, so an end is only reported after a start was recorded.
     */
    private boolean activityStarted = false;

    /**
     * Last SD id that was reported. It starts at "0", so an sdId of "0" is not reported until some
     * other id has been logged first.
     */
    private String lastSdId = "0";

    public AnalyticsLogger(BillingGateway billing, AppPreferences settings, UserStore session) {
        this.platform = billing.getState().getPlatform();
        this.settings = settings;
        this.session = session;
    }

    public void onConnectClick() {
        // A second tap while the state is already at or past SCANNING sends nothing.
        if (BleState.SCANNING.ordinal() <= connectionState.ordinal()) {
            return;
        }
        // The state advances before the opt-out check, so the transition is tracked even when
        // nothing is sent.
        connectionState = BleState.SCANNING;

        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logThingConnectClick. Analytics disabled");
            return;
        }

        // Re-arms onInfo for the new connection attempt. This only happens when analytics is not
        // opted out.
        infoLogged = false;
        Log.i(TAG, "Tap Connect to device.");
        sendConnectClick();
    }

    public void onConnectFailed(String errorText) {
        // A failure is reported at most once and only if some connection step had begun; it then
        // resets the state to UNDEFINED.
        if (BleState.UNDEFINED.ordinal() == connectionState.ordinal()) {
            return;
        }
        connectionState = BleState.UNDEFINED;

        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logThingConnectFailed. Analytics disabled");
            return;
        }

        Log.i(TAG, "Thing error: " + errorText);
        sendConnectFailed(errorText);
    }

    public void onConnected(final ScreenName screenName) {
        if (BleState.CONNECTED.ordinal() <= connectionState.ordinal()) {
            return;
        }
        // The state is set before the project-id and opt-out checks, so a connect that is skipped
        // for having no user is not retried.
        connectionState = BleState.CONNECTED;

        final String projectId = getProjectId();
        if (projectId == null) {
            return;
        }

        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logThingConnected. Analytics disabled");
            return;
        }

        final String screenNameStr = (screenName == null ? null : screenName.name());
        Log.i(TAG, "Thing[" + projectId + "] connected on \"" + screenNameStr + "\".");
        sendConnected(projectId, screenNameStr);
    }

    public void onDisconnected() {
        // Only a state other than DISCONNECTING, IDLE or SCANNING produces a report, so a repeated
        // disconnect or a drop during scanning sends nothing.
        if (BleState.DISCONNECTING.ordinal() == connectionState.ordinal()
                || BleState.IDLE.ordinal() == connectionState.ordinal()
                || BleState.SCANNING.ordinal() == connectionState.ordinal()) {
            return;
        }
        // Moving to IDLE lets a later onConnectClick pass its guard, as long as IDLE orders before
        // SCANNING.
        connectionState = BleState.IDLE;

        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logThingDisconnected. Analytics disabled");
            return;
        }

        Log.i(TAG, "Thing disconnected.");
        // A disconnect is reported as a connection-failed event with the reason "Disconnected".
        sendConnectFailed("Disconnected");
    }

    public void onDiscovered() {
        if (BleState.CONNECTING.ordinal() <= connectionState.ordinal()) {
            return;
        }
        // Unlike onConnected, the opt-out check here comes before the project-id lookup, but in
        // both orders the state is already advanced.
        connectionState = BleState.CONNECTING;

        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logThingDiscovered. Analytics disabled");
            return;
        }

        final String projectId = getProjectId();
        if (projectId == null) {
            return;
        }

        Log.i(TAG, "Thing[" + projectId + "] discovered.");
        sendDiscovered(projectId);
    }

    public void onInfo(String firmwareVer, String model) {
        // The guard comes first, so once info was sent no further checks run until onConnectClick
        // resets the flag.
        if (infoLogged) {
            return;
        }

        final String projectId = getProjectId();
        if (projectId == null) {
            return;
        }

        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logThingInfo. Analytics disabled");
            return;
        }

        // The flag is set only after every check passes, so an attempt blocked by a missing user
        // or by opt-out can be retried later.
        infoLogged = true;
        Log.i(TAG, "Thing[" + projectId + "] Info. Model: \"" + model + "\", firmware: " + firmwareVer);
        sendInfo(firmwareVer, model, projectId);
    }

    public void onSessionEnd() {
        Log.i(TAG, "Session End.");
        sendSessionEnd();
    }

    /**
     * No opt-out check here; the current enabled setting is passed along so the backend can switch
     * collection on or off. The user must not be null.
     */
    public void onSessionStart(User user) {
        Log.i(TAG, "Session Start. UserId \"" + user.getUserId() + "\" Platform: " + this.platform + ".");
        sendSessionStart(user.getUserId(), settings.isAnalyticsEnabled());
    }

    /**
     * Sent regardless of opt-out so the backend can record the change and apply it.
     */
    public void onConsentChanged(boolean isEnabled) {
        Log.i(TAG, "Analytics consent changed to: " + isEnabled);
        sendConsentChanged(isEnabled);
    }

    public void onActivityChanged(Exercise exercise, boolean isActivityStart) {
        // With opt-out on, neither event is sent and activityStarted is left unchanged.
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "activityStarted. Analytics disabled");
            return;
        } else if (isActivityStart) {
            activityStarted = true;
        } else if (!activityStarted) {
            return;
        } else {
            activityStarted = false;
        }

        // The activityStarted flag has already changed at this point, so an exercise with no card
        // still counts as a start or an end.
        if (exercise == null || exercise.getSdCard() == null) {
            return;
        }
        // The activity item is looked up on the exercise's card by the exercise id.
        final SdCardItem activityItem = exercise.getSdCard().getSdCardItemById(exercise.getExerciseId());
        if (activityItem == null) {
            Log.e(TAG, "activityItem not found for exercise id: " + exercise.getExerciseId());
            return;
        }

        final int sdId = exercise.getSdCard().getId();
        // Cards whose id is above 1000 are not reported, for example id 1001 is skipped while 1000
        // is sent.
        if (sdId > 1000) {
            return;
        }
        final String title = exercise.getSdCard().getName();
        // The item's name must be a decimal integer, since Integer.parseInt throws otherwise; for
        // example "12" gives activityId 12.
        final int activityId = Integer.parseInt(activityItem.getName());
        final String activityName = (activityItem.getTitle() != null ? activityItem.getTitle() : "");
        final int numOfSteps = activityItem.getNumOfSteps();
        // Activity events are always attributed to the exercise steps screen, whichever screen
        // made the call.
        final String screenNameStr = ScreenName.ExerciseStepsScreen.name();
        final AnalyticsEvent eventType = (isActivityStart
                ? AnalyticsEvent.f_activity_started
                : AnalyticsEvent.f_activity_ended);

        Log.i(TAG, "Activity " + (isActivityStart ? "Started" : "Ended")
                + ". sdId: " + sdId
                + ", title:" + title
                + ", activityId: " + activityId
                + ", activityName: " + activityName
                + ", numOfSteps: " + numOfSteps
                + ", Screen: " + screenNameStr
        );

        sendActivityEvent(eventType.name(), sdId, title, activityId, activityName, numOfSteps, screenNameStr);
    }

    /**
     * Returns null when no user is signed in; callers treat that as "don't report".
     */
    protected String getProjectId() {
        final User user = session.getUser();
        if (user == null) {
            return null;
        }
        // Appends a fixed suffix to the user id, for example user id "u42" gives "u42-proj".
        return TextUtils.concat(user.getUserId(), "-proj").toString();
    }

    // <editor-fold desc="Log Events">

    public void logEvent(AnalyticsEvent eventType, ScreenName screenName) {
        // Shared by the generic events; the caller picks the event type and its name() becomes the
        // event name, sent with the platform and the screen.
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logEvent. Analytics disabled");
            return;
        }

        final String screenNameStr = (screenName == null ? null : screenName.name());
        Log.i(TAG, "Log event \"" + eventType.name() + "\" on " + screenNameStr);
        sendEvent(eventType.name(), this.platform, screenNameStr);
    }

    public void logCardError(int cardType, int cardErr, String firmwareVer, ScreenName screenName) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logCardErr. Analytics disabled");
            return;
        }

        final String screenNameStr = (screenName == null ? null : screenName.name());
        Log.e(TAG, "Card error. Type: " + cardType + ", Error:" + cardErr + ", Firmware: " + firmwareVer + ", Screen" + screenNameStr);
        // Sent under the fixed f_card_err event name, whatever screen raised it.
        sendCardError(AnalyticsEvent.f_card_err.name(), this.platform,
                cardType, cardErr, firmwareVer, screenNameStr);
    }

    public void logImageTransferCompleted(ScreenName screenName) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logImageTransferCompleted. Analytics disabled");
            return;
        }

        // Delegates to logEvent, which repeats the opt-out check before sending.
        logEvent(AnalyticsEvent.f_image_transfer_completed, screenName);
    }

    public void logLanguageChange(String languageCode, ScreenName screenName) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logLanguageChange. Analytics disabled");
            return;
        }

        final String screenNameStr = (screenName == null ? null : screenName.name());
        Log.i(TAG, "Language was changed to \"" + languageCode + "\" on " + screenNameStr);
        // Language changes always use the f_language_change event name, together with the
        // platform.
        sendLanguageChange(AnalyticsEvent.f_language_change.name(), languageCode, this.platform, screenNameStr);
    }

    public void logLogin(User user) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logLogin. Analytics disabled");
            return;
        }

        Log.i(TAG, "LogIn.");
        sendLogin(user);
    }

    public void logLogout() {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logLogout. Analytics disabled");
            return;
        }

        Log.i(TAG, "LogOut.");
        sendLogout();
    }

    public void logOnBoardingEnd(String flowId, ScreenName screenName) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logOnBoardingEnd. Analytics disabled");
            return;
        }

        final String screenNameStr = (screenName == null ? null : screenName.name());
        Log.i(TAG, "OnBoarding Ended.");
        sendOnBoardingEnd(flowId, screenNameStr);
    }

    public void logOnBoardingStart(String flowId, ScreenName screenName) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logOnBoardingStart. Analytics disabled");
            return;
        }

        final String screenNameStr = (screenName == null ? null : screenName.name());
        Log.i(TAG, "OnBoarding Started.");
        sendOnBoardingStart(flowId, screenNameStr);
    }

    public void logSdContent(String sdId, String title, String name,
                             int numOfActivities, ScreenName screenName) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logSdContent. Analytics disabled");
            return;
        }

        // Only consecutive duplicates are skipped; for example the ids "5", "5", "7", "5" report
        // 5, 7 and then 5 again.
        if (sdId.equals(lastSdId)) {
            return;
        }

        final String screenNameStr = (screenName == null ? null : screenName.name());
        Log.i(TAG, "SD Content. sdId: " + sdId
                + ", title:" + title
                + ", name: " + name
                + ", numOfActivities: " + numOfActivities
                + ", Screen: " + screenNameStr
        );
        // Recorded before sending, so the dedupe reflects the attempt whatever the send hook does.
        lastSdId = sdId;
        sendSdContent(AnalyticsEvent.f_sd_content.name(), sdId, title, name,
                numOfActivities, screenNameStr);
    }

    public void logSignUp(User user) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logSignUp. Analytics disabled");
            return;
        }

        Log.i(TAG, "SignUp.");
        sendSignUp(user);
    }

    public void logSubscriptionActive(boolean isActive, String productId) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logSubscriptionActive. Analytics disabled");
            return;
        }

        Log.i(TAG, "Subscription is \"" + (isActive ? "enabled" : "disabled")
                + "\" ProductId: " + productId);
        // No screen is known here, so null is passed as the screen name.
        sendSubscriptionActive(AnalyticsEvent.f_subscription_active.name(), isActive,
                this.platform, productId, null);
    }

    /**
     * The caller chooses the event type, normally one of the subscription constants, and its name
     * is sent along with the product id.
     */
    public void logSubscriptionClick(AnalyticsEvent eventType, String productId, ScreenName screenName) {
        if (settings.isAnalyticsOptedOut()) {
            Log.d(TAG, "logSubscriptionClick. Analytics disabled");
            return;
        }

        final String screenNameStr = (screenName == null ? null : screenName.name());
        Log.i(TAG, "Subscription event \"" + eventType.name() + "\" on " + screenNameStr);
        sendSubscriptionClick(eventType.name(), this.platform, productId, screenNameStr);
    }

    // </editor-fold>


    protected abstract void sendActivityEvent(String eventType, int sdId, String title,
                                              int activityId, String activityName,
                                              int numOfSteps, String screenName);

    protected abstract void sendCardError(String eventType, int platform, int cardType,
                                          int cardError, String firmwareVer, String screenName);

    protected abstract void sendConnectClick();

    protected abstract void sendConnectFailed(String errorText);

    protected abstract void sendConnected(String thingId, String screenName);

    protected abstract void sendConsentChanged(boolean isEnabled);

    protected abstract void sendDiscovered(String thingId);

    protected abstract void sendEvent(String eventType, int platform, String screenName);

    protected abstract void sendInfo(String firmwareVer, String model, String thingId);

    protected abstract void sendLanguageChange(String eventType, String languageCode, int platform,
                                               String screenName);

    protected abstract void sendLogin(User user);

    protected abstract void sendLogout();

    protected abstract void sendOnBoardingEnd(String flowId, String screenName);

    protected abstract void sendOnBoardingStart(String flowId, String screenName);

    protected abstract void sendSdContent(String eventType, String sdId, String title,
                                          String name, int numOfActivities, String screenName);

    protected abstract void sendSessionEnd();

    protected abstract void sendSessionStart(String userId, boolean isAnalyticsEnabled);

    protected abstract void sendSignUp(User user);

    protected abstract void sendSubscriptionActive(String eventType, boolean isActive,
                                                   int platform, String productId, String screenName);

    protected abstract void sendSubscriptionClick(String eventType, int platform,
                                                  String productId, String screenName);
}
