package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.garment.Flag;
import obvatia.bl.scan.RepairType;

import java.sql.Date;

/**
 * Modification record with a code and two repair types. active and dateInactive are set
 * independently, and nothing here keeps them consistent.
 */
public class Modification extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private RepairType repairType;
    /**
     * A java.sql.Date, so it carries no time of day. It may be null.
     */
    private Date dateInactive;
    private String description;
    private int executedBy;
    /**
     * A separate reference from repairType; either may be null, and they may differ.
     */
    private RepairType repairTypeCOG;
    private Flag unconfirmedFlag;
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

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getExecutedBy() {
        return executedBy;
    }

    public RepairType getRepairTypeCOG() {
        return repairTypeCOG;
    }

    public Flag getUnconfirmedFlag() {
        return unconfirmedFlag;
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

    public boolean isStockWithStandardSize() {
        return stockWithStandardSize;
    }

    public boolean isUseInWebApplication() {
        return useInWebApplication;
    }

    public String getLegacyModificationCode() {
        return legacyModificationCode;
    }
}
