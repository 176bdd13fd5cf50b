package obvatia.scan.multiread.view;

import obvatia.scan.multiread.MultiReadController;

/**
 * What the stack check's purge task needs of its screen: the screen's state (inspection, open
 * confirmation, exceptions), its readers, and the actions after a stack is judged.
 */
public interface ContinuousStackCheckReadingMultiReadPanel {

	/** True for the stack check of a PED (production exit) station. */
	boolean isPEDfunctionality();

	MultiReadController getController();

	boolean hasExceptions();

	boolean isInspectionMode();

	boolean isBtnConfirmationForConveyorVisible();

	void clearScreen();

	void disableStackConfirmationButton();

	void printNextLabel();

	void refreshCurrentStackCheckModeAndValueWhenPrevNo();

	/** Answers the stack request of the W interface: 0 wrong, 1 correct, 2 correct and complete. */
	void sendMessageToWInterface(int answer);

	void setSendMessageTimeoutForWInterface(boolean timeout);

	void setSensorScanInProgress(boolean inProgress);

	void setVirtualBundleMessage(long virtualBundleId);
}
