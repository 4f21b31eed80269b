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
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import request.SubscriptionContentRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SD-card content (JSON, then the zip at baseUrl), and premium content behind a reported purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerContentTest extends ServerTestBase {

    static List<String> zipEntries(String url) throws Exception {
        List<String> names = new ArrayList<>();
        try (InputStream in = new URL(url).openStream(); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) names.add(e.getName());
        }
        return names;
    }

    @Test
    public void sdCardJsonAndZipAreServed() throws Exception {
        JSONObject card = new JSONObject(api.getSdCardArchive("1").execute().body().string()).getJSONObject("data");
        assertEquals(2, card.getInt("numOfImages"));
        card.getInt("totalFolderSize");
        card.getJSONArray("images").getJSONObject(0).getJSONObject("animations");
        List<String> files = zipEntries(card.getString("baseUrl") + card.getInt("id") + ".zip");
        assertTrue(files.contains("house_step_5.png"));
        assertTrue(files.contains("house_start.wav"));
        assertEquals(404, api.getSdCardArchive("999").execute().code());
    }

    @Test
    public void premiumContentOnlyAfterAReportedPurchase() throws Exception {
        String userId = ServerAccountTest.createAccount("eve@example.org", "secret1", "Ida");
        assertEquals(2, api.getIapProducts(1).blockingFirst().data.size());
        assertEquals(838, innerCodeOf(api.getActiveSubscriptions(userId, 1)));
        SubscriptionContentRequest content = new SubscriptionContentRequest();
        content.userId = userId;
        assertEquals(839, innerCodeOf(api.getSubscriptionContentMetaData(content)));

        SubscriptionEnableRequest purchase = new SubscriptionEnableRequest();
        purchase.userId = userId;
        purchase.subscriptionIdentifier = "premium_monthly";
        purchase.purchaseToken = "token-1";
        purchase.platform = 1;
        api.reportSubscription(purchase).blockingFirst();

        SubscriptionDetails sub = api.getActiveSubscriptions(userId, 1).blockingFirst().data.get(0);
        assertEquals("premium_monthly", sub.subscriptionIdentifier);
        assertEquals(Boolean.FALSE, sub.onHoldFlag);
        ContentPackage pkg = api.getSubscriptionContentMetaData(content).blockingFirst().getData().getActivities().get(0);
        assertTrue(zipEntries(pkg.packageDownloadURL).contains("101.json"));
    }
}
