/*
 * Lists a contract's emblem templates in a table whose rows open in their own dialog, and puts the
 * group's compliancy label above it. mapObjectToScreen fills the table only for a contract that
 * has an ID, and the table's query returns nothing otherwise. Saving stores the emblem template
 * component on the server and then, when the delegate holds a rule for the emblem template group,
 * sends that rule's value as well. store and create differ only in whether a new entity is forced.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.bl.contract.ContractEmbTemp;
import obvatia.bl.contract.IContractFields;
import obvatia.models.garment.EmblemTemplateTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanelCompliancy;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The emblem templates of a contract, with the compliancy of the customers' emblem templates with
 * them (the contract's rule for the emblem template group).
 */
public class JContractComponentsEmblemTemplates extends JABSPresentationObjectForCompliancy<Contract> {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSTablePanel templatesTable;

	public JContractComponentsEmblemTemplates(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The placeholder contract keeps getCurrentObject non-null until a real contract is set;
		// its ID then decides whether the table loads.
		setCurrentObject(new Contract());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ContractComponents_Res");
		JABSCompliancyLabel lblEmblemTemplates = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblContractEmblemTemplate"));
		lblEmblemTemplates.setName("lblEmblemTemplates");
		// The panel is named after the emblem template group, and the label points at the whole
		// panel, so one rule covers the group rather than a single field.
		ABSGridBagPanelCompliancy emblemTemplateGroup = new ABSGridBagPanelCompliancy(getDialogInfo(),
				IContractFields.FIELDS.EMBLEM_TEMPLATE_GROUP.getName());
		emblemTemplateGroup.setLabelText(res.getString("lblContractEmblemTemplate"));
		emblemTemplateGroup.addComponent(lblEmblemTemplates, 1, 1);
		lblEmblemTemplates.setCompliancyLabelFor(emblemTemplateGroup);
		templatesTable = new ContractEmbTempTable();
		setLayout(new BorderLayout());
		add(emblemTemplateGroup, BorderLayout.NORTH);
		add(templatesTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(Contract contract) {
		templatesTable.setMode(getMode());
		templatesTable.setAccessLevel(getAccessLevel());
		// An unsaved contract (ID 0 or less) has no templates to query, so the table is not
		// populated.
		if (contract.getID() > 0) {
			templatesTable.populate();
		}
	}

	@Override
	public void store() throws Exception {
		save(false);
	}

	@Override
	public void create() throws Exception {
		save(true);
	}

	/** Saves the emblem template component of the contract with the rule that applies to it. */
	private void save(boolean forceNewEntity) throws Exception {
		long contractID = getCurrentObject().getID();
		// The component is stored before the rule is sent, so the rule update can refer to the
		// stored component.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractComponentsForEmblemTemplates(contractID, forceNewEntity);
		// Without a delegate or its compliancy list, only the component is saved and the rule on
		// the server is left unchanged.
		if (delegate != null && delegate.getContractCompliancyList() != null) {
			ContractCompliancy rule = delegate.getContractCompliancy(IContractFields.FIELDS.EMBLEM_TEMPLATE_GROUP.getName());
			if (rule != null) {
				ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).updateCompliancyRuleForEmblemTemplates(contractID, rule.getCompliancyRule());
			}
		}
	}

	/** The emblem templates of the contract; a template opens in its own dialog. */
	private class ContractEmbTempTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;

		ContractEmbTempTable() {
			// Rows can be added, modified and deleted; each of these goes through the dialog or
			// deleteRecord below.
			super(JContractComponentsEmblemTemplates.this.getDialogInfo(), false, ADD | MODIFY | DELETE);
			setParentPresentationObject(JContractComponentsEmblemTemplates.this);
			setTitle(res.getString("titleEmblemTemplates"));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new EmblemTemplateTableModel();
		}

		@Override
		public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
			Contract contract = getCurrentObject();
			// A missing or unsaved contract yields an empty list without a server call.
			if (contract == null || contract.getID() <= 0) {
				return new ArrayList<>();
			}
			SelectionCriteria criteria = sc != null ? sc : new SelectionCriteria();
			// The given criteria are reused when there are any, and the contract condition limits
			// the rows to this contract's templates.
			criteria.addConditionWithDeletePrevious("CONTRACT", SelectionCriteria.EQUAL, contract.getID(), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, ContractEmbTemp.class);
		}

		@Override
		public void deleteRecord(long id) throws Exception {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, ContractEmbTemp.class);
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			JDataEntryDialog<ContractEmbTemp> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel) {
				private static final long serialVersionUID = 1L;

				@Override
				protected JABSPresentationObjectGeneric createPresentationObject() {
					return new JContractEmbTemp(getDialogInfo());
				}

				@Override
				public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
					((JContractEmbTemp) absPresentationObject).setContract(JContractComponentsEmblemTemplates.this.getCurrentObject());
					return super.actionOpen(mode, tablePanel, parentPresentationObject);
				}
			};
			dialog.setTitleForm(res.getString("lblContractEmblemTemplate"));
			return dialog;
		}
	}
}
