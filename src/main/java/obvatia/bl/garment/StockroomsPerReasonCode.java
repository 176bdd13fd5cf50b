/*
 * Names the default stock room a reason code uses in one business unit. It adds two switches,
 * fixed and selectable, and an IPOChild dbFlag. Every field has a plain getter and setter.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

/** The default stock room of a reason code in a business unit. */
public class StockroomsPerReasonCode extends PersistentObject implements IPOChild {

    private char dbFlag;
    /**
     * Independent of selectable; the class does not forbid both switches being true at once.
     */
    private boolean fixedStockRoom;
    private StockRoom defaultStockRoom;
    private boolean selectable;
    private BusinessUnit businessUnit;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public boolean isFixedStockRoom() {
        return fixedStockRoom;
    }

    public void setFixedStockRoom(boolean fixedStockRoom) {
        this.fixedStockRoom = fixedStockRoom;
    }

    public StockRoom getDefaultStockRoom() {
        return defaultStockRoom;
    }

    /**
     * Stores any StockRoom; the class does not check that the room belongs to businessUnit.
     */
    public void setDefaultStockRoom(StockRoom defaultStockRoom) {
        this.defaultStockRoom = defaultStockRoom;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }
}
