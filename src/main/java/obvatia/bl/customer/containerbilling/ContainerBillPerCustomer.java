package obvatia.bl.customer.containerbilling;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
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
    private Date dateActive;
    private Date dateInactive;
    private int qtyAllowedFreeOnSite;
    private int rentPeriodDelayWeeks;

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

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public boolean isChargeDelivery() {
        return chargeDelivery;
    }

    public boolean isChargeRent() {
        return chargeRent;
    }

    public boolean isCreditReturn() {
        return creditReturn;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public int getQtyAllowedFreeOnSite() {
        return qtyAllowedFreeOnSite;
    }

    public int getRentPeriodDelayWeeks() {
        return rentPeriodDelayWeeks;
    }

    public GenericPrice getCurrentPrice(int priceType) {
        return currentPrices.get(priceType);
    }
}
