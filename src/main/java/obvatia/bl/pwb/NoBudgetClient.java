/*
 * Ties a Client to a CustomerBudgetDefinition with an inBudget switch and a dbFlag char, and
 * implements IPOChild. The client, the switch and the flag can be changed here, while the budget
 * definition can only be read.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerBudgetDefinition;

/** A client exempt from a customer budget. */
public class NoBudgetClient extends PersistentObject implements IPOChild {

	private char dbFlag;
	private CustomerBudgetDefinition customerBudgetDefinition;
	private Client client;
	/**
	 * Stored exactly as given; this class does not derive it from the budget definition or the
	 * client, and it defaults to false when never set.
	 */
	private boolean inBudget;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public CustomerBudgetDefinition getCustomerBudgetDefinition() {
		return customerBudgetDefinition;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public boolean isInBudget() {
		return inBudget;
	}

	public void setInBudget(boolean inBudget) {
		this.inBudget = inBudget;
	}
}
