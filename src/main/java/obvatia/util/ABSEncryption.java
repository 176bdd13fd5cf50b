package obvatia.util;

/** A one-way password encryption, salted with the owner's unique ID. */
public interface ABSEncryption {

    /**
     * verify must be given the same uniqueID that encrypt was given.
     */
    String encrypt(String plainPassword, long uniqueID);

    boolean verify(String plainPassword, String encryptedPassword, long uniqueID);

    /** The name under which stored passwords record this encryption. */
    String getEncryption();
}
