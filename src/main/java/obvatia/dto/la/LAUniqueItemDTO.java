package obvatia.dto.la;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The Class LAUniqueItemDTO.
 */
public class LAUniqueItemDTO implements Serializable {

  /**
   * Jackson reads and writes this field under the short JSON name "CP", not under the Java field
   * name.
   */
  @JsonProperty("CP")
  private long customerProductID;

  /**
   * Jackson maps this field to the JSON name "ID"; it holds a String, not a number.
   */
  @JsonProperty("ID")
  private String uniqueItems;

  /**
   * Has no JSON name and takes no part in equals or hashCode.
   */
  private StringBuilder uniqueItemsSB;

  /**
   * Sets the CustomerProductID.
   *
   * @param customerProductID the new CustomerProductID
   */
  public void setCustomerProductID(long customerProductID) {
    this.customerProductID = customerProductID;
  }

  /**
   * Gets the CustomerProductID.
   *
   * @return the CustomerProductID
   */
  public long getCustomerProductID() {
    return customerProductID;
  }

  /**
   * Sets the UniqueItems.
   *
   * @param uniqueItems the new UniqueItems
   */
  public void setUniqueItems(String uniqueItems) {
    this.uniqueItems = uniqueItems;
  }

  /**
   * Gets the UniqueItems.
   *
   * @return the UniqueItems
   */
  public String getUniqueItems() {
    return uniqueItems;
  }

  public void setUniqueItemsSB(StringBuilder uniqueItemsSB) {
    this.uniqueItemsSB = uniqueItemsSB;
  }

  public StringBuilder getUniqueItemsSB() {
    return uniqueItemsSB;
  }

  /**
   * Two instances are equal when their customer product IDs match, whatever their item strings
   * hold.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof LAUniqueItemDTO)) {
      return false;
    }
    LAUniqueItemDTO other = (LAUniqueItemDTO) object;
    return customerProductID == other.customerProductID;
  }

  @Override
  public int hashCode() {
    int PRIME = 37;
    int result = 1;
    // Folds the high and low halves of the long into one int so both halves affect the hash,
    // matching equals; for ID 5 the result is 37 + 5 = 42.
    result = (PRIME * result) + (int) (customerProductID ^ (customerProductID >>> 32));
    return result;
  }
}
