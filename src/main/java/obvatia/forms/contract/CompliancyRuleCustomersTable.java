/*
 * Shows, for one contract field rule, which customers comply, and lets the user enforce the rule
 * on the selected rows or on every shown row. The parent sets the contract, field name, rule
 * value, history and compliancy label, then calls populate. populate filters the customers through
 * isSupposedToShow into the table model. The enforce buttons gather row DTOs and ask for
 * confirmation when loss protection would be removed. Each customer is then enforced through a
 * strategy from ContractFieldsOperationsFactory, and afterwards the label, the table and dependent
 * product panels are refreshed. Module flags read while the buttons are built decide whether the
 * wearer-details button and the extra columns exist.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Currency;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOContractDeliveryFrequencyCompliancy;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.CompliancyRuleCustomersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.sql.Date;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CompliancyRuleCustomersTable extends JABSTablePanel implements ListSelectionListener{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Transient, so it is not serialized; createActionsAndButtons reloads it when it is null
	 * because the button texts need it.
	 */
	private transient ABSResourceBundle res;
	
	protected JABSButton btnEnforceSelected;
	protected JABSButton btnEnforceAll;
	protected JABSButton btnDetails;
	protected JABSButton btnWearerDetails;
	
	/**
	 * Internal name of the contract field whose rule is shown; it drives row filtering, which
	 * detail dialog opens, button enabling and which enforcement strategy runs.
	 */
	protected String currentFieldName;
	
	/**
	 * Target value of the rule; it is handed to the factory and to the strategy for each
	 * enforcement.
	 */
	private transient Object fieldValue;
	
	/**
	 * Only setDisabledEnforceButtons sets it, and nothing here resets it to false.
	 */
	private boolean isDisabledEnforceButtons = false;
	
	private Contract contract;
	
	/**
	 * Shared with both the attribute details dialog and the enforcement strategies.
	 */
	private List<DTOContractCompliancyDetails> contractCompliancyHistory;
	/**
	 * Dereferenced without a null check by the enforce and refresh paths, so setCompliancyyLabel
	 * must run before either is used.
	 */
	private JABSCompliancyLabel label;
	/**
	 * These dialogs are created on first use and then reused; each open pushes the current field
	 * and contract into them again.
	 */
	private ContractCompliancyDetailsDialog contractCompliancyDetailsDlg;
	private ProductCompliancyStatusDialog productCompliancyStatusDlg;
	private DeliveryCompliancyStatusDialog deliveryCompliancyStatusDlg;
	private ContractStandardDeliveryHistoryDialog contractStandardDeliveryHistoryDialog;
	
	/**
	 * Module flags are read from the app server once, when the buttons are created.
	 */
	private boolean hasWearerInventoryControl;
	private boolean hasONEOFFSPECIALSIZECHARGE;
	private boolean hasCHARGESPECIALSIZE;
	/**
	 * Created lazily by openWearersDialog and dropped again in actionClose.
	 */
	private ContractHelper contractHelper;
	private boolean hasBudgetProtection;
	private boolean hasBudgetProtectionMLP;

	public CompliancyRuleCustomersTable(JABSPresentationObject parentPresentationObject) {
		super(parentPresentationObject.getDialogInfo(), false, 102);
		this.res = ABSResourceBundle.getBundle("ContractComponents_Res");
		setAccessLevel(parentPresentationObject.getAccessLevel());
		setParentPresentationObject(parentPresentationObject);
		setDelFromDatabase(true);
		// Multiple-interval selection lets enforcement target any non-contiguous set of customers.
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getSelectionModel().addListSelectionListener(this);
		setTitle(res.getString("titleCustomers"));
	}
	
	
	@Override
	protected void createActionsAndButtons() {
		super.createActionsAndButtons();
		hasWearerInventoryControl = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVENTORYCONTROL);
		hasONEOFFSPECIALSIZECHARGE = ProxyAppServer.getInstance().hasModule(ABSModules.ONEOFFSPECIALSIZECHARGE);
		hasCHARGESPECIALSIZE = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);
		hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
		hasBudgetProtectionMLP = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTIONMLP);
		
		// Loads the bundle here if the field is not yet set, since the button and message texts
		// below read from it.
		if(res == null) {
			res = ABSResourceBundle.getBundle("ContractComponents_Res");
		}
		
		//confirm selected
		this.btnEnforceSelected = new JABSButton(true);
		btnEnforceSelected.setName("btnEnforceSelected");
		btnEnforceSelected.setTABTraverseable(false);
		btnEnforceSelected.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/thunderbolt.png"));
		btnEnforceSelected.addActionListener( e -> {
			int[] selectedRows = table.getSelectedRows();
			// With no row selected the action does nothing.
			if(selectedRows == null || selectedRows.length == 0){
				return;
			}
			List<DTOCustomerContractCompliancy> list = new ArrayList<>();
			for (int i = 0; i < selectedRows.length; i++) {
				// The view index is mapped to the model index so the right DTO is picked even when
				// the view order differs from the model order.
				DTOCustomerContractCompliancy ccc = (DTOCustomerContractCompliancy)tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
				list.add(ccc);
			}
			enforceContractCustomers(currentFieldName, list);
			refreshCompliancyAfterEnforce();
        });
		
		//confirm all
		this.btnEnforceAll = new JABSButton(true);
		btnEnforceAll.setName("btnEnforceAll");
		btnEnforceAll.setTABTraverseable(false);
		btnEnforceAll.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		btnEnforceAll.addActionListener( ev -> {
			// The model holds only the rows that passed isSupposedToShow, so enforce-all acts on
			// the shown customers, not on every customer given to populate.
			List<DTOCustomerContractCompliancy> list = tableModel.getDataArray();
			enforceContractCustomers(currentFieldName, list);
			refreshCompliancyAfterEnforce();
        });
		
		
		//details
		this.btnDetails = new JABSButton(true);
		btnDetails.setName("btnDetails");
		btnDetails.setText(res.getString("btnDetails"));
		btnDetails.setTABTraverseable(false);
		btnDetails.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
		btnDetails.addActionListener(ev -> {
			actionShowDetails();
        });
		
		// The wearer-details button exists only with the wearer inventory module and stays hidden
		// until setCurrentFieldName selects the wearer inventory group.
		if(hasWearerInventoryControl) {
			//wearer details
			this.btnWearerDetails = new JABSButton(true);
			btnWearerDetails.setName("btnWearerDetails");
			btnWearerDetails.setText(res.getString("btnWearerDetails"));
			btnWearerDetails.setTABTraverseable(false);
			btnWearerDetails.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
			btnWearerDetails.setVisible(false);
			btnWearerDetails.addActionListener(ev -> {
				openWearersDialog();
	        });
		}
	}

	/**
	 * After an enforce, refreshes the panel that owns the compliancy label, but only for three
	 * specific fields and only when the matching module is present; every other field needs no
	 * extra refresh.
	 */
	private void refreshCompliancyAfterEnforce() {
		if(hasWearerInventoryControl) {
			if(IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName().equals(currentFieldName)) {
				// The owning panel is cast to JContractComponentsProducts here, and the parent to
				// JContractCompliancyRule, which reloads its table from the label delegate's
				// customers.
				if(this.label.getParentPresentationObjectForCompliancy() != null) {
					//update display of the Product panel
					((JContractComponentsProducts)this.label.getParentPresentationObjectForCompliancy()).refreshProductCompliancyLabelWIC(this.contract);
					//update display of parent panel
					((JContractCompliancyRule)getParentPresentationObject()).refreshCustomersTable(label.getDelegate().getAllCustomers());
				}
			}
		}
		if(hasCHARGESPECIALSIZE) {
			if(IContractFields.FIELDS.CB_USE_PROD_SIZE_SURCHARGE_PRICING.getName().equals(currentFieldName)) {
				if(this.label.getParentPresentationObjectForCompliancy() != null) {
					//update display of the Product panel with special size charge
					((JContractComponentsProductSettingsCharges)this.label.getParentPresentationObjectForCompliancy()).refreshCompliancySpecialSizeCharge();
				}
			}
		}
		if(hasONEOFFSPECIALSIZECHARGE) {
			if(IContractFields.FIELDS.CB_SPECIAL_SIZE_CHARGE.getName().equals(currentFieldName)) {
				if(this.label.getParentPresentationObjectForCompliancy() != null) {
					//update display of the Product panel with special size charge
					((JContractComponentsProductSettingsCharges)this.label.getParentPresentationObjectForCompliancy()).refreshCompliancyUseProdSizeSurchargePricing();
				}
			}
		}
		
	}

	/**
	 * Returns YES_OPTION without asking when the list is empty, when the field's loss-protection
	 * module is missing, or when no listed customer has the matching loss protection. Otherwise it
	 * returns the user's answer from the dialog. Because && binds tighter than ||, the module test
	 * reads (garment field and no BUDGETPROTECTION) or (non-garment field and no
	 * BUDGETPROTECTIONMLP). For example, with the garment field, the module present and 3
	 * customers of whom 1 has garment loss set, the dialog appears.
	 */
	private int allowRemoveBudgetProtectionLossForCustomer(String currentFieldName, List<DTOCustomerContractCompliancy> customersList) {
		String grmLossChargeField = IContractFields.FIELDS.CB_GRM_CHARGE_LOSS_CHARGE.getName();
		String nonGrmLossChargeField = IContractFields.FIELDS.CB_NON_GARM_CHARGE_LOSS_CHARGE.getName();
		boolean isGrmLossChargeField = grmLossChargeField.equals(currentFieldName);
		boolean isNonGrmLossChargeField = nonGrmLossChargeField.equals(currentFieldName);
		
		if(ABSCollectionsUtils.isEmpty(customersList) || ( isGrmLossChargeField && !hasBudgetProtection || isNonGrmLossChargeField && !hasBudgetProtectionMLP)) {
			return JOptionPane.YES_OPTION;
		}
		
		List<Long> customerIDList = getCustomerIDsForLossProtection(customersList, isGrmLossChargeField, isNonGrmLossChargeField);
	    	
	    boolean showConfirmRemoveMsg = ABSCollectionsUtils.isNotEmpty(customerIDList);
    	if(!showConfirmRemoveMsg) {
    		return JOptionPane.YES_OPTION;
    	}
    	
    	//ask before removing the loss protection from the customers
    	String messageConfirmation = isGrmLossChargeField ? MessageFormat.format(res.getString("msgConfirmRemoveCustomerGrmLossCharge"), "GLP") :
	    				 MessageFormat.format(res.getString("msgConfirmRemoveCustomerNonGrmLossCharge"), "MLP"); 
	    return JOptionPane.showConfirmDialog(this, messageConfirmation, res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
	}


	/**
	 * Garment field: keeps customers whose budget protection has garment loss set. Non-garment
	 * field: keeps those with a material loss percentage above 0. Customers without budget
	 * protection are skipped, and any other field yields an empty list. stream().toList() returns
	 * an unmodifiable list.
	 */
	private static List<Long> getCustomerIDsForLossProtection(List<DTOCustomerContractCompliancy> list, boolean isGrmLossChargeField, boolean isNonGrmLossChargeField) {
		
		if(isGrmLossChargeField) {
			return list.stream()
	    			.filter(dto -> dto.getCustomerBudgetProtection() != null)
	    			.filter(dto -> dto.getCustomerBudgetProtection().isGarmentLoss())
	    			.map(PersistentObject::getID)
	    			.toList();
	    }
	    if(isNonGrmLossChargeField) {
	    	return list.stream()
	    			.filter(dto -> dto.getCustomerBudgetProtection() != null)
	    			.filter(dto -> dto.getCustomerBudgetProtection().getMaterialLossPercentage() > 0)
	    			.map(PersistentObject::getID)
	    			.toList();
	    }
	    return Collections.emptyList();
	}

	/**
	 * The dispatch order matters: group attributes are tested first, then the delivery field, and
	 * every other field falls through to the per-attribute details dialog.
	 */
	protected void actionShowDetails() {
		if(IContractFields.isGroupAttribute(this.currentFieldName)) {
			actionShowDetailsGroupAttribute();
		} else if(IContractFields.FIELDS.CPL_DELIVERY.getName().equals(this.currentFieldName)) {
			actionOpenStandardDeliveryHistoryDialog();
		} else {
			actionShowDetailsAttribute();
		}
	}

	/**
	 * Acts on the first selected row; the button is enabled only while a row is selected.
	 */
	private void openWearersDialog() {
		DTOCustomerContractCompliancy dtoCustomerContractCompliancy = (DTOCustomerContractCompliancy) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
		if(this.contractHelper == null) {
			this.contractHelper = new ContractHelper(getDialogInfo(), getParentFrame());
		}
		if(dtoCustomerContractCompliancy != null) {
			this.contractHelper.setCustomerID(dtoCustomerContractCompliancy.getID());
			this.contractHelper.setCustomerNumber(dtoCustomerContractCompliancy.getNumber());
			this.contractHelper.openWearersDialog(1);
		}
	}

	/**
	 * Reads the selected customer's delivery-field value as a
	 * DTOContractDeliveryFrequencyCompliancy. Any failure, including a wrong type or a missing
	 * value, is passed to ExceptionHandler and no dialog opens. The dialog is built once and
	 * re-aimed with setFields on each call.
	 */
	private void actionOpenStandardDeliveryHistoryDialog() {
		try {
			DTOCustomerContractCompliancy dtoCustomerContractCompliancy = (DTOCustomerContractCompliancy) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
			DTOContractDeliveryFrequencyCompliancy dto = (DTOContractDeliveryFrequencyCompliancy)dtoCustomerContractCompliancy.getFieldValue(IContractFields.FIELDS.CPL_DELIVERY.getName());
			//open dialog
			if(this.contractStandardDeliveryHistoryDialog == null) {
				this.contractStandardDeliveryHistoryDialog = new ContractStandardDeliveryHistoryDialog(getDialogInfo(), getAccessLevel(), getTableModel());
			}
			this.contractStandardDeliveryHistoryDialog.setFields(dto.getStandardDeliveryLineID(), dto.getCustomerID(), dto.getContractProductID());
			this.contractStandardDeliveryHistoryDialog.actionOpen(getMode(), this);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * The delivery group opens the delivery dialog; every other group attribute uses the product
	 * dialog.
	 */
	protected void actionShowDetailsGroupAttribute() {
		if(IContractFields.FIELDS.DELIVERY_GROUP.getName().equals(this.currentFieldName)) {
			openDeliveryCompliancyDialog();
		} else {
			openProductCompliancyDialog();
		}
		
	}
	
	private void openDeliveryCompliancyDialog() {
		if (this.deliveryCompliancyStatusDlg == null) {
			// If construction fails, the error is handled and nothing is cached, so the next click
			// tries again.
			try {
				this.deliveryCompliancyStatusDlg = new DeliveryCompliancyStatusDialog(getDialogInfo(), 1, tableModel);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
				return;
			}
		}
		((JDeliveryCompliancyStatus) this.deliveryCompliancyStatusDlg.getPresentationObject()).setGroupAttribute(this.currentFieldName);
		((JDeliveryCompliancyStatus) this.deliveryCompliancyStatusDlg.getPresentationObject()).setContract(this.contract);
		this.deliveryCompliancyStatusDlg.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
		this.deliveryCompliancyStatusDlg.actionOpen(2, this);
	}

	private void openProductCompliancyDialog() {
		// Same lazy, retry-on-failure construction as the delivery dialog; group attribute and
		// contract are reset on every open because the instance is reused across fields.
		if (this.productCompliancyStatusDlg == null) {
			try {
				this.productCompliancyStatusDlg = new ProductCompliancyStatusDialog(getDialogInfo(), 1, tableModel);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
				return;
			}
		}
		((JProductCompliancyStatus) this.productCompliancyStatusDlg.getPresentationObject()).setGroupAttribute(this.currentFieldName);
		((JProductCompliancyStatus) this.productCompliancyStatusDlg.getPresentationObject()).setContract(this.contract);
		this.productCompliancyStatusDlg.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
		this.productCompliancyStatusDlg.actionOpen(2, this);
	}

	protected void actionShowDetailsAttribute() {
		// The field name given at construction is only used the first time; setAttribute keeps a
		// reused dialog in step with later field changes.
		if(this.contractCompliancyDetailsDlg == null) {
			this.contractCompliancyDetailsDlg = new ContractCompliancyDetailsDialog(getDialogInfo(), getParentFrame(), getAccessLevel(), this.currentFieldName);
		}
		this.contractCompliancyDetailsDlg.setAttribute(this.currentFieldName);
		this.contractCompliancyDetailsDlg.setContract(this.contract);
		DTOCustomerContractCompliancy dto = (DTOCustomerContractCompliancy) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
		this.contractCompliancyDetailsDlg.populate(dto, this.contractCompliancyHistory);
		this.contractCompliancyDetailsDlg.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
		this.contractCompliancyDetailsDlg.setVisible(true);
	}

	/**
	 * Runs enforcement, warns if an emblem template update failed, then refreshes the label and
	 * the table. The rule radio selection is saved and put back around label.refreshCompliancy.
	 * The parent's changed flag is captured before the work and restored afterwards, so the
	 * refresh steps leave it as it was. If any exception occurs, it is handled and the remaining
	 * refresh steps are skipped.
	 */
	private void enforceContractCustomers(String fieldName, List<DTOCustomerContractCompliancy> list) {
		try {
			boolean isSomethingChanged = this.label.isSomethingChangedOnPresObj();
			boolean showMessageCompliancyFailed = processCompliancyList(fieldName, list);
			if(showMessageCompliancyFailed) {
				showMessageEmbTempCompliancyUpdateFailed();
			}
			
			int selectedCompliancyRule = ((JContractCompliancyRule)getParentPresentationObject()).rbCompliancyRule.getSelectedValue();
			label.refreshCompliancy();
			((JContractCompliancyRule)getParentPresentationObject()).rbCompliancyRule.setSelectedValue(selectedCompliancyRule);
			actionRefresh();
			getParentPresentationObject().setSomethingChanged(isSomethingChanged);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/*
	 * @return true if the emblem template compliancy update failed for a customer
	 */
	private boolean processCompliancyList(String fieldName, List<DTOCustomerContractCompliancy> list) throws ServerArchipelException {
		boolean showMessageCompliancyFailed = false;
		// The wearer inventory group is enforced as one list-wide call. all is true when the list
		// is as long as the model, e.g. 5 of 5 rows selected or enforce-all; no loss-protection
		// confirmation is asked.
		if(fieldName != null && list != null && fieldName.equals(IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName())) {
			processCustomerContractList(fieldName, list, list.size() == tableModel.getDataArray().size());
			return showMessageCompliancyFailed;
		}
		
		// Any answer other than YES, including closing the dialog, cancels the whole enforcement
		// and reports no failure.
		if(fieldName != null && list != null) { 
			//LossProtection
			int answer = allowRemoveBudgetProtectionLossForCustomer(fieldName, list);
			if (answer != JOptionPane.YES_OPTION) {
				return showMessageCompliancyFailed;
			}
		}
		
		// Customers are enforced one by one. A ServerArchipelException stops the loop and leaves
		// the later customers untouched.
		for (DTOCustomerContractCompliancy dto : list) {
			processCustomerContract(fieldName, dto);
			if(dto.isEmbTempCompliancyUpdateFailed()) {
				showMessageCompliancyFailed = true;
			}
		}
		return showMessageCompliancyFailed;
	}

	private void showMessageEmbTempCompliancyUpdateFailed() {
		JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgEmbTempCompliancyUpdateFailed2"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE));
	}

	/**
	 * Only a strategy of type EnforceWearerInventoryControlGroup is applied; any other strategy
	 * returned for the field is ignored here.
	 */
	private void processCustomerContractList(String fieldName, List<DTOCustomerContractCompliancy> list, boolean all) throws ServerArchipelException {
		EnforceRuleForField enforceRuleForField = ContractFieldsOperationsFactory.getEnforceRuleForField(fieldName, this.fieldValue);
		if(enforceRuleForField instanceof EnforceWearerInventoryControlGroup) {
			((EnforceWearerInventoryControlGroup)enforceRuleForField).enforceContractCustomersList(getDialogInfo(), 
				fieldName, 
				list, 
				this.fieldValue,
				contractCompliancyHistory,
				contract.getID(),
				all);
		}
	}
	
	/**
	 * When the factory has no strategy for the field, the customer is still marked compliant. An
	 * IllegalStateException leaves the compliancy flag unchanged; only the customer-related field
	 * warns, naming the customer number, and other fields skip it silently.
	 */
	private void processCustomerContract(String fieldName, DTOCustomerContractCompliancy dto) throws ServerArchipelException {
		try {
			EnforceRuleForField enforceRuleForField = ContractFieldsOperationsFactory.getEnforceRuleForField(fieldName, this.fieldValue);
			if(enforceRuleForField != null) {
				enforceRuleForField.enforceContractCustomers(getDialogInfo(),
						fieldName, 
						dto, 
						this.fieldValue,
						contractCompliancyHistory,
						contract.getID());
			}
			// Reached only when enforcement returns normally, so the flag in the DTO's map
			// reflects a successful enforce.
			dto.getFieldCompliancy().put(fieldName, true);
		}catch (IllegalStateException isEx) {
			if(IContractFields.FIELDS.CMB_CUSTOMER_RELATED.getName().equals(fieldName)) {
				JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgCustomerRelatedWillRemainNotCompliant"), dto.getNumber()),
						res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			}
		}
	}
	
	
	@Override
	protected ArrayList<JABSButton> getButtonsToolBarStandard() {
		/*buttons on toolbar*/
		ArrayList<JABSButton> tbList = new ArrayList<>();
		tbList.add(this.btnDetails);
		if(hasWearerInventoryControl) {
			tbList.add(this.btnWearerDetails);
		}
		tbList.add(this.btnEnforceSelected);
		tbList.add(this.btnEnforceAll);
		return tbList;
	}
	
	/**
	 * A refresh does not load from the server and ignores the selection criteria: it re-filters
	 * the rows already in the model, e.g. after currentFieldName changes.
	 */
	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		List<DTOCustomerContractCompliancy> rows = this.tableModel.getDataArray();
		return rows.stream()
			.filter(this::isSupposedToShow)
			.collect(Collectors.toList());
	}
	
	/**
	 * A contract ending yesterday is hidden; one ending today compares as 0 and stays. For a group
	 * attribute, only customers holding a value for the field are shown.
	 */
	private boolean isSupposedToShow( DTOCustomerContractCompliancy t) {
		//hide customers whose contract has already ended
		if(t.getEndDateCustomerContract() != null 
				&& ABSDateUtils.compareSQLDates(t.getEndDateCustomerContract(), Date.valueOf(LocalDate.now())) < 0 ) {
			return false;
		}
		if(IContractFields.FIELDS.EMBLEM_TEMPLATE_GROUP.getName().equals(this.currentFieldName)) {
			if("NOTSHOWINCOMPLIANCYTABLE".equals(t.getNotCompliantInfoEmblemTemplate())) {
				return false;
			}
		}
		if(IContractFields.FIELDS.WEARER_FUNCTION_GROUP.getName().equals(this.currentFieldName)) {
			if("NOTSHOWINCOMPLIANCYTABLE".equals(t.getNotCompliantInfoWearerFunction())) {
				return false;
			}
		}
		if(IContractFields.isGroupAttribute(this.currentFieldName)) {
			return t.getFieldValue(this.currentFieldName) != null;
		}
		return true;
	}
	
	/**
	 * The table only lists compliancy; there are no records to delete, edit or open.
	 */
	@Override
	public void deleteRecord(long id) throws Exception {
		//not used
	}
	
	@Override
	protected void openDialog(int mode) throws Exception {
		//not used
	}
	
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}
	
	@Override
	protected IABSTableModel initTableModel() {
		return new CompliancyRuleCustomersTableModel();
	}
	
	@Override
	protected TableColumnModel initTableColumnModel() {
		// Model columns 0, 1, 6 and 7 are always shown, plus 15 and 16 with wearer inventory.
		// Column 6 gets an amount editor for charge prices in setCurrentFieldName, and column 7
		// gets the colour renderer.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 200));
		tcm.addColumn(new TableColumn(6, 100));
		tcm.addColumn(new TableColumn(7, 100));
		if(hasWearerInventoryControl) {
			tcm.addColumn(new TableColumn(15, 100));
			tcm.addColumn(new TableColumn(16, 200));
		}
		return tcm;
	}
	
	@Override
	protected void enableDisableToolbarButtons() {
		super.enableDisableToolbarButtons();
		int[] selectedRows = table.getSelectedRows();
		boolean isSelectedRow = selectedRows != null && selectedRows.length != 0;
		// Enforcing requires access level 0 and a mode other than 3, and also that
		// setDisabledEnforceButtons has not been called.
		boolean hasAccess = (getAccessLevel() == 0) && 
						 (getMode() != 3);
		boolean enabled = hasAccess && !isDisabledEnforceButtons;
		// Enforce-selected needs a selection; enforce-all does not.
		btnEnforceSelected.setEnabled(enabled && isSelectedRow);
    	btnEnforceAll.setEnabled(enabled);
    	// Details is offered only for fields whose dialog can show them: prep or exchange charge
    	// price, delivery, or any group attribute.
    	btnDetails.setEnabled(isSelectedRow && 
    			(IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getName().equals(this.currentFieldName) || 
    			IContractFields.FIELDS.TXT_EXCHANGE_CHARGE_PRICE.getName().equals(this.currentFieldName) || 
    			IContractFields.FIELDS.CPL_DELIVERY.getName().equals(this.currentFieldName) || 
    			IContractFields.isGroupAttribute(this.currentFieldName)));
    	 if(hasWearerInventoryControl) {
    		 btnWearerDetails.setEnabled(isSelectedRow && 
    				 (IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName().equals(this.currentFieldName) || 
    				  IContractFields.isGroupAttribute(this.currentFieldName)));
    	 }
    }
	

	/**
	 * Disables the enforce actions for good; the compliancy can still be viewed.
	 */
	public void setDisabledEnforceButtons() {
		isDisabledEnforceButtons = true;
		enableDisableToolbarButtons();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Runs on every selection change, so the buttons always match the current selection.
		enableDisableToolbarButtons();
	}
	
	/**
	 * Rows are filtered by the current field, so setCurrentFieldName must be called before
	 * populate.
	 */
	public void populate(List<DTOCustomerContractCompliancy> allCustomers) {
		List<?> filteredList = allCustomers.stream()
			.filter(this::isSupposedToShow)
			.collect(Collectors.toList());
		this.tableModel.populate(filteredList);
	}
	
	@Override
	protected void configureTable() {
		this.table.setCellRenderer(7, new MyColorCellRenderer());
	}
	
	/**
	 * Centres the cell and paints it green when the text equals the localized compliant label, and
	 * red for any other non-null value, with white text in both cases and regardless of selection.
	 * Null values keep the default look.
	 */
	private class MyColorCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
    		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    		if (value != null && res != null) {
    			if(comp instanceof JLabel) {
    				 ((JLabel)comp).setHorizontalAlignment(SwingConstants.CENTER);
    			}
    			if(value.equals(res.getString("lblCompliant"))) {
    				comp.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
    				comp.setForeground(Color.WHITE);
    			} else {
    				comp.setBackground(ABSStyleProperties.NEW_RED_COLOR);
    				comp.setForeground(Color.WHITE);
    			}
    		}
    		return comp;
		}
	}

	/**
	 * For the three charge-price fields, column 6 gets a real-number editor and an amount renderer
	 * sized to the contract currency's decimals. For example, a currency with 2 decimals gives 2
	 * fraction digits in both. The contract must already be set, since the currency lookup reads
	 * it. Neither change is undone when a different field is set later.
	 */
	public void setCurrentFieldName(String internalName) {
		this.currentFieldName = internalName;
		if(internalName.equals(IContractFields.FIELDS.TXT_PREP_CHARGE_PRICE.getName()) || 
		   internalName.equals(IContractFields.FIELDS.TXT_CASH_DELAY_CHARGE_PRICE.getName()) || 
		   internalName.equals(IContractFields.FIELDS.TXT_EXCHANGE_CHARGE_PRICE.getName())) {
			RealCellEditor myRealTextEditor = RealCellEditor.createRealCellEditor(10, 5);
			table.setCellEditor(6, myRealTextEditor );
			AmountCellRenderer acr = new AmountCellRenderer();
			table.setCellRenderer(6, acr);
			Currency currency = getContractCurrency(getDialogInfo(), this.contract);
			if(currency != null) {
				myRealTextEditor.setNoOfDecimals(currency.getDecimals());
				acr.setFractionDigits(currency.getDecimals());
			}
		}
		// For the wearer inventory group, the wearer button is shown and the details button is
		// relabelled for products.
		if(internalName.equals(IContractFields.FIELDS.WEARER_INV_CONTROL_GROUP.getName())) {
			this.btnWearerDetails.setVisible(true);
			this.btnDetails.setText(res.getString("btnProductDetails"));
		}
	}
	
	/**
	 * Checks in order: the master agreement's country, the contract's country, the currency of the
	 * master agreement's customer link, then the contract customer's currency. It returns null if
	 * none of them applies. For example, a contract with no master agreement but with a country
	 * uses the second branch. A country is reloaded by ID before its default currency is read; if
	 * that load fails, the error is only logged and the country held by the contract is used.
	 */
	public static Currency getContractCurrency(DTODialogInfo dialogInfo, Contract contract) {
		Currency currency = null;
		if(contract.getMasterAgreement() != null && contract.getMasterAgreement().getCountry() != null) {
			Country c = contract.getMasterAgreement().getCountry();
			try {
				c = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericLoad(c.getID(), Country.class);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handleWithLogOnly(e, e.getMessage());
			}
			currency = c.getDefaultCurrency();
		} else if(contract.getCountry()!= null) {
			Country c = contract.getCountry();
			try {
				c = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericLoad(c.getID(), Country.class);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handleWithLogOnly(e, e.getMessage());
			}
			currency = c.getDefaultCurrency();
		} else if(contract.getMasterAgreement() != null && contract.getMasterAgreement().getCustomerLink() != null) {
			try {
				currency = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getCustomerCurrency(contract.getMasterAgreement().getCustomerLink().getID());
			} catch (ServerArchipelException e) {
				ExceptionHandler.handleWithLogOnly(e, e.getMessage());
			}
		}else if(contract.getCustomer()!= null) {
			currency = contract.getCustomer().getCurrency();
		}
		return currency;
	}

	public void setFieldValue(Object fieldValue) {
		this.fieldValue = fieldValue;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public void setContractHistory(List<DTOContractCompliancyDetails> contractCompliancyHistory) {
		this.contractCompliancyHistory = contractCompliancyHistory;
	}

	public void setCompliancyyLabel(JABSCompliancyLabel label) {
		this.label = label;
	}

	/**
	 * Pushes the new customer data into the label's delegate before recomputing, so the label
	 * reflects this data.
	 */
	public void refreshCompliancy(List<DTOCustomerContractCompliancy> data) {
		this.label.getDelegate().setData(data);
		this.label.refreshCompliancy();
	}
	
	@Override
	public boolean actionDestroy(boolean poolJPO) {
		// Closes first so the wearers dialog is shut before the panel is destroyed.
		actionClose();
		return super.actionDestroy(poolJPO);
	}
	
	@Override
	public boolean actionClose() {
		if(this.contractHelper != null) {
			this.contractHelper.closeWearersDialog();
		}
		// Dropping the helper makes the next wearer-details click build a fresh one.
		this.contractHelper = null;
		return super.actionClose();
	}
}
