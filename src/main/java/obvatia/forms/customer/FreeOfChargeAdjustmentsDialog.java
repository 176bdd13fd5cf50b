package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

/**
 * Dialog of the free-of-charge quantity field: the free quantity of a product of a consumption
 * point with its adjustments. The field's product is shown; saving puts the free quantity
 * (the sum of the adjustments up to today) and the adjustments back into it.
 */
public class FreeOfChargeAdjustmentsDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	private final transient JABSFreeOfChargeAdjQtyField freeOfChargeQtyField;

	public FreeOfChargeAdjustmentsDialog(DTODialogInfo dialogInfo, int accessLevel, JABSFreeOfChargeAdjQtyField freeOfChargeQtyField)
			throws Exception {
		super(dialogInfo, accessLevel, null);
		this.freeOfChargeQtyField = freeOfChargeQtyField;
		setTitleForm(ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res").getString("titleFreeOfChargeAdjustment"));
		// the adjustments are stored by the adjustment dialog; this one only shows the product
		setDbAccessEnabled(false);
	}

	@Override
	protected JABSPresentationObjectGeneric createPresentationObject() {
		return new JFreeOfChargeAdjustments(getDialogInfo(), this);
	}

	public JABSFreeOfChargeAdjQtyField getFreeOfChargeQtyField() {
		return freeOfChargeQtyField;
	}

	/** Shows the field's product rather than a row of a grid. */
	@Override
	protected void updatePresentationObject(int modelIndex) throws Exception {
		JABSPresentationObjectGeneric po = getPresentationObjectGeneric();
		// modelIndex is not used: the field's product is the only object this dialog shows.
		po.setMode(getMode());
		po.setAccessLevel(getAccessLevel());
		po.setCurrentObject(freeOfChargeQtyField.getProductListPerDistributionPoint());
		// Save and exit follow whether the form may be edited.
		enableSaveExitButtons(po.canEnable());
	}

	@Override
	public void actionAfterSave() {
		// Reads the free quantity from the field's product, which the form edited, and writes it
		// back to the field.
		freeOfChargeQtyField.setFreeOfChargeQuantity(freeOfChargeQtyField.getProductListPerDistributionPoint().getFreeOfChargeQuantity());
	}
}
