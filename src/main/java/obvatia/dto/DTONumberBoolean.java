package obvatia.dto;

import obvatia.bl.PersistentObject;

/** A number of the object with the given ID together with a flag that the server reports for it. */
public class DTONumberBoolean extends PersistentObject {

	private static final long serialVersionUID = 1L;

	private final long number;
	private final boolean flag;

	public DTONumberBoolean(long id, long number, boolean flag) {
		super(id);
		this.number = number;
		this.flag = flag;
	}

	public long getNumberValue() {
		return number;
	}

	public boolean isFlag() {
		return flag;
	}

	/** Shows the number. */
	@Override
	public String toString() {
		// Only the number; the ID and the flag are not shown.
		return String.valueOf(number);
	}
}
