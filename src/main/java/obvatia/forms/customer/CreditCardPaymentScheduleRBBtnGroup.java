package obvatia.forms.customer;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * When a credit card is charged: 1 on a day of every month, 2 on the last day of every month,
 * 3 on a day of a week of every month, 4 on a day of every week, 5 with every invoice, 6 with
 * every statement.
 */
public class CreditCardPaymentScheduleRBBtnGroup extends ABSRBBtnGroupModel {

	public CreditCardPaymentScheduleRBBtnGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
		// The order of the options fixes the values 1 to 6 named above; reordering them changes
		// what those values mean.
		configureABSRBBtnGroup(res.getString("optChargeOnDayOfMonth"), res.getString("optChargeOnLastDayOfMonth"),
				res.getString("optChargeOnDayOfWeekInMonth"), res.getString("optChargeOnDayOfWeek"), res.getString("optChargeWithInvoice"),
				res.getString("optChargeWithStatement"));
	}
}
