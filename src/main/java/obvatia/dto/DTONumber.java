package obvatia.dto;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Wearer;

/** Compact reference to a stored object known by a number (customer, note, ...): ID, number, name. */
public class DTONumber extends PersistentObject {

	private static final long serialVersionUID = 1L;

	private long number;
	private String name;

	public DTONumber(long id) {
		// Number 0 and no name, so the object is known by its ID only.
		this(id, 0, null);
	}

	public DTONumber(long id, long number) {
		this(id, number, null);
	}

	public DTONumber(long id, long number, String name) {
		super(id);
		this.number = number;
		this.name = name;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	/** A wearer that carries this DTO's ID, number and name. */
	public Wearer getWearer() {
		Wearer wearer = new Wearer(getID());
		// The number becomes the wearer number and the name, possibly null, the full name.
		wearer.setWearerNumber(number);
		wearer.setFullName(name);
		return wearer;
	}
}
