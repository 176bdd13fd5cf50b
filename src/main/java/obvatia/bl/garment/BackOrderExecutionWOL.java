/*
 * Records the outcome of a back order for one work order line: the purchase order it was linked
 * to, the supplier, an error code and the ordered quantity, all read through getters only.
 */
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

    public Supplier getSupplier() {
        return supplier;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }
}
