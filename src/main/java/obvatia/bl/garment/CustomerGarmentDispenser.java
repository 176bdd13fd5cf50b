/*
 * Holds a customer's garment dispenser interface settings and counters: the customer, import rag
 * reason and reason code, ID code length, interface number, import and export dates, transaction
 * and error counts, a remark, a sequence number and flags for which scans and transactions are
 * processed. Only customer and sequence number have setters; every other value is read-only here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.scan.RagReason;

import java.sql.Date;

/** The garment dispenser interface of a customer. */
public class CustomerGarmentDispenser extends PersistentObject {

    private Customer customer;
    private RagReason importRagReason;
    private ReasonCode importReasonCode;
    private int importIDCodeLength;
    private int interfaceI;
    /**
     * java.sql.Date from the import, the same type as lastImport and startInterface, so these
     * values carry no time of day.
     */
    private Date lastExport;
    private Date lastImport;
    private int noRegularOutscan;
    private int numberErrors;
    private int numberTransExported;
    private int numberTransImported;
    private String remark;
    /**
     * Declared short, so a value above 32767 cannot be stored; setSequenceNumber takes a short and
     * callers holding an int must cast.
     */
    private short sequenceNumber;
    private Date startInterface;
    private boolean importGarmTrans;
    private boolean importWearerTrans;
    private boolean processInscan;
    private boolean processOutscan;
    private boolean useDispenserObligated;

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Replaces the owning customer reference directly; nothing else in the object is updated with
     * it.
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public RagReason getImportRagReason() {
        return importRagReason;
    }

    public ReasonCode getImportReasonCode() {
        return importReasonCode;
    }

    public int getImportIDCodeLength() {
        return importIDCodeLength;
    }

    public int getInterfaceI() {
        return interfaceI;
    }

    public Date getLastExport() {
        return lastExport;
    }

    public Date getLastImport() {
        return lastImport;
    }

    public int getNoRegularOutscan() {
        return noRegularOutscan;
    }

    public int getNumberErrors() {
        return numberErrors;
    }

    public int getNumberTransExported() {
        return numberTransExported;
    }

    public int getNumberTransImported() {
        return numberTransImported;
    }

    public String getRemark() {
        return remark;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Date getStartInterface() {
        return startInterface;
    }

    public boolean isImportGarmTrans() {
        return importGarmTrans;
    }

    public boolean isImportWearerTrans() {
        return importWearerTrans;
    }

    public boolean isProcessInscan() {
        return processInscan;
    }

    public boolean isProcessOutscan() {
        return processOutscan;
    }

    public boolean isUseDispenserObligated() {
        return useDispenserObligated;
    }
}
