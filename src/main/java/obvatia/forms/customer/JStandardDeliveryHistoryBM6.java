package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

/**
 * A standard delivery line of a product billed by weekly usage (billing method 6): its quantities
 * per day are the weekly usage agreed per day.
 */
public class JStandardDeliveryHistoryBM6 extends JStandardDeliveryHistory {

	private static final long serialVersionUID = 1L;

	public JStandardDeliveryHistoryBM6(DTODialogInfo dialogInfo, StandardDeliveryHistoryDialog dialog, boolean openFromContract) {
		super(dialogInfo, dialog, openFromContract);
		// res and lblAmounts come from jbInit, run by the super constructor. Only the label text
		// differs from the base form.
		lblAmounts.setText(res.getString("lblWeeklyUsage"));
	}

	/** The product list form that opened the line. */
	public void setPlpcPresentationCallerFormForBM6(JABSPresentationObject plpcPresentation) {
		// This only delegates; it behaves like setPlpcPresentation.
		setPlpcPresentation(plpcPresentation);
	}
}
