package obvatia.rest.printing.dtos;

import java.io.Serializable;

/** Base of the requests to the label printing service. */
public class LPSBasicDTO implements Serializable {

	/**
	 * Holds no fields; subclasses inherit Serializable through it.
	 */
	private static final long serialVersionUID = 1L;
}
