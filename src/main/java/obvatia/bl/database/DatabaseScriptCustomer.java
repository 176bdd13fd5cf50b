/*
 * Its constructor calls fillDefaultValues, so a new link starts with no customer. Its dbFlag is
 * the null character, unlike the other IPOChild classes here, which start with 'X'.
 */
package obvatia.bl.database;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

/** A customer that a database script runs for; its ID is the script's. */
public class DatabaseScriptCustomer extends PersistentObject implements IPOChild {

	private static final long serialVersionUID = 1L;

	private Customer customer;
	private char dbFlag;

	public DatabaseScriptCustomer() {
		this(-1);
	}

	public DatabaseScriptCustomer(long id) {
		super(id);
		fillDefaultValues();
	}

	@Override
	public void fillDefaultValues() {
		customer = null;
		// The null character means no flag has been set yet; the code sets no other value at
		// creation.
		dbFlag = '\0';
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
