package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.bl.contract.CompliancyTemplateLine;
import obvatia.forms.customer.JAddCompliancyTemplateLines;
import obvatia.forms.customer.JCompliancyTemplate;
import obvatia.forms.customer.JModifyCompliancyTemplateLine;
import obvatia.models.customer.ContractAttributeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table of the contract attributes of a compliancy template.
 */
public class ContractAttributeTable extends JABSTablePanel {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");
	private JAddCompliancyTemplateLines addDlg;
	private CompliancyTemplate currentCompliancyTemplate;
	private int modifyDialogMode;

	/**
	 * Create.
	 *
	 * @param dialogInfo the dialog info
	 */
	public ContractAttributeTable(DTODialogInfo dialogInfo) {
		// Every compliancy template line sits on the table of one compliancy template.
		super(dialogInfo, false, 103, false, false);
		setTitle(res.getString("titleContractAttributes"));
	}

	/**
	 * Get collection.
	 *
	 * @param conditions the conditions
	 * @return the collection
	 * @throws Exception the exception
	 */
	@Override
	public List<CompliancyTemplateLine> getCollection(SelectionCriteria conditions) throws Exception {
		// setCompliancyTemplate must be called first, because a null template throws a
		// NullPointerException here.
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
				.getCompliancyTemplateLines((currentCompliancyTemplate).getID());
	}

	/**
	 * Populate.
	 */
	@Override
	public void populate() {
		SelectionCriteria sc = new SelectionCriteria();
		populate(sc);
	}

	/**
	 * Delete record.
	 *
	 * @param id the record ID
	 * @throws Exception the exception
	 */
	@Override
	public void deleteRecord(long id) throws Exception {
		// No row is deleted on the server here. The parent form is only marked as changed, so the
		// deletion happens when the template is saved.
		setSomethingChanged(true);
	}

	/**
	 * Inits the table model.
	 *
	 * @return the IABS table model
	 */
	@Override
	protected IABSTableModel initTableModel() {
		return new ContractAttributeTableModel();
	}

	/**
	 * Inits the table column model.
	 *
	 * @return the table column model
	 */
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Column widths are 150, 250 and 200, for model columns 0 to 2.
		tcm.addColumn(new TableColumn(0, 150));
		tcm.addColumn(new TableColumn(1, 250));
		tcm.addColumn(new TableColumn(2, 200));
		return tcm;
	}

	/**
	 * Open dialog.
	 *
	 * @param mode the mode
	 * @throws Exception the exception
	 */
	@Override
	protected void openDialog(int mode) throws Exception {
		if (dataEntryDialog != null) {
			// Only one entry dialog is kept open at a time. The previous one is destroyed first.
			dataEntryDialog.actionDestroy();
		}

		// Mode 1 opens the dialog that adds lines. Every other mode opens the modify dialog on the
		// selected row.
		if (mode == 1) {
			JAddCompliancyTemplateLines addCompliancyTemplateLinesDlg = new JAddCompliancyTemplateLines(getDialogInfo(),
					getAccessLevel(), this);
			if (currentCompliancyTemplate != null) {
				// A negative ID is taken as a template that has not been saved yet. The parent's
				// current object is used instead.
				if (currentCompliancyTemplate.getID() < 0) {
					currentCompliancyTemplate = (CompliancyTemplate) getParentPresentationObject().getCurrentObject();
				}
				addCompliancyTemplateLinesDlg.setCompliancyTemplate(currentCompliancyTemplate);
			}

			dataEntryDialog = addCompliancyTemplateLinesDlg;
		} else {
			modifyDialogMode = mode;
			ModifyCompliancyTemplateLineDialog modifyDlg = new ModifyCompliancyTemplateLineDialog(getDialogInfo(),
					mode, getAccessLevel(), getTableModel(), this);
			// This must be called after construction, because the constructor creates modifyDlg.
			modifyDlg.refreshHeaderValues();
			modifyDlg.setParentTable();
			dataEntryDialog = modifyDlg;
		}

		if (dataEntryDialog != null) {
			dataEntryDialog.setParentObject(getParentObject());
			dataEntryDialog.setAccessLevel(getAccessLevel());
			dataEntryDialog.actionOpen(mode, this, getParentPresentationObject());
		}
	}

	private class ModifyCompliancyTemplateLineDialog extends JDataEntryDialog {
		private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");
		private int mode;
		private int accessLevel;
		JModifyCompliancyTemplateLine modifyDlg;
		ContractAttributeTable contractAttributeTable;

		/**
		 * Create.
		 *
		 * @param dialogInfo the dialog info
		 * @param mode the mode
		 * @param accessLevel the access level
		 * @param myModel the modal
		 * @param contractAttributeTable the contract attribute table
		 * @throws Exception the exception
		 */
		public ModifyCompliancyTemplateLineDialog(DTODialogInfo dialogInfo, int mode, int accessLevel,
				IABSTableModel myModel, ContractAttributeTable contractAttributeTable) throws Exception {
			super(dialogInfo, accessLevel, myModel, true);
			this.contractAttributeTable = contractAttributeTable;
			this.mode = mode;
			this.accessLevel = accessLevel;
			// Changes are kept only in the table model. They reach the database when the template
			// is saved.
			setDbAccessEnabled(false);
			setTitleForm(res.getString("titleCompliancyTemplate"));
		}

		/**
		 * Refresh header values.
		 */
		public void refreshHeaderValues() {
			// The selected view row is converted to its model row so that sorting does not pick
			// the wrong line. With no row selected, the selection is -1.
			CompliancyTemplateLine ctl = (CompliancyTemplateLine) getTableModel().getObjectAt(contractAttributeTable
					.getTable().convertViewRowToModelRow(contractAttributeTable.getTable().getSelectedRow()));
			// Links the line to the template being edited.
			ctl.setCompliancyTemplate(currentCompliancyTemplate);
			modifyDlg.setCompliancyTemplateLine(ctl);
		}

		/**
		 * Update presentation object.
		 *
		 * @param modelIndex the model index
		 * @throws Exception the exception
		 */
		@Override
		protected void updatePresentationObject(int modelIndex) throws Exception {
			refreshHeaderValues();
			super.updatePresentationObject(modelIndex);
		}

		/**
		 * Set the parent table.
		 */
		public void setParentTable() {
			modifyDlg.setParentTable(contractAttributeTable);
		}

		/**
		 * Creates the presentation object.
		 *
		 * @return the jABS presentation object
		 */
		@Override
		protected JABSPresentationObject createPresentationObject() {
			modifyDlg = new JModifyCompliancyTemplateLine(getDialogInfo(), modifyDialogMode,
					ContractAttributeTable.this.getAccessLevel());
			return modifyDlg;
		}

		/**
		 * Action save.
		 */
		@Override
		public boolean actionSave() {
			if (super.actionSave()) {
				// Marks the parent template form as changed, so the edit is saved with the
				// template.
				ContractAttributeTable.this.setSomethingChanged(true);
				return true;
			}
			return false;
		}
	}

	/**
	 * Creates the data entry dialog.
	 *
	 * @return the data entry form IC
	 */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	/**
	 * Save selected items.
	 *
	 * @param ctlList the ctl lists
	 */
	public boolean saveSelectedItems(ArrayList<CompliancyTemplateLine> ctlList) {
		// The selected lines replace every existing row, not only the ones being added.
		tableModel.removeAllRows();
		tableModel.addObjects(ctlList);
		setSomethingChanged(true);
		return true;
	}

	/**
	 * Set the something-changed flag of the parent compliancy template form.
	 * 
	 * @param b the boolean
	 */
	public void setSomethingChanged(boolean b) {
		((JCompliancyTemplate) this.getParent()).setSomethingChanged(b);
	}

	/**
	 * Set the current compliancy template.
	 *
	 * @param ct the CompliancyTemplate
	 */
	public void setCompliancyTemplate(CompliancyTemplate ct) {
		// The template is set before populate runs, because getCollection reads the current
		// template.
		currentCompliancyTemplate = ct;
		this.populate();
		if (addDlg != null) {
			addDlg.setCompliancyTemplate(ct);
		}
	}
}
