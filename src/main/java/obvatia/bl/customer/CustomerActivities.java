package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;
import java.util.List;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.plant.PlantDepartment;

public class CustomerActivities extends PersistentObject {

    private Object internalProcessingBU;
    private Object processBusinessUnit;
    private Object invoiceBusinessUnit;
    private List<PlantDepartment> plantDeptList;
    private Object activity;
    private Object salesEmployee1;
    private Object salesEmployee2;
    private InvoiceFrequency invoiceFrequency;
    private String activityReference;
    private Date cutOffDate;
    private Object fromDateInAdvance;
    private Object toDateInAdvance;
    private boolean allowAllInternalBU;
    private boolean finalInvoiceCreated;
    private boolean includeNotActivityRelCharges;
    private boolean separateInvoice;

    public CustomerActivities() {
        this(-1);
    }

    public CustomerActivities(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getInternalProcessingBU() {
        return internalProcessingBU;
    }

    public Object getProcessBusinessUnit() {
        return processBusinessUnit;
    }

    public Object getInvoiceBusinessUnit() {
        return invoiceBusinessUnit;
    }

    public List<PlantDepartment> getPlantDeptList() {
        return plantDeptList;
    }

    public void setPlantDeptList(List<PlantDepartment> plantDeptList) {
        this.plantDeptList = plantDeptList;
    }

    public Object getActivity() {
        return activity;
    }

    public Object getSalesEmployee1() {
        return salesEmployee1;
    }

    public Object getSalesEmployee2() {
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

    public Object getFromDateInAdvance() {
        return fromDateInAdvance;
    }

    public Object getToDateInAdvance() {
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
