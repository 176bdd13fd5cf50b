/*
 * Generates invoices for one customer on a background thread behind a progress dialog, then prints
 * them. The constructor opens the dialog, registers this object and the optional caller listener
 * on it, and starts a callback thread tied to the callback object that run() hands to the billing
 * manager. run() first resolves the business unit's plant code, then stores the generated invoices
 * in a field. processFinished(), registered on the dialog as a listener, forwards completion to
 * the caller and prints that stored list, so printing depends on run() having assigned it.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.sql.Date;
import java.util.List;

public class GenerateDirectInvoiceAllServicesDeliveryNoteThread extends Thread implements ABSProcessListener {

	/**
	 * Report file name used only as the key for looking up this dialog's print configuration,
	 * which decides preview.
	 */
	public static final String directInvoiceEU = "DirectInvoiceEU.rpt";

	List<InvoiceHeader> invoices;
	JGenerationProgress progressDlg;
	/**
	 * Set true in processFinished once the dialog reports at least one processed object.
	 */
	boolean printed = false;
	ABSProcessListener processListener;
	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
	private String calledFromDialog;
	Date deliveryDate;
	InvoiceFrequency freq;
	long customerNumber;
	BusinessUnit invoiceBU;
	RouteControl rc;
	RouteStop routeStop;
	Stop stop;
	private DTODialogInfo dialogInfo;

	public GenerateDirectInvoiceAllServicesDeliveryNoteThread(DTODialogInfo dialogInfo, ABSProcessListener processListener,
			String calledFromDialog, long customerNumber, InvoiceFrequency freq, Date deliveryDate, BusinessUnit invoiceBU,
			RouteControl rc, RouteStop routeStop, Stop stop) {
		this.dialogInfo = dialogInfo;
		progressDlg = new JGenerationProgress(res.getString("titleGenerateDirectInvoices"), true, true);
		progressDlg.setSize(600, 300);
		progressDlg.setVisible(true);
		printed = false;
		progressDlg.addABSProcessListener(this);
		progressDlg.setCreateFinishedThread(true);
		if (processListener != null) {
			progressDlg.addABSProcessListener(processListener);
		}
		this.processListener = processListener;
		this.calledFromDialog = calledFromDialog;
		this.customerNumber = customerNumber;
		this.freq = freq;
		this.deliveryDate = deliveryDate;
		this.invoiceBU = invoiceBU;
		this.rc = rc;
		this.routeStop = routeStop;
		this.stop = stop;

		// The hash code string gives each thread instance its own callback identifier.
		CallbackObject callbackObj = new CallbackObject(hashCode() + "");

		progressDlg.setCallbackObject(callbackObj);

		CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);

		// The callback thread starts here in the constructor, independently of when this thread's
		// own run() is started.
		callbackThread.start();
	}

	public void processFinished() {
		if (printed == false) {
			if (progressDlg.getProcessedObjects().isEmpty() == false) {
				printed = true;
			}
		}

		if (processListener != null) {
			processListener.processFinished();
		}
		// invoices stays null if run() has not assigned it or failed, in which case
		// doPrintInvoicesEU returns without printing.
		doPrintInvoicesEU(invoices);
	}

	public void processStarted() {
		if (processListener != null) {
			processListener.processStarted();
		}
	}

	public void run() {
		try {
			if (invoiceBU != null) {
				// A plant with a positive ID only needs its code filled in from the plant manager.
				if (invoiceBU.getPlant() != null && invoiceBU.getPlant().getID() > 0) {
					invoiceBU.getPlant().setCode(ProxyAppServer.getInstance().getPlantMgr(dialogInfo)
							.getPlantCodeByID(invoiceBU.getPlant().getID()));
				} else {
					// Without a usable plant, the plant ID is looked up through the helper manager
					// from the business unit's ID, and a new Plant with that ID replaces the old
					// one before its code is loaded.
					long plantID = ProxyAppServer.getInstance().getHelperMgr(dialogInfo)
							.getIDByCode("BUSINESSUNIT", "BUSINESSUNIT_ID", "PLANT_ID", Long.valueOf(invoiceBU.getID()));
					invoiceBU.setPlant(new Plant(plantID));
					invoiceBU.getPlant().setCode(ProxyAppServer.getInstance().getPlantMgr(dialogInfo)
							.getPlantCodeByID(plantID));
				}
			}
			// Falls back to the session's current business unit when none was given; the customer
			// number fills both customer arguments and the delivery date fills two date arguments.
			invoices = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).generateInvoices(progressDlg.getCallbackObject(),
					invoiceBU != null ? invoiceBU : ABSSettings.getCurrentBusinessUnit(), null, freq, customerNumber,
					customerNumber, false, ABSDateUtils.fromDateToLong(deliveryDate),
					ABSDateUtils.fromDateToLong((Date) null), ABSDateUtils.fromDateToLong((Date) null),
					ABSDateUtils.fromDateToLong(deliveryDate), false, ABSDateUtils.fromDateToLong((Date) null),
					ABSDateUtils.fromDateToLong((Date) null), false, true, 2, false, 0L, 0L, false,
					false, false, false, false, calledFromDialog, false, false, true, rc, routeStop, stop,
					ABSDateUtils.fromDateToLong((Date) null));
		} catch (ProcessCancelledException e) {

		} catch (Exception ex) {
			// Cancellation is ignored and leaves the dialog alone; any other failure closes the
			// dialog before the error dialog appears.
			progressDlg.dispose();
			ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_Generate"));
		}
	}

	private void doPrintInvoicesEU(List<InvoiceHeader> invoices) {
		// Null covers the case where generation never assigned the list.
		if (invoices == null || invoices.isEmpty()) {
			return;
		}
		ReportEngineNew ren = new ReportEngineNew(null);
		try {
			// Without a stored print configuration for this dialog, report and workstation, the
			// invoices print without preview.
			boolean preview = false;
			FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration(calledFromDialog,
					directInvoiceEU, ABSSettings.getWorkstationSettings());
			if (fpc != null) {
				preview = fpc.isPreview();
			}
			new PrintInvoiceReportNew(dialogInfo, calledFromDialog, preview).printInvoiceRpt(ren, invoices,
					ABSSettings.getCurrentLanguage().getCode(), true, 1);
		} catch (Exception ex) {
			// Printing errors are only logged, so the user sees no dialog.
			ExceptionHandler.handleWithLogOnly(ex, res.getString("Error"));
		}
	}

}
