/*
 * Derives a password hash with PBKDF2 HMAC-SHA256, 10000 iterations and a 256-bit output, and
 * serves it through the ABSEncryption interface from a lazily created shared instance. The salt is
 * the password's own bytes followed by the decimal uniqueID, so the same password and ID always
 * give the same result, and verify works by recomputing and comparing strings.
 */
package obvatia.util;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ABSHashEncryption implements ABSEncryption {
	private static final Logger logger = LogManager.getLogger();
	private static ABSHashEncryption absCripto = null;
	@SuppressWarnings("squid:S1612")
	public static synchronized ABSHashEncryption getInstance() {
		if (absCripto == null)
			absCripto = new ABSHashEncryption();
		return absCripto;
	}
	
	public String getEncryptedPassword(String password, long uniqueID) {
		// A null password is hashed as the empty string.
		if (null == password) {
			password = "";
		}
        final String algorithm = "PBKDF2WithHmacSHA256";
        final int derivedKeyLength = 256;
        final int iterations = 10000;
        
        // getBytes with no charset uses the platform default, so the salt bytes for non-ASCII
        // passwords depend on that default.
        final KeySpec spec = new PBEKeySpec(password.toCharArray(), (password + uniqueID).getBytes(), 
        		iterations, derivedKeyLength);
        try {
			final SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
			// ISO-8859-1 maps each of the 32 derived bytes to one char, so the result is a
			// 32-character string that can hold control characters.
			return new String(factory.generateSecret(spec).getEncoded(),"ISO-8859-1");
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeySpecException e) {
			logger.error("",e);
			// null is returned after logging.
			return null;
		}
	}
	//** start of interface methods
	@Override
	public String encrypt(String plainPassword, long uniqueID) {
		return getEncryptedPassword(plainPassword, uniqueID);
	}

	@Override
	public boolean verify(String plainPassword, String encryptedPassword, long uniqueID) {
		final String encryptedPasswordAux = getEncryptedPassword(plainPassword, uniqueID);
		// Compares the fresh result to the stored one with String.equals; a stored null never
		// matches.
		return encryptedPasswordAux.equals(encryptedPassword);
	}

	@Override
	public String getEncryption() {
		// Names this format; the Base64 subclass overrides it with its own value.
		return "PBKDF2SHA256";
	}
	//** end of interface methods
}
