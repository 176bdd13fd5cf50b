package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.invgen.CreditFlowDTO;
import obvatia.util.ProcessCancelledException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.text.MessageFormat;

/**
 * Runs the credit flow of an invoice (the credit invoice, its settlement and cash application) on
 * the server, showing its progress.
 */
public class CreditFlowThread extends Thread {

	private final DTODialogInfo dialogInfo;
	private final CreditFlowDTO creditFlow;
	private final JGenerationProgress progressDlg;

	/** negativeManualInvoiceFlow: the flow credits a negative manual invoice of the debtor. */
	public CreditFlowThread(DTODialogInfo dialogInfo, CreditFlowDTO creditFlow, boolean negativeManualInvoiceFlow, long debtorID) {
		this.dialogInfo = dialogInfo;
		this.creditFlow = creditFlow;
		// Set on the DTO passed in, so the caller's object changes too.
		creditFlow.setNegativeManualInvoiceFlow(negativeManualInvoiceFlow);
		progressDlg = new JGenerationProgress(MessageFormat.format(
				ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titleCreditFlow"), debtorID), true, true);
		progressDlg.setSize(600, 300);
		// The progress window opens in the constructor, before the thread is started.
		progressDlg.setVisible(true);
		// The thread's hash code, as text, identifies the callback.
		CallbackObject callbackObj = new CallbackObject(hashCode() + "");
		progressDlg.setCallbackObject(callbackObj);
		// The callback thread starts in the constructor, so the window receives progress as soon
		// as the flow runs.
		new CallbackThread(progressDlg, callbackObj).start();
	}

	@Override
	public void run() {
		try {
			// Called from run, so once started the server call waits off the event thread.
			ProxyAppServer.getInstance().getBillingMgr(dialogInfo).startCreditFlowProcess(progressDlg.getCallbackObject(), creditFlow);
		} catch (ProcessCancelledException e) {
			// the user stopped the process; the progress window says so
		} catch (Exception ex) {
			// After a failure the progress window is closed before the error is shown; after a
			// cancel it stays open.
			progressDlg.dispose();
			ExceptionHandler.handle(ex);
		}
	}
}
