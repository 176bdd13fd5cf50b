package obvatia.bl.ors;

/**
 * Status of one customer's share of a cleanroom batch; it carries the batch status codes of
 * CleanroomBatch.
 */
public final class CRBCustomerStatus {

	private CRBCustomerStatus() {
	}

	/** The display text of a stored status code. */
	public static String statusOf(int status) {
		// Shares the batch codes, so an unknown code gives an empty text here too.
		return CleanroomBatch.getStatusDescription(status);
	}
}
