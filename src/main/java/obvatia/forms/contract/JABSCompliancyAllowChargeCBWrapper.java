/*
 * Adds compliancy checking to the allow/charge wrapper: isCompliant compares the current boxes
 * with an expected integer value, and after each value mapping or item change an attached
 * compliancy label is asked to recompute its state. The label is optional; without it the
 * refreshes are skipped.
 */
package obvatia.forms.contract;

import obvatia.swing.ICompliancyField;
import obvatia.swing.JABSCompliancyLabel;

import java.awt.event.ItemEvent;

public class JABSCompliancyAllowChargeCBWrapper extends JABSAllowChargeCBWrapper implements ICompliancyField {

    private static final long serialVersionUID = 1L;

    private JABSCompliancyLabel label;
    
    public JABSCompliancyAllowChargeCBWrapper(String componentName) {
        super();
        
        // A null or blank name is rejected because getComponentName returns this name.
        if (componentName == null || "".equals(componentName.trim())) {
            throw new IllegalArgumentException("Invalid componentName argument!");
        }
        
        setName(componentName);
    }

    @Override
    public String getComponentName() {
        return getName();
    }
    
    @Override
    public void actionDestroy() {
        // no-op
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
     * It checks if the passed parameter is the correct answer.
     * 
     * @param value
     * @return
     */
    public boolean isCompliant(Object value) {
        if (value == null) {
            return false;
        }
        
        boolean result;
        
        // The value must be an Integer; any other type throws ClassCastException.
        switch ((Integer) value) {
            case 0:
                // Expected 0 accepts both states with allow unticked, whatever the charge box
                // shows; for example allow off with charge on counts as compliant.
                result = !cbAllow.isSelected() && !cbCharge.isSelected() || 
                		!cbAllow.isSelected() && cbCharge.isSelected();
                break;
            case 1:
                // Example: expected 1 with allow on and charge on gives false, since that state
                // maps to 2.
                result = cbAllow.isSelected() && !cbCharge.isSelected();
                break;
            case 2:
                result = cbAllow.isSelected() && cbCharge.isSelected();
                break;
            default:
                result = false;
        }
        
        return result;
    }
    
    @Override
    public void mapValueToComponents(int value) {
        
        // The label is refreshed after the base mapping so it sees the new box states.
        super.mapValueToComponents(value);
        
        if (label != null) {
            label.refreshCompliancy();
        }
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        
        // Same order: the base handler may first clear the charge box, and the label must see that
        // result.
        super.itemStateChanged(e);
        
        if (label != null) {
            label.refreshCompliancy();
        }
    }
}
