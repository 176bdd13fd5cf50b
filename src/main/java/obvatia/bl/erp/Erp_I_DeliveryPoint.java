/*
 * Holds one delivery point row read in from the ERP side: the owning customer number, the current
 * and previous delivery point codes, a description and an address. Like the customer row it has
 * getters but no setters, and its constructors pass the id on to ErpObject.
 */
package obvatia.bl.erp;

/**
 * A delivery point as imported from the ERP system.
 */
public class Erp_I_DeliveryPoint extends ErpObject {

    private boolean parentExists;
    private String address;
    private String address2;
    private String city;
    private long customerNumber;
    private String deliveryPointCode;
    /**
     * Separate from deliveryPointCode; this class never derives one from the other.
     */
    private String deliveryPointCode_old;
    private String description;
    private String zipCode;

    public Erp_I_DeliveryPoint() {
        this(-1);
    }

    public Erp_I_DeliveryPoint(long id) {
        super(id);
    }

    // set by the server: the record this row belongs to (customer, department...) exists
    @Override
    public boolean isParentExists() {
        return parentExists;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getDeliveryPointCode() {
        return deliveryPointCode;
    }

    public String getDeliveryPointCode_old() {
        return deliveryPointCode_old;
    }

    public String getDescription() {
        return description;
    }

    public String getZipCode() {
        return zipCode;
    }
}
