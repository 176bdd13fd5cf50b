/*
 * Runs a replacement and renewal request to the garment manager on a daemon thread while a
 * progress dialog follows it through a shared callback object. The constructor creates either a
 * non-modal or a modal progress dialog, registers this object as its process listener and starts a
 * CallbackThread for it; the caller then starts this thread so that run performs the server call.
 * The result list is stored in workorders by run and read later by processFinished, which prints
 * the work orders on yet another thread when the request asks for printing.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.garment.DTOWoReplacement;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.JModalGenerationProgress;

import java.rmi.RemoteException;
import java.util.List;

public class ReplaceThread extends Thread implements ABSProcessListener {

	private ABSResourceBundle res = ABSResourceBundle.getBundle(
            "ReplacementRenewal_Res");
	protected List workorders;
	protected  JGenerationProgress progressDlg;
	private JModalGenerationProgress progressDlgModal;
	private DTOWoReplacement dto;
	private DTODialogInfo dialogInfo;
	
	/**
	 * Exactly one of progressDlg and progressDlgModal is created, chosen by dto.isModal(), and the
	 * other stays null; the later ternaries and the disposal in run rely on this. The callback
	 * object is named after this thread's hash code.
	 */
	public ReplaceThread(DTODialogInfo dialogInfo,DTOWoReplacement dtoReplace) throws RemoteException {
		this.dialogInfo = dialogInfo;
		setDaemon(true);
		dto = dtoReplace;
		CallbackObject callbackObj = new CallbackObject(this.hashCode()+"");
		if (!dto.isModal()){
		 progressDlg = new JGenerationProgress(res.getString("Replacement_Renewal1"), true, true);
		 progressDlg.setSize(600, 300);
		 progressDlg.setVisible(true);
		 progressDlg.addABSProcessListener(this);
		 progressDlg.setCreateFinishedThread(dto.isCreateFinishedThread());
		 progressDlg.setCallbackObject(callbackObj);	
		} else {
		 progressDlgModal = new JModalGenerationProgress(res.getString("Replacement_Renewal1"), true, true, true, 50000L);
		 progressDlgModal.setSize(600, 300);
		 progressDlgModal.setVisible(true);
		 progressDlgModal.addABSProcessListener(this);
		 progressDlgModal.setModal(true); 
		 progressDlgModal.setCallbackObject(callbackObj);
		}
		// The callback thread is tied to whichever dialog was created, sharing the same callback
		// object.
		CallbackThread callbackThread = new CallbackThread(!dto.isModal() ? progressDlg : progressDlgModal, callbackObj);
		callbackThread.start();
	}
	
	/**
	 * Without phased delivery a single replacementRenewal call is made. With phased delivery, the
	 * dialog code ReturnToStockOrRagInBatch selects the batch return-to-stock call, and any other
	 * code selects replacementPhasedDelivery.
	 */
	public void run() {
		try {
			CallbackObject callback = !dto.isModal() ? progressDlg.getCallbackObject() : progressDlgModal.getCallbackObject();
			if (!isWithPhasedDelivery()){
			workorders = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).replacementRenewal(
							 callback,
							dto);
			} else {
			// The constant is on the left of equals, so a null dialog code simply picks the
			// regular phased-delivery call.
			if ("ReturnToStockOrRagInBatch".equals(dto.getDlgCode()))
				workorders = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).replacementPhasedDeliveryReturnToStockInBatch(
								 callback,
								dto);
			else
			workorders = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).replacementPhasedDelivery(
								 callback,
								dto);
			} 
		} catch (Exception ex) {
			// On failure whichever dialog exists is closed before the error dialog is shown, and
			// workorders keeps its previous value.
			if (progressDlg != null)
				progressDlg.dispose();
			if (progressDlgModal != null)
				progressDlgModal.dispose();
			ExceptionHandler.handleWithDialog(ex, res.getString("Failed_to_make"));
		}
	}

	/* (non-Javadoc)
	 * @see obvatia.util.ABSProcessListener#processStarted()
	 */
	public void processStarted() {
		
	}

	/* (non-Javadoc)
	 * @see obvatia.util.ABSProcessListener#processFinished()
	 */
	public void processFinished() {
		// Printing is done only when the request asks for it, and on a separate thread so this
		// listener returns at once. With phased delivery only the element at index 1 of the result
		// is printed, and only when the result holds more than one element; a one-element result
		// prints nothing. Without phased delivery the whole list is passed.
		if (dto.isPrintWorkOrders()) {
			new Thread() {
				public void run() {
					if (! isWithPhasedDelivery()){
						GenerateWorkOrderForm.printWorkOrders(dialogInfo,
								workorders);
					} else {
						if (workorders != null && workorders.size() > 1)
						GenerateWorkOrderForm.printWorkOrders(dialogInfo,
								(List)workorders.get(1));
					}
				}
			}
			.start();
		}
		
	}
	
	/**
	 * This flag decides both which server call run makes and how processFinished reads the result.
	 */
	public boolean isWithPhasedDelivery(){
		return dto.isAllowPhasedDelivery();
	}
	
	
	
	
}
