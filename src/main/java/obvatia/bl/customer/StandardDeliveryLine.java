package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;
import java.util.List;
import obvatia.bl.AmountPerDay;

public class StandardDeliveryLine extends PersistentObject {

    private ProductListPerDistributionPoint productListPerDistrPoint;
    private ProductListPerCustomer productListPerCustomer;
    private CustomerDeliverySchemePerWeek deliveryScheme;
    private Season season;
    private Date dateInactive;
    private Date dateActive;
    private List<AmountPerDay> allAmounts;
    private char dbFlag;
    private Date nextDeliveryDate;
    private List<TemporaryDeliveryStop> temporaryDeliveryStops;
    private Integer fixedRentQuantity;
    private StandardDelivery standardDelivery;
    private Object allRelatedLines;
    private Object changeFlags;
    private Object noShifts;
    private long productListPerCustomerID;
    private Object allAmountsDetails;
    private Object maximum;
    private Object total;
    private Object webUser;
    private boolean averageBasedStandard;
    private int totalNoShifts;
    private Object currentSelectedQuantity;
    private Object freeQtyFrequency;
    private Object invFreqNo;
    private Object location;
    private String phaseInProductCode;
    private String phaseOutProductCode;
    private Date prodConversionStartDate;
    private Object qtyFirstDelivery;
    private Object qtyFreeOfCharge;
    private Date renewalEndDate;
    private long renewalStandardDeliveryLineID;
    private Date renewalStartDate;
    private boolean renewal;
    private boolean renewalDone;
    private boolean showRent;

    public StandardDeliveryLine() {
        this(-1);
    }

    public StandardDeliveryLine(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public ProductListPerDistributionPoint getProductListPerDistrPoint() {
        return productListPerDistrPoint;
    }

    public ProductListPerCustomer getProductListPerCustomer() {
        return productListPerCustomer;
    }

    public CustomerDeliverySchemePerWeek getDeliveryScheme() {
        return deliveryScheme;
    }

    public void setDeliveryScheme(CustomerDeliverySchemePerWeek deliveryScheme) {
        this.deliveryScheme = deliveryScheme;
    }

    public Season getSeason() {
        return season;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public List<AmountPerDay> getAllAmounts() {
        return allAmounts;
    }

    public void setAllAmounts(List<AmountPerDay> allAmounts) {
        this.allAmounts = allAmounts;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Date getNextDeliveryDate() {
        return nextDeliveryDate;
    }

    public List<TemporaryDeliveryStop> getTemporaryDeliveryStops() {
        return temporaryDeliveryStops;
    }

    public Integer getFixedRentQuantity() {
        return fixedRentQuantity;
    }

    public void setFixedRentQuantity(Integer fixedRentQuantity) {
        this.fixedRentQuantity = fixedRentQuantity;
    }

    public StandardDelivery getStandardDelivery() {
        return standardDelivery;
    }

    public Object getAllRelatedLines() {
        return allRelatedLines;
    }

    public void setAllRelatedLines(Object allRelatedLines) {
        this.allRelatedLines = allRelatedLines;
    }

    public Object getChangeFlags() {
        return changeFlags;
    }

    public Object getNoShifts() {
        return noShifts;
    }

    public long getProductListPerCustomerID() {
        return productListPerCustomerID;
    }

    public Object getAllAmountsDetails() {
        return allAmountsDetails;
    }

    public Object getMaximum() {
        return maximum;
    }

    public Object getTotal() {
        return total;
    }

    public Object getWebUser() {
        return webUser;
    }

    public boolean isAverageBasedStandard() {
        return averageBasedStandard;
    }

    public void setAverageBasedStandard(boolean averageBasedStandard) {
        this.averageBasedStandard = averageBasedStandard;
    }

    public int getTotalNoShifts() {
        return totalNoShifts;
    }

    public void setTotalNoShifts(int totalNoShifts) {
        this.totalNoShifts = totalNoShifts;
    }

    public Object getCurrentSelectedQuantity() {
        return currentSelectedQuantity;
    }

    public Object getFreeQtyFrequency() {
        return freeQtyFrequency;
    }

    public Object getInvFreqNo() {
        return invFreqNo;
    }

    public Object getLocation() {
        return location;
    }

    public String getPhaseInProductCode() {
        return phaseInProductCode;
    }

    public String getPhaseOutProductCode() {
        return phaseOutProductCode;
    }

    public Date getProdConversionStartDate() {
        return prodConversionStartDate;
    }

    public Object getQtyFirstDelivery() {
        return qtyFirstDelivery;
    }

    public Object getQtyFreeOfCharge() {
        return qtyFreeOfCharge;
    }

    public Date getRenewalEndDate() {
        return renewalEndDate;
    }

    public long getRenewalStandardDeliveryLineID() {
        return renewalStandardDeliveryLineID;
    }

    public Date getRenewalStartDate() {
        return renewalStartDate;
    }

    public boolean isRenewal() {
        return renewal;
    }

    public boolean isRenewalDone() {
        return renewalDone;
    }

    public void setRenewalDone(boolean renewalDone) {
        this.renewalDone = renewalDone;
    }

    public boolean isShowRent() {
        return showRent;
    }
}
