package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.SupplierDelDays;

import java.sql.Date;

public class AggSupplierOrderingTerms extends PersistentObject implements IPOChild {

    private SupplierDelDays deliveryDay;
    private int minOrderQuantity;
    private int packageQuantity;
    private Date startDate;
    private int transportChargePercentage;
    private char dbFlag;

    public SupplierDelDays getDeliveryDay() {
        return deliveryDay;
    }

    public void setDeliveryDay(SupplierDelDays deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(int minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public int getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(int packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public int getTransportChargePercentage() {
        return transportChargePercentage;
    }

    public void setTransportChargePercentage(int transportChargePercentage) {
        this.transportChargePercentage = transportChargePercentage;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
