/*
 * Creates a PDF delivery-note report for a list of packing notes on a background thread. run sets
 * two customer flags from the database code, then hands the notes to processFinished, which wraps
 * them in a MyThread. That thread calls actionCreatePDF, which reloads each note by ID, drops any
 * note it cannot load, and for the BNL and BDE customers can also drop notes containing a wiper
 * box. The notes that remain go to one report.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSProcessListener;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PNThread extends Thread implements ABSProcessListener {

	private List<PackingNote> packingnotes;
	/**
	 * Set in run from the database code; isWiperNote reads both flags.
	 */
	boolean isCustomerBDE = false;
	boolean isCustomerBNL = false;
	private DTODialogInfo dialogInfo;
	public PNThread(DTODialogInfo dialogInfo, ThreadGroup threadGroup, Runnable runnable, String name, long stackSize) {
		super(threadGroup, runnable, name, stackSize);
		this.dialogInfo = dialogInfo;
	}

	public PNThread(DTODialogInfo dialogInfo, ThreadGroup threadGroup, Runnable runnable, String name) {
		super(threadGroup, runnable, name);
		this.dialogInfo = dialogInfo;
	}

	public PNThread(DTODialogInfo dialogInfo, Runnable runnable, String name) {
		super(runnable, name);
		this.dialogInfo = dialogInfo;
	}

	public PNThread(DTODialogInfo dialogInfo, ThreadGroup threadGroup, String name) {
		super(threadGroup, name);
		this.dialogInfo = dialogInfo;
	}

	public PNThread(DTODialogInfo dialogInfo, String name) {
		super(name);
		this.dialogInfo = dialogInfo;
	}

	public PNThread(DTODialogInfo dialogInfo, ThreadGroup threadGroup, Runnable runnable) {
		super(threadGroup, runnable);
		this.dialogInfo = dialogInfo;
	}

	public PNThread(DTODialogInfo dialogInfo, Runnable runnable) {
		super(runnable);
		this.dialogInfo = dialogInfo;
	}

	public PNThread(DTODialogInfo dialogInfo, List<PackingNote> packingNotes) {
		super();
		this.dialogInfo = dialogInfo;
		this.packingnotes = packingNotes;
	}

	public PNThread(DTODialogInfo dialogInfo, PackingNote packingNote) {
		this.dialogInfo = dialogInfo;
		this.packingnotes = new ArrayList<>();
		this.packingnotes.add(packingNote);
	}

	public PNThread(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}
	
	@Override
	public void run(){
		try {
			// A failed lookup counts as not this customer rather than stopping the thread.
			isCustomerBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
		}catch (Exception e){
			isCustomerBNL = false;
		}
		try {
			isCustomerBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
		}catch (Exception e){
			isCustomerBDE = false;
		}
		// For the BNL customer isWiper is false, so notes with a wiper box are left out; for any
		// other customer isWiper is true and every loaded note is kept.
		this.processFinished(packingnotes, !isCustomerBNL, null);
	}

	public void processStarted() {}

	@SuppressWarnings("rawtypes")
	public void processFinished() {
		
	}

	/**
	 * Overloaded processFinished method with isWiper and transactionName
	 * @param processed
	 * @param isWiper
	 * @param transactionName
	 */
	public void processFinished(List processed, boolean isWiper , String transactionName) {
		processFinished( processed,  isWiper , transactionName, true);
	}

	public void processFinished(List processed, boolean isWiper , String transactionName, boolean runInDedicatedThread) {
		Thread processThread = new MyThread(processed ,isWiper ,transactionName);
		// When false, the PDF work runs on the caller's own thread and this call returns only once
		// it is done.
		if (runInDedicatedThread){
			processThread.start();
		} else {
			processThread.run();
		}
	}

	public ArrayList<PackingNote> actionCreatePDF( ArrayList notes, boolean isWiper, String transactionName) {
		ArrayList<PackingNote> PDFNotes = null;
		Iterator itnotes = notes.iterator();
		while(itnotes.hasNext()) {
			Object pnObj = itnotes.next();
			long id = 0;
			// Accepts three note types and reads only the ID; an object of any other type keeps ID
			// 0.
			if (pnObj instanceof DTOPackingNote)
				id = ((DTOPackingNote) pnObj).getID();
			else if (pnObj instanceof PackingNoteVO)
				id = ((PackingNoteVO) pnObj).getID();
			else if (pnObj instanceof PackingNote)
				id = ((PackingNote) pnObj).getID();

			PackingNote pn = null;
			try {
				pn = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).getPackingNote(id, false, false, false);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			if(pn == null) continue;
			// The wiper check only applies when the caller asked to exclude wiper notes.
			if(!isWiper && isWiperNote(pn.getID())) continue;
			
			// The list is made on the first kept note, so the method returns null when nothing
			// passes, and no report is then created.
			if(PDFNotes == null)
				PDFNotes = new ArrayList<>();
			PDFNotes.add(pn);
		}
		
		PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(dialogInfo, transactionName, PrintDeliveryNoteReport.SORT_ON_NOTENUMBER, true);
		if(PDFNotes != null && !PDFNotes.isEmpty()) {
			try {
				pdr.createPDFDeliveryNotesRpt(null, PDFNotes);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
		return PDFNotes;
	}

	private boolean isWiperNote(long packingNoteID) {
		// Only the BNL and BDE customers are checked for wiper boxes; all others count as having
		// none, and a failed check also counts as none.
		if (!isCustomerBNL && !isCustomerBDE)return false;

		boolean isWiper = false;
		try {
			isWiper = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).packingNoteContainsWiperBox(packingNoteID);
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
		return isWiper;
	}
	
	@SuppressWarnings("unchecked")
	private class MyThread extends Thread {

		private ArrayList notes;
		private boolean wiper = false;
		private String  name = "";
		
		public MyThread(List processed, boolean isWiper, String transactionName) {
			super();
			
			notes = new ArrayList();
			Iterator deliveryNotesIt = processed.iterator();
			while (deliveryNotesIt.hasNext()) {
				Object pnObj = deliveryNotesIt.next();
				long id = 0;
				if (pnObj instanceof DTOPackingNote)
					id = ((DTOPackingNote) pnObj).getID();
				else if (pnObj instanceof PackingNoteVO)
					id = ((PackingNoteVO) pnObj).getID();
				else if (pnObj instanceof PackingNote)
					id = ((PackingNote) pnObj).getID();
				
				// Each note is reduced to a new PackingNote holding just its ID, since
				// actionCreatePDF reloads the full note from the server.
				PackingNote dn = new PackingNote(id);
				notes.add(dn);
			}
			wiper = isWiper;
			name = transactionName;
		}
		
		public void run() {
			actionCreatePDF(notes, wiper, name);
		}
	}

    public DTODialogInfo getDialogInfo() {
        return this.dialogInfo;
    }

    public List getPackingnotes() {
        return packingnotes;
    }
}
