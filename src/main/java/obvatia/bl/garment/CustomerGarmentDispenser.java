package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.scan.RagReason;

public class CustomerGarmentDispenser extends PersistentObject {

    private Customer customer;
    private RagReason importRagReason;
    private ReasonCode importReasonCode;
    private Object importIDCodeLength;
    private Object interfaceI;
    private Object lastExport;
    private Object lastImport;
    private Object noRegularOutscan;
    private Object numberErrors;
    private Object numberTransExported;
    private Object numberTransImported;
    private String remark;
    private short sequenceNumber;
    private Object startInterface;
    private boolean importGarmTrans;
    private boolean importWearerTrans;
    private boolean processInscan;
    private boolean processOutscan;
    private boolean useDispenserObligated;

    public CustomerGarmentDispenser() {
        this(-1);
    }

    public CustomerGarmentDispenser(long id) {
        super(id);
    }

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

    public Object getImportIDCodeLength() {
        return importIDCodeLength;
    }

    public void setImportIDCodeLength(Object importIDCodeLength) {
        this.importIDCodeLength = importIDCodeLength;
    }

    public Object getInterfaceI() {
        return interfaceI;
    }

    public void setInterfaceI(Object interfaceI) {
        this.interfaceI = interfaceI;
    }

    public Object getLastExport() {
        return lastExport;
    }

    public void setLastExport(Object lastExport) {
        this.lastExport = lastExport;
    }

    public Object getLastImport() {
        return lastImport;
    }

    public void setLastImport(Object lastImport) {
        this.lastImport = lastImport;
    }

    public Object getNoRegularOutscan() {
        return noRegularOutscan;
    }

    public void setNoRegularOutscan(Object noRegularOutscan) {
        this.noRegularOutscan = noRegularOutscan;
    }

    public Object getNumberErrors() {
        return numberErrors;
    }

    public void setNumberErrors(Object numberErrors) {
        this.numberErrors = numberErrors;
    }

    public Object getNumberTransExported() {
        return numberTransExported;
    }

    public void setNumberTransExported(Object numberTransExported) {
        this.numberTransExported = numberTransExported;
    }

    public Object getNumberTransImported() {
        return numberTransImported;
    }

    public void setNumberTransImported(Object numberTransImported) {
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

    public Object getStartInterface() {
        return startInterface;
    }

    public void setStartInterface(Object startInterface) {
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
