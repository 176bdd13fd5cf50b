package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.scan.RepairType;

public class ModificationsPerGroup extends PersistentObjectDesc {

    private RepairType repairType;
    private Object repairTypeCOG;
    private String sequenceNumber;
    private Object unconfirmedFlag;
    private String code;
    private boolean stockWithStandardSize;

    public RepairType getRepairType() {
        return repairType;
    }
    public void setRepairType(RepairType repairType) {
        this.repairType = repairType;
    }
    public Object getRepairTypeCOG() {
        return repairTypeCOG;
    }
    public void setRepairTypeCOG(Object repairTypeCOG) {
        this.repairTypeCOG = repairTypeCOG;
    }
    public String getSequenceNumber() {
        return sequenceNumber;
    }
    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    public Object getUnconfirmedFlag() {
        return unconfirmedFlag;
    }
    public void setUnconfirmedFlag(Object unconfirmedFlag) {
        this.unconfirmedFlag = unconfirmedFlag;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public boolean isStockWithStandardSize() {
        return stockWithStandardSize;
    }
    public void setStockWithStandardSize(boolean stockWithStandardSize) {
        this.stockWithStandardSize = stockWithStandardSize;
    }
}
