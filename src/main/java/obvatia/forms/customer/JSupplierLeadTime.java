/*
 * Edits one delivery lead time of a supplier inside a data entry dialog whose table model holds
 * all of that supplier's lead times. The form moves the day count between the field and the
 * object. It rejects a count that another non-deleted row already has. On create or store it only
 * sets the row's database flag and marks the supplier's form as changed, so the lead time is
 * written when the supplier is saved.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.SupplierDelDays;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A lead time of a supplier: the number of days a delivery takes. The lead times are kept with
 * the supplier and saved with it; a number of days is listed once.
 */
public class JSupplierLeadTime extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSNumberTextField txtDays;

	public JSupplierLeadTime(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new SupplierDelDays());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("Supplier_Res");
		txtDays = new JABSNumberTextField(3);
		txtDays.setPositive(true);
		txtDays.setNotNull(true);
		txtDays.setFieldName(res.getString("lblDeliveryDays"));
		txtDays.setPreferredSize(ABSGridBagPanel.TINY_3_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel label = new JLabel(res.getString("lblDeliveryDays"));
		label.setLabelFor(txtDays);
		panel.addComponent(label, 1, 1);
		panel.addComponent(txtDays, 1, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		txtDays.setValue(((SupplierDelDays) object).getDays());
		// The field is editable only when the access level allows it and the form is not in
		// inquiry mode.
		txtDays.setEnabled(canEnable() && !isInquiryMode());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		((SupplierDelDays) object).setDays((int) txtDays.getValue());
	}

	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		long days = txtDays.getValue();
		// Rows of the dialog's grid are compared by identity to skip the one being edited. Rows
		// flagged 'D' are ignored, so a count freed by a deleted row may be used again. Example:
		// with rows of 2 and 5 days, typing 5 in a new row is refused and typing 3 passes.
		if (getParentDataEntryForm() instanceof JDataEntryDialog<?> dialog && dialog.getTableModel() != null) {
			for (Object row : dialog.getTableModel().getDataArray()) {
				if (row != getCurrentObject() && row instanceof SupplierDelDays other && other.getDbFlag() != 'D' && other.getDays() == days) {
					JOptionPane.showMessageDialog(this, res.getString("msgLeadTimeExists"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		return true;
	}

	/** The lead time stays in the supplier's grid and is saved with the supplier. */
	@Override
	public void create() throws Exception {
		((SupplierDelDays) getCurrentObject()).setDbFlag('I');
		markSupplierChanged();
	}

	@Override
	public void store() throws Exception {
		SupplierDelDays delDays = (SupplierDelDays) getCurrentObject();
		// A row created but not yet saved keeps 'I', so it is still inserted rather than updated;
		// any other row becomes 'U'.
		if (delDays.getDbFlag() != 'I') {
			delDays.setDbFlag('U');
		}
		markSupplierChanged();
	}

	private void markSupplierChanged() {
		// Sets the change flag on the form that owns the grid, the supplier, so the edited lead
		// time counts as an unsaved change there.
		if (getParentDataEntryForm() instanceof JDataEntryDialog<?> dialog && dialog.getTablePanel() != null
				&& dialog.getTablePanel().getParentPresentationObject() != null) {
			dialog.getTablePanel().getParentPresentationObject().setSomethingChanged(true);
		}
	}
}
