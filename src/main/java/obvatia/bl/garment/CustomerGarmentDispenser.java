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
    private Date lastExport;
    private Date lastImport;
    private int noRegularOutscan;
    private int numberErrors;
    private int numberTransExported;
    private int numberTransImported;
    private String remark;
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

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public RagReason getImportRagReason() {
        return importRagReason;
    }

    public void setImportRagReason(RagReason importRagReason) {
        this.importRagReason = importRagReason;
    }

    public ReasonCode getImportReasonCode() {
        return importReasonCode;
    }

    public void setImportReasonCode(ReasonCode importReasonCode) {
        this.importReasonCode = importReasonCode;
    }

    public int getImportIDCodeLength() {
        return importIDCodeLength;
    }

    public void setImportIDCodeLength(int importIDCodeLength) {
        this.importIDCodeLength = importIDCodeLength;
    }

    public int getInterfaceI() {
        return interfaceI;
    }

    public void setInterfaceI(int interfaceI) {
        this.interfaceI = interfaceI;
    }

    public Date getLastExport() {
        return lastExport;
    }

    public void setLastExport(Date lastExport) {
        this.lastExport = lastExport;
    }

    public Date getLastImport() {
        return lastImport;
    }

    public void setLastImport(Date lastImport) {
        this.lastImport = lastImport;
    }

    public int getNoRegularOutscan() {
        return noRegularOutscan;
    }

    public void setNoRegularOutscan(int noRegularOutscan) {
        this.noRegularOutscan = noRegularOutscan;
    }

    public int getNumberErrors() {
        return numberErrors;
    }

    public void setNumberErrors(int numberErrors) {
        this.numberErrors = numberErrors;
    }

    public int getNumberTransExported() {
        return numberTransExported;
    }

    public void setNumberTransExported(int numberTransExported) {
        this.numberTransExported = numberTransExported;
    }

    public int getNumberTransImported() {
        return numberTransImported;
    }

    public void setNumberTransImported(int numberTransImported) {
        this.numberTransImported = numberTransImported;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setStartInterface(Date startInterface) {
        this.startInterface = startInterface;
    }

    public boolean isImportGarmTrans() {
        return importGarmTrans;
    }

    public void setImportGarmTrans(boolean importGarmTrans) {
        this.importGarmTrans = importGarmTrans;
    }

    public boolean isImportWearerTrans() {
        return importWearerTrans;
    }

    public void setImportWearerTrans(boolean importWearerTrans) {
        this.importWearerTrans = importWearerTrans;
    }

    public boolean isProcessInscan() {
        return processInscan;
    }

    public void setProcessInscan(boolean processInscan) {
        this.processInscan = processInscan;
    }

    public boolean isProcessOutscan() {
        return processOutscan;
    }

    public void setProcessOutscan(boolean processOutscan) {
        this.processOutscan = processOutscan;
    }

    public boolean isUseDispenserObligated() {
        return useDispenserObligated;
    }

    public void setUseDispenserObligated(boolean useDispenserObligated) {
        this.useDispenserObligated = useDispenserObligated;
    }
}
