/*
 * Configures five radio button labels from the Customer_Res bundle, in the order first, second,
 * third, fourth and last week.
 */
package obvatia.forms.customer;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * The week of a month: 1 first .. 4 fourth, 5 last.
 */
public class WeekNumberInMonthRBBtnGroupModel extends ABSRBBtnGroupModel {

	public WeekNumberInMonthRBBtnGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
		configureABSRBBtnGroup(res.getString("optFirstWeek"), res.getString("optSecondWeek"), res.getString("optThirdWeek"),
				res.getString("optFourthWeek"), res.getString("optLastWeek"));
	}
}
