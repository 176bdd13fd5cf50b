/*
 * Drives a sorting device through the boxes of one batch while printing the batch's client
 * delivery notes. execute fetches the notes from the application server and then takes one of two
 * paths. Without inscan, it prints every note at once and steps through them box by box. With
 * inscan, it groups the notes by tray and handles one tray at a time. Subclasses supply
 * runCommand, which receives a box number, and getTrayNumber, which maps a box number to a tray,
 * and a modal dialog between steps lets the user continue or skip.
 */
package obvatia.comm;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public abstract class UnloaderForDevice {
	private ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private String popUpUnloadSortingDeviceTitle = res.getString("unloadSortingDeviceTitle");

	public void execute(DTODialogInfo dialogInfo, IUnloader unloader, long batchId, boolean printDeliveryNotes, boolean printCustomerStickers, boolean bInscan) {
		List<ClientDeliveryNote> notes = null;
		try {
			notes = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).getClientDelNotesInBatchForPrint(batchId, bInscan ? 1 : -1, -1, null, bInscan);
		} catch (Exception e) {
			// A failure is reported and leaves notes null, so the check below ends the call with
			// nothing printed.
			ExceptionHandler.handle(e);
		}
		if (notes == null || notes.isEmpty() ) return;		
		// showOptionDialog returns the index of the chosen button, so the second button, skip,
		// returns 1, which equals NO_OPTION; closing the dialog returns -1 and does not stop the
		// walk.
		Object[] options = {res.getString("btnNextRow"),res.getString("btnSkip")};		
		if(bInscan)
			executeWhenInscan(unloader,notes,printDeliveryNotes,printCustomerStickers,options);
		else
			executeWhenNoInscan(unloader, notes, printDeliveryNotes, printCustomerStickers, options);
	}

	private void executeWhenNoInscan(IUnloader unloader, List<ClientDeliveryNote> notes, boolean printDeliveryNotes, boolean printCustomerStickers, Object[] options) {

		Iterator<ClientDeliveryNote> itPrint = notes.iterator();
		ArrayList<ClientDeliveryNote> al = new ArrayList<ClientDeliveryNote>();
		while(itPrint.hasNext()){
			ClientDeliveryNote cdn = itPrint.next();
			al.add(cdn);
		}
		// The whole batch is printed once before any box is moved, so skipping later holds back no
		// printout.
		unloader.printReport(al, printDeliveryNotes, printCustomerStickers);
		Iterator<ClientDeliveryNote> it = notes.iterator();
		while (it.hasNext()) {
			ClientDeliveryNote cdn = it.next();
			if(cdn != null)
				runCommand(cdn.getBoxNumber());
			String msg = MessageFormat.format(res.getString("msgBoxNumber"),cdn!=null?cdn.getBoxNumber():"");
			Object[] optionsFinish = {res.getString("btnUnloadingComplete"),res.getString("btnSkip")};	
			JTextField txtMessage = new JTextField(msg);
			txtMessage.setEditable(false);
			txtMessage.setBackground(null);
			txtMessage.setBorder(null);
			
			int answer;
			
			// The last note gets the finish buttons instead; whichever one is chosen, the loop
			// ends after it.
			if(it.hasNext())
		     answer = JOptionPane.showOptionDialog((JComponent)unloader, txtMessage, popUpUnloadSortingDeviceTitle, JOptionPane.YES_NO_OPTION,
						-1, null,
						options, null);
				else
			 answer = JOptionPane.showOptionDialog((JComponent)unloader, txtMessage, popUpUnloadSortingDeviceTitle, JOptionPane.YES_NO_OPTION,
							-1, null,
							optionsFinish, null);
								
			if (answer == JOptionPane.NO_OPTION) return;
		}		
	}

	private void executeWhenInscan(IUnloader unloader, List<ClientDeliveryNote> notes, boolean printDeliveryNotes, boolean printCustomerStickers, Object[] options) {
		HashMap<Integer,ArrayList<ClientDeliveryNote>> cdnPerRow = new HashMap<Integer,ArrayList<ClientDeliveryNote>>();
		Iterator<ClientDeliveryNote> it = notes.iterator();
		int prevTrayNumber = 0;
		ArrayList<ClientDeliveryNote> al = new ArrayList<ClientDeliveryNote>();
		while (it.hasNext()) {
			ClientDeliveryNote cdn = it.next();
			int trayNumber = getTrayNumber(cdn.getBoxNumber());
			// Notes are grouped by consecutive runs; if a tray reappears later its notes are
			// added to its earlier group in the map.
			if (prevTrayNumber != trayNumber) {
				// Tray number 0 doubles as the no-tray-yet marker, so notes whose tray is 0 are
				// never stored and get neither a command nor a print.
				if (prevTrayNumber != 0)
					cdnPerRow.put(prevTrayNumber, al);
				// Example with trays 3, 3, 5, 3: the two 3s fill one list, switching to 5 stores
				// that list under key 3, and the return to 3 reuses the stored list, so tray 3
				// ends with three notes and tray 5 with one.
				al = cdnPerRow.containsKey(trayNumber) ? cdnPerRow.get(trayNumber) : new ArrayList<ClientDeliveryNote>();
				prevTrayNumber = trayNumber;
			}

			al.add(cdn);
		}

		if (prevTrayNumber != 0 && !al.isEmpty())
			cdnPerRow.put(prevTrayNumber, al);

		if (cdnPerRow.isEmpty())
			return;

		runAndPrint(unloader, printDeliveryNotes, printCustomerStickers, options, cdnPerRow);
		
	}

	private void runAndPrint(IUnloader unloader, boolean printDeliveryNotes, boolean printCustomerStickers, Object[] options, HashMap<Integer, ArrayList<ClientDeliveryNote>> cdnPerRow) {
		// HashMap gives no iteration order, so trays are visited neither by ascending number nor
		// by first appearance.
		Iterator<Map.Entry<Integer, ArrayList<ClientDeliveryNote>>> it = cdnPerRow.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, ArrayList<ClientDeliveryNote>> pairs = it.next();			
			ArrayList<ClientDeliveryNote> cdns = pairs.getValue();
			ClientDeliveryNote firstCdn = null;
			if(cdns != null && !cdns.isEmpty())
				firstCdn = cdns.get(0);
			if (firstCdn != null)
				runCommand(firstCdn.getBoxNumber());
			if (printDeliveryNotes || printCustomerStickers)
				unloader.printReport(cdns, printDeliveryNotes, printCustomerStickers);
			// The last tray gets no dialog; continue ends the loop here because nothing remains.
			if (!it.hasNext())
				continue;
			JTextField txtMessage = new JTextField(res.getString("unloadSortingDeviceMessage"));
			txtMessage.setEditable(false);
			txtMessage.setBackground(null);
			txtMessage.setBorder(null);
			int answer = JOptionPane.showOptionDialog((JComponent) unloader, txtMessage, popUpUnloadSortingDeviceTitle, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, null);

			if (answer == JOptionPane.NO_OPTION) {
				// On skip, the notes of all trays not yet visited are printed together in one
				// report, and the device is not moved to those trays.
				if (printDeliveryNotes || printCustomerStickers) {
					ArrayList<ClientDeliveryNote> remainingNotes = new ArrayList<ClientDeliveryNote>();
					while (it.hasNext()) {
						Map.Entry<Integer, ArrayList<ClientDeliveryNote>> p = it.next();
						remainingNotes.addAll(p.getValue());
					}
					unloader.printReport(remainingNotes, printDeliveryNotes, printCustomerStickers);
				}
				break;
			}
		}
	}
	protected abstract void runCommand(int boxNumber);
	protected abstract int getTrayNumber(int boxNumber);

}
