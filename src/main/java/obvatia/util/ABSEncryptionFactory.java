package obvatia.util;

/** Finds the password encryption by the name stored with a password. */
public class ABSEncryptionFactory {

    /** null for an unknown name. */
    public ABSEncryption getABSEncryption(String encryption) {
        // equals is called on the known name, so a null encryption gives null rather than
        // throwing.
        if (ABSHashEncryptionWithBase64.getInstance().getEncryption().equals(encryption)) {
            return ABSHashEncryptionWithBase64.getInstance();
        }
        if (ABSHashEncryption.getInstance().getEncryption().equals(encryption)) {
            return ABSHashEncryption.getInstance();
        }
        return null;
    }
}
