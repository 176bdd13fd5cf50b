/*
 * Holds a web portal user: login name, language, plant, the customers it may use as
 * WEBUserCustomer entries, and the menu dialogs offered to it. It also holds flags for access to
 * garments, non-garments and sales items, for paying invoices, for read-only use and for being
 * active. Both constructors end in the ID constructor, which calls fillDefaultValues after
 * super(id). As a result every new user starts active, while the other boolean flags keep Java's
 * default of false.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;
import obvatia.dto.customer.DTOWebUserDialog;

import java.sql.Timestamp;
import java.util.List;

/**
 * A user of the web portal, with the customers and menu dialogs it may use.
 */
public class WEBUser extends PersistentObject {

    private String loginName;
    private Language language;
    private Plant plant;
    private List<WEBUserCustomer> allCustomers;
    /**
     * An int, not a boolean like the access flags. Like lastinLogTimestamp and phoneID, it only
     * has a getter here.
     */
    private int showGarments;
    private Timestamp lastinLogTimestamp;
    private List<DTOWebUserDialog> menuDialogs;
    /**
     * A boxed Long, so it can be null when no phone is linked; unboxing it into a long would then
     * throw NullPointerException.
     */
    private Long phoneID;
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
        // Runs after the super call, so active is true on every user built through either
        // constructor.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        // Only active is set here; the access, payment and read-only flags are left false.
        active = true;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this user's
     * customers. It is null until setAllCustomers is called.
     */
    public List<WEBUserCustomer> getAllCustomers() {
        return allCustomers;
    }

    public int getShowGarments() {
        return showGarments;
    }

    public Timestamp getLastinLogTimestamp() {
        return lastinLogTimestamp;
    }

    public List<DTOWebUserDialog> getMenuDialogs() {
        return menuDialogs;
    }

    public Long getPhoneID() {
        return phoneID;
    }

    public boolean isAccessGarments() {
        return accessGarments;
    }

    public void setAccessGarments(boolean accessGarments) {
        this.accessGarments = accessGarments;
    }

    public boolean isAccessNonGarments() {
        return accessNonGarments;
    }

    public void setAccessNonGarments(boolean accessNonGarments) {
        this.accessNonGarments = accessNonGarments;
    }

    public boolean isAccessSalesItems() {
        return accessSalesItems;
    }

    public void setAccessSalesItems(boolean accessSalesItems) {
        this.accessSalesItems = accessSalesItems;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPayInvoices() {
        return payInvoices;
    }

    public void setPayInvoices(boolean payInvoices) {
        this.payInvoices = payInvoices;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Keeps the caller's list reference as is, without copying it.
     */
    public void setAllCustomers(List<WEBUserCustomer> allCustomers) {
        this.allCustomers = allCustomers;
    }

    public void setMenuDialogs(List<DTOWebUserDialog> menuDialogs) {
        this.menuDialogs = menuDialogs;
    }
}
