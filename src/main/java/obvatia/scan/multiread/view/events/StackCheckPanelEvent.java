package obvatia.scan.multiread.view.events;

/**
 * The stack check's judgement of the current stack ("update_screen"): whether it has a rejection
 * reason and whether its size is wrong (items missing or too many).
 */
public class StackCheckPanelEvent {

	private final String eventCode;
	private final boolean rejectionReason;
	private final boolean sizeNotCorrect;
	private final boolean missingQty;
	private final boolean exceedingQty;

	/**
	 * The flags are kept as given: missing and exceeding tell which way the size is wrong, and
	 * nothing here checks that they agree with sizeNotCorrect.
	 */
	public StackCheckPanelEvent(String eventCode, boolean rejectionReason, boolean sizeNotCorrect, boolean missingQty,
			boolean exceedingQty) {
		this.eventCode = eventCode;
		this.rejectionReason = rejectionReason;
		this.sizeNotCorrect = sizeNotCorrect;
		this.missingQty = missingQty;
		this.exceedingQty = exceedingQty;
	}

	public String getEventCode() {
		return eventCode;
	}

	public boolean hasRejectionReason() {
		return rejectionReason;
	}

	public boolean isSizeNotCorrect() {
		return sizeNotCorrect;
	}

	public boolean isMissingQty() {
		return missingQty;
	}

	public boolean isExceedingQty() {
		return exceedingQty;
	}
}
