/*
 * Holds one employment record of a wearer as a flat persistent object: its sequence number,
 * dispense credit, budget figures, card numbers, links to dispenser, lockers, delivery and
 * distribution points, embroidery lines and several processing flags. Both constructors run
 * fillDefaultValues, so each new instance starts with dbFlag 'I', empty card numbers and
 * createBudgetTransAfterInsert set to true. The wearer link may hold a full Wearer or a DTONumber,
 * and getWearer resolves either form. Date and timestamp fields are transient; the custom
 * writeObject and readObject pair moves them as longs after the default fields, and both must keep
 * the same order.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.price.IPOPrice;
import obvatia.dto.DTONumber;
import obvatia.dto.product.DTOPhaseOutWearerInventory;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Employment details of a given Wearer.<BR>
 * Details of the Wearer's employment are (flat) stored in this object.<BR>
 */

public class WearerEmployment extends PersistentObject implements IPOChild
{

  //---------------------------------------------------------------------------
  //----- Constants
  //---------------------------------------------------------------------------
  public static final String SEQUENCENUMBER                     = "sequenceNumber";
  /**
   * Property-name keys for the fields below; most match the field names exactly, but FLAGSTARTDATE
   * is all lowercase, GARMENTSBUDGETCHANGEDATE carries a prefix, and WEARERID uses an underscore
   * form that matches no field here.
   */
  public static final String DISPENSECREDIT                     = "dispenseCredit";
  public static final String WEAREREMPLOYMENT                   = "wearerEmployment";
  public static final String WEARER                             = "wearer";
  public static final String FLAG                               = "flag";
  public static final String DISTRIBUTIONPOINT                  = "distributionPoint";
  public static final String WEARERFUNCTION                     = "wearerFunction";
  public static final String WEARERFUNCTIONSUBTYPE              = "wearerFunctionSubtype";
  public static final String GARMENTDISPENSER                   = "garmentDispenser";
  public static final String LOCKER                             = "locker";
  public static final String DELIVERYPOINT                      = "deliveryPoint";
  public static final String FLAGSTARTDATE                      = "flagstartdate";
  public static final String GARMENTSBUDGETCHANGEDATE           = "WEGarmentsBudgetChangeDate";
  public static final String DEPARTMENT                         = "department";
  public static final String WEARERID                           = "wearer_id";

  //---------------------------------------------------------------------------
  //----- Attributes and Members
  //---------------------------------------------------------------------------

  private short sequenceNumber;

  /**
   * Current dispense credit; prevDispenseCredit holds the earlier value, and fillDefaultValues
   * sets both to 0.
   */
  private int dispenseCredit;

  /** WearerEmployment is related to a Wearer or to a DTONumber standing in for it */
  private PersistentObject wearer;

  /**
   * Status of the employment; the date it changes is kept separately in flagStartDate, and
   * toString prints only its ID.
   */
  private Flag flag;

  private DistributionPoint distributionPoint;

  /** WearerEmployment is related to WearerFunction */
  private WearerFunction wearerFunction;

  /** WearerEmployment is related to GarmentDispenser */
  private GarmentDispenser garmentDispenser;

  /**
   * Regular locker, kept apart from externalLocker, which fillDefaultValues also clears.
   */
  private Locker locker;

  private DeliveryPoint deliveryPoint;

  /** Date when the status [WearerEmployment:Flag] changes. NULL for no date set. */
  private transient Date flagStartDate;

  /** Card number */
  private String cardNumber;

  /** Default prices */
  private List defaultPrices;

  /** ActualPrice */
  private IPOPrice actualPrice;

  /** DB-Flag - default: ('X') not set */
  private char dbFlag = 'X';

  /** Previously selected Garment Dispenser */
  private GarmentDispenser prevGarmentDispenser;
  /** Previous card number */
  private String prevCardNumber;
  /**
   * Together with prevGarmentDispenser and prevCardNumber, keeps earlier values next to the
   * current ones; fillDefaultValues sets these to null, "" and 0.
   */
  private int prevDispenseCredit;

  /** List of WearerInventories */
  private List<WearerInventory> inventories;
  /**
   * Not touched by fillDefaultValues, so it starts false from the field default and keeps any
   * value set later.
   */
  private boolean allStdProductsAdded;

  /** Date of the garments budget change */
  private transient Date garmentsBudgetChangeDate;

  /**
   * Three lines of embroidery text, null after fillDefaultValues; toString prints them under
   * "emblemLettering" labels.
   */
  private String embroideryLetteringLine1;
  private String embroideryLetteringLine2;
  private String embroideryLetteringLine3;

  /** Flag for forcing WearerEmployment to create an initial budget transaction after being inserted */
  private boolean createBudgetTransAfterInsert;

  /** Work order list */
  private ArrayList workOrderList;

  /** Flag for attaching UniqueItemFlags for assigned non-pool unique items */
  private boolean attachUniqueItemFlags;
  
  /**
   * Budget figures in whole ints; fillDefaultValues leaves them alone, so they start at 0 and
   * survive a later reset.
   */
  private int actualBudget;
  private int reservedBudget;
  private int annualBudgetIncrease;
  /**
   * Transient, so default serialization skips it; writeObject sends it as its third extra long.
   */
  private transient Date annualBudgetDueDate;
  
  /** ID of the web user creating/editing the WE. */
  private long webUserID;
 
  /** Budget adjustment */
  private int budgetAdjustment;
  /**
   * Text kept next to budgetAdjustment; neither is reset by fillDefaultValues.
   */
  private String adjustmentReason;
  
  /** External locker */
  private Locker externalLocker;
  
  /** WearerEmployment is related to WearerFunctionSubtype */
  private WearerFunctionSubtype wearerFunctionSubtype;
  
  /**
   * Plain long, serialized by default, unlike the two transient timestamps below, which
   * writeObject sends as longs.
   */
  private long creationSystemUserID;
  private transient Timestamp creationTimestamp;
	private transient Timestamp externalTimestamp;
	
	/** Delivery point from main customer. */
	private DeliveryPoint mainCustDeliveryPoint;
	
	/**
	 * Null after fillDefaultValues; its getter creates an empty list on first access.
	 */
	private List<DTOPhaseOutWearerInventory> inventoriesForProductConversion; 
	
	/**
	 * Not reset by fillDefaultValues; starts false.
	 */
	private boolean existUniqueItemNonPool;

  //---------------------------------------------------------------------------
  //----- Constructors
  //---------------------------------------------------------------------------
  public WearerEmployment()
  {
    // Delegates with ID -1, so the no-argument form goes through the same default filling as the
    // ID form.
    this(-1);
  }  

  public WearerEmployment(long id)
  {  
    super(id);
    // Runs after super(id) and overwrites the field initializer, so a new object reports dbFlag
    // 'I' rather than 'X'.
    fillDefaultValues();
  }
  
  //---------------------------------------------------------------------------
  //----- Getter and Setter methods
  //---------------------------------------------------------------------------
  public Date getGarmentsBudgetChangeDate()
  {
    // Returns a fresh copy, so a caller changing the returned Date cannot alter the stored one;
    // null stays null.
    return (garmentsBudgetChangeDate != null) ? new Date(garmentsBudgetChangeDate.getTime()) : null;
  }

  public void setGarmentsBudgetChangeDate(Date garmentsBudgetChangeDate)
  {
    // Stores a copy, so later changes to the caller's Date do not leak in.
    this.garmentsBudgetChangeDate = (garmentsBudgetChangeDate != null) ? new Date(garmentsBudgetChangeDate.getTime()) : null;
  }
  public short getSequenceNumber()
  {
    return sequenceNumber;
  }
  public void setSequenceNumber(short sequenceNumber)
  {
    this.sequenceNumber = sequenceNumber;
  }
  public int getDispenseCredit()
  {
    return dispenseCredit;
  }
  public void setDispenseCredit(int dispenseCredit)
  {
    this.dispenseCredit = dispenseCredit;
  }
  public int getPrevDispenseCredit()
  {
    return prevDispenseCredit;
  }
  public void setPrevDispenseCredit(int prevDispenseCredit)
  {
    this.prevDispenseCredit = prevDispenseCredit;
  }

  public Wearer getWearer()
  {
    // Same as getWearer(true), so a DTONumber link is resolved through its own getWearer.
    return getWearer(true);
  } 
  
  public Wearer getWearer(boolean useDto)
  {
    // Resolution order: null gives null, a Wearer is returned as is, a DTONumber is resolved only
    // when useDto is true, and any other case, such as a DTONumber with useDto false, gives null.
    if (wearer == null)
    {
      return null;
    }
    if (wearer instanceof Wearer)
    {
      return (Wearer)wearer;
    }
    if (useDto && (wearer instanceof DTONumber))
    {
      return ((DTONumber)wearer).getWearer();
    }
    return null;
  }
  
  public void setWearer(Wearer wearer)
  {
    // Replaces any DTONumber link that was stored before.
    this.wearer = wearer;
  }
  
  public void setDTOWearer(DTONumber obj)
  {
    // Whether obj is null or not, the field ends up holding obj, so passing null clears the link.
    if(obj == null){
      this.wearer = null;
    }    
    this.wearer = obj;
  }


  public Flag getFlag()
  {
    return flag;
  }
  public void setFlag(Flag flag)
  {
    this.flag = flag;
  }
  public DistributionPoint getDistributionPoint()
  {
    return distributionPoint;
  }
  public void setDistributionPoint(DistributionPoint distributionPoint)
  {
    this.distributionPoint = distributionPoint;
  }

  public WearerFunction getWearerFunction()
  {
    return wearerFunction;
  }  

  public void setWearerFunction(WearerFunction wearerFunction)
  {
    this.wearerFunction = wearerFunction;
  }
  
  public GarmentDispenser getGarmentDispenser()
  {
    return garmentDispenser;
  }
  
  public void setGarmentDispenser(GarmentDispenser garmentDispenser)
  {
    this.garmentDispenser = garmentDispenser;
  }
  
  public Locker getLocker()
  {
    return locker;
  }
  public void setLocker(Locker locker)
  {
    this.locker = locker;
  }  

  public DeliveryPoint getDeliveryPoint()
  {
    return deliveryPoint;
  }
  
  public void setDeliveryPoint(DeliveryPoint deliveryPoint)
  {
    this.deliveryPoint = deliveryPoint;
  }
  
  public Date getFlagStartDate()
  {
    // Defensive copy in both directions, as with the garments budget date.
    return (flagStartDate != null)? new Date(flagStartDate.getTime()) : null;
  }
  public void setFlagStartDate(Date flagStartDate)
  {
    this.flagStartDate = (flagStartDate != null)? new Date(flagStartDate.getTime()) : null;
  }

  public List<WearerInventory> getWearerInventories()
  {
    // Returns the stored list itself, so changes made through it change this object's inventories.
    return inventories;
  }
  
  public void setWearerInventories(List<WearerInventory> invs)
  {
    this.inventories = invs;
  }
  
  public List getDefaultPrices()
  {
    return defaultPrices;
  }
  
  public void setDefaultPrices(List prices)
  {
    defaultPrices = prices;
  }

  public IPOPrice getActualPrice()
  {
    return actualPrice;
  }
  
  public void setActualPrice(IPOPrice actualPrice)
  {
    this.actualPrice = actualPrice;
  }
  public void setCardNumber(String cardNumber)
  {
     this.cardNumber = cardNumber;
  }

  public String getCardNumber()
  {
     return cardNumber;
  }
  
  public void setPrevGarmentDispenser(GarmentDispenser gd)
  {
     prevGarmentDispenser = gd;
  }

  public GarmentDispenser getPrevGarmentDispenser()
  {
     return prevGarmentDispenser;
  }
  
  public void setPrevCardNumber(String cn)
  {
     prevCardNumber = cn;
  }

  public String getPrevCardNumber()
  {
     return prevCardNumber;
  }

  public void setCreateBudgetTransAfterInsert(boolean b)
  {
    this.createBudgetTransAfterInsert = b;
  }

  public boolean isCreateBudgetTransAfterInsert()
  {
    return createBudgetTransAfterInsert;
  }
  

  public void setWorkOrderList(ArrayList woList)
  {
    this.workOrderList = woList;
  }

  public ArrayList getWorkOrderList()
  {
    return this.workOrderList;
  }
  
 
  /**
   * Sets all attributes to defaults.
   */
  public void fillDefaultValues()
  {
    // Resets only the fields listed here; budgets, dates, timestamps, prices, inventories, the
    // user IDs, mainCustDeliveryPoint and several boolean flags keep their values when this is
    // called on an existing object.
    sequenceNumber = 0;
    dispenseCredit = 0;
    wearer         = null;
    flag           = null;
    distributionPoint = null;
    wearerFunction    = null;
    garmentDispenser  = null;
    locker            = null;
    deliveryPoint     = null;
    // Overrides the 'X' set by the field initializer each time defaults are filled.
    dbFlag            = 'I';
    cardNumber = "";
    prevGarmentDispenser = null;
    prevCardNumber = "";
    prevDispenseCredit = 0;
    // Defaults to true, so a new object asks for an initial budget transaction after insert unless
    // a caller turns it off.
    createBudgetTransAfterInsert = true; 
    workOrderList = null;
    embroideryLetteringLine1 = null;
    embroideryLetteringLine2 = null;
    embroideryLetteringLine3 = null;
    externalLocker = null;
    wearerFunctionSubtype = null;
    inventoriesForProductConversion = null;
  }

  /**
   * Creates a copy of this object instance.
   */
  public PersistentObject makeCopy()
  {
     // The cast only checks that the superclass copy is a WearerEmployment; the declared return
     // type stays PersistentObject.
     return (WearerEmployment) super.makeCopy();
  }
  
  public String toString()
  {
    // Linked objects appear by ID only, or "null" when absent; the wearer ID is printed for either
    // a Wearer or a DTONumber link, since both are read through getID.
    return "WearerEmployment: "
     + "ID=" + getID()
     + ",sequenceNumber=" + sequenceNumber
     + ",dispenseCredit=" + dispenseCredit
     + ",wearer=" + ((wearer == null) ? "null" : String.valueOf(wearer.getID()))
     + ",flag=" +  ((flag == null) ? "null" : String.valueOf(flag.getID()))
     + ",distributionPoint=" +  ((distributionPoint == null) ? "null" : String.valueOf(distributionPoint.getID()))
     + ",wearerFunction=" +  ((wearerFunction == null) ? "null" : String.valueOf(wearerFunction.getID()))
     + ",garmentDispenser=" +  ((garmentDispenser == null) ? "null" : String.valueOf(garmentDispenser.getID()))
     + ",locker=" +    ((locker == null) ? "null" : String.valueOf(locker.getID()))
     + ",deliveryPoint=" +    ((deliveryPoint == null) ? "null" : String.valueOf(deliveryPoint.getID()))
     + ",cardNumber=" +  cardNumber
     + ",dbFlag=" +  dbFlag
     + ", emblemLetteringLine1=" +  embroideryLetteringLine1
     + ", emblemLetteringLine2=" +  embroideryLetteringLine2
     + ", emblemLetteringLine3=" +  embroideryLetteringLine3;
  }

  public char getDbFlag()
  {
      return dbFlag;
  }

   public void setDbFlag(char c)
   {
       dbFlag = c;
   }
   public String getDetailedNumber()
  {
    // Only a real Wearer yields a number; a DTONumber link or null gives "". For wearer number
    // 1234 with two employments and sequence number 3 the result is "1234/3", while with a single
    // employment or a null employment list it is just "1234".
    if(!(wearer instanceof Wearer))
    {
      return "";
    }
    if((((Wearer)wearer).getWearerEmployments() != null) && (((Wearer)wearer).getWearerEmployments().size() > 1))
    {
      return ((Wearer)wearer).getWearerNumber() + "/" + sequenceNumber;
    }
    else
    {
      return "" + ((Wearer)wearer).getWearerNumber();
    }
  }  
  private synchronized void writeObject(ObjectOutputStream s)
                                 throws IOException
  {
        // Writes the default fields first, then the five transient dates and timestamps as longs,
        // in the fixed order flag start, budget change, annual due, creation, external.
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(flagStartDate));
        s.writeLong(ABSDateUtils.fromDateToLong(garmentsBudgetChangeDate));
        s.writeLong(ABSDateUtils.fromDateToLong(annualBudgetDueDate));
        s.writeLong(ABSDateUtils.fromTimestampToLong(creationTimestamp));
		s.writeLong(ABSDateUtils.fromTimestampToLong(externalTimestamp));
  }

  private void readObject(ObjectInputStream s)
                   throws IOException, ClassNotFoundException
  {
        // Reads in exactly the order writeObject wrote; reordering either method would put each
        // long into the wrong field.
        s.defaultReadObject();
        flagStartDate = ABSDateUtils.fromLongToDate(s.readLong());
        garmentsBudgetChangeDate = ABSDateUtils.fromLongToDate(s.readLong());
        annualBudgetDueDate = ABSDateUtils.fromLongToDate(s.readLong());
        creationTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
        externalTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
  }

  public boolean isAllStdProductsAdded() {
    return allStdProductsAdded;
  }

  public void setAllStdProductsAdded(boolean allStdProductsAdded) {
    this.allStdProductsAdded = allStdProductsAdded;
  }

  public void setEmbroideryLetteringLine1(String embroideryLetteringLine1) {
    this.embroideryLetteringLine1 = embroideryLetteringLine1;
  }

  public String getEmbroideryLetteringLine1() {
    return embroideryLetteringLine1;
  }

  public void setEmbroideryLetteringLine2(String embroideryLetteringLine2) {
    this.embroideryLetteringLine2 = embroideryLetteringLine2;
  }

  public String getEmbroideryLetteringLine2() {
    return embroideryLetteringLine2;
  }

  public void setEmbroideryLetteringLine3(String embroideryLetteringLine3) {
    this.embroideryLetteringLine3 = embroideryLetteringLine3;
  }

  public String getEmbroideryLetteringLine3() {
    return embroideryLetteringLine3;
  }

  public void setAttachUniqueItemFlags(boolean attachUniqueItemFlags) {
    this.attachUniqueItemFlags = attachUniqueItemFlags;
  }


  public boolean isAttachUniqueItemFlags() {
    return attachUniqueItemFlags;
  }

  public void setActualBudget(int actualBudget) {
    this.actualBudget = actualBudget;
  }

  public int getActualBudget() {
    return actualBudget;
  }

  public void setReservedBudget(int reservedBudget) {
    this.reservedBudget = reservedBudget;
  }

  public int getReservedBudget() {
    return reservedBudget;
  }

  public void setAnnualBudgetIncrease(int annualBudgetIncrease) {
    this.annualBudgetIncrease = annualBudgetIncrease;
  }

  public int getAnnualBudgetIncrease() {
    return annualBudgetIncrease;
  }

  public void setAnnualBudgetDueDate(Date annualBudgetDueDate)
  {
    // Copies on the way in and on the way out, like the other Date fields.
    this.annualBudgetDueDate = (annualBudgetDueDate != null)? new Date(annualBudgetDueDate.getTime()) : null;
  }

  public Date getAnnualBudgetDueDate()
  {
    return (annualBudgetDueDate != null)? new Date(annualBudgetDueDate.getTime()) : null;
  }
  
  /**
   * Sets the ID of the web user editing user
   */
  public void setWebUserID(long webUserID)
  {
    // Plain value; not reset by fillDefaultValues.
    this.webUserID = webUserID;
  }

  /**
   * Returns the ID of the web user editing the bean
   */
  public long getWebUserID()
  {
    return webUserID;
  }

  public void setBudgetAdjustment(int budgetAdjustment) {
    this.budgetAdjustment = budgetAdjustment;
  }

  public int getBudgetAdjustment() {
    return budgetAdjustment;
  }

public void setAdjustmentReason(String adjustmentReason) {
  this.adjustmentReason = adjustmentReason;
}

public String getAdjustmentReason() {
  return adjustmentReason;
}

public void setExternalLocker(Locker externalLocker) {
  this.externalLocker = externalLocker;
}

public Locker getExternalLocker() {
  return externalLocker;
}

public WearerFunctionSubtype getWearerFunctionSubtype() {
  return wearerFunctionSubtype;
}

public void setWearerFunctionSubtype(WearerFunctionSubtype wearerFunctionSubtype) {
  this.wearerFunctionSubtype = wearerFunctionSubtype;
}

public long getCreationSystemUserID() {
	return creationSystemUserID;
}

public void setCreationSystemUserID(long creationSystemUserID) {
	this.creationSystemUserID = creationSystemUserID;
}

public Timestamp getCreationTimestamp() {
	// Returns the stored Timestamp itself, unlike the Date getters, which return copies.
	return creationTimestamp;
}

public void setCreationTimestamp(Timestamp creationTimestamp) {
	// Keeps the caller's Timestamp object without copying it.
	this.creationTimestamp = creationTimestamp;
}

public Timestamp getExternalTimestamp() {
	return externalTimestamp;
}

public void setExternalTimestamp(Timestamp externalTimestamp) {
	this.externalTimestamp = externalTimestamp;
}

public void setMainCustDeliveryPoint(DeliveryPoint mainCustDeliveryPoint) {
  this.mainCustDeliveryPoint = mainCustDeliveryPoint;
}

public DeliveryPoint getMainCustDeliveryPoint() {
  return mainCustDeliveryPoint;
}


  public void setWearerInventoriesForProductConversion(List<DTOPhaseOutWearerInventory> inventoriesForProductConversion)
  {
    // Passing null makes the next get call create a new empty list.
    this.inventoriesForProductConversion = inventoriesForProductConversion;
  }  
  
  
  public List<DTOPhaseOutWearerInventory> getWearerInventoriesForProductConversion()
  {
    // Lazy creation means this getter never returns null, and the list it returns is the stored
    // one, so items added through it stay on this object.
    if(inventoriesForProductConversion == null)
    {
      inventoriesForProductConversion = new ArrayList<DTOPhaseOutWearerInventory>();
    }
    return inventoriesForProductConversion;
  }
  
  public void setExistUniqueItemNonPool(boolean existUniqueItemNonPool) {
    // Not reset by fillDefaultValues; starts false.
    this.existUniqueItemNonPool = existUniqueItemNonPool;
  }


  public boolean isExistUniqueItemNonPool() {
    return existUniqueItemNonPool;
  }  
 
}
