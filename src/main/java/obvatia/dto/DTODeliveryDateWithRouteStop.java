package obvatia.dto;

import java.io.Serializable;

/** Carrier of a delivery date with the route stop that serves it. */
public class DTODeliveryDateWithRouteStop implements Serializable {

	/**
	 * Kept fixed so that both sides of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
