package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** One issue of an item, flattened for the charge tables. */
public class IssueHistoryDTO extends PersistentObject {

    private String buCode;
    private String buDesc;
    private Date circDate;
    private String custName;
    private long custNo;
    private String primaryID;
    private String prodCode;
    private String prodDesc;
    private int qty;
    private String reasonCode;
    private String reasonDesc;
    private String wearerName;
    private long wearerNo;
    private double exchangeChargePrice;
    private byte exchangeChargeStatus;
    private double specialSizeChargePrice;
    private byte specialSizeChargeStatus;
    private int status;
    private double amount;
    private String costCenterCode;
    private String costCenterDesc;

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }

    public String getBuDesc() {
        return buDesc;
    }

    public void setBuDesc(String buDesc) {
        this.buDesc = buDesc;
    }

    public Date getCircDate() {
        return circDate;
    }

    public void setCircDate(Date circDate) {
        this.circDate = circDate;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public long getCustNo() {
        return custNo;
    }

    public void setCustNo(long custNo) {
        this.custNo = custNo;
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

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getWearerName() {
        return wearerName;
    }

    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }

    public long getWearerNo() {
        return wearerNo;
    }

    public void setWearerNo(long wearerNo) {
        this.wearerNo = wearerNo;
    }

    public double getExchangeChargePrice() {
        return exchangeChargePrice;
    }

    public void setExchangeChargePrice(double exchangeChargePrice) {
        this.exchangeChargePrice = exchangeChargePrice;
    }

    public byte getExchangeChargeStatus() {
        return exchangeChargeStatus;
    }

    public void setExchangeChargeStatus(byte exchangeChargeStatus) {
        this.exchangeChargeStatus = exchangeChargeStatus;
    }

    public double getSpecialSizeChargePrice() {
        return specialSizeChargePrice;
    }

    public void setSpecialSizeChargePrice(double specialSizeChargePrice) {
        this.specialSizeChargePrice = specialSizeChargePrice;
    }

    public byte getSpecialSizeChargeStatus() {
        return specialSizeChargeStatus;
    }

    public void setSpecialSizeChargeStatus(byte specialSizeChargeStatus) {
        this.specialSizeChargeStatus = specialSizeChargeStatus;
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

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public void setCostCenterCode(String costCenterCode) {
        this.costCenterCode = costCenterCode;
    }

    public String getCostCenterDesc() {
        return costCenterDesc;
    }

    public void setCostCenterDesc(String costCenterDesc) {
        this.costCenterDesc = costCenterDesc;
    }
}
