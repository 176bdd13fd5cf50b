package obvatia.dto;

import java.io.Serializable;

/** Two integers that a server call returns together, for example a limit and a sum. */
public class DTOTwoIntegers implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The meaning depends on the call; the two values keep the order it gives them.
	 */
	private final int value1;
	private final int value2;

	public DTOTwoIntegers(int value1, int value2) {
		this.value1 = value1;
		this.value2 = value2;
	}

	public int getValue1() {
		return value1;
	}

	public int getValue2() {
		return value2;
	}
}
