/*
 * Flattened variant of an issue history row. Customer, wearer, product, reason code, business unit
 * and cost center appear as numbers, codes and description strings rather than linked objects.
 * This lets IssueHistoryDTOTableRowHelper map each column straight to a getter, with no
 * null-guarded lookups. It also carries exchange and special size charge prices with byte status
 * codes. Only primaryID and status can be set in this class.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** One issue of an item, flattened for the charge tables. */
public class IssueHistoryDTO extends PersistentObject {

    /**
     * The business unit code and description, shown in columns 14 and 15.
     */
    private String buCode;
    private String buDesc;
    private Date circDate;
    private String custName;
    private long custNo;
    private String primaryID;
    private String prodCode;
    private String prodDesc;
    /**
     * Quantity as an int, shown unchanged in column 10.
     */
    private int qty;
    private String reasonCode;
    private String reasonDesc;
    private String wearerName;
    private long wearerNo;
    private double exchangeChargePrice;
    /**
     * Byte status of the exchange charge, held alongside its price.
     */
    private byte exchangeChargeStatus;
    private double specialSizeChargePrice;
    /**
     * Byte status of the special size charge, held alongside its price.
     */
    private byte specialSizeChargeStatus;
    /**
     * Int charge status rendered through chargeStatus in column 11; distinct from the two byte
     * statuses above.
     */
    private int status;
    private double amount;
    private String costCenterCode;
    private String costCenterDesc;

    public String getBuCode() {
        return buCode;
    }

    public String getBuDesc() {
        return buDesc;
    }

    public Date getCircDate() {
        return circDate;
    }

    public String getCustName() {
        return custName;
    }

    public long getCustNo() {
        return custNo;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getProdCode() {
        return prodCode;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public int getQty() {
        return qty;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getWearerName() {
        return wearerName;
    }

    public long getWearerNo() {
        return wearerNo;
    }

    public double getExchangeChargePrice() {
        return exchangeChargePrice;
    }

    public byte getExchangeChargeStatus() {
        return exchangeChargeStatus;
    }

    public double getSpecialSizeChargePrice() {
        return specialSizeChargePrice;
    }

    public byte getSpecialSizeChargeStatus() {
        return specialSizeChargeStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public String getCostCenterDesc() {
        return costCenterDesc;
    }
}
