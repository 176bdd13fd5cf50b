/*
 * Container repair price tied to one customer by numeric ID, which defaults to -1. Both the parent
 * constructor and this one call the overridden fillDefaultValues, so the ID is reset to -1 after
 * the inherited defaults.
 */
package obvatia.bl.price;

public class CustomerContainerRepPrice extends GenericContainerRepairPrice {

	public static final String CUSTOMER = "customer";

	private long customerID;	
	
	public CustomerContainerRepPrice() {
		this(-1L);
	}
     
	public CustomerContainerRepPrice(long id) {
		super(id);
		fillDefaultValues();
	}


	public long getCustomerID() {
		return customerID;
	}


	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		
		customerID = -1;
	}

}
