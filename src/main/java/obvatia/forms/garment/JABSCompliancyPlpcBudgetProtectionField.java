package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanelCompliancy;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.util.ABSResourceBundle;

import javax.swing.JLabel;

/**
 * The budget protection settings of the products of a customer's product list (PLPC), taken as
 * one group that a compliancy label governs: a customer complies when the server found his
 * budget protection settings compliant with the contract's. With the merchandise buy-out charge
 * module, the buy-out charge belongs to the group as well.
 */
public class JABSCompliancyPlpcBudgetProtectionField extends ABSGridBagPanelCompliancy {

	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so it is null after the panel is deserialized.
	 */
	private final transient JABSPresentationObjectGeneric<?> parentPresentationObject;
	private final boolean merchandiseBuyoutCharge;
	private final JLabel lblGroup = new JLabel();
	private final JLabel lblBuyoutCharge = new JLabel();

	public JABSCompliancyPlpcBudgetProtectionField(DTODialogInfo dialogInfo, JABSPresentationObjectGeneric<?> parentPresentationObject,
			String componentName, boolean merchandiseBuyoutCharge) {
		super(dialogInfo, componentName);
		this.parentPresentationObject = parentPresentationObject;
		this.merchandiseBuyoutCharge = merchandiseBuyoutCharge;
		ABSResourceBundle res = ABSResourceBundle.getBundle("JABSCompliancyPlpcBudgetProtectionField_Res");
		lblBuyoutCharge.setText(res.getString("lblBuyoutCharge"));
		// The label is always added and only hidden without the module, so the layout positions
		// are the same with or without it.
		lblBuyoutCharge.setVisible(merchandiseBuyoutCharge);
		addComponent(lblGroup, 1, 1);
		addComponent(lblBuyoutCharge, 1, 2);
	}

	@Override
	public void setLabelText(String labelText) {
		super.setLabelText(labelText);
		// The compliancy label text is also shown as the caption of the group in lblGroup.
		lblGroup.setText(labelText);
	}

	/** Whether the merchandise buy-out charge belongs to the group. */
	public boolean isMerchandiseBuyoutCharge() {
		return merchandiseBuyoutCharge;
	}

	/** The contract form that shows the group. */
	public JABSPresentationObjectGeneric<?> getParentPresentationObject() {
		return parentPresentationObject;
	}
}
