/*
 * Carries one customer product's unique-item data (the items string, an optional StringBuilder and
 * a locker ID) for JSON transfer under the short keys "CP", "ID" and "LI". Equality and hashing
 * use only customerProductID.
 */
package obvatia.dto.ga;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GAUniqueItemDTO implements Serializable {

    /**
     * The JSON key differs from the field name, so the key must stay in step with whatever sends
     * or reads this JSON.
     */
    @JsonProperty("CP")
    private long customerProductID;
    @JsonProperty("ID")
    private String uniqueItems;
    /**
     * Has no JsonProperty annotation, unlike the fields around it, so it gets no short key.
     */
    private StringBuilder uniqueItemsSB;
    @JsonProperty("LI")
	private Long lockerID;
 
    public void setCustomerProductID(long customerProductID) {
        this.customerProductID = customerProductID;
    }

    public long getCustomerProductID() {
        return customerProductID;
    }

    public void setUniqueItems(String uniqueItems) {
        this.uniqueItems = uniqueItems;
    }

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
     * Two instances with the same customerProductID are equal even if their items or locker
     * differ, so a HashSet keeps only the first one added.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GAUniqueItemDTO)) {
            return false;
        }
        GAUniqueItemDTO other = (GAUniqueItemDTO) object;
        return customerProductID == other.customerProductID;
    }

    /**
     * Folds the 64-bit ID into an int: for 5 the result is 37 + 5 = 42, and for 4294967296 the
     * high bit folds down to 1, giving 38.
     */
    @Override
    public int hashCode() {
        final int PRIME = 37;
        int result = 1;
        result = PRIME * result + (int) (customerProductID ^ (customerProductID >>> 32));
        return result;
    }

	public Long getLockerID() {
		return lockerID;
	}

	public void setLockerID(Long lockerID) {
		this.lockerID = lockerID;
	}
    
}
