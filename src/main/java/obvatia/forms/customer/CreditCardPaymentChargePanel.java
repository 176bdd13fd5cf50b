package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The credit card charges of a customer: its charge schedule, which starts with the system's
 * default schedule (setting CREDITCARDSCHEDULEDEFAULT).
 */
public class CreditCardPaymentChargePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public CreditCardPaymentChargePanel(DTODialogInfo dialogInfo) {
		super(new BorderLayout());
		// The schedule panel alone fills the whole panel.
		add(new CreditCardPaymentChargeSchedulePanel(dialogInfo, "creditCardChargeSchedule"), BorderLayout.CENTER);
	}
}
