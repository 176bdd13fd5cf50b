package obvatia.bl.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;

import java.util.List;

/** A day an active stock location is used. */
public class ActiveStockLocationDay extends PersistentObjectDesc implements IPOChild {

    private char dbFlag;
    /**
     * A byte, so setDayNumber accepts only -128 to 127.
     */
    private byte dayNumber;

    /**
     * Never set in this class; getCode hands it unchanged to getDescription.
     */
    private List<DescriptionObject> allCodes;

    /** The day's code in the given language, or null. */
    public DescriptionObject getCode(Language language) {
        return getDescription(language, allCodes);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public byte getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(byte dayNumber) {
        this.dayNumber = dayNumber;
    }
}
