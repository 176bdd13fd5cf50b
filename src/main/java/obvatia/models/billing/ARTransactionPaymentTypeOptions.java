package obvatia.models.billing;

import obvatia.bl.billing.ARTransactionPaymentTypeDescription;
import obvatia.swing.ABSRBBtnGroupModel;

/**
 * Payment types of credit transactions (cash, check, credit card ...), with the codes and texts of
 * ARTransactionPaymentTypeDescription.
 */
public class ARTransactionPaymentTypeOptions extends ABSRBBtnGroupModel {

	/**
	 * Codes offered, in this order. Text i is the credit description of code i.
	 */
	private static final int[] TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14};

	public ARTransactionPaymentTypeOptions() {
		// Cloned, so changing optionValues cannot alter TYPES for later instances.
		optionValues = TYPES.clone();
		optionText = new String[TYPES.length];
		for (int i = 0; i < TYPES.length; i++) {
			optionText[i] = ARTransactionPaymentTypeDescription.getCreditDescription(TYPES[i]);
		}
	}
}
