/*
 * Holds one reservation row for a single quality grade of a stock definition item. It carries
 * reserved, ordered, summed and on-stock counts, plus location, display and out-of-stock fields.
 * Values usually arrive through fromDTOStockReservationPerGrade, which rebuilds the linked item
 * and grade from the transfer object's IDs. Identity rests only on the persistent ID: equals,
 * hashCode and compareTo all read getID(). Serialization writes the default fields and then the
 * out-of-stock date as a trailing long.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;
import java.util.Objects;

public class StockReservationPerGrade extends PersistentObject implements Comparable<StockReservationPerGrade> {


  /**
   * The bundle is loaded once, when the class is first initialized, and is shared by every
   * instance.
   */
  static ABSResourceBundle res = ABSResourceBundle.getBundle("RagItemsFromStock_Res");

  /**
   * These keys mix two styles. Some are camel-case property names that match fields
   * (qtyUniqueReserved, rowCode). Others are short codes or readable labels such as "Grade Code"
   * or "Size description", so a key need not equal any field name.
   */
  public static final String STOCKDEFINITIONPERITEM = "stockDefinitionPerItem";
  public static final String QUALITYGRADE           = "Grade Code";
  public static final String QTYUNIQUERESERVED      = "qtyUniqueReserved";
  public static final String QTYNONUNIQUERESERVED   = "qtyNonUniqueReserved";
  public static final String QTYUNIQUEWITHMODIFRESERVED = "qtyUniqueWithModifReserved";
  public static final String QTYNONUNIQUE = "qtyNonUnique";
  public static final String QTYUNIQUEORDERED        = "qtyUniqueOrdered";
  public static final String QTYNONUNIQUEORDERED     = "qtyNonUniqueOrdered";
  public static final String QUALITYNEWGARMENT         = "qualityNewGrade";
  public static final String ROWCODE = "rowCode";
  public static final String LOCATIONCODE = "locationCode";
  public static final String PRODUCTGROUPCODE = "PGCODE";
  public static final String PRODUCTCODE = "PCODE";
  public static final String SIZEDEFINITIONCODE = "SDCODE";
  public static final String PLANTCODE = "PLCODE";
  public static final String STOCKROOMCODE = "SCODE";
  public static final String QUALITYGRADEID = "QUALITYGRADEID";
  public static final String QUALITYGRADECODE = "QUALITYGRADECODE";
  public static final String SIZECODE = "Size code";
  public static final String SIZEDESC = "Size description";
  public static final String GRADEDESC = "Grade description";
  public static final String NEWUSED = "New/Used";
  public static final String NONUNIQUERES = "Non-unique reserved";
  public static final String ROW = "Row";
  public static final String LOCATION = "Location";
  public static final String INTERNALSUPPLYCHAINSTOCKROOMS = "INTERNALSUPPLYCHAINSTOCKROOMS";
  public static final String QTY_ON_STOCK = "QtyOnStock";
  public static final String QTY_AVAILABLE_NON_UNIQUE = "QtyAvailableNonUnique";
  public static final String QTY_AVAILABLE_UNIQUE = "QtyAvailableUnique";
  public static final String QTY_AVAILABLE_ON_STOCK = "QtyAvailableOnStock";
  public static final String PRODUCTDESC = "Product desc";

  private StockDefinitionPerItem stockDefinitionPerItem;
  private QualityGrade qualityGrade;
  private long qtyUniqueReserved;
  private long qtyNonUniqueReserved;
  private long qtyUniqueWithModifReserved;
  private long qtyNonUnique;
  private long qtyUniqueOrdered;
  private long qtyNonUniqueOrdered;
  /**
   * Package-private and reset to null by fillDefaultValues. The setter and getter pass the
   * caller's list reference through unchanged, so edits to that list show up here.
   */
  List<StockQuantity> stockQuantities;
  
  /**
   * These two direct-issue counts are kept separately from qtyUniqueOrdered and
   * qtyNonUniqueOrdered. They are copied from the DTO, reset to zero by fillDefaultValues and
   * included in toString.
   */
  private long qtyUniqueOrderedDirectIssue;
  private long qtyNonUniqueOrderedDirectIssue;
  
  private StockRoomLocation firstLocation;
  private String rowCode;
  private String locationCode;
  private long locationID;
  private long qtyOnStock;
  private long qtyAvailableOnStock;
  private boolean alternativeSize;
  private int priority;
  private boolean clearReservedAndAvailableCols;
  /**
   * These sums are filled from the DTO but are not reset by fillDefaultValues.
   */
  private long sumQtyUnique;
  private long sumQtyNonUnique;
  private boolean standardLength;
  
  // Serialized manually as a long in writeObject/readObject
  private transient Date OOSDate;
  /**
   * The out-of-stock status, remark and user ID are not set from the DTO and are not reset by
   * fillDefaultValues. Only serialization and the setters touch them.
   */
  private int OOSStatus;
  private String OOSRemark;
  private long OOSSystemUserID;


  public StockReservationPerGrade() {
    // Delegates to the ID constructor, so an instance built with no arguments still gets its
    // defaults applied.
    this( -1);
  }

  public StockReservationPerGrade(long id) {
    super(id);
    // Runs after super(id) so the quantity fields start at zero and the references at null,
    // whatever the parent constructor did.
    fillDefaultValues();
  }

  public StockDefinitionPerItem getStockDefinitionPerItem() {
    return stockDefinitionPerItem;
  }

  public void setStockDefinitionPerItem(StockDefinitionPerItem stockDefinitionPerItem) {
    this.stockDefinitionPerItem = stockDefinitionPerItem;
  }

  public QualityGrade getQualityGrade() {
    return qualityGrade;
  }

  public void setQualityGrade(QualityGrade qualityGrade) {
    this.qualityGrade = qualityGrade;
  }

  public long getQtyUniqueReserved() {
    return qtyUniqueReserved;
  }

  public void setQtyUniqueReserved(long qtyUniqueReserved) {
    this.qtyUniqueReserved = qtyUniqueReserved;
  }

  public long getQtyNonUniqueReserved() {
    return qtyNonUniqueReserved;
  }

  public void setQtyNonUniqueReserved(long qtyNonUniqueReserved) {
    this.qtyNonUniqueReserved = qtyNonUniqueReserved;
  }

  public long getQtyUniqueWithModifReserved() {
    return qtyUniqueWithModifReserved;
  }

  public void setQtyUniqueWithModifReserved(long qtyUniqueWithModifReserved) {
    this.qtyUniqueWithModifReserved = qtyUniqueWithModifReserved;
  }

  public long getQtyNonUnique() {
    return qtyNonUnique;
  }

  public void setQtyNonUnique(long qtyNonUnique) {
    this.qtyNonUnique = qtyNonUnique;
  }

  public long getQtyNonUniqueOrdered() {
    return qtyNonUniqueOrdered;
  }

  public void setQtyNonUniqueOrdered(long qtyNonUniqueOrdered) {
    this.qtyNonUniqueOrdered = qtyNonUniqueOrdered;
  }

  public long getQtyUniqueOrdered() {
    return qtyUniqueOrdered;
  }

  public void setQtyUniqueOrdered(long qtyUniqueOrdered) {
    this.qtyUniqueOrdered = qtyUniqueOrdered;
  }

  public void setQtyUniqueOrderedDirectIssue(long qtyUniqueOrderedDirectIssue) {
    this.qtyUniqueOrderedDirectIssue = qtyUniqueOrderedDirectIssue;
  }
  
  public long getQtyUniqueOrderedDirectIssue() {
    return qtyUniqueOrderedDirectIssue;
  }

  public void setQtyNonUniqueOrderedDirectIssue(long qtyNonUniqueOrderedDirectIssue) {
    this.qtyNonUniqueOrderedDirectIssue = qtyNonUniqueOrderedDirectIssue;
  }
  
  public long getQtyNonUniqueOrderedDirectIssue() { 
    return qtyNonUniqueOrderedDirectIssue;
  }
  
  @Override
  public void fillDefaultValues() {
    stockDefinitionPerItem = null;
    qualityGrade = null;
    qtyUniqueReserved = 0;
    qtyNonUniqueReserved = 0;
    qtyUniqueWithModifReserved = 0;
    qtyNonUnique = 0;
    qtyUniqueOrdered = 0;
    qtyNonUniqueOrdered = 0;
    stockQuantities = null;
    qtyUniqueOrderedDirectIssue = 0;
    qtyNonUniqueOrderedDirectIssue = 0;   
  }

  public void setAllStockQuantities(List<StockQuantity> quantities) {
    this.stockQuantities=quantities;
  }

  public List<StockQuantity> getAllStockQuantities() {
    return stockQuantities;
  }

  @Override
  public PersistentObject makeCopy() {
    // The cast requires super.makeCopy() to return an object of this class. Any other type would
    // throw ClassCastException here, before the copy reaches the caller.
    return (StockReservationPerGrade) super.makeCopy();
  }



  @Override
  public String toString() {
    // Prints only the IDs of the linked item and grade, or "null" when a link is unset, so logging
    // this object never walks into those objects.
    return "StResPerGr: ID="+getID()+",sdpi="+
            (stockDefinitionPerItem==null?"null":String.valueOf(stockDefinitionPerItem.getID()))+
            ",qg="+
            (qualityGrade==null?"null":String.valueOf(qualityGrade.getID()))+
            ",qtyUniqueRes="+qtyUniqueReserved+
            ",qtyNonUniqueRes="+qtyNonUniqueReserved+
            ",qtyUniqueWithModifRes="+qtyUniqueWithModifReserved+
            ",qtyNonUnique="+qtyNonUnique+
            ",qtyUniqueOrdered="+qtyUniqueOrdered+
            ",qtyNonUniqueOrdered="+qtyNonUniqueOrdered+
            ",qtyUniqueOrderedDirectIssue"+qtyUniqueOrderedDirectIssue+
            ",qtyNonUniqueOrderedDirectIssue"+qtyNonUniqueOrderedDirectIssue;
            
            
  }

  public void setSumQtyUnique(long sumQtyUnique) {
    this.sumQtyUnique = sumQtyUnique;
  }

  public long getSumQtyUnique() {
    return sumQtyUnique;
  }

  public void setSumQtyNonUnique(long sumQtyNonUnique) {
    this.sumQtyNonUnique = sumQtyNonUnique;
  }

  public long getSumQtyNonUnique() {
    return sumQtyNonUnique;
  }

  public void setFirstLocation(StockRoomLocation firstLocation) {
    this.firstLocation = firstLocation;
  }

  public StockRoomLocation getFirstLocation() {
    return firstLocation;
  }


  public void setRowCode(String rowCode) {
      this.rowCode = rowCode;
  }


  public String getRowCode() {
    return rowCode;
  }

  public void setLocationCode(String locationCode) {
      this.locationCode = locationCode;
  }


  public String getLocationCode() {
    return locationCode;
  }


  public void setLocationID(long locationID) {
      this.locationID = locationID;
  }


  public long getLocationID() {
    return locationID;
  }


  public void setQtyOnStock(long qtyOnStock) {
      this.qtyOnStock = qtyOnStock;
  }


  public long getQtyOnStock() {
    return qtyOnStock;
  }


  public void setAlternativeSize(boolean alternativeSize) {
    this.alternativeSize = alternativeSize;
  }


  /**
   * Uses the "has" prefix rather than "is" for this boolean getter.
   */
  public boolean hasAlternativeSize() {
    return alternativeSize;
  }


  public void setQtyAvailableOnStock(long qtyAvailableOnStock) {
    this.qtyAvailableOnStock = qtyAvailableOnStock;
  }


  public long getQtyAvailableOnStock() {
    return qtyAvailableOnStock;
  }


  public void setPriority(int priority) {
    this.priority = priority;
  }


  public int getPriority() {
    return priority;
  }


  /**
   * Only stores the flag; no code in this class reads it to clear any quantities.
   */
  public void setClearReservedAndAvailableCols(boolean clearReservedAndAvailableCols) {
    this.clearReservedAndAvailableCols = clearReservedAndAvailableCols;
  }


  public boolean isClearReservedAndAvailableCols() {
    return clearReservedAndAvailableCols;
  }


  public void setStandardLength(boolean standardLength) {
    this.standardLength = standardLength;
  }


  public boolean isStandardLength() {
    return standardLength;
  }


  public void fromDTOStockReservationPerGrade(DTOStockReservationPerGrade dtoSrg) {
    // The order matters. setQualityGrade must run before the getQualityGrade() calls below, or
    // they would act on the old grade, or on null right after fillDefaultValues.
    setID(dtoSrg.getID());
    // Creates a new item object that holds only the DTO's item ID. Its other fields are not loaded
    // here.
    setStockDefinitionPerItem(new StockDefinitionPerItem(dtoSrg.getStockDefinitionPerItemID()));
    setQualityGrade(new QualityGrade(dtoSrg.getQualityGradeID()));
    // Copies the new-garment flag, priority, defect flag and code onto the new grade, so
    // grade-based decisions can work without reloading the grade.
    getQualityGrade().setNewGarment(dtoSrg.isNewGarment());
    getQualityGrade().setPriority(dtoSrg.getQualityPriority());
    getQualityGrade().setDefectItem(dtoSrg.isQualityDefectItem());
    getQualityGrade().setCode(dtoSrg.getQualityCode());
    setQtyUniqueReserved(dtoSrg.getQtyUniqueReserved());
    setQtyNonUniqueReserved(dtoSrg.getQtyNonUniqueReserved());
    setQtyUniqueWithModifReserved(dtoSrg.getQtyUniqueWithModifReserved());
    setQtyNonUnique(dtoSrg.getQtyNonUnique());
    setQtyUniqueOrdered(dtoSrg.getQtyUniqueOrdered());
    setQtyNonUniqueOrdered(dtoSrg.getQtyNonUniqueOrdered());
    setQtyUniqueOrderedDirectIssue(dtoSrg.getQtyUniqueOrderedDirectIssue());
    setQtyNonUniqueOrderedDirectIssue(dtoSrg.getQtyNonUniqueOrderedDirectIssue());
    // Location fields, row and location codes, available-on-stock and out-of-stock fields are not
    // copied, so they keep whatever values they held before this call.
    setQtyOnStock(dtoSrg.getQtyOnStock());
    setSumQtyUnique(dtoSrg.getSumQtyUnique());
    setSumQtyNonUnique(dtoSrg.getSumQtyNonUnique());
  }


  public void setOOSDate(Date OOSDate) {
    // java.sql.Date is mutable, so the setter stores a copy and the getter returns a copy. A
    // caller changing its own Date cannot change this field, and null stays null both ways.
    this.OOSDate = OOSDate!=null?new Date(OOSDate.getTime()):null;
  }


  public Date getOOSDate() {
    return OOSDate!=null?new Date(OOSDate.getTime()):null;
  }


  public void setOOSStatus(int OOSStatus) {
    this.OOSStatus = OOSStatus;
  }


  public int getOOSStatus() {
    return OOSStatus;
  }


  public void setOOSRemark(String OOSRemark) {
    this.OOSRemark = OOSRemark;
  }


  public String getOOSRemark() {
    return OOSRemark;
  }


  public void setOOSSystemUserID(long OOSSystemUserID) {
    this.OOSSystemUserID = OOSSystemUserID;
  }


  public long getOOSSystemUserID() {
    return OOSSystemUserID;
  }


  /**
   * The out-of-stock date is transient, so the default write skips it and the long written next
   * carries it. The long must come after defaultWriteObject, because readObject reads the stream
   * in that same order.
   */
  private synchronized void writeObject(ObjectOutputStream s) throws IOException {
    s.defaultWriteObject();
    s.writeLong(ABSDateUtils.fromDateToLong(OOSDate));
  }


  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    // Restores the transient date from the long that writeObject appended. The read order has to
    // match the write order exactly, or the fields will not line up.
    this.OOSDate = ABSDateUtils.fromLongToDate(s.readLong());
  }

  @Override
  public int compareTo(StockReservationPerGrade o) {
    // Passes the other object's ID first, which reverses the order compareLongs gives for (this,
    // other). Sorting a list of these therefore puts them in the opposite order to a plain
    // this-versus-other comparison.
    return ABSNumberUtils.compareLongs(o.getID(), this.getID());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    // Because this uses instanceof, a subclass instance with the same ID counts as equal. A null
    // argument returns false here.
    if (!(obj instanceof StockReservationPerGrade))
      return false;
    StockReservationPerGrade other = (StockReservationPerGrade) obj;
    // Only IDs are compared. Two objects from the no-argument constructor share the ID passed
    // there, so they compare equal until one gets a different ID. This matters for hash sets that
    // hold such objects.
    return other.getID() == this.getID();
  }

  @Override
  public int hashCode() {
    // The hash uses this object's own ID, the same value equals compares, so it works whether or
    // not the stock definition and quality grade are set.
    return Objects.hash(this.getID());
  }


}
