/*
 * Heads a stock transfer by naming the source business unit and stock room, plus the stock
 * delivery work order and internal purchase order it relates to. It exposes all four as getters
 * only.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

/** A transfer of stock between stock rooms or business units. */
public class StockTransferHeader extends PersistentObject {

    private WorkOrder stockDeliveryWorkOrder;
    private PurchaseOrderHeader internalPurchaseOrderHeader;
    private BusinessUnit sourceBusinessUnit;
    /**
     * May name a different business unit than sourceBusinessUnit; no check links the two here.
     */
    private StockRoom sourceStockroom;

    public WorkOrder getStockDeliveryWorkOrder() {
        return stockDeliveryWorkOrder;
    }

    public PurchaseOrderHeader getInternalPurchaseOrderHeader() {
        return internalPurchaseOrderHeader;
    }

    public BusinessUnit getSourceBusinessUnit() {
        return sourceBusinessUnit;
    }

    public StockRoom getSourceStockroom() {
        return sourceStockroom;
    }
}
