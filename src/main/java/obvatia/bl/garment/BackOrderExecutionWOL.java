package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Supplier;

/** The execution of a back order for a work order line. */
public class BackOrderExecutionWOL extends PersistentObject {

    private PurchaseOrderHeader linkedPurchaseOrder;
    private Supplier supplier;
    private int errorCode;
    private int quantityOrdered;

    public PurchaseOrderHeader getLinkedPurchaseOrder() {
        return linkedPurchaseOrder;
    }

    public void setLinkedPurchaseOrder(PurchaseOrderHeader linkedPurchaseOrder) {
        this.linkedPurchaseOrder = linkedPurchaseOrder;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(int quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }
}
