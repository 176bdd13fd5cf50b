package obvatia.forms.customer;

import obvatia.swing.ABSCompliancyRBBtnGroupModel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * The choices of the customer's payment and garment settings, shared by the screens that show
 * them (option values as the customer stores them, texts from Customer_Res).
 */
public final class JCustomerInner {

	/**
	 * Loaded once when the class is first used, and shared by all the models below.
	 */
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");

	private JCustomerInner() {
	}

	/** Payment method: 1 on invoice, 2 automatic payment (of a payment type). */
	public static class PaymentMethodRBBtnGroup extends ABSCompliancyRBBtnGroupModel {
		public PaymentMethodRBBtnGroup() {
			configureABSRBBtnGroup(res.getString("optPaymentMethod1"), res.getString("optPaymentMethod2"));
		}
	}

	/** Payment types of the automatic payment, US billing: 0 none .. 7 external invoicing, 12 credit card on file. */
	public static class PaymentTypeComboModel extends ABSCompliancyRBBtnGroupModel {
		public PaymentTypeComboModel() {
			// The values are not contiguous: 8 to 11 are not offered, so the option index differs
			// from the value for 12.
			this(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 12});
		}

		/**
		 * Each text key is "optPaymentType" followed by the value, for example 12 gives
		 * "optPaymentType12".
		 */
		protected PaymentTypeComboModel(int[] values) {
			optionValues = values;
			optionText = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				optionText[i] = res.getString("optPaymentType" + values[i]);
			}
		}
	}

	/** Payment types of the automatic payment, European billing. */
	public static class PaymentTypeEUComboModel extends PaymentTypeComboModel {
		/** Types that the KLH customisation does not offer: cash and giro. */
		private static final int[] NOT_FOR_KLH = {5, 6};

		public PaymentTypeEUComboModel() {
			// The same list without 12.
			super(new int[] {0, 1, 2, 3, 4, 5, 6, 7});
		}

		/**
		 * Options are hidden by value, not by position, so the combo must hold these values.
		 */
		public static void hidePaymentMethodsForKLH(ABSRBBtnGroupModel.MyComboBox combo) {
			for (int value : NOT_FOR_KLH) {
				combo.setOptionVisible(value, false);
			}
		}
	}

	/** Where finance charges are put: 1 on the invoice, 2 on the statement. */
	public static class PutOnRBBtnGroup extends ABSCompliancyRBBtnGroupModel {
		public PutOnRBBtnGroup() {
			configureABSRBBtnGroup(res.getString("optPutOn1"), res.getString("optPutOn2"));
		}
	}

	/** Control of the wearers' inventories: 0 none, 1 maximum inventory, 2 maximum inventory and blocking. */
	public static class WearerInventoryControlRBBtnGroup extends ABSCompliancyRBBtnGroupModel {
		public WearerInventoryControlRBBtnGroup() {
			configureABSRBBtnGroup(false, res.getString("optWearerInvControl0"), res.getString("optWearerInvControl1"),
					res.getString("optWearerInvControl2"));
		}
	}

	/** Garment insurance: 0 none, 1 insured by the customer, 2 insured by the laundry. */
	public static class GarmentInsuranceComboModel extends ABSRBBtnGroupModel {
		public GarmentInsuranceComboModel() {
			configureABSRBBtnGroup(false, res.getString("optGarmentInsurance0"), res.getString("optGarmentInsurance1"),
					res.getString("optGarmentInsurance2"));
		}
	}

	/** How rent is calculated: 1 per week, 2 per change, 3 per garment in circulation. */
	public static class RentCalculationMethodsRBBtnGroup extends ABSRBBtnGroupModel {
		public RentCalculationMethodsRBBtnGroup() {
			configureABSRBBtnGroup(res.getString("optRentCalculation1"), res.getString("optRentCalculation2"),
					res.getString("optRentCalculation3"));
		}
	}
}
