/*
 * Holds one set of supplier ordering terms as a persistent child record: delivery day, minimum and
 * package quantities, start date and transport charge percentage. Only the dbFlag can be changed
 * through this class; every other value is read through getters alone.
 */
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
    /**
     * Has no initializer, so it holds the char zero value until setDbFlag is called.
     */
    private char dbFlag;

    public SupplierDelDays getDeliveryDay() {
        return deliveryDay;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public int getPackageQuantity() {
        return packageQuantity;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getTransportChargePercentage() {
        return transportChargePercentage;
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
