/*
 * Describes one missing-price case for a Plpc entry: the product, size and finishing method, each
 * as a code with its description, and the price type, price subtype, billing method and delivery
 * scheme frequency as plain ints. All values are read through getters only; nothing here changes
 * them after construction.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class MissingPricePlpc extends PersistentObject {

    /**
     * Kept beside priceType as a separate int; both are 0 until assigned.
     */
    private int priceSubType;
    private int priceType;
    private int billingMethod;
    private int deliverySchemeFrequency;
    private String finishingMethodCode;
    private String finishingMethodDescription;
    private String productCode;
    private String productDescription;
    private String sizeCode;
    private String sizeDescription;

    public MissingPricePlpc() {
        this(-1);
    }

    public MissingPricePlpc(long id) {
        super(id);
    }

    public int getPriceSubType() {
        return priceSubType;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getBillingMethod() {
        return billingMethod;
    }

    public int getDeliverySchemeFrequency() {
        return deliverySchemeFrequency;
    }

    public String getFinishingMethodCode() {
        return finishingMethodCode;
    }

    public String getFinishingMethodDescription() {
        return finishingMethodDescription;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }
}
