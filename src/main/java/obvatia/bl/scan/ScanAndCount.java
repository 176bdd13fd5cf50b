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
    private long scansOUT;
    private long countsIN;
    private long scansIN;
    private long countsOUT;
    private Stop stop;
    private Date nextDeliveryDate;
    private Customer customer;
    private DTORouteInfo routeInfo;

    public ProductListPerCustomer getProductListPerCustomer() {
        return productListPerCustomer;
    }

    public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
        this.productListPerCustomer = productListPerCustomer;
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

    public void setScansOUT(long scansOUT) {
        this.scansOUT = scansOUT;
    }

    public long getCountsIN() {
        return countsIN;
    }

    public void setCountsIN(long countsIN) {
        this.countsIN = countsIN;
    }

    public long getScansIN() {
        return scansIN;
    }

    public void setScansIN(long scansIN) {
        this.scansIN = scansIN;
    }

    public long getCountsOUT() {
        return countsOUT;
    }

    public void setCountsOUT(long countsOUT) {
        this.countsOUT = countsOUT;
    }

    public Stop getStop() {
        return stop;
    }

    public void setStop(Stop stop) {
        this.stop = stop;
    }

    public Date getNextDeliveryDate() {
        return nextDeliveryDate;
    }

    public void setNextDeliveryDate(Date nextDeliveryDate) {
        this.nextDeliveryDate = nextDeliveryDate;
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

    public void setRouteInfo(DTORouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }
}
