/*
 * A string combo box filled once from Customer_Res; the order of the two addItem calls fixes which
 * index each payment method gets.
 */
package obvatia.forms.billing;

import obvatia.util.ABSResourceBundle;

import javax.swing.JComboBox;

/** The customer payment methods (1 and 2) at indexes 0 and 1. */
public class PaymentTypeComboBox extends JComboBox<String> {

	private static final long serialVersionUID = 1L;

	public PaymentTypeComboBox() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
		addItem(res.getString("optPaymentMethod1"));
		addItem(res.getString("optPaymentMethod2"));
	}
}
