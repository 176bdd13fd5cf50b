/*
 * Stores a persisted link between an event text and a Flag. It also carries switches for whether
 * the link may be selected, deleted or carried over to a replacement garment, plus an integer flag
 * type. A fixed set of integer codes from 1 to 51 names the automatic events. The static
 * getEvent(int) maps each code to its English event text and gives an empty string for any other
 * code. Equality and hashing use only the event text, so two instances with the same event are
 * equal whatever their ID, flag or switches.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Flag;

/**
 *
 * <p>Description: This class contains the PersistentObject AutomaticFlag.</p>
 */

public class AutomaticFlag
    extends PersistentObject {

  /**
   * events for which flags can be selected.
   */
  public static final String EVENT = "event";
  public static final String FLAG = "flag";

  /**
   * Equals the highest code below, since the codes run without gaps from 1
   * (AUTOMATICFLAG_MAXWASHES) to 51 (AUTOMATICFLAG_RAG); a new code needs this count raised and a
   * matching case in getEvent(int).
   */
  public static final int NO_OF_AUTOMATICFLAGS = 51;

  /**
   * Event codes understood by getEvent(int); each value from 1 to 51 has exactly one case there.
   */
  public static final int AUTOMATICFLAG_MAXWASHES = 1;
  public static final int AUTOMATICFLAG_AUTOREPLACEMENT = 2;
  public static final int AUTOMATICFLAG_REPAIRPOINTER = 3;
  public static final int AUTOMATICFLAG_REPLACEMENT = 4;
  public static final int AUTOMATICFLAG_FREE_OF_CHARGE = 5;
  public static final int AUTOMATICFLAG_EVERYXXWASHES = 6;
  public static final int AUTOMATICFLAG_RETURNTOSTOCK_DECREASE_MAX_INV = 7;
  public static final int AUTOMATICFLAG_QUIT_WEARER = 8;
  public static final int AUTOMATICFLAG_END_OF_SEASON = 9;
  public static final int AUTOMATICFLAG_START_OF_SEASON = 10;
  public static final int AUTOMATICFLAG_MISSING_EMBLEM = 11;
  public static final int AUTOMATICFLAG_SUBSTITUTE = 12;
  public static final int AUTOMATICFLAG_QUIT_MAT = 13;
  public static final int AUTOMATICFLAG_CHARGED_FOR_LOSS = 14;
  public static final int AUTOMATICFLAG_TEMPORARY_WEARERINVENTORY_RENT_STOP = 15;
  public static final int AUTOMATICFLAG_RETURNTOSTOCK_AUTOMATIC_DECREASE_MAX_INV = 16;
  public static final int AUTOMATICFLAG_PRODUCT_CONTRACT_ENDED_FOR_CUSTOMER = 17;
  public static final int AUTOMATICFLAG_CUSTOMER_NO_LONGER_ACTIVE = 18;
  public static final int AUTOMATICFLAG_REWASH = 19;
  public static final int AUTOMATICFLAG_ITEM_BEFORE_REPLACEMENT_IS_ACTIVE = 20;
  public static final int AUTOMATICFLAG_SAVING_CHANGED_WEARER_DATA = 21;
  public static final int AUTOMATICFLAG_REWASHED = 22;
  public static final int AUTOMATICFLAG_GARMENT_DISPENSER = 23;
  public static final int AUTOMATICFLAG_QUIT_WEARERINVENTORY = 24;
  public static final int AUTOMATICFLAG_DIRECT_SALES_ONLY = 25;
  public static final int AUTOMATICFLAG_RETURNED = 26;
  public static final int AUTOMATICFLAG_MAXREPAIRS = 27;
  public static final int AUTOMATICFLAG_LOST_AND_FOUND = 28;
  public static final int AUTOMATICFLAG_REPAIRWEB = 29;
  public static final int AUTOMATICFLAG_REPAIR = 30;
  public static final int AUTOMATICFLAG_TEMPORARY_ASSIGN_POOL_ITEM = 31;
  public static final int AUTOMATICFLAG_SCANNED_DAMAGED = 32;
  public static final int AUTOMATICFLAG_LOSTPHONE = 33;
  public static final int AUTOMATICFLAG_LOSTEARPHONES = 34;
  public static final int AUTOMATICFLAG_LOSTKEYS = 35;
  public static final int AUTOMATICFLAG_LOSTPEN = 36;
  public static final int AUTOMATICFLAG_LOSTUSBSTICK = 37;
  public static final int AUTOMATICFLAG_LOSTIDCARD = 38;
  public static final int AUTOMATICFLAG_LOSTWALLET = 39;
  public static final int AUTOMATICFLAG_LOSTOTHER = 40;
  public static final int AUTOMATICFLAG_ASSIGNED_BY_CUSTOMER = 41;
  public static final int AUTOMATICFLAG_PRODUCTCONTRACT_UIS_ENDED_FOR_CUSTOMER = 42;
  public static final int AUTOMATICFLAG_DUPLICATE_ID_CODE = 43;
  public static final int AUTOMATICFLAG_WEARER_INVENTORY_CONTROL_RAG = 44;
  public static final int AUTOMATICFLAG_REPAIR_REQUESTED = 45;
  public static final int AUTOMATICFLAG_RE_TARE_REQUESTED = 46;
  public static final int AUTOMATICFLAG_RE_TARE_REQUESTED_NO_DAYS = 47;
  public static final int AUTOMATICFLAG_RE_TARE_REQUESTED_NO_CLEANINGS = 48;
  public static final int AUTOMATICFLAG_INSPECTION_REQUESTED_FOR_CUSTOMER = 49;
  public static final int AUTOMATICFLAG_RETURN_TO_STOCK = 50;
  public static final int AUTOMATICFLAG_RAG = 51;


  /**
   * Field-name constants for the flag type and the ID, used the same way as EVENT and FLAG above.
   */
  public static final String FLAG_TYPE = "flagtype";
  public static final String ID = "id";

  /** Type of Automatic Flag for Residential Garments **/
  public static final int AUTOMATIC_FLAG_TYPE_RESIDENTIAL = 4;

  /**
   * Event text; equals and hashCode depend only on this value, and fillDefaultValues starts it as
   * an empty string rather than null.
   */
  private String event;
  /**
   * Flag tied to this event; null until set, and toString prints its ID when present.
   */
  private Flag flag;
  private boolean selectable;
  // Can AutomaticFlag be deleted
  private boolean deletable;
  // Can AutomaticFlag be transferred to a replacement garment
  private boolean transferable;
  // FlagType
  private int flagType;

  public AutomaticFlag() {
    // Delegates to the ID constructor, so both constructors end by calling fillDefaultValues.
    this(-1L);
  }

  public AutomaticFlag(long id) {
    super(id);
    // Runs after super(id), so a new instance has an empty event, no flag and selectable false.
    // deletable, transferable and flagType keep Java's defaults of false, false and 0, since
    // fillDefaultValues does not set them.
    fillDefaultValues();
  }

  public String getEvent() {
    return event;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public Flag getFlag() {
    return flag;
  }

  public void setFlag(Flag flag) {
    this.flag = flag;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public void setSelectable(boolean bSelectable) {
    this.selectable = bSelectable;
  }

  public boolean isDeletable() {
    return deletable;
  }

  public void setDeletable(boolean deletable) {
    this.deletable = deletable;
  }

  /**
   * isTransferable
   *
   * @return boolean
   */
  public boolean isTransferable() {
    return transferable;
  }

  /**
   * setTransferable
   *
   * @param transferable boolean
   */
  public void setTransferable(boolean transferable) {
    this.transferable = transferable;
  }

  /**
   * fillDefaultValues
   *
   * @see PersistentObject#fillDefaultValues()
   */
  public void fillDefaultValues() {
    // The empty string, not null, lets equals and hashCode work on a freshly built instance.
    event = "";
    flag = null;
    selectable = false;
  }

  /**
   * Creates a copy of this persistent object
   *
   * @return A new copy of this persistent object
   */
  public PersistentObject makeCopy() {
    // The base class produces the copy, and the result is cast back to AutomaticFlag; no field is
    // set here.
    return (AutomaticFlag) super.makeCopy();
  }

  /**
   * Creates a string representation of this object. The string suitable for
   * display to a human.
   *
   * @return String representation
   */
  public String toString() {
    // Shows the flag by its ID, or the word null when unset; deletable, transferable and flagType
    // are not included.
    return "AutomaticFlag: ID=" + getID() + ",event=" + event + ",flag=" +
        (flag == null ? "null" : String.valueOf(flag.getID())) +
        ",selectable" + selectable;
  }

  /**
    * returns the event string for the given automatic flag type
    * @param autoFlagType Automatic flag type
    * @return event string, empty for an unknown type
   */
  public static String getEvent(int autoFlagType) {
    // Each case assigns eventName and then breaks, so no case falls through. For example, 51
    // (AUTOMATICFLAG_RAG) gives "Rag", while 0 or 52 reach the default and give an empty string.
    String eventName;
    switch (autoFlagType) {
      case AUTOMATICFLAG_MAXWASHES:
        eventName = "Maximum number of washes reached";
        break;
      case AUTOMATICFLAG_AUTOREPLACEMENT:
        eventName = "End of norm life time reached, auto replacement";
        break;
      case AUTOMATICFLAG_REPAIRPOINTER:
        eventName = "Repair requested by repair pointer";
        break;
      case AUTOMATICFLAG_REPLACEMENT:
        eventName = "Replacement requested using replacement button";
        break;
      case AUTOMATICFLAG_FREE_OF_CHARGE:
        eventName = "Return free of charge item";
        break;
      case AUTOMATICFLAG_EVERYXXWASHES:
        eventName = "Every xx washes reached";
        break;
      case AUTOMATICFLAG_RETURNTOSTOCK_DECREASE_MAX_INV:
        eventName = "Flag for return to stock due to manual decrease of max inv";      
        break;
      case AUTOMATICFLAG_QUIT_WEARER:
        eventName = "Quit wearer";
        break;
      case AUTOMATICFLAG_END_OF_SEASON:
        eventName = "End of Season";
        break;
      case AUTOMATICFLAG_START_OF_SEASON:
        eventName = "Start of Season";
        break;
      case AUTOMATICFLAG_MISSING_EMBLEM:
        eventName = "Missing emblem";
        break;
      case AUTOMATICFLAG_SUBSTITUTE:
        eventName = "Substitute garment";
        break;
      case AUTOMATICFLAG_QUIT_MAT:
        eventName = "Quit Mat";
        break;
      case AUTOMATICFLAG_CHARGED_FOR_LOSS:
        eventName = "Charged for Loss";
        break;
      case AUTOMATICFLAG_TEMPORARY_WEARERINVENTORY_RENT_STOP:
        eventName = "Temporary wearer inventory rent stop";
        break;
      case AUTOMATICFLAG_RETURNTOSTOCK_AUTOMATIC_DECREASE_MAX_INV:
        eventName = "Decrease max inv. after return to stock items with this flag";      
        break;
      case AUTOMATICFLAG_PRODUCT_CONTRACT_ENDED_FOR_CUSTOMER:
        eventName = "Product contract ended for customer";
        break;
      case AUTOMATICFLAG_CUSTOMER_NO_LONGER_ACTIVE:
        eventName = "Customer no longer active";
        break;
      case AUTOMATICFLAG_REWASH:
        eventName = "Rewash";
        break;
      case AUTOMATICFLAG_ITEM_BEFORE_REPLACEMENT_IS_ACTIVE:
        eventName = "Show on replaced item before replacement is active";
        break;
      case AUTOMATICFLAG_SAVING_CHANGED_WEARER_DATA:
        eventName = "Saving changed wearer data";
        break;
      case AUTOMATICFLAG_REWASHED:
        eventName = "Rewashed";
        break;
      // These cases name the constants through the class; they are the same static values as the
      // unqualified names in the cases above.
      case AutomaticFlag.AUTOMATICFLAG_GARMENT_DISPENSER:
        eventName = "Garment Dispenser";
        break;
       case AutomaticFlag.AUTOMATICFLAG_QUIT_WEARERINVENTORY:
         eventName = "Quit Wearer Inventory";
         break;
       case AutomaticFlag.AUTOMATICFLAG_DIRECT_SALES_ONLY:
          eventName = "Direct Sales Only";
          break;
        case AutomaticFlag.AUTOMATICFLAG_RETURNED:
          eventName = "Returned";
          break;
        case AutomaticFlag.AUTOMATICFLAG_MAXREPAIRS:
          eventName = "Maximum Number of Repairs";
          break;
        case AutomaticFlag.AUTOMATICFLAG_LOST_AND_FOUND:
          eventName = "Lost And Found";
          break;
        case AutomaticFlag.AUTOMATICFLAG_REPAIRWEB:
            eventName = "Repair requested by Web";
            break;
        case AutomaticFlag.AUTOMATICFLAG_REPAIR:
            eventName = "Repair";
            break;
        case AutomaticFlag.AUTOMATICFLAG_TEMPORARY_ASSIGN_POOL_ITEM:
            eventName = "Temporary assign pool items";
            break;
        case AutomaticFlag.AUTOMATICFLAG_SCANNED_DAMAGED:
            eventName = "Scanned Damaged";
            break;
        case AutomaticFlag.AUTOMATICFLAG_LOSTPHONE:
          eventName = "Lost phone";
          break;
        case AutomaticFlag.AUTOMATICFLAG_LOSTEARPHONES:
          eventName = "Lost earphones";
          break;
        case AutomaticFlag.AUTOMATICFLAG_LOSTKEYS:
          eventName = "Lost keys";
          break;
        case AutomaticFlag.AUTOMATICFLAG_LOSTPEN:
          eventName = "Lost pen";
          break;
        case AutomaticFlag.AUTOMATICFLAG_LOSTUSBSTICK:
          eventName = "Lost USB stick";
          break;
        case AutomaticFlag.AUTOMATICFLAG_LOSTIDCARD:
          eventName = "Lost ID card";
          break;
        case AutomaticFlag.AUTOMATICFLAG_LOSTWALLET:
          eventName = "Lost wallet";
          break;
        case AutomaticFlag.AUTOMATICFLAG_LOSTOTHER:
          eventName = "Lost other";
          break;
        case AutomaticFlag.AUTOMATICFLAG_ASSIGNED_BY_CUSTOMER:
          eventName = "Assigned by Customer";
          break;
        case AutomaticFlag.AUTOMATICFLAG_PRODUCTCONTRACT_UIS_ENDED_FOR_CUSTOMER:
          eventName = "Product contract UIS ended for customer";
          break;
        case AutomaticFlag.AUTOMATICFLAG_DUPLICATE_ID_CODE:
          eventName = "Duplicate ID Code";
          break;
        case AutomaticFlag.AUTOMATICFLAG_WEARER_INVENTORY_CONTROL_RAG:
          eventName = "Wearer Inventory Control Rag";
          break;
        case AutomaticFlag.AUTOMATICFLAG_REPAIR_REQUESTED:
          eventName = "Repair requested";
          break;
        case AutomaticFlag.AUTOMATICFLAG_RE_TARE_REQUESTED:
          eventName = "Re-tare requested";
          break;
        case AutomaticFlag.AUTOMATICFLAG_RE_TARE_REQUESTED_NO_DAYS:
          eventName = "Re-tare requested via schedule (no of days)";
          break;
        case AutomaticFlag.AUTOMATICFLAG_RE_TARE_REQUESTED_NO_CLEANINGS:
          eventName = "Re-tare requested via schedule (no of cleanings)";
          break;
        case AutomaticFlag.AUTOMATICFLAG_INSPECTION_REQUESTED_FOR_CUSTOMER:
          eventName = "Inspection requested for customer";
          break;
        case AutomaticFlag.AUTOMATICFLAG_RETURN_TO_STOCK:
          eventName = "Return To Stock";
          break;
        case AutomaticFlag.AUTOMATICFLAG_RAG:
          eventName = "Rag";
          break;
       // Unknown codes, including 0 and negatives, give an empty string rather than null, so the
       // result can be compared or hashed without a null check.
       default:
        eventName = "";
    }
    return eventName;
  }

  /**
   * Sets the FlagType
   * @param flagType flag type
   */

  public void setFlagType(int flagType) {
    // Stored as given with no range check; AUTOMATIC_FLAG_TYPE_RESIDENTIAL (4) is the one flag
    // type value this class defines.
    this.flagType = flagType;

  }

  /**
   * Returns the FlagType
   * @return  returns the flag type
   */

  public int getFlagType() {
    return flagType;
  }

  public boolean equals(Object o) {
    // Also returns false for null, since instanceof is false for a null reference.
    if (!(o instanceof AutomaticFlag)) {
      return false;
    }

    // Compares only the event texts and ignores ID, flag and switches. The other object's event
    // must be non-null, because equals is called on it; a null event on this side just yields
    // false.
    return ( (AutomaticFlag) o).getEvent().equals(this.getEvent());
  }

  public int hashCode() {
    // Hashes the event text only, matching equals, so equal instances share a hash code; a null
    // event makes this call throw a NullPointerException.
    return (this.getEvent().hashCode());
  }
}
