package obvatia.dto;

import obvatia.bl.PersistentObject;

/** Two figures about the object with the given ID, for example a maximum and a current weight. */
public class DTODouble extends PersistentObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The meaning of the two figures depends on the call that fills them; this class gives none.
	 */
	private final double number;
	private final double number2;

	public DTODouble(long id, double number, double number2) {
		super(id);
		this.number = number;
		this.number2 = number2;
	}

	public double getNumber() {
		return number;
	}

	public double getNumber2() {
		return number2;
	}
}
