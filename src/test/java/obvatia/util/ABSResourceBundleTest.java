/*
 * Pins the resource bundle lookup: a Client_Res key formatted with MessageFormat, and the
 * exceptions for an unknown bundle or key. It also checks a round trip through the SGTIN-96
 * encoder.
 */
package obvatia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

class ABSResourceBundleTest {

	@Test
	void readsTheKeyOfAScreenBundleAndFormatsItsArguments() {
		// the text that ProxyAppServer.getStatusID formats for an unknown status
		ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res", Locale.GERMAN);
		// The German locale is requested, yet the expected text is English. The two arguments fill
		// the message's placeholders in order.
		assertEquals("Status type not defined WASH 99", MessageFormat.format(res.getString("msgStatusTypeNotDefined"), "WASH", "99"));
		assertEquals("Customer", ABSResourceBundle.getBundle("Client_Res").getString("Customer"));
	}

	@Test
	void missingBundlesAndKeysThrow() {
		assertThrows(MissingResourceException.class, () -> ABSResourceBundle.getBundle("NoSuchScreen_Res"));
		assertThrows(MissingResourceException.class, () -> ABSResourceBundle.getBundle("Client_Res").getString("noSuchKey"));
	}

	@Test
	void encodesSgtin96BothWays() {
		EpcSgtin96Encoder encoder = new EpcSgtin96Encoder();
		assertEquals("3074257BF7194E4000001A85", encoder.getHEXfromURI("urn:epc:id:sgtin:0614141.812345.6789", 3));
		assertEquals("urn:epc:id:sgtin:0614141.812345.6789", encoder.getURIfromHex("3074257BF7194E4000001A85"));
		// A short string that is not an encoded tag comes back as given.
		assertEquals("123456", encoder.getURIfromHex("123456"));
	}
}
