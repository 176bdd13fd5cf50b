/*
 * Read-only view of one product at a location: customer number, product codes and descriptions,
 * size and quality grade codes, quantity, volume and two flags. Every member is a getter, so
 * nothing in this class sets or changes these values.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A product stored in a location. */
public class ProductPerLocation extends PersistentObject {

    /**
     * A plain long number, not a link to a customer object.
     */
    private long customerNumber;
    private String productCode;
    private String productDescription;
    private String productLongDescription;
    private String qualityGradeCode;
    private int quantity;
    private String sizeCode;
    private String sizeDescription;
    /**
     * An int with no unit given in this class.
     */
    private int volume;
    private boolean customerOwned;
    /**
     * Read through isOOS, with the upper-case suffix.
     */
    private boolean oos;

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductLongDescription() {
        return productLongDescription;
    }

    public String getQualityGradeCode() {
        return qualityGradeCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public boolean isOOS() {
        return oos;
    }
}
