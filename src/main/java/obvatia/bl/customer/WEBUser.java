package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Timestamp;
import obvatia.bl.plant.Plant;

public class WEBUser extends PersistentObject {

    private String loginName;
    private Language language;
    private Plant plant;
    private Object allCustomers;
    private Object showGarments;
    private Timestamp lastinLogTimestamp;
    private Object menuDialogs;
    private long phoneID;
    private boolean accessGarments;
    private boolean accessNonGarments;
    private boolean accessSalesItems;
    private boolean active;
    private boolean payInvoices;
    private boolean readOnly;

    public WEBUser() {
        this(-1);
    }

    public WEBUser(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public String getLoginName() {
        return loginName;
    }

    public Language getLanguage() {
        return language;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public Object getAllCustomers() {
        return allCustomers;
    }

    public Object getShowGarments() {
        return showGarments;
    }

    public Timestamp getLastinLogTimestamp() {
        return lastinLogTimestamp;
    }

    public Object getMenuDialogs() {
        return menuDialogs;
    }

    public long getPhoneID() {
        return phoneID;
    }

    public boolean isAccessGarments() {
        return accessGarments;
    }

    public boolean isAccessNonGarments() {
        return accessNonGarments;
    }

    public boolean isAccessSalesItems() {
        return accessSalesItems;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPayInvoices() {
        return payInvoices;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
