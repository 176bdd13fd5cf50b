/*
 * Links a supplier to a model code with a description, remark, activity period, ordering and
 * pricing terms lists, and a system user name. The constructor fills defaults, so a new model is
 * active from today and has ABSDateUtils.getABSMaxDate() as its inactive date. The two transient
 * dates go through Java serialization as longs via writeObject and readObject. The terms lists are
 * only replaced by non-null arguments.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;

public class SupplierModel extends PersistentObject{
    
    private Supplier supplier;
    private String code;
    private String description;
    private String remark;
    /**
     * Transient because writeObject and readObject handle them by hand.
     */
    private transient Date dateActive;
    private transient Date dateInactive;
    /**
     * fillDefaultValues sets neither terms list, so both getters return null until a non-null list
     * is assigned.
     */
    private List<AggSupplierOrderingTerms> supplierOrderingTerms;
    private List<AggSupplierPriceTerms> supplierPricingTerms;    
    private String systemUserName;
    
    /**
     * Mostly upper-case keys; ONLYACTIVE is lower-case "onlyactive", matching Supplier.ONLYACTIVE
     * but not SupplierCommon.ONLYACTIVE.
     */
    public static final String ONLYACTIVE               ="onlyactive";
    public static final String REMARK                   ="REMARK";
    public static final String SUPPLIERMODELCODE        ="SUPPLIERMODELCODE";
    public static final String SUPPLIERMODELDESCRIPTION ="SUPPLIERMODELDESCRIPTION";
    public static final String STARTDATE                = "STARTDATE";
    public static final String SUPPLIER                 = "SUPPLIER";
    public static final String SUPPLIERMODEL            = "SUPPLIERMODEL";
    public static final String AGGSUPPLIERPRODUCT       = "AGGSUPPLIERPRODUCT";
    public static final String LAUNDRYPRODUCT           = "LAUNDRYPRODUCT";
    public static final String LAUNDRYPRODUCTSIZE       = "LAUNDRYPRODUCTSIZE";
    public static final String DATEACTIVE               = "DATEACTIVE";
    public static final String DATEINACTIVE             = "DATEINACTIVE";
    public static final String SUPPLIERNUMBER = "SUPPLIERNUMBER";
    public static final String SUPPLIERNAME = "SUPPLIERNAME";
    public static final String SYSTEMUSER = "SYSTEMUSER";
    public static final String TIMESTAMP = "TIMESTAMP";

    public SupplierModel(){
        this(-1L);
    }
    public SupplierModel(long ID) {
        super(ID);
        fillDefaultValues();
    }
    
    
    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public List<AggSupplierOrderingTerms> getAllSupplierOrderingTerms() {
        return supplierOrderingTerms;
    }

    /**
     * A null argument is ignored, so the previous list stays in place; on a new model that list is
     * null.
     */
    public void setAllSupplierOrderingTerms(List<AggSupplierOrderingTerms> supplierOrderingTerms) {
        if (supplierOrderingTerms != null)
            this.supplierOrderingTerms = supplierOrderingTerms;
    }

    public List<AggSupplierPriceTerms> getAllSupplierPricingTerms() {
        return supplierPricingTerms;
    }

    public void setAllSupplierPricingTerms(List<AggSupplierPriceTerms> supplierPricingTerms) {
        if (supplierPricingTerms != null)
            this.supplierPricingTerms = supplierPricingTerms;
    }

        public String getSystemUserName() {
        return systemUserName;
    }

    public void setSystemUserName(String systemUserName) {
        this.systemUserName = systemUserName;
    }
    
    
    @Override
    public void fillDefaultValues(){
        // Active from today's date and open-ended through the max date until an inactive date is
        // set.
        dateActive      = new Date(System.currentTimeMillis());
        dateInactive    = ABSDateUtils.getABSMaxDate();
    }
    
    /**
     * Default fields first, then dateActive and dateInactive as longs. readObject reads them in
     * the same order, so changing one method without the other breaks reading.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();

        s.writeLong(ABSDateUtils.fromDateToLong(dateActive));
        s.writeLong(ABSDateUtils.fromDateToLong(dateInactive));
    }

    private void readObject(ObjectInputStream s) throws IOException,ClassNotFoundException {
        s.defaultReadObject();
        dateActive = ABSDateUtils.fromLongToDate(s.readLong());
        dateInactive = ABSDateUtils.fromLongToDate(s.readLong());
    }

    

}
