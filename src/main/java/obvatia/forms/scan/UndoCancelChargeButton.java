package obvatia.forms.scan;

import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

/**
 * Tool bar button that charges the selected history rows again after a cancellation.
 */
public class UndoCancelChargeButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public UndoCancelChargeButton() {
		super(true);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainGarmentCharges_Res");
		setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Undo.gif"));
		setText(res.getString("btnUndoCancelCharge"));
		// The label and the tooltip share one resource key, so changing that text in the bundle
		// changes both.
		setToolTipText(res.getString("btnUndoCancelCharge"));
		setABSText();
	}
}
