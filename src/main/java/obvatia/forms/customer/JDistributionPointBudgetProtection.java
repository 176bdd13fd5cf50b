/*
 * Edits the budget protection of a consumption point as eight check boxes, one per covered cost.
 * boxes lists them in one order, which sets their rows in jbInit and drives the enabling loop in
 * mapObjectToScreen; the two mapping methods pair each box with its getter and setter by name.
 * create and store make no server call: both only call getObject, and the protection is saved with
 * the consumption point.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistribPointBgProtection;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

/**
 * The budget protection of a consumption point: which costs (garment setup, emblems, repair,
 * maintenance and loss, material maintenance and loss, MBYO) are covered. The protection is kept
 * on the consumption point and saved with it.
 */
public class JDistributionPointBudgetProtection extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private JABSCheckBox cbGarmentSetup;
	private JABSCheckBox cbGarmentEmblem;
	private JABSCheckBox cbGarmentRepair;
	private JABSCheckBox cbGarmentMaintenance;
	private JABSCheckBox cbGarmentLoss;
	private JABSCheckBox cbMaterialMaintenance;
	private JABSCheckBox cbMaterialLoss;
	private JABSCheckBox cbMBYO;

	/**
	 * No current object is set here, unlike the other customer forms; one must be set before the
	 * fields are mapped.
	 */
	public JDistributionPointBudgetProtection(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("BudgetProtection_Res");
		cbGarmentSetup = new JABSCheckBox(res.getString("lblGarmentSetup"));
		cbGarmentEmblem = new JABSCheckBox(res.getString("lblGarmentEmblem"));
		cbGarmentRepair = new JABSCheckBox(res.getString("lblGarmentRepair"));
		cbGarmentMaintenance = new JABSCheckBox(res.getString("lblGarmentMaintenance"));
		cbGarmentLoss = new JABSCheckBox(res.getString("lblGarmentLoss"));
		cbMaterialMaintenance = new JABSCheckBox(res.getString("lblMaterialMaintenance"));
		cbMaterialLoss = new JABSCheckBox(res.getString("lblMaterialLoss"));
		cbMBYO = new JABSCheckBox(res.getString("lblMBYO"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Boxes go one per row from row 1 in column 1, in the order of boxes(), so that array
		// fixes the screen order.
		int row = 1;
		for (JABSCheckBox box : boxes()) {
			panel.addComponent(box, row++, 1);
		}
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/**
	 * Builds a new array from the current fields on each call, so it is only useful after jbInit
	 * has created them; a new box must be listed here to be laid out and enabled.
	 */
	private JABSCheckBox[] boxes() {
		return new JABSCheckBox[] {cbGarmentSetup, cbGarmentEmblem, cbGarmentRepair, cbGarmentMaintenance, cbGarmentLoss, cbMaterialMaintenance,
				cbMaterialLoss, cbMBYO};
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		DistribPointBgProtection protection = (DistribPointBgProtection) object;
		cbGarmentSetup.setSelected(protection.isGarmentSetup());
		cbGarmentEmblem.setSelected(protection.isGarmentEmblem());
		cbGarmentRepair.setSelected(protection.isGarmentRepair());
		cbGarmentMaintenance.setSelected(protection.isGarmentMaintenance());
		cbGarmentLoss.setSelected(protection.isGarmentLoss());
		cbMaterialMaintenance.setSelected(protection.isMaterialMaintenance());
		cbMaterialLoss.setSelected(protection.isMaterialLoss());
		cbMBYO.setSelected(protection.isMBYOProtection());
		// All eight boxes share one rule: editable only when the form can be enabled and is not in
		// inquiry mode.
		boolean editable = canEnable() && !isInquiryMode();
		for (JABSCheckBox box : boxes()) {
			box.setEnabled(editable);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		DistribPointBgProtection protection = (DistribPointBgProtection) object;
		// Each box maps to the flag of the same name; a box added to boxes() also needs a line
		// here and in mapObjectToScreen.
		protection.setGarmentSetup(cbGarmentSetup.isSelected());
		protection.setGarmentEmblem(cbGarmentEmblem.isSelected());
		protection.setGarmentRepair(cbGarmentRepair.isSelected());
		protection.setGarmentMaintenance(cbGarmentMaintenance.isSelected());
		protection.setGarmentLoss(cbGarmentLoss.isSelected());
		protection.setMaterialMaintenance(cbMaterialMaintenance.isSelected());
		protection.setMaterialLoss(cbMaterialLoss.isSelected());
		protection.setMBYOProtection(cbMBYO.isSelected());
	}

	/** The protection is put on the consumption point (saved with it): the fields go into it. */
	@Override
	public void store() throws Exception {
		getObject();
	}

	@Override
	public void create() throws Exception {
		getObject();
	}
}
