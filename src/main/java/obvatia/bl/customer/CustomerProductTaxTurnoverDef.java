/*
 * Holds, for one customer and one product, a tax group and a list of turnover groups for each of
 * five turnover kinds: rent, wash, replacement, sales and washCOG. Each kind has its own getter
 * and setter pair. getTurnoverGroups picks a kind's list by one of the int type codes declared
 * here. Both constructors pass the ID to PersistentObject and then reset the fields through
 * fillDefaultValues, so a new object starts with no product, no tax groups and no lists.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.product.Product;

import java.util.List;

public class CustomerProductTaxTurnoverDef extends PersistentObject {

  // turnover groups.
  public static final int RENT_TYPE = 1;
  /**
   * Type codes 1 to 5 are the only values getTurnoverGroups maps to a list; any other int yields
   * null.
   */
  public static final int WASH_TYPE = 2;
  public static final int REPLACEMENT_TYPE = 3;
  public static final int SALES_TYPE = 4;
  public static final int WASHCOG_TYPE = 5;

  /**
   * Starts at 0 after fillDefaultValues, not -1, even though the no-argument constructor gives the
   * object itself ID -1.
   */
  private long customerID;
  private Product product;
  /**
   * Raw lists whose element type this class does not fix; each stays null until its setter is
   * called, so callers must check for null before iterating.
   */
  private List rentTurnoverGroups;
  private List washTurnoverGroups;
  private List replacementTurnoverGroups;
  private List salesTurnoverGroups;
  private List washCOGTurnoverGroups;
  /**
   * One tax group per turnover kind, matching the list of the same kind; each may be null, which
   * toString prints as "null".
   */
  private TaxGroup rentTax;
  private TaxGroup washTax;
  private TaxGroup replacementTax;
  private TaxGroup salesTax;
  private TaxGroup washCOGTax;

  /**
   * -1 is the ID this object carries until it is given a stored one.
   */
  public CustomerProductTaxTurnoverDef() {
    this(-1);
  }

  public CustomerProductTaxTurnoverDef(long id) {
    super(id);
    fillDefaultValues();
  }

  public long getCustomerID() {
    return customerID;
  }

  public void setCustomerID(long customerID) {
    this.customerID = customerID;
  }

  public Product getProduct() {
    return product;
  }

  public void setProduct(Product product) {
    this.product = product;
  }

  public List getRentTurnoverGroups() {
    return rentTurnoverGroups;
  }

  public void setRentTurnoverGroups(List turnoverGroups) {
    rentTurnoverGroups = turnoverGroups;
  }

  public List getWashTurnoverGroups() {
    return washTurnoverGroups;
  }

  public void setWashTurnoverGroups(List turnoverGroups) {
    washTurnoverGroups = turnoverGroups;
  }

  public List getReplacementTurnoverGroups() {
    return replacementTurnoverGroups;
  }

  public void setReplacementTurnoverGroups(List turnoverGroups) {
    replacementTurnoverGroups = turnoverGroups;
  }

  public List getSalesTurnoverGroups() {
    return salesTurnoverGroups;
  }

  public void setSalesTurnoverGroups(List turnoverGroups) {
    salesTurnoverGroups = turnoverGroups;
  }

  public List getWashCOGTurnoverGroups() {
    return washCOGTurnoverGroups;
  }

  public void setWashCOGTurnoverGroups(List turnoverGroups) {
    washCOGTurnoverGroups = turnoverGroups;
  }

  /**
   * Maps a type code to the matching list field. For example, getTurnoverGroups(SALES_TYPE), which
   * is 4, returns salesTurnoverGroups, while 0 or 6 hit the default branch and return null. A null
   * result can therefore mean either an unknown code or a kind whose list was never set.
   */
  public List getTurnoverGroups(int type) {
    List rval;
    switch (type) {
      case RENT_TYPE: rval = rentTurnoverGroups; break;
      case WASH_TYPE: rval = washTurnoverGroups; break;
      case REPLACEMENT_TYPE: rval = replacementTurnoverGroups; break;
      case SALES_TYPE: rval = salesTurnoverGroups; break;
      case WASHCOG_TYPE: rval = washCOGTurnoverGroups; break;
      default: rval = null; 
    }
    return rval;
  }

  public TaxGroup getRentTax() {
    return rentTax;
  }

  public void setRentTax(TaxGroup rentTax) {
    this.rentTax = rentTax;
  }

  public TaxGroup getWashTax() {
    return washTax;
  }

  public void setWashTax(TaxGroup washTax) {
    this.washTax = washTax;
  }

  public TaxGroup getReplacementTax() {
    return replacementTax;
  }

  public void setReplacementTax(TaxGroup replacementTax) {
    this.replacementTax = replacementTax;
  }

  public TaxGroup getSalesTax() {
    return salesTax;
  }

  public void setSalesTax(TaxGroup salesTax) {
    this.salesTax = salesTax;
  }

  public TaxGroup getWashCOGTax() {
    return washCOGTax;
  }

  public void setWashCOGTax(TaxGroup washCOGTax) {
    this.washCOGTax = washCOGTax;
  }

  /**
   * Sets customerID to 0 and sets the product, the rent, wash, replacement and sales tax groups
   * and all five group lists to null. The constructor calls it right after super(id), so it must
   * not depend on any field set before it.
   */
  public void fillDefaultValues() {
    customerID = 0;
    product = null;
    rentTax = null;
    washTax = null;
    replacementTax = null;
    salesTax = null;
    rentTurnoverGroups = null;
    washTurnoverGroups = null;
    replacementTurnoverGroups = null;
    salesTurnoverGroups = null;
    washCOGTurnoverGroups = null;
  }

  /**
   * Returns the PersistentObject copy, cast to this class so that a copy of any other runtime type
   * fails here with a ClassCastException. No field of this class is handled separately.
   */
  public PersistentObject makeCopy() {
    return (CustomerProductTaxTurnoverDef)super.makeCopy();
  }

  /**
   * Prints the IDs of linked objects rather than their full text, so the output stays on one line.
   * The group lists are left out.
   */
  public String toString() {
    return "CustomerProductTaxTurnoverDef: ID="+getID()+",customerID="+customerID+",product="+
           (product==null?"null":String.valueOf(product.getID()))+",rentTax="+
           (rentTax==null?"null":String.valueOf(rentTax.getID()))+",washTax="+
           (washTax==null?"null":String.valueOf(washTax.getID()))+",replacementTax="+
           (replacementTax==null?"null":String.valueOf(replacementTax.getID()))+",salesTax="+
           (salesTax==null?"null":String.valueOf(salesTax.getID()))+",washCOGTax="+
           (washCOGTax==null?"null":String.valueOf(washCOGTax.getID()));
  }
}
