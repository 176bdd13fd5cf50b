/*
 * Holds, for one product-list entry of a customer, the scanned and counted quantities in each
 * direction. It also holds the distribution point, stop, customer, next delivery date and route
 * info those quantities refer to. Only distributionPoint and customer can be replaced; everything
 * else is read through getters.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.dto.customer.DTORouteInfo;

import java.sql.Date;

/** Scanned and counted quantities in and out of one product of a customer's distribution point. */
public class ScanAndCount extends PersistentObject {

    private ProductListPerCustomer productListPerCustomer;
    private DistributionPoint distributionPoint;
    /**
     * The four quantities are separate longs, and no total or difference is computed here.
     * Comparing them is left to the reader: for example, scansOUT 10 against countsOUT 8 gives a
     * gap of 2.
     */
    private long scansOUT;
    private long countsIN;
    private long scansIN;
    private long countsOUT;
    private Stop stop;
    private Date nextDeliveryDate;
    private Customer customer;
    /**
     * A DTORouteInfo from the dto package, unlike the other references in this class, which are
     * business-layer objects.
     */
    private DTORouteInfo routeInfo;

    public ProductListPerCustomer getProductListPerCustomer() {
        return productListPerCustomer;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public long getScansOUT() {
        return scansOUT;
    }

    public long getCountsIN() {
        return countsIN;
    }

    public long getScansIN() {
        return scansIN;
    }

    public long getCountsOUT() {
        return countsOUT;
    }

    public Stop getStop() {
        return stop;
    }

    public Date getNextDeliveryDate() {
        return nextDeliveryDate;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public DTORouteInfo getRouteInfo() {
        return routeInfo;
    }
}
