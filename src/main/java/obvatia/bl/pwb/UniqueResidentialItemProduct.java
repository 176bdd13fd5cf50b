/*
 * Holds one uniquely identified residential item with its product attributes (product, size,
 * finishing method, color, washing process) and an assignment date, on top of the base item data
 * from UniqueResidentialItem. Two factory methods turn the current state into other records.
 * makeScan builds a ResidentialItemScan stamped with the current time and the session's
 * workstation. makeRaggedResidentialItem builds a RaggedResidentialItem that carries over the
 * item's keys, dates, counters and product attributes. The assignment date is transient and is
 * written and read by hand during Java serialization, so writeObject and readObject must keep the
 * same order of values.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.product.Color;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.scan.TransactionType;
import obvatia.bl.session.UserSession;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class UniqueResidentialItemProduct
    extends UniqueResidentialItem
    implements IUniqueResidentialItem {

  /**
   * Constants for table fields.
   */
  public static final String PRODUCT = "product";
  public static final String SIZEDEFINITION = "sizeDefinition";
  public static final String FINISHINGMETHOD = "finishingMethod";
  public static final String SPECIFICCOLOR = "specificColor";
  public static final String SPECIFICWASHINGPROCESS = "specificWashingProcess";
  public static final String ASSIGNDATE = "assignDate";
  public static final String PRODUCT_SOK_NETS_CODE = "050300";
  public static final int MAX_NB_OF_SOK_NETS = 5;

  private Product product;
  private SizeDefinition sizeDefinition;
  private FinishingMethod finishingMethod;
  private Color specificColor;
  private WashingProcess specificWashingProcess;
  // written and read by the custom serialization below
  private transient java.sql.Date assignDate;

  /**
   * Creates a new UniqueResidentialItemProduct with the default ID (unknown/-1)
   */
  public UniqueResidentialItemProduct() {
    // Delegates to the ID constructor, so both constructors end with fillDefaultValues.
    this(-1L);
  }

  /**
   * Creates a new UniqueResidentialItemProduct with the given ID
   * @param id ID
   */
  public UniqueResidentialItemProduct(long id) {
    super(id);
    // Runs after super(id), so the product attributes start out null and isEmptyItemProduct
    // returns true until a setter is called.
    fillDefaultValues();
  }

  public Product getProduct() {
    return product;
  }

  public void setProduct(Product product) {
    this.product = product;
  }

  public SizeDefinition getSizeDefinition() {
    return sizeDefinition;
  }

  public void setSizeDefinition(SizeDefinition sizeDefinition) {
    this.sizeDefinition = sizeDefinition;
  }

  public FinishingMethod getFinishingMethod() {
    return finishingMethod;
  }

  public void setFinishingMethod(FinishingMethod finishingMethod) {
    this.finishingMethod = finishingMethod;
  }

  public Color getSpecificColor() {
    return specificColor;
  }

  public void setSpecificColor(Color specificColor) {
    this.specificColor = specificColor;
  }

  public WashingProcess getSpecificWashingProcess() {
    return specificWashingProcess;
  }

  public void setSpecificWashingProcess(WashingProcess specificWashingProcess) {
    this.specificWashingProcess = specificWashingProcess;
  }

  /**
   * @return the assignDate
   */
  public Date getAssignDate() {
    return assignDate;
  }

  /**
   * @param assignDate the assignDate to set
   */
  public void setAssignDate(Date assignDate) {
    this.assignDate = assignDate;
  }

  /**
   * fillDefaultValues
   *
   * @see PersistentObject#fillDefaultValues()
   */
  public void fillDefaultValues() {
    // Resets each product attribute and the assignment date to null, the state that
    // isEmptyItemProduct reports as empty.
    product = null;
    sizeDefinition = null;
    finishingMethod = null;
    specificColor = null;
    specificWashingProcess = null;
    assignDate = null;
  }

  /**
   * Creates a copy of this persistent object
   *
   * @return A new copy of this persistent object
   */
  public PersistentObject makeCopy() {
    // The base class produces the copy, and the result is cast back to this class; no field is set
    // here.
    UniqueResidentialItemProduct copy = (UniqueResidentialItemProduct)
        super.makeCopy();
    return copy;
  }

  /**
  * Creates a string representation of this object. The string suitable for
  * display to a human.
  *
  * @return String representation
  */
  public String toString() {
    // Each attribute is shown by its ID, or the word null when unset, e.g. ", product=12,
    // sizeDefinition=null"; assignDate is not shown.
    return "UniqueResidentialItemProduct: ID=" + getID() + super.toString() +
        ", product=" + (product == null ? "null" : String.valueOf(product.getID())) +
        ", sizeDefinition=" + (sizeDefinition == null ? "null" : String.valueOf(sizeDefinition.getID())) +
        ", finishingMethod=" + (finishingMethod == null ? "null" : String.valueOf(finishingMethod.getID())) +
        ", specificColor=" + (specificColor == null ? "null" : String.valueOf(specificColor.getID())) +
        ", specificWashingProcess=" + (specificWashingProcess == null ? "null" : String.valueOf(specificWashingProcess.getID()));
  }

  /**
   * Check if it is an empty item
   * @return returns true if it is an empty item, else false
   */
  public boolean isEmptyItemProduct() {
    // Looks only at the five product attributes, so an item with only an assignDate set still
    // counts as empty.
    return (getProduct() == null && getSizeDefinition() == null &&
            getFinishingMethod() == null && getSpecificColor() == null &&
            getSpecificWashingProcess() == null);
  }

  /**
   * Make scan from this item
   * @param session UserSession
   * @param transactionType TransactionType
   * @return ResidentialItemScan
   */
  public ResidentialItemScan makeScan(UserSession session,
                                      TransactionType transactionType) {
    // Builds a new scan from the item's current state; nothing is stored and this item is not
    // changed.
    ResidentialItemScan scan = new ResidentialItemScan();

    scan.setScanTimestamp(new Timestamp(System.currentTimeMillis()));
    // The scan refers to a fresh UniqueResidentialItem that carries only this item's ID, not to
    // this object itself.
    scan.setUniqueResidentialItem(new UniqueResidentialItem(getID()));
    scan.setBusinessUnit(getBusinessunit());
    scan.setPrimaryID(getPrimaryid());
    // The client must be non-null, since its customer is read two lines below.
    Client client = getClient();
    scan.setClient(getClient());
    scan.setCustomer(client.getCustomer());
    // Only resident clients carry a department room; for any other client type the room is set to
    // null.
    if (client instanceof ClientResident) {
      scan.setDepartmentRoom( ( (ClientResident) client).getDepartmentRoom());
    }
    else {
      scan.setDepartmentRoom(null);
    }
    scan.setProduct(getProduct());
    scan.setSizeDefinition(getSizeDefinition());
    scan.setFinishingMethod(getFinishingMethod());
    scan.setStatus(getStatus());
    scan.setStay(getStay());
    scan.setScanStation(session.getWorkstationCode());
    scan.setRoute(null);
    // Year, week and day number all come from this single instant, so they describe the same day;
    // it is a separate clock reading from the scan timestamp above.
    java.util.Date today = new java.util.Date(System.currentTimeMillis());
    scan.setYear(ABSDateUtils.getYearNumberOfWeek(today));
    scan.setWeek(ABSDateUtils.getWeekNumber(today));
    scan.setDayNo(ABSDateUtils.getABSDayOfWeek(today));
    // The scan is built without an employee, batch, route or delivery note: the number is 0 and
    // the references are null.
    scan.setEmployeeNumber(0L);
    scan.setTransactionType(transactionType);
    scan.setBatchNumber(null);
    scan.setClientDeliveryNoteNumber(null);
    scan.setBatch(null);
    scan.setClientDeliveryNoteLine(null);
    return scan;
  }

  /**
   * Make RaggedResidentialItem
   * @param ragStatus Status
   * @return RaggedResidentialItem
   */
  public RaggedResidentialItem makeRaggedResidentialItem(Status ragStatus) {
    // Use 1 Timestamp so that RAG, status change and ragtimestamp are the same
    Timestamp timestamp = new Timestamp(System.currentTimeMillis());

    RaggedResidentialItem rag = new RaggedResidentialItem();

    // Copies the ID, business unit and both identifiers, so the rag carries the same keys as this
    // item.
    rag.setID(getID());
    rag.setBusinessunit(getBusinessunit());
    rag.setPrimaryid(getPrimaryid());
    rag.setSecondaryid(getSecondaryid());

    rag.setRagTimestamp(timestamp);
    rag.setSequenceNumber(getSequenceNumber());
    rag.setClient(getClient());
    rag.setPrintDate(getPrintDate());
    // The current status moves to lastStatus, and the given ragStatus becomes the new status; an
    // item in status X ragged with status R ends with lastStatus X and status R.
    rag.setLastStatus(getStatus());

    rag.setStatus(ragStatus);
    rag.setStatusChangeDate(timestamp);
    // The current stay is written both as stay and as lastStay.
    rag.setStay(getStay());
    rag.setLastStayDate(getLastStayDate());
    rag.setLastStay(getStay());

    rag.setLastInScanDate(getLastInScanDate());
    rag.setLastOutScanDate(getLastOutScanDate());
    rag.setLastRewashDate(getLastRewashDate());
    rag.setLastRepairDate(getLastRepairDate());
    rag.setNumberOfWashes(getNumberOfWashes());
    rag.setNumberOfRewashes(getNumberOfRewashes());
    rag.setNumberOfRepairs(getNumberOfRepairs());
    rag.setLastChangeDate(getLastChangeDate());
    rag.setRemark(getRemark());
    rag.setPrice(getPrice());
    rag.setProduct(getProduct());
    rag.setSizeDefinition(getSizeDefinition());
    rag.setFinishingMethod(getFinishingMethod());
    rag.setSpecificColor(getSpecificColor());
    rag.setSpecificWashingProcess(getSpecificWashingProcess());
    rag.setAssignDate(getAssignDate());
    return rag;
  }

  /**
   * Custom serialization
   * @param out ObjectOutputStream
   * @throws IOException
   */
  private synchronized void writeObject(ObjectOutputStream out) throws
      IOException {
    // Writes the non-transient fields first, then assignDate as a long through ABSDateUtils;
    // readObject must read them in this same order. Because the method is synchronized, the
    // object's monitor is held for the whole write.
    out.defaultWriteObject();
    out.writeLong(ABSDateUtils.fromDateToLong(this.assignDate));

  }

  /**
   * Custom deserialization
   * @param in ObjectInputStream
   * @throws IOException
   * @throws ClassNotFoundException
   */
  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {
    in.defaultReadObject();
    // Reads the long that writeObject wrote last and turns it back into a date.
    this.assignDate = ABSDateUtils.fromLongToDate(in.readLong());
 }
}
