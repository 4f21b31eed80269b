/*
 * Builds ProjectorViewModel over a BleClient whose submit records each operation and whose event
 * stream is the replies subject. Billing calls never complete and every analytics hook does
 * nothing. Each test calls a request or set method and compares the last submitted bytes with the
 * matching CommandFactory command. It then pushes a text reply as device data, drains the main
 * looper, and checks the stream, busy flag or getter that the reply should reach.
 */
package com.obvira.smartsketcher.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.analytics.AnalyticsLogger;
import app.ble.BleChipType;
import app.ble.BleClient;
import app.ble.BleState;
import app.ble.gatt.LabeledItem;
import app.ble.protocol.CommandFactory;
import app.ble2.BytesEvent;
import app.operation.BleOperation;
import app.repository.AppPreferences;
import app.repository.UserStore;
import billing.BillingGateway;
import billing.PurchaseResult;
import com.obvira.smartsketcher.domain.model.User;
import com.obvira.subscriptions.domain.model.SubscriptionId;
import com.obvira.subscriptions.util.IAPDetailsWrapper;
import com.obvira.subscriptions.util.PurchaseWrapper;
import com.obvira.subscriptions.util.SubscriptionState;
import driver.BleEvent;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import platform.Platform;
import storage.PreferenceStore;

/** The settings screen's projector rows: each request sends its command and each reply reaches its stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectorViewModelRuleTest {

    /**
     * A PublishSubject passes a reply only to observers subscribed when onNext runs, so the view
     * model must already be listening on getEventStream before reply is called.
     */
    private final PublishSubject<BleEvent> replies = PublishSubject.create();
    /**
     * Every operation given to submit, in order; lastCommand reads the newest one.
     */
    private final List<BleOperation> sent = new ArrayList<>();
    private ProjectorViewModel viewModel;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // One PreferenceStore on a shared-preferences file named test backs both AppPreferences
        // objects and the UserStore.
        PreferenceStore store = new PreferenceStore(context.getSharedPreferences("test", Context.MODE_PRIVATE));
        // Calls that return Rx types give sources that never emit, so no purchase result or
        // account id arrives during a test.
        BillingGateway billing = new BillingGateway() {
            public void acknowledgePurchase(String s) { }
            public String getAccountId() { return null; }
            public PublishSubject<String> observeAccountId() { return PublishSubject.create(); }
            public PublishSubject<PurchaseResult> observePurchaseResults() { return PublishSubject.create(); }
            public Completable launchPurchase(List<SubscriptionId> s, SubscriptionState c, HashMap<String, Integer> p, Activity a) { return Completable.never(); }
            public Platform getState() { return Platform.GOOGLE; }
            public Single<List<PurchaseWrapper>> getPurchases() { return Single.never(); }
            public Single<List<IAPDetailsWrapper>> fetchIapDetails(List<SubscriptionId> skus) { return Single.never(); }
        };
        // Reports a connected ESP32 with an MTU of 256; its state stream never emits, so the
        // replies subject is what drives the view model.
        BleClient client = new BleClient() {
            public void submit(BleOperation config) { sent.add(config); }
            public BleChipType getChipType() { return BleChipType.ESP32; }
            public int getMtu() { return 256; }
            public BleState getPreviousState() { return BleState.CONNECTING; }
            public BleState getCurrentState() { return BleState.CONNECTED; }
            public Observable<BleState> getStateStream() { return Observable.never(); }
            public Boolean isEsp32() { return true; }
            public void reset() { }
            public Observable<BleEvent> getEventStream() { return replies; }
        };
        viewModel = new ProjectorViewModel(client,
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE),
                new AppPreferences(context, store),
                new AnalyticsLogger(billing, new AppPreferences(context, store), new UserStore(store)) {
            // Every send hook is emptied, so whatever the logger is asked to report ends here.
            @Override protected void sendActivityEvent(String eventType, int sdId, String title, int activityId, String activityName, int numOfSteps, String screenName) {}
            @Override protected void sendCardError(String eventType, int platform, int cardType, int cardError, String firmwareVer, String screenName) {}
            @Override protected void sendConnectClick() {}
            @Override protected void sendConnectFailed(String errorText) {}
            @Override protected void sendConnected(String thingId, String screenName) {}
            @Override protected void sendConsentChanged(boolean isEnabled) {}
            @Override protected void sendDiscovered(String thingId) {}
            @Override protected void sendEvent(String eventType, int platform, String screenName) {}
            @Override protected void sendInfo(String firmwareVer, String model, String thingId) {}
            @Override protected void sendLanguageChange(String eventType, String languageCode, int platform, String screenName) {}
            @Override protected void sendLogin(User user) {}
            @Override protected void sendLogout() {}
            @Override protected void sendOnBoardingEnd(String flowId, String screenName) {}
            @Override protected void sendOnBoardingStart(String flowId, String screenName) {}
            @Override protected void sendSdContent(String eventType, String sdId, String title, String name, int numOfActivities, String screenName) {}
            @Override protected void sendSessionEnd() {}
            @Override protected void sendSessionStart(String userId, boolean isAnalyticsEnabled) {}
            @Override protected void sendSignUp(User user) {}
            @Override protected void sendSubscriptionActive(String eventType, boolean isActive, int platform, String productId, String screenName) {}
            @Override protected void sendSubscriptionClick(String eventType, int platform, String productId, String screenName) {}
        });
    }

    private void reply(String text) {
        replies.onNext(new BleEvent(BleEvent.EventType.DEVICE_DATA, new LabeledItem(text, BleChipType.ESP32)));
        // Idling runs any work queued on the main looper, so results handed to it show up before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private byte[] lastCommand() {
        // Needs at least one sent operation, with the newest being a BytesEvent; otherwise the
        // index or the cast throws.
        return ((BytesEvent) sent.get(sent.size() - 1)).getBytesData().getBytes();
    }

    @Test
    public void brightnessIsAskedForAndItsReplyShown() {
        // Subscribing before the request means the value produced by the reply is caught.
        TestObserver<Integer> brightness = viewModel.brightnessSubject.test();
        viewModel.requestBrightness();
        assertArrayEquals(CommandFactory.getBrightness(), lastCommand());
        // busy goes true when the request is sent and goes back to false once the reply is
        // handled.
        assertTrue(viewModel.busy.getValue());

        // The expected 50 is the reply's third underscore-separated field.
        reply("BR_11_50_00");

        brightness.assertValue(50);
        assertFalse(viewModel.busy.getValue());
    }

    @Test
    public void brightnessIsSetOnTheProjector() {
        viewModel.setBrightness((short) 60);
        assertArrayEquals(CommandFactory.setBrightness((short) 60), lastCommand());
        // After a set, a bare OK reply is enough to clear busy.
        reply("OK_15");
        assertFalse(viewModel.busy.getValue());
    }

    @Test
    public void volumeIsAskedForToggledAndShown() {
        TestObserver<Integer> volume = viewModel.animationSpeedSubject.test();
        viewModel.requestAnimationSpeed();
        assertArrayEquals(CommandFactory.getAnimationSpeed(), lastCommand());
        // Per the assertion below, this reply sets the animation speed stream to 1.
        reply("AS_09_00");
        volume.assertValue(1);

        viewModel.toggleAnimationSpeed();
        assertArrayEquals(CommandFactory.toggleAnimationSpeed(), lastCommand());
    }

    @Test
    public void firmwareAndLcdVersionsReachTheirStreams() {
        TestObserver<String> firmware = viewModel.firmwareVersionSubject.test();
        TestObserver<String> lcd = viewModel.lcdVersionSubject.test();

        viewModel.requestSysVersion();
        assertArrayEquals(CommandFactory.getSysVersion(), lastCommand());
        reply("FW_16_03_08");
        viewModel.requestLcdVersion();
        assertArrayEquals(CommandFactory.getLcdVersion(), lastCommand());
        reply("LC_32_12_34");

        // Each subject must hold exactly one value: the firmware reply gives "308", which
        // getFirmwareVersion also returns, and the LCD reply gives "4d2".
        firmware.assertValue("308");
        assertEquals("308", viewModel.getFirmwareVersion());
        lcd.assertValue("4d2");
    }

    @Test
    public void aCartridgeReportIsRecognisedAndActivationFixSent() {
        // The two SD reports differ only in the third field, 10 or 00, and that alone flips
        // isCartridge; the last field, 43, becomes the package id.
        reply("SD_08_10_43");
        assertTrue(viewModel.isCartridge());
        assertEquals("43", viewModel.sdIdInfos.getValue().getPackageId());

        reply("SD_08_00_43");
        assertFalse(viewModel.isCartridge());

        // No reply is needed for the command to be recorded, since submit stores it at once.
        viewModel.fixActivation();
        assertArrayEquals(CommandFactory.resetSdCard(), lastCommand());
    }
}
