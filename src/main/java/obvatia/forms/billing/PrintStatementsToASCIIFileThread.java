/*
 * Creating the thread opens the progress dialog at once and starts a CallbackThread on a
 * CallbackObject attached to that dialog. run passes the same callback object to the server's
 * printStatements together with the statement numbers, the sort order and the print invoice date
 * as a long. The server can then report progress to the dialog, and a cancellation ends the run
 * with ProcessCancelledException.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.util.Date;
import java.util.List;

/** Has the server print statements to its ASCII statement file (setting ASCIIPRINTSTATEMENT), showing the progress. */
public class PrintStatementsToASCIIFileThread extends Thread {

	private final DTODialogInfo dialogInfo;
	private final List<Long> statementNumbers;
	private final int sortOn;
	private final Date printInvoiceDate;
	private final JGenerationProgress progressDlg;

	public PrintStatementsToASCIIFileThread(DTODialogInfo dialogInfo, List<Long> statementNumbers, int sortOn, Date printInvoiceDate) {
		this.dialogInfo = dialogInfo;
		this.statementNumbers = statementNumbers;
		this.sortOn = sortOn;
		this.printInvoiceDate = printInvoiceDate;
		progressDlg = new JGenerationProgress("Print Statements", true, true);
		progressDlg.setSize(600, 300);
		progressDlg.setVisible(true);
		// The callback object is named after this thread instance's hash code.
		CallbackObject callbackObj = new CallbackObject(hashCode() + "");
		progressDlg.setCallbackObject(callbackObj);
		new CallbackThread(progressDlg, callbackObj).start();
	}

	@Override
	public void run() {
		try {
			// This reads back the callback object that the constructor attached to the dialog.
			ProxyAppServer.getInstance().getBillingMgr(dialogInfo).printStatements(progressDlg.getCallbackObject(), statementNumbers, sortOn, false,
					ABSDateUtils.fromDateToLong(printInvoiceDate), null);
		} catch (ProcessCancelledException e) {
			// the user stopped the process; the progress window says so
		} catch (Exception ex) {
			// On a failure the dialog is closed before the error is shown. On cancellation it
			// stays open.
			progressDlg.dispose();
			ExceptionHandler.handle(ex);
		}
	}
}
