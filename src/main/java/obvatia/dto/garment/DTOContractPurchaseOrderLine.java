package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

/** A contract purchase order line as a wearer inventory refers to it. */
public class DTOContractPurchaseOrderLine extends PersistentObject {

    private int lineNumber;

    /**
     * Delegates with id -1; lineNumber stays 0 until set.
     */
    public DTOContractPurchaseOrderLine() {
        this(-1);
    }

    public DTOContractPurchaseOrderLine(long id) {
        super(id);
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }
}
