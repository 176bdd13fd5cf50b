/*
 * A text field that opens a dialog for choosing which contract attributes of one attribute group
 * are checked for compliancy on one contract. The dialog lists the group's attributes from the
 * server, loads the saved selection, and records each select and deselect as an insert or delete
 * entry in a pending change list, which the save sends to the server. After a successful save the
 * field text is rebuilt from the selection and the label's customer compliancy data are reloaded
 * through a group-specific server call. Group number, contract id and label text are read during
 * loading and saving, so they need to be set before the dialog opens.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.contract.CompliancyGroupAttributes;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractAttribute;
import obvatia.bl.contract.IContractMiscellaneousGroupFields;
import obvatia.bl.contract.IContractPricingGroupFields;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ICompliancyField;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSExternalField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Allows the user to select compliancy contract attributes
 * 
 */
public class JABSCompliancyContractAttributes extends JABSExternalField implements ICompliancyField {
	
	/**
	 * Transient, so it is null after deserialization; createHeaderPanel reloads it in that case.
	 */
	private transient ABSResourceBundle resContract = ABSResourceBundle.getBundle("Contract_Res");
	
	private JABSCompliancyLabel label;
	private JLabel lblGroup;
	private JABSRedisplayField txtGroup;
	private String componentName;
	
	private int contractAttributeGroupNumber;
	private long contractID;
	
	private String labelText;
	
	/**
	 * Pending edits since the last load, each flagged 'I' for insert or 'D' for delete;
	 * getCollectionSelected clears it.
	 */
	private List<CompliancyGroupAttributes> changedContractAttributes = new ArrayList<>();
	/**
	 * Selection as last loaded from the server, used to tell whether a pick adds something new or
	 * undoes a pending deletion.
	 */
	private List<CompliancyGroupAttributes> selectedContractAttributes = new ArrayList<>();
	
	public JABSCompliancyContractAttributes(DTODialogInfo dialogInfo, String componentName) {
		super(dialogInfo);
		
		this.componentName = componentName;
		// The dialog is created once here and reused on every open.
		dialog = new JABSCompliancyContractAttributes.AvailableCompliancyContractAttributes(
				getDialogInfo());
	}
	
    @Override
	public void openDialog() {
        
        // Shows an error message and returns early when no dialog exists.
        if (dialog == null) {
            JOptionPane.showMessageDialog(this,
                    resContract.getString("msgNo_dialog_defined"),
                    resContract.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // APPLICATION_EXCLUDE keeps the dialog from being blocked by the application's other modal
        // dialogs.
        dialog.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        dialog.setLocationRelativeTo(this);
        // initialSettings runs through this hook before actionOpen shows the dialog.
        actionBeforeSettingVisible();
        ((AvailableCompliancyContractAttributes) dialog).actionOpen(0, null);
    }
    
	@Override
	public void actionBeforeSettingVisible() {

		((JABSCompliancyContractAttributes.AvailableCompliancyContractAttributes) dialog).initialSettings();
	}
	
	public class AvailableCompliancyContractAttributes extends JABSAvailableOptions {
		
		AvailableCompliancyContractAttributes(DTODialogInfo dialogInfo) {
			super(dialogInfo, 0, null);
			
			this.setTitleForm(resContract.getString("titleSelect_Contract_Attributes_Compliancy"));
			this.setTitleAvailable(resContract.getString("Attributes_Available"));
			this.setTitleSelected(resContract.getString("Attributes_Selected"));
		}
		
		@Override
		public List<ContractAttribute> getInitialCollectionAvailable() {
			boolean hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
			int ssSimpleInvoicePO = ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO");

			
			SelectionCriteria sc = new SelectionCriteria();
			// Only attributes of the current group with a sequence number above 0 are fetched.
			sc.addCondition("groupNumber", SelectionCriteria.EQUAL, contractAttributeGroupNumber, SelectionCriteria.AND);
			sc.addCondition("sequenceNumber", SelectionCriteria.GREATER, 0, SelectionCriteria.AND);
			List<ContractAttribute> allData = new ArrayList<>();
			
			// On a server error the exception is handled and allData stays the empty list, so
			// nothing is offered as available.
			try {
				allData = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.genericGetAll(sc, ContractAttribute.class);
				
			} catch (ServerArchipelException ex) {
				ExceptionHandler.handle(ex);
			}
			
			// In group 11, rent and wash discount are always hidden, and insurance price is also
			// hidden when the budget protection module is present.
			if(contractAttributeGroupNumber == 11) {
				allData = allData.stream().filter(attribute -> !attribute.getInternalName().equals(IContractPricingGroupFields.FIELDS.RENT_DISCOUNT.getName()) && 
						!attribute.getInternalName().equals(IContractPricingGroupFields.FIELDS.WASH_DISCOUNT.getName())).
						collect(Collectors.toCollection(ArrayList::new));
				if(hasBudgetProtection) {
					allData = allData.stream().filter(attribute -> !attribute.getInternalName().equals(IContractPricingGroupFields.FIELDS.INSURANCE_PRICE.getName())).
							collect(Collectors.toCollection(ArrayList::new));
					
				}
			}
			
			// In group 13, the purchase order number and line attributes are hidden only when the
			// setting equals the customer-level PO value.
			if(contractAttributeGroupNumber == 13 && ssSimpleInvoicePO==SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CUSTOMER_LEVELPO) {
				allData = allData.stream().filter(attribute -> !attribute.getInternalName().equals(IContractMiscellaneousGroupFields.FIELDS.cmbPurchaseOrderNumber.getName()) && 
						!attribute.getInternalName().equals(IContractMiscellaneousGroupFields.FIELDS.cmbPurchaseOrderLine.getName())).
						collect(Collectors.toCollection(ArrayList::new));
			}
			return allData;
		}
		
		@Override
		public List<CompliancyGroupAttributes> getCollectionSelected() {
			
			// If loading fails, the previous selection is kept, but the pending change list is
			// still cleared, so edits from an earlier opening are dropped.
			try {
				selectedContractAttributes = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.loadAllForAttributeGroup(contractID, contractAttributeGroupNumber);
			} catch (ServerArchipelException ex) {
				ExceptionHandler.handle(ex);
			}
			
			changedContractAttributes.clear();
			return selectedContractAttributes;
		}
		
		@Override
		protected TableColumnModel initTableColumnModel() {
			TableColumnModel tcm = new DefaultTableColumnModel();
			
			// A single column for model index 0, 250 pixels wide.
			tcm.addColumn(new TableColumn(0, 250));
			
			return tcm;
		}
		
		@Override
		protected IABSTableModel initTableModel() {
			return new DefaultAvailableTableModel() {

				@Override
				public int getColumnCount() {
					return 1;
				}

				@Override
				public String getColumnName(int col) {
					return resContract.getString("lblDescription");
				}

				@Override
				public Object getValueAt(int row, int col) {
					// Rows hold ContractAttribute objects; only column 0 yields a value, its
					// factory name.
					ContractAttribute attribute = (ContractAttribute) getObjectAt(row);

					String factoryName;

					switch (col) {
						case 0:
							factoryName = attribute.getFactoryName();
							break;
						
						default:
							factoryName = null;
							break;
					}

					return factoryName;
				}
			};
		}
		
		@Override
		protected void createHeaderPanel() {
			
	        if (resContract == null) {
	            resContract = ABSResourceBundle.getBundle("Contract_Res"); //$NON-NLS-1$
	        }
	        
	        // The header shows the group's label text in a read-only field.
	        headerPanel = new ABSGridBagPanel(getDialogInfo());

            lblGroup = new JLabel();
            lblGroup.setText(resContract.getString("lblGroup")); //$NON-NLS-1$

            txtGroup = new JABSRedisplayField();
            txtGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            lblGroup.setLabelFor(txtGroup);

            ((ABSGridBagPanel) headerPanel).addComponent(lblGroup, 1, 1);
            ((ABSGridBagPanel) headerPanel).addComponent(txtGroup, 1, 2, 2, 1);
		}
		
		@Override
		public void fillHeaderPanelControls() {
			// Shows the plain label text, without the suffix setCompliancyText adds.
			txtGroup.setText(labelText);
		}
		
		@Override
		public PersistentObject selectedObject2TableObject(PersistentObject po) {
			// Objects are shown unchanged in the selected table.
			return po;
		}
		
		@Override
		public boolean actionSave() {
			
			// The server save runs only after the base save succeeds. A server failure is reported
			// and returns false without refreshing the text and the grid.
			boolean save = super.actionSave();
			
			if (save) {
				try {
					ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.saveAllCompliancyContractAttributes(changedContractAttributes, contractID);
				} catch (ServerArchipelException ex) {
					ExceptionHandler.handle(ex);
					return false;
				}
				
				// The text compares model1's rows with a freshly fetched and filtered available
				// list, so "All" means the counts match after filtering.
				setCompliancyText(model1.getDataArray(), getInitialCollectionAvailable());
				refreshCustomerCompliancyGrid();
			}
			
			return save;
		}
		
		@Override
		protected boolean actionsBeforeDeselect(PersistentObject po) {
			
			CompliancyGroupAttributes compliancyAttribute = null;
			
			// A deselected row may be a loaded CompliancyGroupAttributes or a ContractAttribute
			// picked in this session; the latter is wrapped first.
			if (po instanceof CompliancyGroupAttributes) {
				compliancyAttribute = (CompliancyGroupAttributes) po;
			} else {
				compliancyAttribute = buildContractCompliancyAttribute((ContractAttribute) po);
			}
			
			// The match uses equals on CompliancyGroupAttributes. A saved entry is queued with
			// flag 'D'; otherwise its pending 'I' entry is dropped. Example: pick new attribute A,
			// which queues 'I'; deselect A and the entry is removed, so nothing is sent for A.
			if (selectedContractAttributes.contains(compliancyAttribute)) {
				
				compliancyAttribute.setDbFlag('D');
				changedContractAttributes.add(compliancyAttribute);
			} else {
				changedContractAttributes.remove(compliancyAttribute);
			}
			
			// Deselecting is always allowed.
			return true;
		}
		
		/**
		 * Builds only a key object: the attribute id plus a Contract for the current contractID.
		 */
		protected CompliancyGroupAttributes buildContractCompliancyAttribute(ContractAttribute contractAttribute) {
			
			CompliancyGroupAttributes compliancyAttribute = new CompliancyGroupAttributes(contractAttribute.getID());
			Contract contract = new Contract(contractID);
			compliancyAttribute.setContract(contract);
			
			return compliancyAttribute;
		}
		
		@Override
		protected boolean isOkToSelect(PersistentObject obj) {
			
			CompliancyGroupAttributes compliancyAttribute = buildContractCompliancyAttribute((ContractAttribute) obj);
			
			// Reselecting a saved attribute removes its pending 'D' entry; any other pick is
			// queued with flag 'I'. Selecting is always allowed.
			if (selectedContractAttributes.contains(compliancyAttribute)) {
				
				changedContractAttributes.remove(compliancyAttribute);
			} else {
				compliancyAttribute.setDbFlag('I');
				changedContractAttributes.add(compliancyAttribute);
			}
			
			return true;
		}
		
	}

	@Override
	public String getComponentName() {
		return componentName;
	}
	
	/**
	 * Sets its compliancy relative parent label.
	 * 
	 * @param label
	 */
	public void setCompliancyLabel(JABSCompliancyLabel label) {
		this.label = label;
	}

	/**
	 * It checks if the passed parameter is the correct answer. It returns false
	 * for a null value, otherwise the passed boolean value.
	 * 
	 * @param value
	 * @return
	 */
	public boolean isCompliant(Object value) {

		// The value must be a Boolean; any other type throws ClassCastException.
		return value == null ? false : (boolean) value;
	}

	public int getContractAttributeGroupNumber() {
		return contractAttributeGroupNumber;
	}

	/**
	 * The value stored is the group number that the dialog queries and
	 * refreshCustomerCompliancyGrid read.
	 */
	public void setContractAttributeGroupNumber(int contractAttributeID) {
		this.contractAttributeGroupNumber = contractAttributeID;
	}

	public long getContractID() {
		return contractID;
	}

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}
	
	/**
	 * Worked example with label text "Pricing": 5 available and 5 selected gives "Pricing: All"; 1
	 * selected gives "Pricing: " plus its factory name; 3 selected gives "Pricing: " plus the
	 * lblMultiple text; none selected, or either list null, gives "Pricing". Only list sizes are
	 * compared, not contents.
	 */
	public void setCompliancyText(List<?> selectedAttributes, List<ContractAttribute> allAttributes) {

		String text = labelText;

		if (allAttributes != null && selectedAttributes != null) {

			if (allAttributes.size() == selectedAttributes.size()) {
				text += ": " + resContract.getString("lblAll");
			} else if (!selectedAttributes.isEmpty()) {
				String factoryName = ((selectedAttributes.size()) == 1
						? ((ContractAttribute) selectedAttributes.get(0)).getFactoryName()
						: resContract.getString("lblMultiple"));
				text += ": " + factoryName;
			}
		}

		setText(text);
	}
	
	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}
	
	public void refreshCustomerCompliancyGrid() {
		
		// Starts as null; each helper fills its own parameter, so this local is not changed.
		ArrayList<DTOCustomerContractCompliancy> customers = null;
		
		// Group 10 is billing, 11 pricing, 12 logistics, 13 miscellaneous, 21 uses the billing
		// method 6 manager, and 22 wearer inventory control; any other group refreshes nothing.
		switch (contractAttributeGroupNumber) {
			case 10:
				getProductBillingCompliancyCustomers(customers);
				break;
			case 11:
				getProductPricingCompliancyCustomers(customers);
				break;
			case 12:
				getProductLogisticsCompliancyCustomers(customers);
				break;
			case 13:
				getProductMiscellanousCompliancyCustomers(customers);
				break;
			case 21:
				getProductBM6CompliancyCustomers(customers);
				break;
			case 22:
				getProductWearerInventoryControlCompliancyCustomers(customers);
				break;
			default:
				break;
		}
	}

	private void getProductBillingCompliancyCustomers(ArrayList<DTOCustomerContractCompliancy> customers) {
		
		try {
			customers = (ArrayList<DTOCustomerContractCompliancy>) ProxyAppServer.getInstance()
					.getContractMgr(getDialogInfo()).getCustomerContractProductBillingCompliancy(contractID);
		} catch (ServerArchipelException ex) {
			// On a server error the list stays null and is still passed to the label; the other
			// helpers below behave the same way.
			ExceptionHandler.handle(ex);
		}
		
		refreshCompliancyAndTableData(customers);
	}
	
	private void getProductBM6CompliancyCustomers(ArrayList<DTOCustomerContractCompliancy> customers) {
		
		try {
			customers = (ArrayList<DTOCustomerContractCompliancy>) ProxyAppServer.getInstance()
					.getBillingMethod6Mgr(getDialogInfo()).getCustomerContractProductBillingMethod6Compliancy(contractID);
		} catch (ServerArchipelException ex) {
			ExceptionHandler.handle(ex);
		}
		
		refreshCompliancyAndTableData(customers);
	}
	
	private void getProductLogisticsCompliancyCustomers(ArrayList<DTOCustomerContractCompliancy> customers) {
		
		try {
			customers = (ArrayList<DTOCustomerContractCompliancy>) ProxyAppServer.getInstance()
					.getContractMgr(getDialogInfo()).getCustomerContractProductLogisticsCompliancy(contractID);
		} catch (ServerArchipelException ex) {
			ExceptionHandler.handle(ex);
		}
		
		refreshCompliancyAndTableData(customers);
	}
	
	private void getProductMiscellanousCompliancyCustomers(ArrayList<DTOCustomerContractCompliancy> customers) {
		
		try {
			customers = (ArrayList<DTOCustomerContractCompliancy>) ProxyAppServer.getInstance()
					.getContractMgr(getDialogInfo()).getCustomerContractProductMiscellaneousCompliancy(contractID);
		} catch (ServerArchipelException ex) {
			ExceptionHandler.handle(ex);
		}
		
		refreshCompliancyAndTableData(customers);
	}
	
	private void getProductPricingCompliancyCustomers(ArrayList<DTOCustomerContractCompliancy> customers) {
		
		try {
			// Pricing uses the common-products query rather than a customer-contract one.
			customers = (ArrayList<DTOCustomerContractCompliancy>) ProxyAppServer.getInstance()
					.getContractMgr(getDialogInfo()).getCommonProductsPricingCompliancy(contractID);
		} catch (ServerArchipelException ex) {
			ExceptionHandler.handle(ex);
		}
		
		refreshCompliancyAndTableData(customers);
	}
	
	private void getProductWearerInventoryControlCompliancyCustomers(ArrayList<DTOCustomerContractCompliancy> customers) {
		
		try {
			customers = (ArrayList<DTOCustomerContractCompliancy>) ProxyAppServer.getInstance()
					.getContractMgr(getDialogInfo()).getCustomerContractProductWearerInventoryControlCompliancy(contractID);
		} catch (ServerArchipelException ex) {
			ExceptionHandler.handle(ex);
		}
		
		refreshCompliancyAndTableData(customers);
	}
	
	private void refreshCompliancyAndTableData(ArrayList<DTOCustomerContractCompliancy> customers) {
		// Needs the label to be set; both refreshes get the same list.
		label.refreshCompliancyForData(customers);
		label.refreshCustomersTable(customers);
	}

	public JABSCompliancyLabel getCompliancyLabel() {
		return label;
	}
}
