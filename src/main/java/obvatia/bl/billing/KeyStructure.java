package obvatia.bl.billing;

/**
 * This class is per each day PN.
 * E.g., It would be strange if a wardrobe has budget 'Bed and Breakfast' in December, and in January doesn't have budget. The Budget of the PN will be one of the known or null.
 */
public class KeyStructure {
	
	String budget;
	Double price;
	//the PN for which a budget is defined
	String pnReference;
	
	public KeyStructure(String budget, Double price, String pnReference) {
		this.budget = budget;
		this.price = price;
		this.pnReference = pnReference;
	}

	/**
	 * Two keys are equal only if both budgets are null or both are equal, and the prices and
	 * pnReferences are equal. getPrice() and pnReference must be non-null on this object, or a
	 * NullPointerException is thrown.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof KeyStructure)) {
			return false;
		}
		KeyStructure first = this;
		KeyStructure second = (KeyStructure) obj;
		if (first.getBudget() == null && second.getBudget() == null && first.getPrice().equals(second.getPrice()) && first.pnReference.equals(second.pnReference)) {
			return true;
		}
		else if (first.getBudget() != null && second.getBudget() != null && first.getPrice().equals(second.getPrice()) && 
				first.getBudget().equals(second.getBudget()) && first.pnReference.equals(second.pnReference)) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// The hash leaves out pnReference when budget is null. Keys that differ only by PN then
		// share a bucket, which is still consistent with equals. For example, a null budget with
		// price 2.5 hashes "2.5".
		if (this.budget == null) {
			return ("" + this.price).hashCode();
		}
		else if (this.price == null) {
			return ("" + this.budget).hashCode();
		}
		else {
			return (pnReference + this.budget + this.price).hashCode();
		}
	}

	/**
	 * @param budget the budget to set
	 */
	public void setBudget(String budget) {
		this.budget = budget;
	}

	/**
	 * @return the budget
	 */
	public String getBudget() {
		return budget;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * @return the price
	 */
	public Double getPrice() {
		return price;
	}

	/**
	 * @return the pnReference
	 */
	public String getPnReference() {
		return pnReference;
	}

	/**
	 * @param pnReference the pnReference to set
	 */
	public void setPnReference(String pnReference) {
		this.pnReference = pnReference;
	}

	

}
