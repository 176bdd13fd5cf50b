/*
 * Ties a batch, a customer and a workstation to one sorting session. Its reserved, used and unused
 * counters have getters only and are never computed in this class.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Customer;

/** A session of a sorting device on a batch. */
public class LTXSortSession extends PersistentObject {

	private Batch batch;
	private Customer customer;
	private Workstation workstation;
	private int reserved;
	private int unused;
	private int used;

	public Batch getBatch() {
		return batch;
	}

	public void setBatch(Batch batch) {
		this.batch = batch;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}

	public int getReserved() {
		return reserved;
	}

	public int getUnused() {
		return unused;
	}

	public int getUsed() {
		return used;
	}
}
