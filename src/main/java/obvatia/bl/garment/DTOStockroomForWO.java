/*
 * Carries the picking settings of the stock room used for a work order: the business unit that
 * manages it and five switches for whether picking is registered for customer pool, general pool,
 * sales note, stock delivery and work order. Unlike most classes here, every field has a setter,
 * and both constructors pass the id to PersistentObject.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The picking settings of a work order's stock room. */
public class DTOStockroomForWO extends PersistentObject {

    /**
     * Holds the managing business unit as a raw long ID, not an object reference.
     */
    private long managedByBUId;
    /**
     * The five flags are independent; nothing here requires any of them to be set or forbids
     * several at once.
     */
    private boolean registerPickingForCustomerPool;
    private boolean registerPickingForGeneralPool;
    private boolean registerPickingForSalesNote;
    private boolean registerPickingForStockDeliver;
    private boolean registerPickingForWorkorder;

    public DTOStockroomForWO() {
        // Passes -1 as the id, so the no-argument form shares the PersistentObject(long) path.
        this(-1);
    }

    public DTOStockroomForWO(long id) {
        super(id);
    }

    public long getManagedByBUId() {
        return managedByBUId;
    }

    public void setManagedByBUId(long managedByBUId) {
        this.managedByBUId = managedByBUId;
    }

    public boolean isRegisterPickingForCustomerPool() {
        return registerPickingForCustomerPool;
    }

    public void setRegisterPickingForCustomerPool(boolean registerPickingForCustomerPool) {
        this.registerPickingForCustomerPool = registerPickingForCustomerPool;
    }

    public boolean isRegisterPickingForGeneralPool() {
        return registerPickingForGeneralPool;
    }

    public void setRegisterPickingForGeneralPool(boolean registerPickingForGeneralPool) {
        this.registerPickingForGeneralPool = registerPickingForGeneralPool;
    }

    public boolean isRegisterPickingForSalesNote() {
        return registerPickingForSalesNote;
    }

    public void setRegisterPickingForSalesNote(boolean registerPickingForSalesNote) {
        this.registerPickingForSalesNote = registerPickingForSalesNote;
    }

    public boolean isRegisterPickingForStockDeliver() {
        return registerPickingForStockDeliver;
    }

    public void setRegisterPickingForStockDeliver(boolean registerPickingForStockDeliver) {
        this.registerPickingForStockDeliver = registerPickingForStockDeliver;
    }

    public boolean isRegisterPickingForWorkorder() {
        return registerPickingForWorkorder;
    }

    public void setRegisterPickingForWorkorder(boolean registerPickingForWorkorder) {
        this.registerPickingForWorkorder = registerPickingForWorkorder;
    }
}
