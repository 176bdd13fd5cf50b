/*
 * A radio button that also acts as a data-entry field and a compliancy-aware component. Each
 * constructor runs init, which registers a listener that turns item changes into "selectedItem"
 * property changes and records a caller identifier. Enabling is gated by both the access right and
 * the compliance rule. setSelected fires an item event even when the state does not change, so
 * listeners hear every call, including those made by clearField. actionDestroy detaches all item,
 * action and change listeners.
 */
package obvatia.swing;

import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.ComplianceRuleDTO;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.stream.Stream;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class JABSRadioButton extends JRadioButton implements ABSDataEntryField, ICompliancyComponent {
    /**
     * Value this button stands for when selected; it is only stored and returned here.
     */
    protected String selectedValue;
    protected String fieldName;
    protected String absToolTipText = "";
    /**
     * Stored by setRadioGroup but not read elsewhere in this class.
     */
    protected boolean groupRadio = false;
    protected ABSRBBtnGroup parentRadioGroup;
    private Boolean defaultValue;
    /**
     * When set, only 0 allows the button to be enabled; null leaves enabling to the caller and the
     * compliance rule.
     */
    protected Integer accessRight;

    protected ComplianceRuleDTO complianceRuleDTO;
    private IContractFields.FIELDS compliancyContractField;
    /**
     * Decimal string of the hash of ABSStringUtils.getPrintStackTrace(0,7), taken once in init.
     */
    private String identifierCaller;

    public JABSRadioButton() {
        super();
        init();
    }

    public JABSRadioButton(Icon icon) {
        super(icon);
        init();
    }

    public JABSRadioButton(Action a) {
        super(a);
        init();
    }

    public JABSRadioButton(Icon icon, boolean selected) {
        super(icon, selected);
        init();
    }

    public JABSRadioButton(String text) {
        super(text);
        init();
    }

    public JABSRadioButton(String text, boolean selected) {
        super(text, selected);
        init();
    }

    public JABSRadioButton(String text, Icon icon) {
        super(text, icon);
        init();
    }

    public JABSRadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        init();
    }

    public void setRadioGroup(boolean group) {
        this.groupRadio = group;
    }

    public void setParentRadioGroup(ABSRBBtnGroup radioGroup) {
        this.parentRadioGroup = radioGroup;
    }

    public ABSRBBtnGroup getParentRadioGroup() {
        return parentRadioGroup;
    }

    /**
     * Every constructor calls this after super, so each instance gets exactly one
     * RadioButtonListener.
     */
    public void init() {
        addItemListener(new RadioButtonListener());
        identifierCaller = "" + ABSStringUtils.getPrintStackTrace(0,7).hashCode();
    }

    public void setSelectedValue(String aValue) {
        selectedValue = aValue;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setDefaultValue(Boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Boolean getDefaultValue() {
        return defaultValue;
    }

    public void setEnabled(boolean aFlag) {
        if (accessRight != null) {
            // Example: with accessRight 1, setEnabled(true) becomes false; with accessRight 0 the
            // request passes unchanged to the compliancy check.
            aFlag = aFlag && (accessRight.intValue() == 0);
        }
        // The compliancy rule gets the last word on the already gated flag before Swing applies
        // it.
        aFlag = ICompliancyComponent.setEnabled(this,aFlag, complianceRuleDTO);
        super.setEnabled(aFlag);
    }
    public void setAccessRight(Integer accessRight) {
        this. accessRight = accessRight;
    }

    public void setComplianceRuleDTO(ComplianceRuleDTO complianceRuleDTO) {
        this.complianceRuleDTO = complianceRuleDTO;
    }

    public String getIdentifierCaller() {
        return identifierCaller;
    }

    /**
     * Listen for when the selection state changes.
     */
    public class RadioButtonListener implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {
            // The previous state is taken as the inverse of the current one, so the old and new
            // values always differ and firePropertyChange never suppresses the event.
            boolean oldValue = !isSelected();
            firePropertyChange("selectedItem",  oldValue, isSelected());
        }
    }

    /**
     * A radio button has no mandatory state, so the not-null members are fixed: black colour,
     * empty text, never required.
     */
    public void setNotNullColor(Color notNullColor)
    { /* not implemented */
    }

    public Color getNotNullColor()      {return Color.black;}
    public void setNotNullText(String notNullText)
    { /* not implemented */
    }

    public String getNotNullText()
    {return "";}
    public void setNotNull(boolean notNull)
    { /* not implemented */
    }

    public boolean isNotNull()
    {return false;}
    /**
     * Always counts as filled, since a deselected radio button is still a valid answer.
     */
    public boolean isFilled()
    {return true;}
    public void setABSToolTipText(String toolTip)
    { absToolTipText = toolTip;}
    public String getABSToolTipText()
    { return absToolTipText;}
    /**
     * Goes through the overridden setSelected, so listeners are notified even if the button was
     * already deselected.
     */
    public void clearField()
    { setSelected(false);}

    //This method is solution to avoid the problem when method setSelected(true) is invoked and radiobutton already is selected
    // When this antipattern happends, then item`s listener is've not notified
    public void setSelected(boolean isSelected){
        // Swing fires no item event when the requested state equals the current one, so the state
        // is read first to detect that case.
        boolean beforeState = super.isSelected();
        super.setSelected(isSelected);
        if (beforeState == isSelected) {
            // Example: an already selected button gets setSelected(true), no event comes from
            // super, and one SELECTED item event is fired here; a real change relies on the normal
            // Swing event.
            super.fireItemStateChanged(new ItemEvent( this, ItemEvent.ITEM_STATE_CHANGED, this, beforeState ? ItemEvent.SELECTED : ItemEvent.DESELECTED) );
        }
    }
    public void actionDestroy()
    {
        // Uses each listener array as returned by the getter, so removal during iteration does not
        // disturb the loop.
        Stream.of(getItemListeners()).forEach((l)->removeItemListener(l));
        Stream.of(getActionListeners()).forEach((l)->removeActionListener(l));
        Stream.of(getChangeListeners()).forEach((l)->removeChangeListener(l));
    }

    @Override
    public IContractFields.FIELDS getCompliancyContractField() {
        return compliancyContractField;
    }

    @Override
    public void setCompliancyContractField(IContractFields.FIELDS compliancyContractField) {
        this.compliancyContractField = compliancyContractField;
    }
}
