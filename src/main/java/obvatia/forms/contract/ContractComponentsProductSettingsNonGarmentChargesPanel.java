/*
 * Panel with two check boxes for non-garment charges, residual value and loss charge, whose
 * defaults come from system settings. The constructor checks the material-loss budget protection
 * module, builds the components and lays them out in two rows. mapObjectToScreen fills and enables
 * the boxes from a charges object, and mapScreenToObject writes them back. A budget protection
 * object, set separately, lets the loss-charge listener warn before that charge is switched off.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractComponentBgProtection;
import obvatia.bl.contract.ContractComponentNonGrmCharges;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCompliancyCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.util.ABSResourceBundle;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

public class ContractComponentsProductSettingsNonGarmentChargesPanel extends 	ABSGridBagPanel {

	private transient ABSResourceBundle res;
	
	private JABSCompliancyLabel lblNonGarmChargeResidualValue;
	private JABSCompliancyCheckBox cbNonGarmChargeResidualValue;
	
	private JABSCompliancyLabel lblNonGarmChargeLossCharge;
	private JABSCompliancyCheckBox cbNonGarmChargeLossCharge;
	
	private JABSPresentationObjectGeneric parentPresentationObject;
	/**
	 * Neither mapping method sets this; callers supply it through setContractBudgetProtection.
	 * While it is null, the loss-charge warning never appears.
	 */
	private ContractComponentBgProtection contractBudgetProtection;
	
	private boolean hasBUDGETPROTECTIONMLP;
	
	public ContractComponentsProductSettingsNonGarmentChargesPanel(
			DTODialogInfo dialogInfo, 
			JABSPresentationObjectGeneric parentPresentationObject) {
		super(dialogInfo);
		this.parentPresentationObject = parentPresentationObject;
		// The module check runs first so that the listener's flag is ready, and the components
		// must exist before layout places them.
		retrieveSystemSettingsAndModules();
		initializeComponents();
		addComponents();
	}

	private void retrieveSystemSettingsAndModules() {
		hasBUDGETPROTECTIONMLP = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTIONMLP);		
	}

	private void initializeComponents() {
		if (res == null) {
			res = ABSResourceBundle.getBundle("ContractComponents_Res");
		}
		
		lblNonGarmChargeResidualValue = new JABSCompliancyLabel(this.getDialogInfo());
		lblNonGarmChargeResidualValue.setName("lblNonGarmChargeResidualValue");
		cbNonGarmChargeResidualValue = 
				new JABSCompliancyCheckBox(IContractFields.FIELDS.CB_NON_GARM_CHARGE_RESIDUAL_VALUE.getName());
		cbNonGarmChargeResidualValue.setText(res.getString("lblNonGarmChargeResidualValue"));
		cbNonGarmChargeResidualValue.setPreferredSize(MEDIUM_2_FIELD);
		// The default is read from the server each time the panel is built, rather than cached in
		// a field as the garment panel does.
		boolean isChargeResidualValueSystemSettingNonGrm = 
				ProxyAppServer.getInstance().getBooleanSettingValue("CHARGERESIDUALVALUENONGRM");
		cbNonGarmChargeResidualValue.setDefaultValue(isChargeResidualValueSystemSettingNonGrm);
		lblNonGarmChargeResidualValue.setCompliancyLabelFor(cbNonGarmChargeResidualValue);
		
		lblNonGarmChargeLossCharge = new JABSCompliancyLabel(this.getDialogInfo());
		lblNonGarmChargeLossCharge.setName("lblNonGarmChargeLossCharge");
		cbNonGarmChargeLossCharge = 
				new JABSCompliancyCheckBox(IContractFields.FIELDS.CB_NON_GARM_CHARGE_LOSS_CHARGE.getName());
		cbNonGarmChargeLossCharge.setText(res.getString("lblNonGarmChargeLossCharge"));
		cbNonGarmChargeLossCharge.setPreferredSize(MEDIUM_2_FIELD);
		boolean isChargeLossSystemSettingNonGrm = 
				ProxyAppServer.getInstance().getBooleanSettingValue("CHARGELOSSCHARGENONGRM");
		cbNonGarmChargeLossCharge.setDefaultValue(isChargeLossSystemSettingNonGrm);
		lblNonGarmChargeLossCharge.setCompliancyLabelFor(cbNonGarmChargeLossCharge);
		
    	cbNonGarmChargeLossCharge.addActionListener(ev -> actionNonGrmChargeLossCharge());  
	}

	private void addComponents() {
		int line = 1;
		addComponent(lblNonGarmChargeResidualValue, line, 1);
		addComponent(cbNonGarmChargeResidualValue, line++, 2);
		
		addComponent(lblNonGarmChargeLossCharge, line, 1);
		addComponent(cbNonGarmChargeLossCharge, line, 2);
	}
	
	public void mapObjectToScreen(ContractComponentNonGrmCharges nonGarmentCharges) {
		cbNonGarmChargeResidualValue.setSelected(nonGarmentCharges.isChargeResidualValue());

		// Whether each setting is used as default is asked from the server on every call to this
		// method, not once at construction.
		boolean usedAsDefaultCHARGERESIDUALVALUENONGRM = 
				ProxyAppServer.getInstance().isSettingUsedAsDefault("CHARGERESIDUALVALUENONGRM");
		setEnabled(cbNonGarmChargeResidualValue, usedAsDefaultCHARGERESIDUALVALUENONGRM);
		
		cbNonGarmChargeLossCharge.setSelected(nonGarmentCharges.isChargeLossCharge());
		
		boolean usedAsDefaultCHARGELOSSCHARGENONGRM = 
				ProxyAppServer.getInstance().isSettingUsedAsDefault("CHARGELOSSCHARGENONGRM");
		setEnabled(cbNonGarmChargeLossCharge, usedAsDefaultCHARGELOSSCHARGENONGRM);
	}
	
	/**
	 * Access level 1 or mode 3 on the parent disables the box; otherwise it is enabled only if its
	 * setting is used as default.
	 */
	private void setEnabled(JABSCompliancyCheckBox compliancyCheckBox, boolean usedAsDefault) {
		boolean isAccessible = (parentPresentationObject.getAccessLevel() != 1) 
				&& (parentPresentationObject.getMode() != 3);
		compliancyCheckBox.setEnabled(isAccessible && usedAsDefault);
		    
	}
	
	
	public void mapScreenToObject(ContractComponentNonGrmCharges nonGarmentCharges) {
		nonGarmentCharges.setChargeResidualValue(cbNonGarmChargeResidualValue.isSelected());
		nonGarmentCharges.setChargeLossCharge(cbNonGarmChargeLossCharge.isSelected());
	}

	public ContractComponentBgProtection getContractBudgetProtection() {
		return contractBudgetProtection;
	}

	public void setContractBudgetProtection(
			ContractComponentBgProtection contractBudgetProtection) {
		this.contractBudgetProtection = contractBudgetProtection;
	}

	private void actionNonGrmChargeLossCharge() {
    	// Warns only when the box was just cleared, the module is present and the budget
    	// protection has a nonzero material loss percentage; a percentage of 0 skips the dialog.
    	if (!cbNonGarmChargeLossCharge.isSelected() 
    			&& hasBUDGETPROTECTIONMLP
    			&& getContractBudgetProtection() != null 
    			&& getContractBudgetProtection().getMaterialLossPercentage() != 0) {
        	ABSResourceBundle resBudgetProtection = ABSResourceBundle.getBundle("BudgetProtection_Res");
            int answer = JOptionPane.showConfirmDialog(this, 
            		MessageFormat.format(res.getString("msgConfirmDisablingNonGrmLossCharge"), resBudgetProtection.getString("MLP")),
            		res.getString("msgWarning"),
            		JOptionPane.YES_NO_OPTION, 
            		JOptionPane.WARNING_MESSAGE);			
			// Any answer other than Yes checks the box again, so the loss charge stays on.
			if (answer != JOptionPane.YES_OPTION) {
				cbNonGarmChargeLossCharge.setSelected(true);
			}
    	}
	}

}
