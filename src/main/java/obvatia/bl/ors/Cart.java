/*
 * Persisted record of one cart: its type, status, UniqueItem, last workstation, number,
 * sterilization run and the time it was last used. Only the status and the sterilization run have
 * setters here; the other fields have getters only.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.delivery.Status;
import obvatia.bl.scan.UniqueItem;

import java.sql.Timestamp;

/** A cart that carries OR packs through sterilization. */
public class Cart extends PersistentObject {

	private CartType cartType;
	private Status status;
	private UniqueItem cartUniqueID;
	private Workstation lastWorkstation;
	private long cartNumber;
	private SterilizationRun sterilizationRun;
	private Timestamp lastUsedTimeStamp;

	/**
	 * Delegates to the ID constructor with -1, so both constructors reach the same superclass
	 * setup.
	 */
	public Cart() {
		this(-1);
	}

	public Cart(long id) {
		super(id);
	}

	public CartType getCartType() {
		return cartType;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public UniqueItem getCartUniqueID() {
		return cartUniqueID;
	}

	public Workstation getLastWorkstation() {
		return lastWorkstation;
	}

	public long getCartNumber() {
		return cartNumber;
	}

	public SterilizationRun getSterilizationRun() {
		return sterilizationRun;
	}

	public void setSterilizationRun(SterilizationRun sterilizationRun) {
		this.sterilizationRun = sterilizationRun;
	}

	public Timestamp getLastUsedTimeStamp() {
		return lastUsedTimeStamp;
	}
}
