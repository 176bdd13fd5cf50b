/*
 * Lets a compliancy label edit the compliancy rule of a contract product group and persist it. A
 * click opens a fresh dialog, and any earlier one is disposed first. On save, the dialog copies
 * the chosen rule onto the group, either as the pricing rule or as the general rule. It then
 * creates or updates the group on the application server and passes the saved compliancy to the
 * delegate. setContractProductGroup and setMode must be called before saving, because both the
 * rule target and the create-or-update choice depend on them.
 */
package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.bl.contract.ContractProductGroup;
import obvatia.bl.contract.ContractProductWIC;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.contract.IContractProductGroup;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class JABSProductCompliancyLabel extends JABSCompliancyLabel {
	/**
	 * Object the save writes to; when null, saving only closes the dialog and persists nothing.
	 */
	protected IContractProductGroup contractProductGroup;
	/**
	 * Only the value 1 matters here: createOrStoreContractProductGroup reads it to decide between
	 * creating and updating.
	 */
	protected int mode;

	public JABSProductCompliancyLabel(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	protected class ModifyCompliancyTemplateLineDialog extends JABSCompliancyLabel.ModifyCompliancyTemplateLineDialog {
		public ModifyCompliancyTemplateLineDialog(DTODialogInfo dialogInfo, List<ICompliancyField> labelForList) throws Exception {
			super(dialogInfo, labelForList);
		}

		/**
		 * Reports true when the dialog may close, and false when the server rejected the store.
		 */
		@Override
		public boolean actionSave() {
			// With no product group attached there is nothing to store, so the dialog is hidden,
			// destroyed and reported as saved.
			if (contractProductGroup == null) {
				setVisible(false);
				actionDestroy();
				return true;
			}

			ContractCompliancy cc = (ContractCompliancy) contractCompliancyRuleDlg.getCurrentObject();
			// A rule for the pricing-group attribute goes to the separate pricing rule, which
			// needs the concrete ContractProductGroup type; every other attribute sets the general
			// rule.
			if (cc.getContractAttribute().getInternalName()
					.equals(IContractFields.FIELDS.PRICING_GROUP.getName())) {
				((ContractProductGroup) contractProductGroup).setCompliancyRulePricing(cc.getCompliancyRule());
			} else {
				contractProductGroup.setCompliancyRule(cc.getCompliancyRule());
			}

			try {
				// The group must be stored before the delegate is told about the compliancy, so a
				// failed store leaves the delegate unchanged.
				createOrStoreContractProductGroup();
				List<ContractCompliancy> contractCompliancyList = new ArrayList<ContractCompliancy> ();
				contractCompliancyList.add(cc);
				JABSProductCompliancyLabel.this.delegate.setContractCompliancyList(contractCompliancyList);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
				// Returning false skips finalizeApplyChanges.
				return false;
			}

			finalizeApplyChanges();
			return true;
		}
	}


	protected void addClickListener() {
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (compliancy != null && isEnabled()) {
					try {
						// Each click builds a new dialog from the current labels, so any earlier
						// one is disposed to avoid two dialogs editing the same group.
						if (modifyDlg != null) {
							modifyDlg.dispose();
							modifyDlg = null;
						}

						modifyDlg = new ModifyCompliancyTemplateLineDialog(getDialogInfo(), getLabelForList());
						modifyDlg.refreshHeaderValues();                                        // refresh labels with values
						modifyDlg.setVisible(true);
					} catch (Exception ex) {
						ExceptionHandler.handle(ex);
					}
				}
			}
		});
	}

	public void setContractProductGroup(IContractProductGroup contractProductGroup) {
		this.contractProductGroup = contractProductGroup;
	}
	
	public int getMode() {
		return mode;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * Creates when the mode is 1 and the rule is not 999. Otherwise a ContractProductWIC is looked
	 * up by its ID and created only if no row exists, and everything else is updated.
	 */
	protected void createOrStoreContractProductGroup() throws ServerArchipelException {
		boolean doCreate = (getMode() == 1)
				&& (contractProductGroup.getCompliancyRule() != 999);
		if (!doCreate && (contractProductGroup instanceof ContractProductWIC)) {
			try {
				// checks whether the product row already exists; none found means it must be created
				ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
						.getColumnByProperty("CONTRACTPRODUCTWIC", "CONTRACTPRODUCT_ID", 1,
								new String[] {"CONTRACTPRODUCT_ID"},
								new Object[] {((PersistentObject) contractProductGroup).getID()});
			} catch (ExhaustedResultSetException e) {
				// An empty lookup result arrives as this exception, and it switches the store from
				// update to create.
				doCreate = true;
			}
        }
        
		if (doCreate) {
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.genericCreate((PersistentObject) contractProductGroup);
		} else {
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.genericUpdate((PersistentObject) contractProductGroup);
		}
	}
	
}
