package billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {
    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded
     * public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException if the key specification is invalid
     */
    public static PublicKey createPublicKey(String encodedPublicKey) throws IOException {
        try {
            // Flag 0 is Base64.DEFAULT. Malformed Base64 is not caught here, so its
            // IllegalArgumentException reaches the caller.
            byte[] decodedKey = Base64.decode(encodedPublicKey, 0);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA provider is rethrown unchecked instead of being reported as a bad key.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            throw new IOException(msg);
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey  public key to verify with
     * @param signedData signed data
     * @param signature  Base64-encoded signature
     * @return true if the data and signature match
     */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A malformed Base64 signature means "not verified" rather than an exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            // These bytes must match the signed bytes exactly. getBytes() uses the default
            // charset, which is UTF-8 on Android.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
        } catch (SignatureException e) {
        }
        // An unusable key or malformed signature bytes also give false.
        return false;
    }

    /**
     * Parses the Base64-encoded key, generates the public key from it and
     * verifies the signature of the signed data with that key.
     *
     * @return boolean verified or not
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {


        boolean isSigned;
        // Any empty input fails before the key is parsed.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
                || TextUtils.isEmpty(signature)) {
            return false;
        }

        // A key that decodes but is not a valid X.509 spec still throws IOException to the caller
        // rather than returning false.
        PublicKey key = SignatureVerifier.createPublicKey(base64PublicKey);
        isSigned = SignatureVerifier.verifySignature(key, signedData, signature);

        return isSigned;

    }
}
