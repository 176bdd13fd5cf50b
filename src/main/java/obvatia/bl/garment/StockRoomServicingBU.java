/*
 * Links a stock room to one business unit it serves. The link carries the unit, its code and name,
 * a priority, the service days, a purchase-stockroom switch, and customs details with an employee.
 * As an IPOChild it carries a dbFlag char that callers set and read. Business unit, code, name,
 * purchase flag and dbFlag are writable; the rest are exposed through getters alone.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;

/** A business unit that a stock room serves. */
public class StockRoomServicingBU extends PersistentObject implements IPOChild {

    private char dbFlag;
    private Employee customsEmployee;
    private boolean purchaseStockroom;
    private BusinessUnit businessUnit;
    private int priority;
    private boolean customsDeclaration;
    private String code;
    private String name;
    /**
     * Free text with no parsing or format check in this class.
     */
    private String serviceDays;

    /**
     * Delegates to the id constructor with -1, the same pattern StockRoom uses.
     */
    public StockRoomServicingBU() {
        this(-1);
    }

    public StockRoomServicingBU(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Employee getCustomsEmployee() {
        return customsEmployee;
    }

    public boolean isPurchaseStockroom() {
        return purchaseStockroom;
    }

    public void setPurchaseStockroom(boolean purchaseStockroom) {
        this.purchaseStockroom = purchaseStockroom;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCustomsDeclaration() {
        return customsDeclaration;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceDays() {
        return serviceDays;
    }
}
