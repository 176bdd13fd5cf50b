/*
 * Names a size definition and a finishing method that are valid between a start date and an end
 * date for one product-list-per-customer entry. The dates are transient, so custom writeObject and
 * readObject methods carry them as longs through ABSDateUtils. Both methods use the same order,
 * start then end. Equality and hashing use size, finishing method and both dates, but not
 * productListPerCustomerID.
 */
package obvatia.bl.customer;

import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;
import java.util.Objects;

public class CustomerProductValidCombination implements Serializable {
  
  private long    productListPerCustomerID;
  private long    sizeDefinitionID;
  private long    finishingMethodID;
  /**
   * Transient, so defaultWriteObject skips these fields; writeObject appends them as longs after
   * the default fields.
   */
  private transient Date   startDate;
  private transient Date   endDate;

  public CustomerProductValidCombination(long productListPerCustomerID, long sizeDefinitionID, long finishingMethodID, Date startDate, Date endDate) {
    this.productListPerCustomerID = productListPerCustomerID;
    this.sizeDefinitionID = sizeDefinitionID;
    this.finishingMethodID = finishingMethodID;
    this.startDate = startDate;
    this.endDate = endDate;
  }
  
  public long getProductListPerCustomerID() {
    return productListPerCustomerID;
  }
  
  public long getSizeDefinitionID() {
    return sizeDefinitionID;
  }
  
  public long getFinishingMethodID() {
    return finishingMethodID;
  }

  public Date getStartDate() {
    return startDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  /**
   * Two combinations from different product-list entries count as equal when size, finishing
   * method and dates match. The dates are compared by calling equals on the other object's dates,
   * so that object's startDate and endDate must be non-null.
   */
  public boolean equals(Object obj) {
    if(obj==null)
      return false;
    if(!(obj instanceof CustomerProductValidCombination)) 
      return false;
    CustomerProductValidCombination cpvc = (CustomerProductValidCombination)obj;
    if(cpvc.sizeDefinitionID!=sizeDefinitionID)
      return false;
    if(cpvc.finishingMethodID!=finishingMethodID)
      return false;
    if(!cpvc.startDate.equals(startDate))
      return false;
    if(!cpvc.endDate.equals(endDate))
      return false;
    return true;
  }  

  /**
   * Uses exactly the four fields that equals compares, so equal objects hash alike; Objects.hash
   * accepts null dates.
   */
  public int hashCode() {
    return Objects.hash(sizeDefinitionID, finishingMethodID, startDate, endDate);
  }  
  
  /**
   * Writes the default fields first, then startDate, then endDate, each converted to a long;
   * readObject must read them back in that same order.
   */
  private synchronized void writeObject(ObjectOutputStream s) throws IOException {
    s.defaultWriteObject();
    s.writeLong(ABSDateUtils.fromDateToLong(startDate));
    s.writeLong(ABSDateUtils.fromDateToLong(endDate));
  }
  
  /**
   * Restores the two transient dates from the two longs that follow the default fields; swapping
   * these reads would swap start and end.
   */
  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    startDate = ABSDateUtils.fromLongToDate(s.readLong());
    endDate = ABSDateUtils.fromLongToDate(s.readLong());
  }
}
