/*
 * Panel for the garment charge settings of a contract component. Repairs, repairs COG and, when
 * the variable services module is present, variable services use allow-charge wrappers; residual
 * value, loss charge and rent for loss are check boxes. Module and system settings are read once,
 * before any component is built, and they decide which rows exist, the check-box defaults and
 * whether the boxes are editable. mapObjectToScreen keeps the charges object and fills the
 * controls, and mapScreenToObject writes them back into a given object. Unchecking loss charge
 * asks for confirmation when that object has a garment-loss budget protection.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractComponentGrmCharges;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCompliancyCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ContractComponentsProdSettingsGrmChargesPanel extends ABSGridBagPanel {
	
	private static final long serialVersionUID = 1L;

	private JABSCompliancyLabel lblChargeRepairs;
	private JABSCompliancyAllowChargeCBWrapper chargeRepairs;

	private JABSCompliancyLabel lblChargeRepairsCOG;
	private JABSCompliancyAllowChargeCBWrapper chargeRepairsCOG;
	
	private JABSCompliancyLabel lblVariableServices;
	private JABSCompliancyAllowChargeCBWrapper variableServices;

	private JABSCompliancyLabel lblChargeResidualValue;
	private JABSCompliancyCheckBox cbChargeResidualValue;

	private JABSCompliancyLabel lblChargeLoss;
	private JABSCompliancyCheckBox cbChargeLoss;
	
	private JABSCompliancyLabel lblChargeRentForLoss;
	private JABSCompliancyCheckBox cbChargeRentForLoss;
		
	/**
	 * These flags are filled once by retrieveSystemSettingsAndModules and stay fixed for the
	 * panel's lifetime; layout and both mapping methods branch on them.
	 */
	private boolean hasVariableServices;
	private boolean isChargeLossSystemSetting;
	private boolean isChargeLossChargeUsedAsDefault;
	private boolean isChargeRentForLossSystemSetting;
	private boolean isChargeRentForLossUsedAsDefault;
	private boolean isRentalChargeForLostGrmtSystemSetting;
	private boolean isSettlementActive;
	
	private transient ABSResourceBundle res;
	
	private AllowChargeCBWrapperPanel panelChargeRepairsCOG;
	private AllowChargeCBWrapperPanel panelChargeRepairs; 
	private AllowChargeCBWrapperPanel panelVariableServices;
	
	private JABSPresentationObjectGeneric parentPresentationObject;
	/**
	 * Holds the object last passed to mapObjectToScreen; the loss-charge listener reads its budget
	 * protection component.
	 */
	private ContractComponentGrmCharges contractComponentGrmCharges;
	
	public ContractComponentsProdSettingsGrmChargesPanel(DTODialogInfo dialogInfo, JABSPresentationObjectGeneric parentPresentationObject) {
		super(dialogInfo);
		this.parentPresentationObject = parentPresentationObject;
		// initialize must come first because addComponents places the components it creates.
		initialize();
		addComponents();
	}
	
	private void initialize() {
		
		if (res == null) {
			res = ABSResourceBundle.getBundle("ContractComponents_Res");
		}
		
		// Settings are read before the init methods because those methods use hasVariableServices
		// and the default flags.
		retrieveSystemSettingsAndModules();
		initChargeRepairs();
		initChargeRepairsCOG();
		initVariableServices();
		initChargeResidualValue();
		initChargeLoss();
		initChargeRentForLoss();
		
	}

	private void retrieveSystemSettingsAndModules() {
		hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
		isChargeLossSystemSetting = 
				ProxyAppServer.getInstance().getBooleanSettingValue("CHARGELOSSCHARGE");
		isChargeLossChargeUsedAsDefault = 
				ProxyAppServer.getInstance().isSettingUsedAsDefault("CHARGELOSSCHARGE");
		isChargeRentForLossSystemSetting = 
				ProxyAppServer.getInstance().getBooleanSettingValue("CHARGERENTFORLOSS");
		isChargeRentForLossUsedAsDefault = 
				ProxyAppServer.getInstance().isSettingUsedAsDefault("CHARGERENTFORLOSS");
		isRentalChargeForLostGrmtSystemSetting =
				ProxyAppServer.getInstance().getBooleanSettingValue("RENTALCHARGEFORLOSTGRMT");
		isSettlementActive = 
				ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
	}

	private void initChargeResidualValue() {
		lblChargeResidualValue = new JABSCompliancyLabel(this.getDialogInfo());
		lblChargeResidualValue.setName("lblChargeResidualValue");
		cbChargeResidualValue = new JABSCompliancyCheckBox(IContractFields.FIELDS.CB_GRM_CHARGE_RESIDUAL_VALUE.getName());
		cbChargeResidualValue.setText(res.getString("lblChargeResidualValue"));
		cbChargeResidualValue.setPreferredSize(MEDIUM_2_FIELD);
		lblChargeResidualValue.setCompliancyLabelFor(cbChargeResidualValue);
	}
	
	private void initChargeLoss() {
		lblChargeLoss = new JABSCompliancyLabel(this.getDialogInfo());
		lblChargeLoss.setName("lblChargeResidualValue");
		cbChargeLoss = new JABSCompliancyCheckBox(IContractFields.FIELDS.CB_GRM_CHARGE_LOSS_CHARGE.getName());
		cbChargeLoss.setText(res.getString("lblChargeLoss"));
		cbChargeLoss.setPreferredSize(MEDIUM_2_FIELD);
		cbChargeLoss.setDefaultValue(isChargeLossSystemSetting);
		
		lblChargeLoss.setCompliancyLabelFor(cbChargeLoss);
		// The listener runs on each user toggle of the box; the confirmation logic is in
		// actionGrmChargeLossCharge.
		cbChargeLoss.addActionListener(ev -> actionGrmChargeLossCharge());  
	}

	private void initChargeRentForLoss() {
		lblChargeRentForLoss = new JABSCompliancyLabel(this.getDialogInfo());
		lblChargeRentForLoss.setName("lblChargeRentForLoss");
		cbChargeRentForLoss = new JABSCompliancyCheckBox(IContractFields.FIELDS.CB_GRM_CHARGE_RENT_FOR_LOSS.getName());
		cbChargeRentForLoss.setText(res.getString("lblChargeRentForLoss"));
		cbChargeRentForLoss.setPreferredSize(MEDIUM_2_FIELD);
		cbChargeRentForLoss.setDefaultValue(isChargeRentForLossSystemSetting);
		lblChargeRentForLoss.setCompliancyLabelFor(cbChargeRentForLoss);
	}

	private void initChargeRepairs() {
		lblChargeRepairs = new JABSCompliancyLabel(this.getDialogInfo());
		lblChargeRepairs.setName("lblChargeRepairs");
		lblChargeRepairs.setText(res.getString("lblChargeRepairs"));
		
		chargeRepairs = new JABSCompliancyAllowChargeCBWrapper(IContractFields.FIELDS.CHARGE_REPAIRS.getName());
	    panelChargeRepairs = new AllowChargeCBWrapperPanel(this.getDialogInfo(), chargeRepairs);
	    
		lblChargeRepairs.setCompliancyLabelFor(chargeRepairs);
	}

	private void initChargeRepairsCOG() {
		lblChargeRepairsCOG = new JABSCompliancyLabel(this.getDialogInfo());
		lblChargeRepairsCOG.setName("lblChargeRepairsCOG");
		lblChargeRepairsCOG.setText(res.getString("lblChargeRepairsCOG"));
		
		chargeRepairsCOG = new JABSCompliancyAllowChargeCBWrapper(IContractFields.FIELDS.CHARGE_REPAIRS_COG.getName());
		panelChargeRepairsCOG = new AllowChargeCBWrapperPanel(this.getDialogInfo(), chargeRepairsCOG);
		
		lblChargeRepairsCOG.setCompliancyLabelFor(chargeRepairsCOG);
	}

	private void initVariableServices() {
		// Without the module, the label, wrapper and panel for variable services stay null, so
		// every later use is guarded by the same flag.
		if (!hasVariableServices) {
			return;
		}
		
		lblVariableServices = new JABSCompliancyLabel(this.getDialogInfo());
		lblVariableServices.setName("lblVariableServices");
		lblVariableServices.setText(res.getString("lblVariableServices"));	

		variableServices = new JABSCompliancyAllowChargeCBWrapper(IContractFields.FIELDS.VARIABLE_SERVICES.getName());
		panelVariableServices = new AllowChargeCBWrapperPanel(this.getDialogInfo(), variableServices);
		lblVariableServices.setCompliancyLabelFor(variableServices);
	}

	private void addComponents() {
		int line = 1;
		addComponent(lblChargeRepairs, line, 1);
		addComponent(panelChargeRepairs, line++, 2, 2, 1);

		addComponent(lblChargeRepairsCOG, line, 1);
		addComponent(panelChargeRepairsCOG, line++, 2, 2, 1);

		if (hasVariableServices) {
			addComponent(lblVariableServices, line, 1);
			addComponent(panelVariableServices, line++, 2, 2, 1);			
		}
		
        // For residual value and loss charge, the label and box share one BorderLayout panel that
        // is added as a single grid entry, instead of taking two separate cells.
        JPanel panelResidualValue = new JPanel(new BorderLayout());
        panelResidualValue.add(lblChargeResidualValue, BorderLayout.WEST);
        panelResidualValue.add(cbChargeResidualValue, BorderLayout.CENTER);
        addComponent(panelResidualValue, line++, 1, 2, 1);

        JPanel panelChargeLoss = new JPanel(new BorderLayout());
        panelChargeLoss.add(lblChargeLoss, BorderLayout.WEST);
        panelChargeLoss.add(cbChargeLoss, BorderLayout.CENTER);
        addComponent(panelChargeLoss, line++, 1, 2, 1);
        
		// The rent-for-loss row appears only when both the lost-garment rental charge and
		// settlement settings are on; the same condition guards its mapping in both directions. It
		// is the last row, so line is not advanced.
		if (isRentalChargeForLostGrmtSystemSetting && isSettlementActive) {
	        JPanel panelRentForLoss = new JPanel(new BorderLayout());
	        panelRentForLoss.add(lblChargeRentForLoss, BorderLayout.WEST);
	        panelRentForLoss.add(cbChargeRentForLoss, BorderLayout.CENTER);
	        
	        addComponent(panelRentForLoss, line, 1, 2, 1);
		}        
	}
	
	/**
	 * This must run before the user toggles loss charge, because it stores the object that the
	 * listener consults.
	 */
	public void mapObjectToScreen(ContractComponentGrmCharges ccgc) {
		contractComponentGrmCharges = ccgc;
		
		chargeRepairs.mapValueToComponents(ccgc.getChargeRepairs());
		chargeRepairsCOG.mapValueToComponents(ccgc.getChargeRepairsCOG());
		if (hasVariableServices) {
			variableServices.mapValueToComponents(ccgc.getVariableServices());
		}
		cbChargeResidualValue.setSelected(ccgc.isChargeResidualValue());
		cbChargeLoss.setSelected(ccgc.isChargeLossCharge());
		// Loss charge is editable only when its setting is used as default and the parent allows
		// editing; rent for loss below follows the same rule.
		setEnabled(cbChargeLoss, isChargeLossChargeUsedAsDefault);
		
		if (isRentalChargeForLostGrmtSystemSetting && isSettlementActive) {
			cbChargeRentForLoss.setSelected(ccgc.isChargeRentForLoss());
			setEnabled(cbChargeRentForLoss, isChargeRentForLossUsedAsDefault);			
		}
	}
	
	/**
	 * Writes into the caller's object. When the variable services or rent-for-loss rows are
	 * hidden, those properties are left untouched and keep whatever value the object already had.
	 */
	public void mapScreenToObject(ContractComponentGrmCharges ccgc) {
		
		ccgc.setChargeRepairs(chargeRepairs.mapComponentsToValue());
		ccgc.setChargeRepairsCOG(chargeRepairsCOG.mapComponentsToValue());
		if (hasVariableServices) {
			ccgc.setVariableServices(variableServices.mapComponentsToValue());
		}
		ccgc.setChargeResidualValue(cbChargeResidualValue.isSelected());
		ccgc.setChargeLossCharge(cbChargeLoss.isSelected());
		
		if (isRentalChargeForLostGrmtSystemSetting && isSettlementActive) {
			ccgc.setChargeRentForLoss(cbChargeRentForLoss.isSelected());
		}
	}
	
	/**
	 * Access level 1 or mode 3 on the parent disables the box whatever the setting says; otherwise
	 * usedAsDefault decides. Example: access level 2, mode 1 and usedAsDefault false gives a
	 * disabled box.
	 */
	private void setEnabled(JABSCompliancyCheckBox compliancyCheckBox, boolean usedAsDefault) {
		boolean isAccessible = (parentPresentationObject.getAccessLevel() != 1) 
				&& (parentPresentationObject.getMode() != 3);
		compliancyCheckBox.setEnabled(isAccessible && usedAsDefault);
		    
	}
	
	private void actionGrmChargeLossCharge() {
    	// Acts only when the box has just been cleared and the component has a budget protection
    	// marked as garment loss.
    	if (!cbChargeLoss.isSelected() 
    			&& contractComponentGrmCharges.getBudgetProtectionComponent() != null 
    			&& contractComponentGrmCharges.getBudgetProtectionComponent().isGarmentLoss()) {
        	ABSResourceBundle resBudgetProtection = ABSResourceBundle.getBundle("BudgetProtection_Res");
            // The message text takes the GLP label from the budget protection bundle as its
            // argument.
            int answer = JOptionPane.showConfirmDialog(this, 
            		MessageFormat.format(res.getString("msgConfirmDisablingGrmLossCharge"), resBudgetProtection.getString("GLP")),
            		res.getString("msgWarning"),
            		JOptionPane.YES_NO_OPTION, 
            		JOptionPane.WARNING_MESSAGE);			
			// Any answer other than Yes, including closing the dialog, checks the box again, so
			// the charge stays on.
			if (answer != JOptionPane.YES_OPTION) {
				cbChargeLoss.setSelected(true);
			}
    		
    	}
	}
	
}
