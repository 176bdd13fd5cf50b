package obvatia.forms.scan;

import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

/**
 * Tool bar button that cancels the charge of the selected history rows.
 */
public class CancelChargeButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public CancelChargeButton() {
		super(true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainGarmentCharges_Res");
		setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
		setText(res.getString("btnCancelCharge"));
		// The tool tip is the same text as the label.
		setToolTipText(res.getString("btnCancelCharge"));
		setABSText();
	}
}
