package obvatia.dto.delivery;

import java.io.Serializable;

/** Review state of a route check-in; its categories name the parts that a reviewer marks as done. */
public class DTORouteCheckInReviewStatus implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
	 */
	private static final long serialVersionUID = 1L;

	/** The parts of a route check-in that can be marked as reviewed. */
	public enum ReviewCategory {
	}
}
