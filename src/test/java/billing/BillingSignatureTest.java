/*
 * Tests purchase signature checking at two levels. SignatureVerifier.verifyPurchase is called
 * directly with a freshly generated RSA key pair. GoogleBillingManager.onPurchasesUpdated is fed a
 * purchase whose signature was not made with the app's key, and every result collected from
 * observePurchaseResults must carry no purchases.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

import io.reactivex.observers.TestObserver;

/**
 * The store purchase is believed only with a signature that matches the licence key: a signed
 * purchase passes SignatureVerifier, a changed one does not, and with the placeholder key the
 * app's GoogleBillingManager lets no purchase through.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingSignatureTest {
    /**
     * Exactly these bytes are signed, so changing any part of them, such as the token, must break
     * verification.
     */
    private static final String PURCHASE_JSON =
            "{\"productId\":\"com.sketcher.content.monthly\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}";

    @Test
    public void onlyDataSignedWithTheKeyVerifies() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Signs the JSON bytes with the private key. The signature and the encoded public key are
        // then Base64-encoded, which is the form verifyPurchase takes them in.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(PURCHASE_JSON.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);

        assertTrue(SignatureVerifier.verifyPurchase(publicKey, PURCHASE_JSON, signature));
        // The same signature over JSON whose token changed from token-1 to token-2 must be
        // rejected.
        assertFalse(SignatureVerifier.verifyPurchase(publicKey, PURCHASE_JSON.replace("token-1", "token-2"), signature));
    }

    @Test
    public void placeholderKeyLetsNoPurchaseThrough() throws Exception {
        GoogleBillingManager billing = new GoogleBillingManager(RuntimeEnvironment.getApplication());
        TestObserver<PurchaseResult> results = billing.observePurchaseResults().test();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

        try {
            // The signature argument is Base64 text that was never produced with any key. If the
            // call throws IllegalArgumentException, that is accepted as a rejection.
            billing.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(PURCHASE_JSON, "c2lnbmF0dXJl")));
        } catch (IllegalArgumentException placeholderIsNoKey) {
            // the check fails closed by throwing: nothing is reported either
        }

        // Every emitted result must have a null or empty purchase list; the test also passes if
        // nothing was emitted.
        for (PurchaseResult result : results.values()) {
            assertTrue(result.purchases == null || result.purchases.isEmpty());
        }
    }
}
