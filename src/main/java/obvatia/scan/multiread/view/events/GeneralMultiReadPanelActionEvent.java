package obvatia.scan.multiread.view.events;

/**
 * A button of a multi-read panel was used: 1 print/process notes, 2 assign (save), 3 cancel.
 */
public class GeneralMultiReadPanelActionEvent {

	/**
	 * Stays 0, which none of the listed operations uses, until it is set.
	 */
	private int operation;

	public int getOperation() {
		return operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}
}
