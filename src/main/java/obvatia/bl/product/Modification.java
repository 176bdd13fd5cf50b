package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.scan.RepairType;

public class Modification extends PersistentObjectDesc {

    private String code;
    private RepairType repairType;
    private Object dateInactive;
    private String description;
    private Object executedBy;
    private Object repairTypeCOG;
    private Object unconfirmedFlag;
    private boolean active;
    private boolean movedFromGroup;
    private boolean stockWithStandardSize;
    private boolean useInWebApplication;
    private String legacyModificationCode;

    public Modification(long ID) {
        super(ID);
    }

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public RepairType getRepairType() {
        return repairType;
    }
    public void setRepairType(RepairType repairType) {
        this.repairType = repairType;
    }
    public Object getDateInactive() {
        return dateInactive;
    }
    public void setDateInactive(Object dateInactive) {
        this.dateInactive = dateInactive;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public Object getExecutedBy() {
        return executedBy;
    }
    public void setExecutedBy(Object executedBy) {
        this.executedBy = executedBy;
    }
    public Object getRepairTypeCOG() {
        return repairTypeCOG;
    }
    public void setRepairTypeCOG(Object repairTypeCOG) {
        this.repairTypeCOG = repairTypeCOG;
    }
    public Object getUnconfirmedFlag() {
        return unconfirmedFlag;
    }
    public void setUnconfirmedFlag(Object unconfirmedFlag) {
        this.unconfirmedFlag = unconfirmedFlag;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public boolean isMovedFromGroup() {
        return movedFromGroup;
    }
    public void setMovedFromGroup(boolean movedFromGroup) {
        this.movedFromGroup = movedFromGroup;
    }
    public boolean isStockWithStandardSize() {
        return stockWithStandardSize;
    }
    public void setStockWithStandardSize(boolean stockWithStandardSize) {
        this.stockWithStandardSize = stockWithStandardSize;
    }
    public boolean isUseInWebApplication() {
        return useInWebApplication;
    }
    public void setUseInWebApplication(boolean useInWebApplication) {
        this.useInWebApplication = useInWebApplication;
    }
    public String getLegacyModificationCode() {
        return legacyModificationCode;
    }
    public void setLegacyModificationCode(String legacyModificationCode) {
        this.legacyModificationCode = legacyModificationCode;
    }
}
