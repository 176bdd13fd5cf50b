package obvatia.dto.garment;

import java.io.Serializable;

public class DTOContractPurchaseOrderLine implements Serializable {

    private long lineNumber;

    public long getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(long lineNumber) {
        this.lineNumber = lineNumber;
    }
}
