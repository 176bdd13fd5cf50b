/*
 * Holds the settings of one activity served for a customer: the activity itself, three
 * business-unit references for internal processing, processing and invoicing, the plant
 * departments involved, two sales employees, an invoice frequency, a reference string, three
 * java.sql.Date values and four flags. Both constructors end in the PersistentObject id
 * constructor, and the no-argument one passes -1. Only the plant department list can be replaced
 * through this class. Every other field is assigned nowhere here, so it keeps the Java default of
 * null or false.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.Activity;

import java.sql.Date;
import java.util.List;

/**
 * An activity a customer is served and invoiced for by business units.
 */
public class CustomerActivities extends PersistentObject {

    private BusinessUnit internalProcessingBU;
    private BusinessUnit processBusinessUnit;
    private BusinessUnit invoiceBusinessUnit;
    /**
     * The getter and setter hand over this very list reference without copying it, so changes a
     * caller makes to a list it passed in or got back also show up in this object.
     */
    private List<PlantDepartment> plantDeptList;
    private Activity activity;
    private Employee salesEmployee1;
    private Employee salesEmployee2;
    private InvoiceFrequency invoiceFrequency;
    private String activityReference;
    private Date cutOffDate;
    private Date fromDateInAdvance;
    private Date toDateInAdvance;
    private boolean allowAllInternalBU;
    private boolean finalInvoiceCreated;
    private boolean includeNotActivityRelCharges;
    private boolean separateInvoice;

    /**
     * Delegates to the id constructor with -1, so both ways of creating an instance go through the
     * same path.
     */
    public CustomerActivities() {
        this(-1);
    }

    public CustomerActivities(long id) {
        super(id);
    }

    public BusinessUnit getInternalProcessingBU() {
        return internalProcessingBU;
    }

    public BusinessUnit getProcessBusinessUnit() {
        return processBusinessUnit;
    }

    public BusinessUnit getInvoiceBusinessUnit() {
        return invoiceBusinessUnit;
    }

    public List<PlantDepartment> getPlantDeptList() {
        return plantDeptList;
    }

    public void setPlantDeptList(List<PlantDepartment> plantDeptList) {
        this.plantDeptList = plantDeptList;
    }

    public Activity getActivity() {
        return activity;
    }

    public Employee getSalesEmployee1() {
        return salesEmployee1;
    }

    public Employee getSalesEmployee2() {
        return salesEmployee2;
    }

    public InvoiceFrequency getInvoiceFrequency() {
        return invoiceFrequency;
    }

    public String getActivityReference() {
        return activityReference;
    }

    public Date getCutOffDate() {
        return cutOffDate;
    }

    public Date getFromDateInAdvance() {
        return fromDateInAdvance;
    }

    public Date getToDateInAdvance() {
        return toDateInAdvance;
    }

    public boolean isAllowAllInternalBU() {
        return allowAllInternalBU;
    }

    public boolean isFinalInvoiceCreated() {
        return finalInvoiceCreated;
    }

    public boolean isIncludeNotActivityRelCharges() {
        return includeNotActivityRelCharges;
    }

    public boolean isSeparateInvoice() {
        return separateInvoice;
    }
}
