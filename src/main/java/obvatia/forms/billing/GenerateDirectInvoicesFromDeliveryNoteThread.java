/*
 * Generates direct invoices for a list of delivery notes on a background thread behind a progress
 * dialog, then prints them once processing finishes. The constructor opens the dialog, registers
 * this object and the optional caller listener, and starts a callback thread bound to the callback
 * object passed to the billing manager in run(). run() does not keep the generation result;
 * processFinished() fetches the invoices for the same notes again from the server. With the TRADE
 * module and the SETTLEMENTACTIVE setting, all invoices print together by invoice number;
 * otherwise each prints on its own, either exported for email or printed normally, and a
 * JDeliveryNote listener receives the list.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.delivery.JDeliveryNote;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

public class GenerateDirectInvoicesFromDeliveryNoteThread extends Thread implements ABSProcessListener {
	private List<PackingNote> notes;
	private boolean forAll;
	private Date date;
	private Frame f;
	private JGenerationProgress progressDlg;
	private boolean printed = false;
	private ABSProcessListener processListener;
	private ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
	private String calledFromDialog;
	private long debtorID;
	private boolean defaultPreviewAppendix;
	private int tabNr;
	private DTODialogInfo dialogInfo;

	public GenerateDirectInvoicesFromDeliveryNoteThread(DTODialogInfo dialogInfo, ABSProcessListener processListener, Frame f,
			List<PackingNote> notes, boolean forAll, Date date, String calledFromDialog, long debtorID)
			throws RemoteException {
		// The short form passes tabNr -1 and turns appendix preview off.
		this(dialogInfo, processListener, f, notes, forAll, date, calledFromDialog, -1, debtorID, false);
	}

	public GenerateDirectInvoicesFromDeliveryNoteThread(DTODialogInfo dialogInfo, ABSProcessListener processListener, Frame f,
			List<PackingNote> notes, boolean forAll, Date date, String calledFromDialog, int tabNr, long debtorID,
			boolean previewAppendix) throws RemoteException {
		// This flag decides both whether fetched appendices are kept and the preview argument of
		// the normal print path.
		this.defaultPreviewAppendix = previewAppendix;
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

		this.notes = notes;
		this.forAll = forAll;
		this.date = date;
		this.f = f;
		this.processListener = processListener;
		this.calledFromDialog = calledFromDialog;
		this.debtorID = debtorID;
		this.tabNr = tabNr;
		CallbackObject callbackObj = new CallbackObject(hashCode() + "");
		progressDlg.setCallbackObject(callbackObj);
		CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
		callbackThread.start();
	}

	public void processFinished() {
		if (printed == false) {
			if (progressDlg.getProcessedObjects().size() != 0) {
				printed = true;
			}
		}
		// A JDeliveryNote listener never receives processFinished; in the non-settlement branch it
		// is given the invoice list instead.
		if (processListener != null && processListener instanceof JDeliveryNote == false) {
			processListener.processFinished();
		}

		if (hasTrade() == true && ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE") == true) {
			doPrintInvoicesForTRADE();
		} else {
			// May be null when reading the PDF export path fails, and that null is then passed to
			// setInvoiceHeaderShortCut.
			List<InvoiceHeader> invoices = doPrintInvoicesEU(notes);
			if (processListener instanceof JDeliveryNote) {
				((JDeliveryNote) processListener).setInvoiceHeaderShortCut(invoices);
			}
		}
	}

	private void doPrintInvoicesForTRADE() {

		try {
			Language language = null;
			// Uses the session language when it translates descriptions, otherwise the current
			// plant's language; either way it is reloaded by ID below.
			if (ABSSettings.getCurrentLanguage().isTranslateDescription() == true) {
				language = ABSSettings.getCurrentLanguage();
			} else {
				language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
			}
			language = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(language.getID(),
					Language.class);
			// May show a warning dialog when no invoices are found for notes that have lines.
			List<InvoiceHeader> invoices = findInvoicesToPrint(notes);
			if (invoices.isEmpty() == false) {
				List<Long> invoicesID = invoices.stream().map(t -> t.getInvoiceNumber()).collect(Collectors.toList());
				ReportEngineNew ren = new ReportEngineNew(null);
				// Invoices are printed in one call by number, with an empty dialog name.
				new PrintInvoiceReportNew(dialogInfo, "", true).printDirectInvoiceRptImprov(ren, invoicesID, language.getCode(),
						true, true, false, false, false, false);
			}
		} catch (Exception e) {
			// Errors here are only logged.
			ExceptionHandler.handleWithLogOnly(e, "printing error");
		}
	}

	private boolean hasTrade() {
		return ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
	}

	public void processStarted() {
		if (processListener != null) {
			processListener.processStarted();
		}
	}

	public void run() {
		try {
			// The generated invoices are not returned here; printing looks them up again through
			// findInvoicesToPrint.
			ProxyAppServer.getInstance().getBillingMgr(dialogInfo).generateDirectEUInvoicesForDeliveryNotes(
					progressDlg.getCallbackObject(), forAll, ABSSettings.getCurrentBusinessUnit(), notes,
					ABSDateUtils.fromDateToLong(date), calledFromDialog, tabNr, debtorID);
		} catch (ProcessCancelledException e) {

		} catch (Exception ex) {
			// Cancellation is ignored; other failures close the dialog before the error dialog
			// appears.
			progressDlg.dispose();
			ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_generateInv_"));
		}
	}

	private List<InvoiceHeader> doPrintInvoicesEU(List<PackingNote> deliveryNotes) {
		List<InvoiceHeader> invoices = new ArrayList<InvoiceHeader>();
		String pdfExportPath = null;
		try {
			// The export path is read before anything else, and a failure returns null rather than
			// an empty list.
			pdfExportPath = (String) ProxyAppServer.getInstance().getSettingValue(
					ABSSettings.getCurrentBusinessUnit().getPlant(), "PDFEXPORTPATH");

		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return null;
		}

		// A null note list yields an empty list without contacting the billing manager.
		if (deliveryNotes == null) {
			return invoices;
		}
		try {
			invoices = findInvoicesToPrint(deliveryNotes);
			ReportEngineNew ren = null;
			for (InvoiceHeader ih : invoices) {
				// Each header is replaced by the export view loaded from its ID alone, which
				// supplies the debtor billing info read next.
				ih = (InvoiceHeader) ProxyAppServer.getInstance().getBillingMgr(dialogInfo)
						.getInvoiceInfoForExport(new InvoiceHeader(ih.getID()));

				boolean sendDirectInvoiceByEmail = false;
				// The email flag is only consulted when the send-by value is positive; with 0 the
				// invoice takes the normal print path.
				if (ih.getDebtor().getCustomerBillingInfo().getSendInvoiceBy() > 0) {
					sendDirectInvoiceByEmail = ih.getDebtor().getCustomerBillingInfo().isSendDirectInvoiceByEmail();
				}
				ren = new ReportEngineNew(null);

				// Appendices are always fetched but discarded when defaultPreviewAppendix is
				// false, so none are printed.
				List<InvoiceAppendix> appendixes = ProxyAppServer.getInstance().getBillingMgr(dialogInfo)
						.getAppendixesToPrintForInvoice(ih.getID(), false, false, true);
				if (defaultPreviewAppendix == false) {
					appendixes = null;
				}
				if (sendDirectInvoiceByEmail) {
					new PrintInvoiceReportNew(dialogInfo, calledFromDialog, false).printDirectInvoiceEURptWithAppendixes(ren,
							true, ih, true, appendixes, -1, pdfExportPath);
					// After the email export, the invoice's EMAILSTATUS column in INVOICEHEADER is
					// updated through the billing manager.
					ProxyAppServer.getInstance().getBillingMgr(dialogInfo).updateColumn("INVOICEHEADER",
							"EMAILSTATUS", ih.getID(), 1, 4);
				} else {
					new PrintInvoiceReportNew(dialogInfo, calledFromDialog, false).printDirectInvoiceEURptWithAppendixes(ren,
							ih, true, appendixes, -1, defaultPreviewAppendix);
				}
			}

		} catch (Exception e) {
			// Any failure stops the remaining invoices, yet the list found so far is still
			// returned.
			ExceptionHandler.handleWithDialog(e, "");
		}
		return invoices;
	}

	private List<InvoiceHeader> findInvoicesToPrint(List<PackingNote> deliveryNotes) throws ServerArchipelException {
		List<InvoiceHeader> invoices = ProxyAppServer.getInstance().getBillingMgr(dialogInfo)
				.getInvoicesToPrintForDeliveryNotes(deliveryNotes);

		// The warning appears only when no invoices came back and at least one note has lines.
		if (invoices.isEmpty() && noLinesInDeliveryNotes(deliveryNotes) == false) {
			JOptionPane.showMessageDialog(f, res.getString("msgThere_are_no_Invoices"), res.getString("msgWarning"),
					JOptionPane.WARNING_MESSAGE);
		}
		return invoices;
	}

	// true if none of the given delivery notes has any lines
	private boolean noLinesInDeliveryNotes(List<PackingNote> deliveryNotes) {
		// A null or empty list counts as having no lines, so it returns true.
		if (deliveryNotes != null && deliveryNotes.isEmpty() == false) {
			Iterator<PackingNote> it = deliveryNotes.iterator();
			boolean bool = true;
			while (it.hasNext()) {
				PackingNote dn = it.next();
				// The first note with at least one line ends the search with false.
				if (dn.getAllPackingNoteLines() != null && dn.getAllPackingNoteLines().size() > 0) {
					bool = false;
					break;
				}
			}
			return bool;
		}
		return true;
	}
}
