/*
 * Turns a two-line license text into expanded license XML. The first line holds a Base64 encrypted
 * payload and the second a Base64 signature over it. decompress checks the signature before it
 * decodes anything, then runs decryptLicenseData, decompressGzipToString and
 * LicenseXMLUtils.calculateExpandedXML in that order, each taking the previous result. Checked
 * crypto, IO and XML failures are logged and rethrown as ReadLicenseException.
 */
package obvatia.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

public class LicenseDecompressor {
    /**
     * Base64 of an X.509 SubjectPublicKeyInfo EC key; verifySignature decodes it again on every
     * call.
     */
    private static final String PUBLIC_KEY_BASE64 = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE2E3/pdg6sQIdNLXs7831nv8jAL5+3ylpSs/U/7nq23n4cF5JgWgA8uznPpztJlqXUZ0HUfcVxrzSTPGsXvgMAQ==";
    private static final byte[] SYMMETRIC_KEY = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    private static final Logger logger = LogManager.getLogger();
    
    public static String decompress(String inputContent) throws ReadLicenseException {
        try {
            // String.lines splits on \n, \r or \r\n and drops a final terminator, so "a\nb\n"
            // yields 2 lines, but a blank line between them counts as a third.
            String[] lines = inputContent.lines().toArray(String[]::new);
            if (lines.length!=2) {
                throw new ReadLicenseException("Compressed license must contain exactly 2 lines!");
            }
            var licenseData = new LicenseFileData(lines[0], lines[1]);

            // The signature covers the payload text as it appears, so a failed check stops
            // processing before Base64 decoding or decryption is attempted.
            if (!verifySignature(licenseData)) {
                throw new ReadLicenseException("Invalid signature!", null);
            }

            var encryptedData = Base64.getDecoder().decode(licenseData.encryptedBase64());
            var decryptedCompressed = decryptLicenseData(encryptedData);
            var xml = decompressGzipToString(decryptedCompressed);
            return LicenseXMLUtils.calculateExpandedXML(xml);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | IOException | ParserConfigurationException | SAXException | TransformerException ex) {
            logger.error("Failed to decompress the license!", ex);
            throw new ReadLicenseException("ERROR: "+ex.getMessage(), null);
        }
    }

    /**
     * Crypto setup or verification errors return false rather than throwing, so decompress reports
     * them as "Invalid signature!".
     */
    private static boolean verifySignature(LicenseFileData data) {
        byte[] keyBytes = Base64.getDecoder().decode(PUBLIC_KEY_BASE64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        try {
            KeyFactory kf = KeyFactory.getInstance("EC");
            PublicKey publicKey = kf.generatePublic(keySpec);

            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);

            // The signed bytes are the UTF-8 encoding of the Base64 string, not the decoded
            // ciphertext, so any change to that text, even in whitespace, fails verification.
            verifier.update(data.encryptedBase64().getBytes(StandardCharsets.UTF_8));

            byte[] signatureBytes = Base64.getDecoder().decode(data.signatureBase64());
            return verifier.verify(signatureBytes);
        } catch (NoSuchAlgorithmException|InvalidKeySpecException|InvalidKeyException|SignatureException ex) {
            logger.error("Failed to verify license signature!", ex);
            return false;
        }
    }

    private static byte[] decryptLicenseData(byte[] encryptedData) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // Payload layout is a 12-byte GCM nonce followed by ciphertext with a 16-byte tag at the
        // end. For example, 100 bytes give a 12-byte nonce and 88 bytes of ciphertext, which
        // decrypt to 72 bytes. Input shorter than 12 bytes cannot be split this way.
        byte[] iv = Arrays.copyOfRange(encryptedData, 0, 12);
        byte[] ciphertext = Arrays.copyOfRange(encryptedData, 12, encryptedData.length);

        SecretKeySpec keySpec = new SecretKeySpec(SYMMETRIC_KEY, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);

        cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec);
        // doFinal checks the tag first; on mismatch it throws AEADBadTagException, a
        // BadPaddingException that decompress catches.
        return cipher.doFinal(ciphertext);
    }

    private static String decompressGzipToString(byte[] compressed) throws IOException {
        try (ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
            GZIPInputStream gzip = new GZIPInputStream(bais);
            ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

            byte[] buffer = new byte[1024];
            int len;
            // Reads until gzip reports end of stream (-1), copying only the len bytes actually
            // filled each pass.
            while ((len = gzip.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
    
            return baos.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * Holds the two input lines in file order: payload first, signature second.
     */
    private static record LicenseFileData(
            String encryptedBase64,
            String signatureBase64
    ) {}
}
