/*
 * Swing panel that edits the miscellaneous part of a contract's components: a customer-related
 * option, the soil count and internet ordering flags, an automatic soil percentage and, when the
 * mobile application access template module is licensed, a template selector with a view button.
 * jbInit loads the resource bundle and two default-setting flags, builds the widgets in initialize
 * and lays them out, so it must run before any other method. mapObjectToScreen copies a
 * ContractComponentMisc into the widgets, and mapScreenToObject copies them back for store or
 * create. The soil count checkbox gates the auto soil checkbox, which in turn gates the percentage
 * field.
 */
package obvatia.forms.contract;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractComponentMisc;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.forms.mobile.MobileApplicationAccessTemplateDialog;
import obvatia.forms.mobile.MobileApplicationAccessTemplatesComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSCompliancyRBBtnGroupModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSCompliancyCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSCompliancyRealTextField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Optional;

import javax.swing.JOptionPane;

public class JContractComponentsMiscellaneous extends
		JABSPresentationObjectForCompliancy<ContractComponentMisc> {

	/**
	 * Loaded once in jbInit, and read by initialize and validateObject, so jbInit must run first.
	 */
	private transient ABSResourceBundle res;

	// Miscellaneous
	private JABSFaddingLabel flMiscellaneous;
	// CustomerRelated
	private JABSCompliancyLabel lblCustomerRelated;
	/**
	 * Created in initialize from CustomerRelatedComboModel, so its choices are the six strings
	 * configured there.
	 */
	private ABSCompliancyRBBtnGroupModel.MyCompliancyComboBox cmbCustomerRelated;
	// SOIL COUNT
	private JABSCompliancyLabel lblSoilCount;
	private JABSCompliancyCheckBox cbSoilCount;
	// INTERNET ORDERING
	private JABSCompliancyLabel lblInternetOrdering;
	private JABSCompliancyCheckBox cbInternetOrdering;
	//AutoSoil
	protected JABSCheckBox cbAutoSoil;
	private JABSCompliancyLabel lblAutoSoil;
	protected JABSCompliancyRealTextField txtAutoSoil;
	// Mobile Application Access templates
	private JABSFaddingLabel flMiscMobileAppAccess;
	private JABSCompliancyLabel lblAccessTemplates;
	private MobileApplicationAccessTemplatesComboBox cmbRAAccessTemplate; 
	private JABSButton btnViewAccessTemplate;
	
	/**
	 * Remembers the last template dialog so actionViewAccessTemplate can destroy and dispose it
	 * before opening another; null until the button is first used.
	 */
	protected MobileApplicationAccessTemplateDialog mobileTemplateDialog;
	//System settings
	@SystemSettingValue(settingCode = "SOILCOUNT")
	protected boolean ssSOILCOUNT;
	
	/**
	 * Any value above zero shows the auto soil checkbox, label and field; zero or less hides them.
	 */
	@SystemSettingValue(settingCode = "AUTOSOIL")
	protected int ssAUTOSOIL;
	
	@SystemSettingValue(settingCode = "AUTOSOILPERC")
	protected float ssAUTOSOILPERC;
	
	/**
	 * Both flags are filled in jbInit from isSettingUsedAsDefault; defaultSOILCOUNT decides
	 * whether soil count can be edited, and defaultAUTOSOILPERC whether the percentage can be
	 * typed in.
	 */
	protected boolean defaultSOILCOUNT;
	protected boolean defaultAUTOSOILPERC;
	
	
	/**
	 * When false, the template widgets are never created and stay null, so every use of them is
	 * guarded by this flag.
	 */
	@LicenseModuleAvailable(module = ABSModules.MOBILEAPPACCESSTEMPLATE)
	private boolean hasMOBILEAPPACCESSTEMPLATE;
	
	/**
	 * Starts with an empty ContractComponentMisc so getCurrentObject is not null before any object
	 * is mapped; widgets are built later, in jbInit.
	 */
	public JContractComponentsMiscellaneous(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractComponentMisc());
	}

	public JContractComponentsMiscellaneous(DTODialogInfo dialogInfo,
			DataEntryFormIC dataEntryFormIC) {
		super(dialogInfo, dataEntryFormIC);
		setCurrentObject(new ContractComponentMisc());
	}

	/**
	 * Initializes all components to be used on the panel.
	 */
	private void initialize() {
		// Miscellaneous
		flMiscellaneous = new JABSFaddingLabel();
		flMiscellaneous.setText(res.getString("flMiscellaneous"));
		flMiscellaneous.setName("flMiscellaneous");

		// CustomerRelated
		lblCustomerRelated = new JABSCompliancyLabel(getDialogInfo());
		lblCustomerRelated.setText(res.getString("lblCustomerRelated"));
		lblCustomerRelated.setName("lblCustomerRelated");
		// No option is required, because not null is turned off.
		cmbCustomerRelated = new CustomerRelatedComboModel().createComboBox(getDialogInfo(),
				IContractFields.FIELDS.CMB_CUSTOMER_RELATED.getName());
		cmbCustomerRelated.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		cmbCustomerRelated.setNotNull(false);
		cmbCustomerRelated.setName(IContractFields.FIELDS.CMB_CUSTOMER_RELATED.getName());
		lblCustomerRelated.setCompliancyLabelFor(cmbCustomerRelated);

		// SOIL COUNT
		lblSoilCount = new JABSCompliancyLabel(getDialogInfo());
		lblSoilCount.setName("lblSoilCount");
		cbSoilCount = new JABSCompliancyCheckBox(IContractFields.FIELDS.CB_SOIL_COUNT.getName());
		cbSoilCount.setText(res.getString("cbSoilCount"));
		// Re-evaluated on each toggle, so unticking soil count also unticks auto soil.
		cbSoilCount.addActionListener(ev-> enableDisableAutoSoil());
		lblSoilCount.setCompliancyLabelFor(cbSoilCount);
		
		// WEB ORDERING
		lblInternetOrdering = new JABSCompliancyLabel(getDialogInfo());
		lblInternetOrdering.setName("lblInternetOrdering");
		cbInternetOrdering = new JABSCompliancyCheckBox(
				IContractFields.FIELDS.CB_INTERNET_ORDERING.getName());
		cbInternetOrdering.setText(res.getString("cbInternetOrdering"));
		lblInternetOrdering.setCompliancyLabelFor(cbInternetOrdering);
		
		// AUTOSOIL CheckBox
		cbAutoSoil = new JABSCheckBox();
		cbAutoSoil.setName("cbAutoSoil");
		cbAutoSoil.setVisible(isAutoSoilVisible());
		// Only the starting state; mapObjectToScreenSoilCount and enableDisableAutoSoil recompute
		// it later.
		cbAutoSoil.setEnabled(isAutoSoilEnabled());
		cbAutoSoil.addActionListener(ev -> setTxtAutoSoilValueBasedOnCb());
			
		// AUTOSOIL Text
		txtAutoSoil = new JABSCompliancyRealTextField(IContractFields.FIELDS.TXT_AUTO_SOIL.getName());
		txtAutoSoil.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
		txtAutoSoil.setName(res.getString("txtAutoSoil"));
		// Up to five characters, one fixed fraction digit, bounded 0 to 100, so the largest entry,
		// 100.0, fills all five.
		txtAutoSoil.setNoOfChars(5);
		txtAutoSoil.setFractionDigits(1);
		txtAutoSoil.useFixedFractionDigits(true);
		txtAutoSoil.setMaxValue(100.0);
		txtAutoSoil.setMinValue(0.0);
		// Starts disabled; it is turned on only by setTxtAutoSoilValueBasedOnCb,
		// enableDisableAutoSoil or mapObjectToScreenSoilCount.
		txtAutoSoil.setEnabled(false);
		txtAutoSoil.setDisabledTextColor(Color.gray);
		txtAutoSoil.setVisible(isAutoSoilVisible());
		
		lblAutoSoil = new JABSCompliancyLabel(getDialogInfo());
		lblAutoSoil.setVisible(isAutoSoilVisible());
		lblAutoSoil.setCompliancyLabelFor(txtAutoSoil);
		
		
		if(hasMOBILEAPPACCESSTEMPLATE){
			// Miscellaneous ABS mobile application access
			flMiscMobileAppAccess = new JABSFaddingLabel();
			flMiscMobileAppAccess.setText(res.getString("flMiscMobileAppAccess"));
			flMiscMobileAppAccess.setName("flMiscMobileAppAccess");

			// Route assistent access templates
			lblAccessTemplates = new JABSCompliancyLabel(getDialogInfo());
			lblAccessTemplates.setText(res.getString("lblRouteAssistantAccessTemplate"));
			lblAccessTemplates.setName(res.getString("lblRouteAssistantAccessTemplate"));
			cmbRAAccessTemplate = MobileApplicationAccessTemplatesComboBox.createComboBox(getDialogInfo());
			cmbRAAccessTemplate.setName(IContractFields.FIELDS.CMB_RA_ACCESS_TEMPLATES.getName());
			cmbRAAccessTemplate.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			// A template is required unless setRAAcessTemplateLayoutToDisabled later relaxes this
			// for an RSC contract.
			cmbRAAccessTemplate.setNotNull(true);
			cmbRAAccessTemplate.refresh();

			lblAccessTemplates.setCompliancyLabelFor(cmbRAAccessTemplate);
			lblAccessTemplates.setLabelFor(cmbRAAccessTemplate);

			// View Access template button
			btnViewAccessTemplate = new JABSButton();
			btnViewAccessTemplate.setEnabled(true);
			btnViewAccessTemplate.setText(res.getString("btnViewAccessTemplate"));
			btnViewAccessTemplate.addActionListener(ev -> actionViewAccessTemplate());
		}
	}
	
	/**
	 * Ticking fills the field with ssAUTOSOILPERC and unticking resets it to 0.0; the field is
	 * editable only when ticked and defaultAUTOSOILPERC is true, so otherwise the system
	 * percentage stays fixed.
	 */
	private void setTxtAutoSoilValueBasedOnCb(){
		txtAutoSoil.setValue(cbAutoSoil.isSelected() ? ssAUTOSOILPERC : 0.0);
		txtAutoSoil.setEnabled(cbAutoSoil.isSelected() && defaultAUTOSOILPERC);
	}
	
	/**
	 * Runs after each soil count toggle. If soil count is now off, auto soil is unticked and the
	 * percentage reset to 0.0, so mapScreenToObject then stores zero.
	 */
	private void enableDisableAutoSoil() {
		cbAutoSoil.setEnabled(isAutoSoilEnabled());
		txtAutoSoil.setEnabled(cbAutoSoil.isEnabled() && cbAutoSoil.isSelected());
		
		if(cbAutoSoil.isSelected() && !cbSoilCount.isSelected()){
			cbAutoSoil.setSelected(false);
			txtAutoSoil.setValue(0.0);
		}
	}
	
	
	private boolean isAutoSoilVisible() {
		return ssAUTOSOIL > 0;
	}

	private boolean isAutoSoilEnabled() {
		// Reads cbSoilCount, so callers must set that checkbox before asking.
		return isAccessible() && cbSoilCount.isSelected();
	}

	
	protected boolean isAccessible() {
		return hasFullAccess() && !isInquiryMode();
	}

	/**
	 * Closes any earlier dialog first, so only one stays open. Nothing opens when no template is
	 * selected, and an error raised while building or showing the dialog goes to ExceptionHandler
	 * instead of escaping the listener.
	 */
	private void actionViewAccessTemplate() {
		if(mobileTemplateDialog != null){
			mobileTemplateDialog.actionDestroy();
			mobileTemplateDialog.dispose();
		}
		
		if(cmbRAAccessTemplate.getSelectedItem()!= null){
			try {
				mobileTemplateDialog = new MobileApplicationAccessTemplateDialog(getDialogInfo(), 1, (MAATemplateHeader) cmbRAAccessTemplate.getSelectedItem());
				mobileTemplateDialog.setVisible(true);
				mobileTemplateDialog.requestFocus();
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
		
	}

	@Override
	public void jbInit() {
		// A repeated jbInit keeps the bundle it already holds.
		if (res == null)
			res = ABSResourceBundle.getBundle("ContractComponents_Res");

		// These flags must be set before any mapping, since mapObjectToScreenSoilCount and
		// setTxtAutoSoilValueBasedOnCb read them.
		defaultSOILCOUNT = ProxyAppServer.getInstance().isSettingUsedAsDefault("SOILCOUNT"); 
		defaultAUTOSOILPERC = ProxyAppServer.getInstance().isSettingUsedAsDefault("AUTOSOILPERC"); 
		
		initialize();
	
		//
		// fill JContractComponentsMiscellaneous panel with components
		//
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// Each line++ moves to the next row after that row's last component: title row 1, customer
		// related row 2, soil count row 3, internet ordering row 4, auto soil row 5, then template
		// title row 6 and template row 7.
		int line = 1;

		gridBagPanel.addFilledComponent(flMiscellaneous, line++, 1, 6, 1, GridBagConstraints.HORIZONTAL);
		gridBagPanel.addComponent(lblCustomerRelated, line, 1);
		gridBagPanel.addComponent(cmbCustomerRelated, line++, 2);
		gridBagPanel.addComponent(lblSoilCount, line, 1);
		gridBagPanel.addComponent(cbSoilCount, line++, 2);
		gridBagPanel.addComponent(lblInternetOrdering, line, 1);
		gridBagPanel.addComponent(cbInternetOrdering, line++, 2);
		
		// The checkbox carries the auto soil caption, while lblAutoSoil is given no text.
		cbAutoSoil.setText(res.getString("lblAutoSoil"));
		gridBagPanel.addComponent(lblAutoSoil,line, 1);
		gridBagPanel.addComponent(cbAutoSoil, line, 2);
		gridBagPanel.addComponent(txtAutoSoil, line++, 3);
		
		if(hasMOBILEAPPACCESSTEMPLATE){
			// Miscellaneous ABS mobile application access
			gridBagPanel.addFilledComponent(flMiscMobileAppAccess, line++, 1, 6, 1, GridBagConstraints.HORIZONTAL);
			gridBagPanel.addComponent(lblAccessTemplates, line, 1);
			gridBagPanel.addComponent(cmbRAAccessTemplate, line, 2);
			gridBagPanel.addComponent(btnViewAccessTemplate, line, 3);
		}
		
		setLayout(new BorderLayout());
		// In NORTH the grid keeps its preferred height at the top of the panel.
		add(gridBagPanel, BorderLayout.NORTH);
	}

	@Override
	protected void mapObjectToScreen(ContractComponentMisc ccms) {
		
		// If either the object or the parent contract is missing, the widgets keep their current
		// values.
		if (ccms == null || getParentObject() == null)
			return;
		
		cmbCustomerRelated.setSelectedOption(ccms.getCustomerRelated());
	 
		cbInternetOrdering.setSelected(ccms.isInternetOrdering());
		
		mapObjectToScreenSoilCount(ccms);
		
		mapObjectToScreenForMobileAppAccessTemplate(ccms);
		
		mapObjectToScreenWhenAddMode(ccms);
			
	}

	private void mapObjectToScreenSoilCount(ContractComponentMisc ccms) {
		// In add mode, soil count starts from the SOILCOUNT system setting; otherwise it starts
		// from the stored object.
		cbSoilCount.setSelected(isAddMode() ? ssSOILCOUNT : ccms.isSoilCount());
		cbSoilCount.setEnabled(defaultSOILCOUNT);
		// Must follow setting cbSoilCount, because isAutoSoilEnabled reads it.
		cbAutoSoil.setEnabled(isAutoSoilEnabled());
		
		// Ticked exactly when the stored percentage is positive; a stored 0.0 leaves it unticked
		// and shows 0.0.
		cbAutoSoil.setSelected(ccms.getAutoSoilPercentage() > 0.0);
		txtAutoSoil.setValue(ccms.getAutoSoilPercentage());
		txtAutoSoil.setEnabled(cbAutoSoil.isSelected() && defaultAUTOSOILPERC);
	}

	private void mapObjectToScreenForMobileAppAccessTemplate(ContractComponentMisc ccms){
		if(!hasMOBILEAPPACCESSTEMPLATE)
			return;
		
		if(isRSCContract()){
			// In case RSC contract, there is no access to templates.
			setRAAcessTemplateLayoutToDisabled();
		} else if (ccms.getAccessTemplate() != null){
			// A template with ID 0 is replaced by the combo's default, or by none if there is no
			// default, and actionSave on the parent form is called at once.
			if(ccms.getAccessTemplate().getID() == 0L){
				Optional<MAATemplateHeader>  defaultTemplate = cmbRAAccessTemplate.getRasaDefault();
				cmbRAAccessTemplate.setSelectedItem(defaultTemplate.isPresent() ? defaultTemplate.get(): null );
				getParentDataEntryForm().actionSave();
			} else {
				cmbRAAccessTemplate.setSelectedItem(ccms.getAccessTemplate());
			}
		}
	}

	/**
	 * Greys out the whole template section and drops the not-null rule, so an empty selection
	 * passes.
	 */
	private void setRAAcessTemplateLayoutToDisabled() {
		cmbRAAccessTemplate.setEnabled(false);
		cmbRAAccessTemplate.setNotNull(false);
		flMiscMobileAppAccess.setEnabled(false);
		lblAccessTemplates.setEnabled(false);
		btnViewAccessTemplate.setEnabled(false);
	
	}

	private void mapObjectToScreenWhenAddMode(ContractComponentMisc ccms) {
		// In add or duplicate mode, the default template is chosen when none is set; then the
		// parent form is saved right away unless the object's ID is -1.
		if((isAddMode() || isDuplicateMode())){
			// Select default template
			if(hasMOBILEAPPACCESSTEMPLATE && ccms.getAccessTemplate()==null){
				//Add default
					Optional<MAATemplateHeader>  defaultTemplate = cmbRAAccessTemplate.getRasaDefault();
					cmbRAAccessTemplate.setSelectedItem(defaultTemplate.isPresent() ? defaultTemplate.get(): null );
			}
			
			if(ccms.getID()!= -1L)
				getParentDataEntryForm().actionSave();
			
		}
	}

	@Override
	protected void mapScreenToObject(ContractComponentMisc ccms) {
		if (ccms == null)
			return;
		
		ccms.setCustomerRelated(cmbCustomerRelated.getSelectedOption());
		ccms.setSoilCount(cbSoilCount.isSelected());
		ccms.setInternetOrdering(cbInternetOrdering.isSelected());
		
		// Saved as shown, which is 0.0 whenever auto soil was unticked, because unticking resets
		// the field.
		ccms.setAutoSoilPercentage(txtAutoSoil.getValue());
		// RSC contracts and an unlicensed module both store a null template.
		ccms.setAccessTemplate(hasMOBILEAPPACCESSTEMPLATE && !isRSCContract()? 
									(MAATemplateHeader) cmbRAAccessTemplate.getSelectedItem(): null);
	}

	
	/**
	 * A null parent counts as not RSC.
	 */
	private boolean isRSCContract() {
		Contract contract = (Contract) getParentObject();
		// category 4 marks an RSC contract
		return contract != null && contract.getCategory() == 4;
	}

	/**
	 * This class does match the type of the Radio Buttongroup for the
	 * 'CustomerRelated'.
	 */
	public static class CustomerRelatedComboModel extends
			ABSCompliancyRBBtnGroupModel {

		/**
		 * Field initializers run before the constructor body, so the bundle is ready when
		 * configureABSRBBtnGroup reads it.
		 */
		private ABSResourceBundle res = ABSResourceBundle
				.getBundle("ContractComponents_Res");

		public CustomerRelatedComboModel() {
			configureABSRBBtnGroup(false, new String[] {
					res.getString("txtNotApplicable"),
					res.getString("txtRelatedToThis"),
					res.getString("txtRelatedToBillTo"),
					res.getString("txtRelatedToMaster"),
					res.getString("txtRelatedToCommonCustomer"),
					res.getString("txtRelatedToOtherCustomer") });
		}
	}
	
	

	@Override
	protected boolean validateObject() {
		if(!super.validateObject())
			return false;
		
		double autoSoilPercentage = txtAutoSoil.getValue();
		// This only warns: a ticked auto soil with 0.0 shows a dialog, but validation still passes
		// and 0.0 is saved.
		if (cbAutoSoil.isSelected() && autoSoilPercentage == 0.0) {
			JOptionPane.showMessageDialog(null,res.getString("msgAutoSoilPercentageCheckNotValid"),res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}
		
		return true;
		
	}
	
	@Override
	public void store() throws Exception {

		// Passes getCurrentObject, filled by mapScreenToObject, to the contract manager for this
		// dialog; any exception goes to the caller.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
				.storeContractComponents(getCurrentObject());
	}

	@Override
	public void create() throws Exception {

		// Same path as store, but through createContractComponents.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
				.createContractComponents(getCurrentObject());
	}
}
