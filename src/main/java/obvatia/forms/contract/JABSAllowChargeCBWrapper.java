/*
 * Wraps an allow check box and a charge check box into one component that stands for a three-state
 * integer: 0 for neither, 1 for allow without charge, 2 for allow with charge.
 * mapValueToComponents writes a value into the boxes, mapComponentsToValue reads it back, and
 * getItemAt gives the display text for a value. Item events from the allow box keep the charge box
 * usable only while allow is ticked and enabled. Compliance rule and contract field settings are
 * passed on to both boxes.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.ComplianceRuleDTO;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ICompliancyComponent;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSLabel;
import obvatia.util.ABSResourceBundle;

import java.awt.event.ItemEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

public class JABSAllowChargeCBWrapper extends JComponent implements ICompliancyComponent {

	private static final long	serialVersionUID	= 1L;
	
	JABSLabel					lblAllow;
	JABSCheckBox				cbAllow;
	
    JABSLabel					lblCharge;
    JABSCheckBox				cbCharge;
	
	/**
	 * Transient, so it is not serialized with the component; the keys read here are "allow",
	 * "charge", "noCharge" and "na".
	 */
	transient ABSResourceBundle	res					= ABSResourceBundle.getBundle("ContractComponents_Res");
	
	private IContractFields.FIELDS	compliancyContractField;

	public JABSAllowChargeCBWrapper() {
		super();
		initialize();
	}
	
	/**
	 * Stores the given boxes without calling initialize, so no labels are created and no item
	 * listeners are attached by this constructor.
	 */
	public JABSAllowChargeCBWrapper(JABSCheckBox cbAllow, JABSCheckBox cbCharge) {
		super();
		
		this.cbAllow = cbAllow;
		this.cbCharge = cbCharge;
	}
	
	private void initialize() {
		
		lblAllow = new JABSLabel();
		lblAllow.setName(res.getString("allow"));
		
		cbAllow = new JABSCheckBox();
		cbAllow.setName(res.getString("allow"));
		cbAllow.setText(res.getString("allow"));
		cbAllow.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		lblAllow.setLabelFor(cbAllow);
		// Listeners call the overridable itemStateChanged, so a subclass override also runs on
		// every box change.
		cbAllow.addItemListener(e -> {
			itemStateChanged(e);
		});
		
		lblCharge = new JABSLabel();
		lblCharge.setName(res.getString("charge"));
		
		cbCharge = new JABSCheckBox();
		cbCharge.setName(res.getString("charge"));
		cbCharge.setText(res.getString("charge"));
		cbCharge.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		lblCharge.setLabelFor(cbCharge);
		cbCharge.addItemListener(e -> {
			itemStateChanged(e);
		});
	}
	
	/**
	 * Example: 2 gives the allow text, ", " and the charge text; any value other than 1 or 2,
	 * including 0, gives the "na" text.
	 */
	public String getItemAt(int value) {
		String s;
		switch (value) {
			case 1:
				s = res.getString("allow").concat(", ").concat(res.getString("noCharge"));
				break;
			case 2:
				s = res.getString("allow").concat(", ").concat(res.getString("charge"));
				break;
			default:
				s = res.getString("na");
				break;
		}
		return s;
	}
	
	public void mapValueToComponents(int value) {
		
		switch (value) {
			// Charge is cleared and disabled so it cannot be ticked while allow is off; unticking
			// allow also fires itemStateChanged. Values outside 0 to 2 leave the boxes unchanged.
			case 0:
				cbAllow.setEnabled(true);
				cbCharge.setSelected(false);
				cbCharge.setEnabled(false);
				cbAllow.setSelected(false);
				break;
			case 1:
				cbAllow.setEnabled(true);
				cbAllow.setSelected(true);
				cbCharge.setEnabled(true);
				cbCharge.setSelected(false);
				break;
			case 2:
				cbAllow.setEnabled(true);
				cbAllow.setSelected(true);
				cbCharge.setEnabled(true);
				cbCharge.setSelected(true);
				break;
			default:
				break;
		}
		
	};
	
	/**
	 * Passes the flag straight to both boxes, so enabling the wrapper also enables the charge box
	 * whatever the allow box's state.
	 */
	public void setEnabled(boolean enabled) {
		
		this.cbAllow.setEnabled(enabled);
		this.cbCharge.setEnabled(enabled);
		
		super.setEnabled(enabled);
	}
	
	/**
	 * Inverse of mapValueToComponents; charge ticked without allow maps to 0, the same as neither
	 * ticked.
	 */
	public int mapComponentsToValue() {
		
		if (cbAllow.isSelected() && !cbCharge.isSelected()) {
			return 1;
		} else if (cbAllow.isSelected() && cbCharge.isSelected()) {
			return 2;
		} else {
			return 0;
		}
	}
	
	public void setComplianceRuleDTO(final ComplianceRuleDTO complianceRuleDTO) {
		
		cbAllow.setComplianceRuleDTO(complianceRuleDTO);
		cbCharge.setComplianceRuleDTO(complianceRuleDTO);
	}
	
	public IContractFields.FIELDS getCompliancyContractField() {
		return compliancyContractField;
	}
	
	public void setCompliancyContractField(final IContractFields.FIELDS contractField) {
		this.compliancyContractField = contractField;
		setCompliancyContractFieldComponents(contractField);
	}
	
	private void setCompliancyContractFieldComponents(final IContractFields.FIELDS contractField) {
		cbAllow.setCompliancyContractField(contractField);
		cbCharge.setCompliancyContractField(contractField);
	}
	
	
	public void itemStateChanged(ItemEvent e) {
		
		// Only allow box events act here; charge box events pass through unchanged.
		if (e.getSource().equals(cbAllow)) {
			cbCharge.setEnabled(cbAllow.isSelected() && cbAllow.isEnabled());
	    	// Unticking allow also clears charge, so mapComponentsToValue falls back to 0.
	    	if (!cbAllow.isSelected()) {
	    		cbCharge.setSelected(false);
	    	}
		}
	}
	
	public List<JABSCheckBox> getCheckBoxes() {
		// Arrays.asList gives a fixed-size list in the order allow, charge.
		return Arrays.asList(cbAllow, cbCharge);
	}
}
