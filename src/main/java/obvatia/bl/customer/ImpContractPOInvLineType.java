package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.message.Message;

public class ImpContractPOInvLineType extends PersistentObject {

    private Object invLineType;
    private Object processingTimestmap;
    private Status status;
    private Message message;
    private Object poNumber;

    public ImpContractPOInvLineType() {
        this(-1);
    }

    public ImpContractPOInvLineType(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getInvLineType() {
        return invLineType;
    }

    public Object getProcessingTimestmap() {
        return processingTimestmap;
    }

    public Status getStatus() {
        return status;
    }

    public Message getMessage() {
        return message;
    }

    public Object getPoNumber() {
        return poNumber;
    }
}
