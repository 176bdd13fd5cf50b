package obvatia.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * How the login sends a password to the application server: AES encrypted with the key that
 * client and server share, Base64 encoded. The same password always gives the same text.
 */
public final class ABSCripto {

    private static final String KEY_PHRASE = "obvatia.login.password";
    /**
     * One cipher shared by all calls. It is used only under the class lock, because a Cipher keeps
     * state between calls.
     */
    private static Cipher cipher;

    private ABSCripto() {
    }

    public static synchronized void initCipherForPWD() throws GeneralSecurityException {
        // Key and IV both come from the SHA-256 digest of the phrase: the first 16 bytes make the
        // AES-128 key and the last 16 the IV. Because both are fixed, equal passwords give equal
        // text.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_PHRASE.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        cipher = c;
    }

    public static synchronized String encryptPassword(String password) throws GeneralSecurityException {
        // Built on first use.
        if (cipher == null) {
            initCipherForPWD();
        }
        // A null password is encrypted like an empty one.
        byte[] plain = (password == null ? "" : password).getBytes(StandardCharsets.UTF_8);
        // doFinal returns the cipher to its initialised state, ready for the next password. PKCS5
        // padding rounds up to 16-byte blocks, so a 5-byte password gives 16 bytes and 24 Base64
        // characters.
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain));
    }
}
