package obvatia.scan.multiread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.multiread.MultiReadScanBatchManager;

/**
 * A multi-read panel that books pass after pass on running batches (a stack check station): it
 * opens a new scan batch as soon as its readers start, and the screen replaces it after each
 * processed pass.
 */
public abstract class ContinuousReadingMultiReadPanel extends GeneralMultiReadPanel {

	private static final long serialVersionUID = 1L;

	protected ContinuousReadingMultiReadPanel(DTODialogInfo dialogInfo, int screenType) {
		super(dialogInfo, screenType);
	}

	@Override
	public void initializeMultiReadController(int screen, boolean startReading) {
		// The batch record is opened before the controller exists, so the first reads already have
		// a batch. Every re-initialization opens a new one.
		MultiReadScanBatchManager.getInstance().createNewMultiReadScanBatchRecord(getDialogInfo());
		super.initializeMultiReadController(screen, startReading);
	}
}
