/*
 * Keeps the processing state of an imported contract purchase order for one invoice line type: the
 * line type, the purchase order number, and the status, message and timestamp of processing. Only
 * getters exist, so nothing here changes a field after construction. The no-arg constructor passes
 * -1 as the id.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.message.Message;

import java.sql.Timestamp;

/**
 * An imported contract purchase order line for an invoice line type.
 */
public class ImpContractPOInvLineType extends PersistentObject {

    private InvoiceLineType invLineType;
    private Timestamp processingTimestmap;
    private int status;
    private Message message;
    private String poNumber;

    public ImpContractPOInvLineType() {
        this(-1);
    }

    public ImpContractPOInvLineType(long id) {
        super(id);
    }

    public InvoiceLineType getInvLineType() {
        return invLineType;
    }

    public Timestamp getProcessingTimestmap() {
        return processingTimestmap;
    }

    public int getStatus() {
        return status;
    }

    public Message getMessage() {
        return message;
    }

    public String getPoNumber() {
        return poNumber;
    }
}
