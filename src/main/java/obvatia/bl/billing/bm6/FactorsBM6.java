package obvatia.bl.billing.bm6;

import obvatia.bl.PersistentObject;

/** Billing method 6 factors. */
public class FactorsBM6 extends PersistentObject {

	/** The level at which BM6 factors are defined, from the most to the least specific. */
	public enum BM6Levels {
		/**
		 * Reordering these changes ordinal() and compareTo results.
		 */
		CUSTOMER, PLANT, PRODUCT
	}
}
