/*
 * A data entry dialog over a table model of fixed wearer periods. Its inner form edits one period:
 * cost center, number of wearers, changes per week, and start and end date. Database access is
 * switched off in the dialog, so a save only changes the table row and flags the parent form as
 * changed. Validation rejects an end before the start, and any period of the same cost center that
 * shares a day with another row of the model.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.PlpcFixedWearers;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A period in which a number of wearers of a cost center has a product of the customer's product
 * list, with their changes per week. The periods stay with the product and are saved with it;
 * periods of one cost center may not overlap.
 */
public class PlpcFixedWearerChangesDetailDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public PlpcFixedWearerChangesDetailDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
		setTitleForm(ABSResourceBundle.getBundle("ProductListPerCustomer_Res").getString("titleFixedWearers"));
		// Rows are not written to the database by this dialog; they stay in its table model.
		setDbAccessEnabled(false);
		pack();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new FixedWearers(getDialogInfo(), this);
	}

	@Override
	public void actionAfterSave() {
		// Marks the parent's form as changed so the edited period counts as an unsaved change
		// there.
		if (getTablePanel() != null && getTablePanel().getParentPresentationObject() != null) {
			getTablePanel().getParentPresentationObject().setSomethingChanged(true);
		}
	}

	/** Cost center, number of wearers, changes per week and period. */
	private static class FixedWearers extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		// set in jbInit, which runs before field initializers: no initializers here
		private transient ABSResourceBundle res;
		private CostCenterComboBox cmbCostCenter;
		private JABSNumberTextField txtNrOfWearers;
		private JABSNumberTextField txtNrOfChanges;
		private JABSDateField dfStartDate;
		private JABSDateField dfEndDate;
		private final transient PlpcFixedWearerChangesDetailDialog dialog;

		/**
		 * The dialog is kept for its table model, which validation scans for overlapping periods.
		 */
		FixedWearers(DTODialogInfo dialogInfo, PlpcFixedWearerChangesDetailDialog dialog) {
			super(dialogInfo);
			this.dialog = dialog;
			setCurrentObject(new PlpcFixedWearers());
		}

		@Override
		protected void jbInit() throws Exception {
			res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
			cmbCostCenter = CostCenterComboBox.createComboBox(getDialogInfo());
			cmbCostCenter.setNotNull(true);
			cmbCostCenter.setFieldName(res.getString("colCostCenter"));
			cmbCostCenter.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtNrOfWearers = number(res.getString("colNoOfWearers"));
			txtNrOfChanges = number(res.getString("colChangesPerWeek"));
			dfStartDate = new JABSDateField();
			dfStartDate.setNotNull(true);
			dfStartDate.setFieldName(res.getString("colStartDate"));
			dfEndDate = new JABSDateField();
			dfEndDate.setNotNull(true);
			dfEndDate.setFieldName(res.getString("colEndDate"));
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			int row = 1;
			// Labels and fields are paired by index, so both arrays must keep the same order and
			// length.
			String[] labels = {"colCostCenter", "colNoOfWearers", "colChangesPerWeek", "colStartDate", "colEndDate"};
			Component[] fields = {cmbCostCenter, txtNrOfWearers, txtNrOfChanges, dfStartDate, dfEndDate};
			for (int i = 0; i < labels.length; i++) {
				JLabel label = new JLabel(res.getString(labels[i]));
				label.setLabelFor(fields[i]);
				panel.addComponent(label, row, 1);
				panel.addComponent(fields[i], row++, 2);
			}
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		/**
		 * Both counts use this helper, so each is a four-digit, positive, required field.
		 */
		private static JABSNumberTextField number(String name) {
			JABSNumberTextField field = new JABSNumberTextField(4);
			field.setPositive(true);
			field.setNotNull(true);
			field.setFieldName(name);
			field.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			return field;
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			PlpcFixedWearers wearers = (PlpcFixedWearers) object;
			// The combo is refilled with the cost centers of the parent's customer before the
			// period's cost center is selected. Without such a customer the current list stays.
			if (getParentObject() instanceof ProductListPerCustomer plpc && plpc.getCustomer() != null) {
				cmbCostCenter.refresh(plpc.getCustomer().getID());
			}
			if (wearers.getCostCenter() != null) {
				cmbCostCenter.setSelectedItemByID(wearers.getCostCenter().getID());
			} else {
				cmbCostCenter.setSelectedNullItem();
			}
			txtNrOfWearers.setValue(wearers.getNrOfWearers());
			txtNrOfChanges.setValue(wearers.getNrOfChanges());
			dfStartDate.setDate(wearers.getStartDate());
			dfEndDate.setDate(wearers.getEndDate());
			boolean editable = canEnable() && !isInquiryMode();
			for (Component field : new Component[] {cmbCostCenter, txtNrOfWearers, txtNrOfChanges, dfStartDate, dfEndDate}) {
				field.setEnabled(editable);
			}
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			PlpcFixedWearers wearers = (PlpcFixedWearers) object;
			wearers.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
			// The field values come back as long and are narrowed to int.
			wearers.setNrOfWearers((int) txtNrOfWearers.getValue());
			wearers.setNrOfChanges((int) txtNrOfChanges.getValue());
			wearers.setStartDate(dfStartDate.getSQLDate());
			wearers.setEndDate(dfEndDate.getSQLDate());
		}

		@Override
		protected boolean validateObject() {
			if (!super.validateObject()) {
				return false;
			}
			// Only an end strictly before the start is refused, so a one-day period with equal
			// dates passes.
			if (ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), dfEndDate.getSQLDate()) > 0) {
				JOptionPane.showMessageDialog(this, res.getString("msgEndDateBeforeStartDate"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			CostCenter costCenter = (CostCenter) cmbCostCenter.getSelectedItem();
			if (dialog.getTableModel() != null) {
				for (Object row : dialog.getTableModel().getDataArray()) {
					// Two periods overlap when each starts on or before the other's end, with both
					// ends counted. Example in day numbers: an existing row for days 1 to 10
					// blocks a new one from 10 to 20 of the same cost center, while 11 to 20
					// passes. Rows of another cost center are not compared, and the row being
					// edited is skipped by identity.
					if (row != getCurrentObject() && row instanceof PlpcFixedWearers other && other.getCostCenter() != null
							&& other.getCostCenter().getID() == costCenter.getID()
							&& ABSDateUtils.compareSQLDates(other.getStartDate(), dfEndDate.getSQLDate()) <= 0
							&& ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), other.getEndDate()) <= 0) {
						JOptionPane.showMessageDialog(this, res.getString("msgFixedWearersOverlap"), res.getString("msgError"),
								JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
			return true;
		}
	}
}
