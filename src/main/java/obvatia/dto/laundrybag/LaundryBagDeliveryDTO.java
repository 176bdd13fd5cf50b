package obvatia.dto.laundrybag;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Plain serializable holder for one delivery; the ID and distribution point ID start at 0 when not
 * set.
 */
public class LaundryBagDeliveryDTO implements Serializable {

  private long id;
  private String status;
  private long distributionPointID;
  /**
   * Marked transient, so Java serialization drops this date; after deserialization it reads as
   * null.
   */
  private transient LocalDate entryDate;
  /**
   * Also transient: it does not survive Java serialization and comes back null, while the ID,
   * status and distribution point ID are kept.
   */
  private transient LocalDate expectedPickupDate;

  /**
   * Gets ID
   * 
   * @return value of ID
   */
  public long getId() {
    return id;
  }

  /**
   * Sets ID
   * 
   * @param id ID to be set
   */
  public void setId(long id) {
    this.id = id;
  }

  /**
   * Gets Status
   * 
   * @return value of Status
   */
  public String getStatus() {
    return status;
  }

  /**
   * Sets Status
   * 
   * @param status Status to be set
   */
  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * Gets DistributionPointID
   * 
   * @return value of DistributionPointID
   */
  public long getDistributionPointID() {
    return distributionPointID;
  }

  /**
   * Sets DistributionPointID
   * 
   * @param distributionPointID DistributionPointID to be set
   */
  public void setDistributionPointID(long distributionPointID) {
    this.distributionPointID = distributionPointID;
  }

  /**
   * Gets entryDate
   * 
   * @return value of entryDate
   */
  public LocalDate getEntryDate() {
    return entryDate;
  }

  /**
   * Sets entryDate
   * 
   * @param entryDate entryDate to be set
   */
  public void setEntryDate(LocalDate entryDate) {
    this.entryDate = entryDate;
  }

  /**
   * Gets expectedPickupDate
   * 
   * @return value of expectedPickupDate
   */
  public LocalDate getExpectedPickupDate() {
    return expectedPickupDate;
  }

  /**
   * Sets expectedPickupDate
   * 
   * @param expectedPickupDate expectedPickupDate to be set
   */
  public void setExpectedPickupDate(LocalDate expectedPickupDate) {
    this.expectedPickupDate = expectedPickupDate;
  }
}
