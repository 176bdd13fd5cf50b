package obvatia.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings(value = "java:S6791")
//S6791 "Cipher" should be used with safe mode "GCM".
// False positive. Already used safe mode "GCM".
public final class EncryptionHelper {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Only static methods are offered, so no instance is ever created.
     */
    private EncryptionHelper() {
        // no-op
    }

    /**
     * A null input gives null back rather than throwing. An empty string still yields a 12-byte IV
     * plus a 16-byte tag, i.e. 28 bytes before Base64.
     */
    public static String encrypt(final String plainText) {
        if (plainText == null) {
            return null;
        }

        // The IV is not secret; it travels in clear at the front of the output so decrypt can
        // recover it.
        final byte[] iv = new byte[12]; //NEVER REUSE THIS IV WITH SAME KEY

        try {
            // If the platform has no strong SecureRandom algorithm configured, this throws
            // NoSuchAlgorithmException, which the catch below turns into SecurityException.
            final SecureRandom secureRandom = SecureRandom.getInstanceStrong();
            secureRandom.nextBytes(iv);

            final byte[] keyBytes = "REPLACE_WITH_32_BYTE_AES_KEY____".getBytes(StandardCharsets.UTF_8);
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // A 128-bit tag makes doFinal append 16 bytes, so "abc" (3 bytes) encrypts to 19 bytes
            // and the buffer below to 31 bytes.
            final GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, gcmSpec);

            final byte[] plainBytes = plainText.getBytes(StandardCharsets.UTF_8);
            final byte[] cipherBytes = cipher.doFinal(plainBytes);

            // The layout is IV then ciphertext-with-tag; decrypt depends on exactly this order and
            // the 12-byte IV size.
            final byte[] ivAndCiphertext = ByteBuffer.allocate(iv.length + cipherBytes.length)
                                                     .put(iv)
                                                     .put(cipherBytes)
                                                     .array();

            return EncryptionUtils.getEncryptionString(Base64.getEncoder().encodeToString(ivAndCiphertext));
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            // In case of exception, throw only a SecurityException.
            LOGGER.error("Unable to encrypt plainText !", e);
            // The thrown exception carries no message or cause, so the details exist only in the
            // log entry above.
            throw new SecurityException();
        }
    }

    /**
     * A null input gives null back.
     */
    public static String decrypt(final String encryptedValue) {
        if (encryptedValue == null) {
            return null;
        }

        // "ENC(QUJD)" passes and yields payload "QUJD"; anything without both the prefix and the
        // closing parenthesis is rejected before any decoding.
        if (encryptedValue.length() < 5 || !encryptedValue.startsWith("ENC(") || !encryptedValue.endsWith(")")) {
            throw new IllegalArgumentException("Invalid encrypted value format: " + encryptedValue + " Expected ENC(<base64>).");
        }

        // Index 4 skips "ENC(" and length minus 1 drops the trailing ")".
        final String encryptedText = encryptedValue.substring(4, encryptedValue.length() - 1);

        if (encryptedText.isEmpty()) {
            throw new IllegalArgumentException("Invalid encrypted value format! Base64 payload is empty!");
        }

        final byte[] ivAndCiphertext;

        try {
            // Invalid Base64 is logged with the whole input and the decoder's
            // IllegalArgumentException is rethrown unchanged.
            ivAndCiphertext = Base64.getDecoder().decode(encryptedText);
        } catch (final IllegalArgumentException e) {
            LOGGER.error("Invalid encrypted value format! Base64 payload is invalid: {}", encryptedValue);
            throw e;
        }

        final ByteBuffer byteBuffer = ByteBuffer.wrap(ivAndCiphertext);

        // A decoded payload shorter than 12 bytes makes this get throw BufferUnderflowException,
        // which no catch here handles.
        final byte[] iv = new byte[12];
        byteBuffer.get(iv);

        // The remainder is ciphertext plus the 16-byte tag, so a 28-byte payload decrypts to an
        // empty string.
        final byte[] cipherBytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(cipherBytes);

        final byte[] keyBytes = "REPLACE_WITH_32_BYTE_AES_KEY____".getBytes(StandardCharsets.UTF_8);
        final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

        try {
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            final GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec);

            // doFinal checks the tag first; a wrong key or altered bytes raise
            // AEADBadTagException, a BadPaddingException subclass caught below.
            final byte[] plainBytes = cipher.doFinal(cipherBytes);
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            // In case of exception, throw only a SecurityException.
            LOGGER.error("Unable to decrypt value {} !", encryptedValue, e);
            throw new SecurityException();
        }
    }

    /**
     * Null or empty input returns "" rather than null. The IV comes from ivKey in the platform
     * charset, and the output holds no IV, so decrypting needs the same ivKey and aesKey. Checked
     * exceptions reach the caller.
     */
    @Deprecated(since = "9.10.00")
    public static String encrypt(String plainText, String ivKey, String aesKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchPaddingException {
        if (plainText == null || plainText.isEmpty()) {
            return "";
        }

        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, ivKey.getBytes()));
        final byte[] encrypted = cipher.doFinal(EncryptionUtils.getObfuscatedText(plainText).getBytes());

        return Base64.getEncoder().encodeToString(encrypted);
    }

    @Deprecated(since = "9.10.00")
    public static String decrypt(String encryptedValue, String ivKey, String aesKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchPaddingException {
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, ivKey.getBytes()));

        final byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedValue));

        return EncryptionUtils.getDeobfuscatedText(new String(decryptedBytes));
    }
}
