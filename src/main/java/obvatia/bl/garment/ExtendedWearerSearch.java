/*
 * Holds one result row of the extended wearer search as flat values, so a table can show it
 * without walking the object graph. fillFromWearerEmployment copies data from a WearerEmployment:
 * its wearer and that wearer's customer, its distribution point and department, its locker,
 * dispenser, flags and function. Flag descriptions are resolved in a given language through the
 * text helper. No other method in the class assigns the fields that lack setters; the fields that
 * have setters can be overwritten after filling.
 */
package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;

import java.sql.Date;

/** One row of the extended wearer search: a wearer employment flattened to codes and texts. */
public class ExtendedWearerSearch extends PersistentObject {

    /**
     * Copied from the employment on every fill. It can be overwritten afterwards through
     * setSequenceNumber.
     */
    private short sequenceNumber;
    /**
     * The fill method does not touch this flag, so it stays false until setChangeAllowed is
     * called.
     */
    private boolean changeAllowed;
    /**
     * buCode and buDescription, like city, plantCode, plantName, street and zipcode, are not
     * assigned by fillFromWearerEmployment. They hold only what their setters put in.
     */
    private String buCode;
    private String buDescription;
    /**
     * Ids and numbers are primitives, so they read 0 when the wearer, customer, distribution point
     * or department was null at fill time. They cannot hold null.
     */
    private long customerID;
    private String customerName;
    private long customerNumber;
    private String wearerFullName;
    private long wearerNumber;
    private String city;
    private String plantCode;
    private String plantName;
    private String street;
    /**
     * Wearer and customer dates are copied as given and may be null.
     */
    private Date wearerDateActive;
    private Date wearerDateInActive;
    private long wearerID;
    private String wearerSearchName;
    private String zipcode;
    private String bank;
    private Date customerDateActive;
    private Date customerDateInActive;
    private String customerEmployeeNumber;
    private String customerPhoneNumber;
    private String customerSearchName;
    private String departmentDesc;
    private long departmentNumber;
    private String distribPointDesc;
    private long distribPointNumber;
    private String garmentDispenserCode;
    private String garmentDispenserDesc;
    private String locker;
    private int noOfWorkOrdersPerWearer;
    private String wearerEmploymentFlagCode;
    private String wearerEmploymentFlagDesc;
    private String wearerFlagCode;
    private String wearerFlagDesc;
    private String wearerFunctionCode;
    private String wearerFunctionDesc;
    /**
     * Taken from Customer.isActive at fill time. It is not worked out here from customerDateActive
     * or customerDateInActive.
     */
    private boolean customerActive;

    /** Takes over the wearer, customer, distribution point, locker, dispenser, flag and function data of an employment. */
    public void fillFromWearerEmployment(WearerEmployment we, Language language) {
        // The employment must not be null, because its sequence number is read first without a
        // check. Every later part is guarded, so a null part leaves its fields unchanged rather
        // than failing. On a new row those fields stay 0, null or false; on a reused row they keep
        // the values from the earlier fill.
        sequenceNumber = we.getSequenceNumber();
        Wearer w = we.getWearer();
        if (w != null) {
            wearerID = w.getID();
            wearerNumber = w.getWearerNumber();
            wearerFullName = w.getFullName();
            wearerSearchName = w.getSearchName();
            wearerDateActive = w.getDateActive();
            wearerDateInActive = w.getDateInactive();
            customerEmployeeNumber = w.getCustomerEmployeeNumber();
            // Code and description are both null when the wearer has no flag. If the flag has no
            // description in the given language, text returns null, so the code is set while the
            // description is null.
            wearerFlagCode = w.getFlag() == null ? null : w.getFlag().getCode();
            wearerFlagDesc = w.getFlag() == null ? null : text(w.getFlag().getDescription(language));
            // The customer is reached only through the wearer, so a missing wearer also leaves
            // every customer field unset.
            Customer c = w.getCustomer();
            if (c != null) {
                customerID = c.getID();
                customerNumber = c.getNumber();
                customerName = c.getName();
                customerSearchName = c.getSearchName();
                customerDateActive = c.getDateActive();
                customerDateInActive = c.getDateInactive();
                customerActive = c.isActive();
            }
        }
        DistributionPoint dp = we.getDistributionPoint();
        if (dp != null) {
            distribPointNumber = dp.getDistributionPointNumber();
            distribPointDesc = dp.getDescription();
            // The department hangs under the distribution point. Without one, departmentNumber
            // keeps its previous value, which is 0 on a new row.
            if (dp.getDepartment() != null) {
                departmentNumber = dp.getDepartment().getNumber();
                departmentDesc = dp.getDepartment().getDescription();
            }
        }
        // Bank and locker come from the same locker object and are set together.
        if (we.getLocker() != null) {
            bank = we.getLocker().getBank();
            locker = we.getLocker().getLocker();
        }
        if (we.getGarmentDispenser() != null) {
            garmentDispenserCode = we.getGarmentDispenser().getCode();
            garmentDispenserDesc = we.getGarmentDispenser().getDescription();
        }
        // The employment's own flag is kept apart from the wearer's flag above, but both are
        // described in the same language.
        wearerEmploymentFlagCode = we.getFlag() == null ? null : we.getFlag().getCode();
        wearerEmploymentFlagDesc = we.getFlag() == null ? null : text(we.getFlag().getDescription(language));
        wearerFunctionCode = we.getWearerFunction() == null ? null : we.getWearerFunction().getCode();
        // The function description is read without a language, unlike the two flag descriptions.
        wearerFunctionDesc = we.getWearerFunction() == null ? null : we.getWearerFunction().getDescription();
    }

    /**
     * Unwraps a language description to its text and returns null when no description exists. Both
     * flag descriptions use it.
     */
    private static String text(DescriptionObject d) {
        return d == null ? null : d.getDescription();
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isChangeAllowed() {
        return changeAllowed;
    }

    public void setChangeAllowed(boolean changeAllowed) {
        this.changeAllowed = changeAllowed;
    }

    public String getBUCode() {
        return buCode;
    }

    public void setBUCode(String buCode) {
        this.buCode = buCode;
    }

    public String getBUDescription() {
        return buDescription;
    }

    public void setBUDescription(String buDescription) {
        this.buDescription = buDescription;
    }

    public long getCustomerID() {
        return customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getWearerFullName() {
        return wearerFullName;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    /**
     * Replaces the number copied from the wearer. wearerID is left unchanged.
     */
    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public void setPlantCode(String plantCode) {
        this.plantCode = plantCode;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public Date getWearerDateActive() {
        return wearerDateActive;
    }

    public Date getWearerDateInActive() {
        return wearerDateInActive;
    }

    public long getWearerID() {
        return wearerID;
    }

    public String getWearerSearchName() {
        return wearerSearchName;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getBank() {
        return bank;
    }

    public Date getCustomerDateActive() {
        return customerDateActive;
    }

    public Date getCustomerDateInActive() {
        return customerDateInActive;
    }

    public String getCustomerEmployeeNumber() {
        return customerEmployeeNumber;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public String getCustomerSearchName() {
        return customerSearchName;
    }

    public String getDepartmentDesc() {
        return departmentDesc;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public String getDistribPointDesc() {
        return distribPointDesc;
    }

    public long getDistribPointNumber() {
        return distribPointNumber;
    }

    public String getGarmentDispenserCode() {
        return garmentDispenserCode;
    }

    public String getGarmentDispenserDesc() {
        return garmentDispenserDesc;
    }

    public String getLocker() {
        return locker;
    }

    public int getNoOfWorkOrdersPerWearer() {
        return noOfWorkOrdersPerWearer;
    }

    public String getWearerEmploymentFlagCode() {
        return wearerEmploymentFlagCode;
    }

    public String getWearerEmploymentFlagDesc() {
        return wearerEmploymentFlagDesc;
    }

    public String getWearerFlagCode() {
        return wearerFlagCode;
    }

    public String getWearerFlagDesc() {
        return wearerFlagDesc;
    }

    public String getWearerFunctionCode() {
        return wearerFunctionCode;
    }

    public String getWearerFunctionDesc() {
        return wearerFunctionDesc;
    }

    public boolean isCustomerActive() {
        return customerActive;
    }
}
