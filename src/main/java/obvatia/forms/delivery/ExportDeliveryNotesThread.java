package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.util.List;

/**
 * Exports delivery notes (again) to the CSV export of the server, showing the progress; the
 * subclass hears when it starts and ends.
 */
public class ExportDeliveryNotesThread extends Thread implements ABSProcessListener {

	private final DTODialogInfo dialogInfo;
	private final List<Long> packingNoteIDs;
	private final JGenerationProgress progressDlg;

	public ExportDeliveryNotesThread(DTODialogInfo dialogInfo, List<Long> packingNoteIDs) {
		this.dialogInfo = dialogInfo;
		this.packingNoteIDs = packingNoteIDs;
		progressDlg = new JGenerationProgress(ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res").getString("titleExportDeliveryNotes"), true, true);
		progressDlg.setSize(600, 300);
		progressDlg.addABSProcessListener(this);
		// The callback object is named after this thread's hash code; the same object goes to the
		// callback thread and the server export.
		CallbackObject callbackObj = new CallbackObject(hashCode() + "");
		progressDlg.setCallbackObject(callbackObj);
	}

	@Override
	public void run() {
		progressDlg.setVisible(true);
		// Started before the export call so the progress window follows the callback object while
		// the server works.
		new CallbackThread(progressDlg, progressDlg.getCallbackObject()).start();
		processStarted();
		try {
			ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).exportDeliveryNotesToCSV(progressDlg.getCallbackObject(), packingNoteIDs);
		} catch (ProcessCancelledException e) {
			// the user stopped the process; the progress window says so
		} catch (Exception ex) {
			// On an unexpected failure the window is closed before the error is shown, and
			// listeners are told the export has ended.
			progressDlg.dispose();
			ExceptionHandler.handle(ex);
			processFinished();
		}
	}

	/** Told when the export starts. */
	@Override
	public void processStarted() {
		// subclasses react (the screen disables its export button)
	}

	/** Told when the export has ended. */
	@Override
	public void processFinished() {
		// subclasses react (the screen reloads its grid)
	}
}
