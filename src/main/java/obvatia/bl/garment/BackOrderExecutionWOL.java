package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Supplier;

public class BackOrderExecutionWOL extends PersistentObject {

    private Object linkedPurchaseOrder;
    private Supplier supplier;
    private String errorCode;
    private int quantityOrdered;

    public BackOrderExecutionWOL() {
        this(-1);
    }

    public BackOrderExecutionWOL(long id) {
        super(id);
    }

    public Object getLinkedPurchaseOrder() {
        return linkedPurchaseOrder;
    }

    public void setLinkedPurchaseOrder(Object linkedPurchaseOrder) {
        this.linkedPurchaseOrder = linkedPurchaseOrder;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(int quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }
}
