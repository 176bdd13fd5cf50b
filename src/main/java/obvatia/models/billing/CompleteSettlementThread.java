/*
 * Completes the settlement of a list of route controls on the application server in a background
 * thread while a progress dialog shows the work. The constructor opens the dialog and starts a
 * callback thread tied to a callback object named after this thread's hash code; run passes that
 * same callback object to the billing manager. When the dialog reports that the process finished,
 * the parent screen is notified.
 */
package obvatia.models.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.util.ProcessCancelledException;
import obvatia.forms.billing.ICompleteSettlement;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.util.List;

/**
 * Completes the settlement of route controls on the server, showing its progress; the screen that
 * started it is told when it finished.
 */
public class CompleteSettlementThread extends Thread implements ABSProcessListener {

	private final List<RouteControl> routeControls;
	private final ICompleteSettlement parent;
	private final DTODialogInfo dialogInfo;
	private final JGenerationProgress progressDlg;

	public CompleteSettlementThread(List<RouteControl> routeControls, ICompleteSettlement parent, DTODialogInfo dialogInfo) {
		this.routeControls = routeControls;
		this.parent = parent;
		this.dialogInfo = dialogInfo;
		progressDlg = new JGenerationProgress(ABSResourceBundle.getBundle("RouteStatusControl_Res").getString("titleCompleteSettlement"), true, true);
		progressDlg.setSize(600, 300);
		progressDlg.setVisible(true);
		progressDlg.addABSProcessListener(this);
		// The callback object must be set on the dialog here, because run reads it back from the
		// dialog to hand it to the server call.
		CallbackObject callbackObj = new CallbackObject(hashCode() + "");
		progressDlg.setCallbackObject(callbackObj);
		new CallbackThread(progressDlg, callbackObj).start();
	}

	@Override
	public void run() {
		try {
			ProxyAppServer.getInstance().getBillingMgr(dialogInfo).completeSettlement(progressDlg.getCallbackObject(), routeControls, null);
		} catch (ProcessCancelledException e) {
			// the user stopped the process; the progress window says so
		} catch (Exception ex) {
			progressDlg.dispose();
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public void processStarted() {
		// nothing to prepare
	}

	@Override
	public void processFinished() {
		parent.actionAfterCompleteSettlement();
	}
}
