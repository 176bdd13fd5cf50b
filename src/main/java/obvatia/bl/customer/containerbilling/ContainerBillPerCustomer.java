/*
 * Holds one customer's container billing setting. This covers the container type and cost center
 * it applies to, whether delivery and rent are charged and returns credited, its active and
 * inactive dates, a quantity allowed free on site, a rent delay in weeks, and its current prices.
 * Prices sit in a map keyed by price type and are read one at a time through getCurrentPrice. The
 * other fields use plain getters and setters, except customer, which can only be set.
 */
package obvatia.bl.customer.containerbilling;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.ContainerType;
import obvatia.bl.price.GenericPrice;

import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

public class ContainerBillPerCustomer extends PersistentObject {

    private ContainerType containerType;
    private CostCenter costCenter;
    private boolean chargeDelivery;
    private boolean chargeRent;
    private boolean creditReturn;
    /**
     * Together with dateInactive this marks the period the setting applies to; both are
     * java.sql.Date and may be null, since nothing here sets them by default.
     */
    private Date dateActive;
    private Date dateInactive;
    /**
     * Stored as a plain int; no range check is made, so a negative value is kept as given.
     */
    private int qtyAllowedFreeOnSite;
    private int rentPeriodDelayWeeks;
    private Customer customer;
    // current rent, delivery and return credit prices by price type (13, 14, 15)
    private Map<Integer, GenericPrice> currentPrices = new HashMap<Integer, GenericPrice>();

    public ContainerBillPerCustomer() {
        this(-1);
    }

    public ContainerBillPerCustomer(long id) {
        super(id);
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(CostCenter costCenter) {
        this.costCenter = costCenter;
    }

    public boolean isChargeDelivery() {
        return chargeDelivery;
    }

    public void setChargeDelivery(boolean chargeDelivery) {
        this.chargeDelivery = chargeDelivery;
    }

    public boolean isChargeRent() {
        return chargeRent;
    }

    public void setChargeRent(boolean chargeRent) {
        this.chargeRent = chargeRent;
    }

    public boolean isCreditReturn() {
        return creditReturn;
    }

    public void setCreditReturn(boolean creditReturn) {
        this.creditReturn = creditReturn;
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

    public int getQtyAllowedFreeOnSite() {
        return qtyAllowedFreeOnSite;
    }

    public void setQtyAllowedFreeOnSite(int qtyAllowedFreeOnSite) {
        this.qtyAllowedFreeOnSite = qtyAllowedFreeOnSite;
    }

    public int getRentPeriodDelayWeeks() {
        return rentPeriodDelayWeeks;
    }

    public void setRentPeriodDelayWeeks(int rentPeriodDelayWeeks) {
        this.rentPeriodDelayWeeks = rentPeriodDelayWeeks;
    }

    /**
     * Boxes the int to an Integer for the lookup. A type with no entry gives null, for example 16,
     * or any type while the map is empty, so callers must check for null before using the price.
     */
    public GenericPrice getCurrentPrice(int priceType) {
        return currentPrices.get(priceType);
    }

    /**
     * Customer has no getter in this class; the reference is only stored.
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
