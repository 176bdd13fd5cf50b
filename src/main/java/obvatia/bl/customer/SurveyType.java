/*
 * A survey type with a code, description, frequency and several on/off options, all read-only in
 * this class.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SurveyType extends PersistentObject {

    private String code;
    private String description;
    private int frequency;
    private boolean active;
    private boolean autoAddNewCustomer;
    private boolean entryViaWEB;
    private boolean exportToRouteAssistant;
    private boolean forStockTake;

    public SurveyType() {
        this(-1);
    }

    public SurveyType(long id) {
        super(id);
        // Every new instance passes through fillDefaultValues, so types start active while the
        // other flags start false and frequency starts at 0.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        // Only active is set; the superclass version is not called from this override.
        active = true;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAutoAddNewCustomer() {
        return autoAddNewCustomer;
    }

    public boolean isEntryViaWEB() {
        return entryViaWEB;
    }

    public boolean isExportToRouteAssistant() {
        return exportToRouteAssistant;
    }

    public boolean isForStockTake() {
        return forStockTake;
    }
}
