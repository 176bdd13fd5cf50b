/*
 * A form check box that holds the data-entry settings of its field: name, required flag with its
 * colour and text, and help text. It also holds a compliancy rule and the contract field it
 * belongs to. Its enabled state is worked out by ICompliancyComponent.setEnabled from the state
 * asked for and the current rule. The state asked for is kept so that a later rule change can work
 * it out again.
 */
package obvatia.swing;

import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.ComplianceRuleDTO;

import java.awt.Color;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Check box of a form. Clearing it sets its default value.
 */
public class JABSCheckBox extends JCheckBox implements ABSDataEntryField, ICompliancyComponent {

	private static final long serialVersionUID = 1L;
	private Color notNullColor;
	private String notNullText;
	private boolean notNull = false;
	/**
	 * The value clearField restores; false unless setDefaultValue is called.
	 */
	private boolean defaultValue = false;
	private transient ComplianceRuleDTO complianceRuleDTO;
	private transient IContractFields.FIELDS compliancyContractField;
	private String fieldName;
	private String helpText;
	/**
	 * The enabled state callers asked for, kept apart from the state the rule allows.
	 */
	private boolean intendedEnabled = true;

	public JABSCheckBox() {
		this(null);
	}

	/** Its ticks are told as a "selectedItem" property change too, as JABSRadioButton tells its own (the forms listen for that). */
	public JABSCheckBox(String text) {
		super(text);
		// The listener runs after the tick has changed, so the old value is the negation of the
		// current one; old and new always differ, so each tick fires.
		addItemListener(e -> firePropertyChange("selectedItem", !isSelected(), isSelected()));
	}

	/** The contract compliancy rule that governs the check box (null: none). */
	public void setComplianceRuleDTO(ComplianceRuleDTO complianceRuleDTO) {
		this.complianceRuleDTO = complianceRuleDTO;
		// Applies the caller's last asked-for state again, so a new rule, or its removal, takes
		// effect at once.
		setEnabled(intendedEnabled);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Stored before the rule can narrow it, so removing a restrictive rule later brings back
		// the state asked for.
		intendedEnabled = enabled;
		super.setEnabled(ICompliancyComponent.setEnabled(this, enabled, complianceRuleDTO));
	}

	@Override
	public IContractFields.FIELDS getCompliancyContractField() {
		return compliancyContractField;
	}

	@Override
	public void setCompliancyContractField(IContractFields.FIELDS compliancyContractField) {
		this.compliancyContractField = compliancyContractField;
	}

	public void setDefaultValue(boolean defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public void setNotNullColor(Color notNullColor) {
		this.notNullColor = notNullColor;
	}

	@Override
	public Color getNotNullColor() {
		return notNullColor;
	}

	@Override
	public void setNotNullText(String notNullText) {
		this.notNullText = notNullText;
	}

	@Override
	public String getNotNullText() {
		return notNullText;
	}

	@Override
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	/** A check box always has a value. */
	@Override
	public boolean isFilled() {
		return true;
	}

	@Override
	public void setABSToolTipText(String toolTip) {
		this.helpText = toolTip;
	}

	@Override
	public String getABSToolTipText() {
		return helpText;
	}

	@Override
	public void clearField() {
		// If the box already shows its default, the selection does not change and no item event or
		// "selectedItem" change fires.
		setSelected(defaultValue);
	}

	@Override
	public void actionDestroy() {
		// Removes the constructor's own listener too, so ticks no longer raise "selectedItem"
		// after this.
		for (ItemListener l : getItemListeners()) {
			removeItemListener(l);
		}
	}
}
