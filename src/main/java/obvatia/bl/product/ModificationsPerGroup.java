/*
 * A persistent, ordered record with a code that groups two RepairType references, an unconfirmed
 * Flag and a stockWithStandardSize switch. It inherits language-keyed descriptions from
 * PersistentObjectDesc and keeps a sequence number and dbFlag through overridden accessors. Only
 * code, sequence number and dbFlag can be changed through this class.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.garment.Flag;
import obvatia.bl.scan.RepairType;

public class ModificationsPerGroup extends PersistentObjectDesc implements IPOCodeMLDescription, IPOSequence {

    private RepairType repairType;
    private RepairType repairTypeCOG;
    /**
     * A short, so values outside -32768 to 32767 cannot be stored and int arguments need a cast.
     */
    private short sequenceNumber;
    private Flag unconfirmedFlag;
    private String code;
    private boolean stockWithStandardSize;
    private char dbFlag;

    public RepairType getRepairType() {
        return repairType;
    }

    public RepairType getRepairTypeCOG() {
        return repairTypeCOG;
    }

    @Override
    public short getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Flag getUnconfirmedFlag() {
        return unconfirmedFlag;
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

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
