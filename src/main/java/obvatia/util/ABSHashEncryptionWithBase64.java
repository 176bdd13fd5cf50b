/*
 * Same PBKDF2 HMAC-SHA256 derivation as its parent, but with a UTF-8 salt and Base64 output, 44
 * characters for the 32-byte key. The holder class creates the single instance on the first call
 * to getInstance, made thread-safe by class initialization. verify is inherited and calls this
 * override, so it compares Base64 strings.
 */
package obvatia.util;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class ABSHashEncryptionWithBase64 extends ABSHashEncryption {

    private ABSHashEncryptionWithBase64() {
    }

    private static class SingletonHolder {
        private static ABSHashEncryptionWithBase64 absHashEncryptionWithBase64 = new ABSHashEncryptionWithBase64();
    }
    public static ABSHashEncryptionWithBase64 getInstance() {
        return SingletonHolder.absHashEncryptionWithBase64;

    }

    @Override
    public String getEncryptedPassword(final String password,final long uniqueID) {
        final String algorithm = "PBKDF2WithHmacSHA256";
        final int derivedKeyLength = 256;
        final int iterations = 10000;

        // No null check here: a null password throws NullPointerException, unlike the parent,
        // which hashes it as empty. The salt bytes are fixed to UTF-8.
        final KeySpec spec = new PBEKeySpec(password.toCharArray(), (password + uniqueID).getBytes(StandardCharsets.UTF_8),
                iterations, derivedKeyLength);
        try {
            final SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
            return Base64.getEncoder().encodeToString(factory.generateSecret(spec).getEncoded());
        } catch (final NoSuchAlgorithmException | InvalidKeySpecException ex) {
           // If handle returns, null is returned below.
           ExceptionHandler.handle(ex);
        }
        return null;
    }
    //** start of interface methods

    @Override
    public String getEncryption() {
        return "PBKDF2SHA256B64";
    }
    //** end of interface methods
}
