/*
 * Checks the store pages opened by SubscriptionSettingsArgs, first through the action of an
 * ErrorDialogConfig and then by calling perform directly. Each test reads the started intent's
 * data from the shadow activity.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import message.ErrorDialogConfig;
import message.SubscriptionSettingsArgs;
import platform.Platform;

/** The "update" action of a subscription error opens the store page of the subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenSubscriptionSettingsTest {

    @Test
    public void googleOpensThePlaySubscriptionPage() {
        // A real, set-up Activity serves as the context, and its package name feeds the expected
        // Play URL.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorDialogConfig config = new ErrorDialogConfig("subs_err", "update", "cancel",
                new SubscriptionSettingsArgs(Platform.GOOGLE, "com.sketcher.content.monthly"));
        config.getAction().perform(app);
        // For sku com.sketcher.content.monthly, the expected data is the Play subscriptions URL
        // with sku=com.sketcher.content.monthly, then package= and this activity's package name.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=com.sketcher.content.monthly&package="
                + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void amazonOpensItsSubscriptionsLibrary() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        new SubscriptionSettingsArgs(Platform.AMAZON, "x").perform(app);
        // The Amazon address is fixed: the sku "x" passed in does not appear in it.
        assertEquals("amzn://apps/library/subscriptions", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
