/*
 * Checks the fixed-position fields of a ten-digit smart barcode and how its day digit is matched
 * against a route day.
 */
package obvatia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SmartBarcodeUtilsTest {

	@Test
	void readsTheFieldsAtTheirFixedPositions() {
		// Traced from the asserts: characters 1-2 give route 12, character 3 gives day 7,
		// characters 4-5 give sort sequence 03, and characters 6-8 give locker 123. Only the last
		// two digits differ across the three sort group cases.
		String code = "1270312345";
		assertEquals(12, SmartBarcodeUtils.getRouteNumber(code));
		assertEquals(7, SmartBarcodeUtils.getRouteDay(code));
		assertEquals("03", SmartBarcodeUtils.getSortSequence(code));
		assertEquals("123", SmartBarcodeUtils.getLockerNumber(code));
		assertEquals(SmartBarcodeUtils.PRODUCT_SORT_GROUP_PANTS, SmartBarcodeUtils.getProductSortGroupCode(code));
		assertEquals(SmartBarcodeUtils.PRODUCT_SORT_GROUP_SHIRT, SmartBarcodeUtils.getProductSortGroupCode("1270312329"));
		assertEquals(SmartBarcodeUtils.PRODUCT_SORT_GROUP_OTHER, SmartBarcodeUtils.getProductSortGroupCode("1270312360"));
		// Five characters are too few for the sort group read, which indexes past the end.
		assertThrows(StringIndexOutOfBoundsException.class, () -> SmartBarcodeUtils.getProductSortGroupCode("12703"));
	}

	@Test
	void matchesTheBarcodeDayAgainstTheRouteDay() {
		// The day digit is the third character, and these pairs pin which route days it accepts.
		assertTrue(SmartBarcodeUtils.validateRouteDay("0110000000", 7));
		assertFalse(SmartBarcodeUtils.validateRouteDay("0110000000", 1));
		assertTrue(SmartBarcodeUtils.validateRouteDay("0170000000", 4));
		assertTrue(SmartBarcodeUtils.validateRouteDay("0190000000", 3));
		assertFalse(SmartBarcodeUtils.validateRouteDay("0100000000", 3));
	}
}
