package obvatia.util;

/** The text forms around EncryptionHelper's ciphers. */
public final class EncryptionUtils {

    private EncryptionUtils() {
    }

    /** The stored form of an encrypted value: ENC(base64). */
    public static String getEncryptionString(String base64) {
        // For example "abc=" becomes "ENC(abc=)".
        return "ENC(" + base64 + ")";
    }

    /** Scrambles the text before it is encrypted (the older format); getDeobfuscatedText reverses it. */
    public static String getObfuscatedText(String text) {
        // Reversal is its own inverse, so both methods do the same: "abc" becomes "cba". A null
        // text throws.
        return new StringBuilder(text).reverse().toString();
    }

    public static String getDeobfuscatedText(String text) {
        return new StringBuilder(text).reverse().toString();
    }
}
