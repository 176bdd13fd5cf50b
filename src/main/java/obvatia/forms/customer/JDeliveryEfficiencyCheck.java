/*
 * Edits a customer's delivery efficiency check: an on/off box with a minimum number of pieces and
 * a minimum value per delivery. The constructor takes the check to edit or starts a new one.
 * enableLimits keeps the two limits editable only while the box is ticked and the form is
 * editable; it runs both when the box is clicked and after each mapObjectToScreen. validateObject
 * copies the fields into the current object before the base checks.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerEfficiencyCheck;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * The delivery efficiency check of a customer: when it is on, deliveries below the minimum
 * number of pieces or the minimum value are reported. Saved by CustomerDeliveryEfficiencyCheckDialog.
 */
public class JDeliveryEfficiencyCheck extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private JABSCheckBox cbActive;
	private JABSNumberTextField txtMinimumPieces;
	private JABSRealTextField txtMinimumValue;

	/**
	 * A null check is replaced by a new one, so the form starts with an object to map.
	 */
	public JDeliveryEfficiencyCheck(DTODialogInfo dialogInfo, CustomerEfficiencyCheck check) {
		super(dialogInfo);
		setCurrentObject(check != null ? check : new CustomerEfficiencyCheck());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
		cbActive = new JABSCheckBox(res.getString("cbEfficiencyCheckActive"));
		// Clicking the box re-runs enableLimits, so the limits follow it at once.
		cbActive.addActionListener(e -> enableLimits());
		txtMinimumPieces = new JABSNumberTextField(6);
		txtMinimumPieces.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtMinimumValue = new JABSRealTextField(10, 2);
		txtMinimumValue.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// The box sits alone in column 2 of row 1, above the two limit rows.
		panel.addComponent(cbActive, 1, 2);
		addRow(panel, 2, new JLabel(res.getString("lblMinimumPiecesPerDelivery")), txtMinimumPieces);
		addRow(panel, 3, new JLabel(res.getString("lblMinimumValuePerDelivery")), txtMinimumValue);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	private static void addRow(ABSGridBagPanel panel, int row, JLabel label, Component field) {
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
	}

	private void enableLimits() {
		boolean editable = canEnable() && !isInquiryMode() && cbActive.isSelected();
		txtMinimumPieces.setEnabled(editable);
		txtMinimumValue.setEnabled(editable);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		CustomerEfficiencyCheck check = (CustomerEfficiencyCheck) object;
		cbActive.setSelected(check.isActive());
		txtMinimumPieces.setValue(check.getMinimumPiecesPerDelivery());
		txtMinimumValue.setValue(check.getMinimumValuePerDelivery());
		// The box itself depends only on the form being editable; the limits then follow it
		// through enableLimits.
		cbActive.setEnabled(canEnable() && !isInquiryMode());
		enableLimits();
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		CustomerEfficiencyCheck check = (CustomerEfficiencyCheck) object;
		// Limits are copied even when the check is off, so values typed earlier stay on the
		// object.
		check.setActive(cbActive.isSelected());
		check.setMinimumPiecesPerDelivery(txtMinimumPieces.getValue());
		check.setMinimumValuePerDelivery(txtMinimumValue.getValue());
	}

	/** The typed values go to the current object first, so that the dialog saves getCurrentObject as shown. */
	@Override
	protected boolean validateObject() {
		mapScreenToObject(getCurrentObject());
		return super.validateObject();
	}
}
