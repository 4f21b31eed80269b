/*
 * Covers SD-card content and subscription content from the server. The first test calls
 * SdCardRepository.getCard, pumps the main looper until a card is emitted, then checks its image
 * count, that the repository reports it as available, and that an unpacked file is on disk. The
 * second test shows that subscription calls are refused until a purchase is reported, after which
 * the active subscription and a content package with a downloadable zip are returned.
 */
package app.repository;

import com.obvira.smartsketcher.domain.model.ContentPackage;
import com.obvira.subscriptions.domain.model.SubscriptionDetails;
import com.obvira.subscriptions.domain.model.SubscriptionEnableRequest;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import android.content.Context;
import android.os.Looper;
import app.core.ImageFiles;
import com.obvira.smartsketcher.domain.model.SdCard;
import io.reactivex.observers.TestObserver;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import storage.PreferenceStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import request.SubscriptionContentRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SD-card content (JSON, then the zip at its baseUrl, unpacked by SdCardRepository), and premium content behind a reported purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerContentTest extends ServerTestBase {

    /**
     * Opens the URL as a plain stream and lists entry names without extracting anything.
     */
    static List<String> zipEntries(String url) throws Exception {
        List<String> names = new ArrayList<>();
        try (InputStream in = new URL(url).openStream(); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) names.add(e.getName());
        }
        return names;
    }

    @Test
    public void sdCardIsDownloadedThroughTheRepository() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = new PreferenceStore(context.getSharedPreferences("test", Context.MODE_PRIVATE));
        SdCardRepository repository = new SdCardRepository(context, retrofit, new AppPreferences(context, prefs));
        // The numbers are block counts: 1 << 20 = 1048576 in total and 1 << 19 = 524288 free and
        // available, so half the device is free.
        ShadowStatFs.registerStats(ImageFiles.getExternalDir(context), 1 << 20, 1 << 19, 1 << 19); // a device with free space
        TestObserver<SdCard> card = repository.getCard("1").test();
        // Polls at most 500 times, 10 ms apart (about five seconds), idling the main looper each
        // round so work posted there runs; it stops as soon as a card is emitted. If none arrives,
        // values().get(0) below throws.
        for (int i = 0; i < 500 && card.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, (int) card.values().get(0).getNumOfImages());
        assertTrue(repository.isCardAvailable("1"));
        // Card files land under "smART sketcher/SD/<card id>/" in the external folder, so this
        // file shows the zip was unpacked there.
        assertTrue(new File(ImageFiles.getExternalDir(context), "smART sketcher/SD/1/house_step_5.bmp").isFile());
        // This call returns a retrofit Call, so execute() gives the HTTP status directly; an
        // unknown card id gets 404.
        assertEquals(404, api.getSdCardArchive("999").execute().code());
    }

    @Test
    public void premiumContentOnlyAfterAReportedPurchase() throws Exception {
        String userId = ServerAccountTest.createAccount("eve@example.org", "secret1", "Ida");
        // Three products are listed for platform 1 before any purchase.
        assertEquals(3, api.getIapProducts(1).blockingFirst().data.size());
        // Before a purchase, active subscriptions give 838 and content metadata gives 839.
        assertEquals(838, innerCodeOf(api.getActiveSubscriptions(userId, 1)));
        SubscriptionContentRequest content = new SubscriptionContentRequest();
        content.userId = userId;
        assertEquals(839, innerCodeOf(api.getSubscriptionContentMetaData(content)));

        SubscriptionEnableRequest purchase = new SubscriptionEnableRequest();
        purchase.userId = userId;
        purchase.subscriptionIdentifier = "premium_monthly";
        purchase.purchaseToken = "token-1";
        purchase.platform = 1;
        // The response itself is not checked; blockingFirst waits for it and throws if the call
        // fails.
        api.reportSubscription(purchase).blockingFirst();

        SubscriptionDetails sub = api.getActiveSubscriptions(userId, 1).blockingFirst().data.get(0);
        assertEquals("premium_monthly", sub.subscriptionIdentifier);
        // Comparing with Boolean.FALSE makes a null onHoldFlag fail instead of passing.
        assertEquals(Boolean.FALSE, sub.onHoldFlag);
        ContentPackage pkg = api.getSubscriptionContentMetaData(content).blockingFirst().getData().getActivities().get(0);
        // The package URL is opened and must list 101.json among its entries.
        assertTrue(zipEntries(pkg.packageDownloadURL).contains("101.json"));
    }
}
