/*
 * Shows the packing notes gathered on the container scan screen in a ScreenTableTS backed by a
 * TSPackingNoteTableModel. Every model change re-sums the calculated weights into
 * txtCalculatedWeight and asks the parent screen to update its deviation; every selection change
 * updates the parent's buttons. Queries such as customer, ids, note numbers and delivery dates
 * read the model's data array directly. Removing a note or clearing the table unlocks the matching
 * packing notes on the server for the current workstation. setTxtCalculatedWeight must be called
 * before the model first fires a change, since tableChanged writes to that field without a null
 * check.
 */
package obvatia.ts.containerscan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.PackingNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.NumberCellRendererTS;
import obvatia.ts.ScreenTableTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PakingNoteTable extends ScreenTableTS {

	private static final Logger logger = LogManager.getLogger();

	private ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
	private JABSRealRedisplayField txtCalculatedWeight;
	/**
	 * The number of digits comes from the WEIGHTDECIMALSMANUALINPUT setting and fixes both minimum
	 * and maximum fraction digits; with 2, a Double cell of 12.5 shows as 12.50 in the default
	 * locale.
	 */
	private NumberFormat doubleFormat;
	private int numberofDigits;
	private ScreenContainerScan parentScreen;

	/**
	 * Created on the first openDialogFromSelectedRow and reused after that.
	 */
	private DeliveryNoteDialog deliveryNoteDialog;

	public PakingNoteTable(DTODialogInfo dlgInfo, ScreenContainerScan parentScr) {
		super(dlgInfo);
		parentScreen = parentScr;

		numberofDigits = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
		doubleFormat = NumberFormat.getInstance();
		doubleFormat.setMinimumFractionDigits(numberofDigits);
		doubleFormat.setMaximumFractionDigits(numberofDigits);
		table.setDefaultRenderer(java.lang.Double.class, new NumberCellRendererTS(doubleFormat));

		configureColumn(0, true, false);
		configureColumn(1, true, false);
		configureColumn(2, true, false);
		configureColumn(3, true, false);
		configureColumn(4, false, false);
		configureColumn(5, false, false);
		configureColumn(6, false, false);

		table.getTableHeader().setFont(TSSettings.TABLE_HEADER_FONT);
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new TSPackingNoteTableModel(table);
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		// Seven columns with model indices 0 to 6 in order; the second TableColumn argument is the
		// initial width in pixels.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 200));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 110));
		tcm.addColumn(new TableColumn(3, 110));
		tcm.addColumn(new TableColumn(4, 110));
		tcm.addColumn(new TableColumn(5, 110));
		TableColumn tc = new TableColumn(6, 75);
		tcm.addColumn(tc);
		return tcm;
	}

	public void setTxtCalculatedWeight(JABSRealRedisplayField v) {
		txtCalculatedWeight = v;
		// Gives the weight field the same number of fraction digits as the table cells.
		txtCalculatedWeight.setFractionDigits(numberofDigits);
	}

	public JABSRealRedisplayField getTxtCalculatedWeight() {
		return txtCalculatedWeight;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Only rows whose id is not -1 count. Example: weights 10.5 (id 7) and 3.0 (id -1) give
		// 10.5; an empty table gives 0.
		double calculatedWeight = 0;
		List lines = tableModel.getDataArray();
		if (lines != null && !lines.isEmpty()) {
			for (Iterator it = lines.iterator(); it.hasNext();) {
				PackingNote pn = (PackingNote) it.next();
				if (pn.getID() != -1) {
					calculatedWeight += pn.getTotalCalculatedWeight();
				}
			}
		}
		txtCalculatedWeight.setValue(calculatedWeight);
		// Called after the field is set, so the parent works with the new sum.
		parentScreen.updateDeviation();
	}

	/**
	 * Reads only the first row's customer and returns -1 when the table is empty.
	 */
	public long getPackingNoteCustomerID() {
		if (tableModel.getRowCount() > 0) {
			PackingNote pn = ((PackingNote) tableModel.getObjectAt(0));
			return pn.getCustomer().getID();
		}
		return -1;
	}

	public Customer getPackingNoteCustomer() {
		if (tableModel.getRowCount() > 0) {
			PackingNote pn = ((PackingNote) tableModel.getObjectAt(0));
			return pn.getCustomer();
		}
		return null;
	}

	public void addPackingNote(PackingNote note) {
		try {
			tableModel.addObject(note);

			// Selects the row of the added note; if adding or lookup fails, the error is only
			// logged.
			int row = ((TSPackingNoteTableModel) tableModel).getIndexOf(note);
			table.setRowSelectionInterval(row, row);
		} catch(Exception e) {
			logger.error("", e);
		}
	}
	/**
	 * Searches for a packing note in the current table of packing notes with the packing note number.
	 */
	public boolean containsNote(String idCode) {
		if (idCode == null) return false;
		List list = tableModel.getDataArray();
		if (list != null && !list.isEmpty()) {
			// Matches against note numbers, not ids; with a non-empty table, a non-numeric code
			// makes parseLong throw NumberFormatException to the caller.
			long noteID = Long.parseLong(idCode);
			for (int i = 0; i < list.size(); i++) {
				PackingNote note = (PackingNote) list.get(i);
				if (note.getNoteNumber() == noteID) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	@Override
	protected void actionRowSelectionChange() {
		if (parentScreen != null) {
			parentScreen.updateButtons();
		}
	}

	/**
	 * Ids come in row order; an empty table gives an empty list.
	 */
	public ArrayList<Long> getListWithpackingNoteIds() {
		List list = tableModel.getDataArray();
		if (list != null && !list.isEmpty()) {
			ArrayList<Long> result = new ArrayList<Long>(list.size());
			for (int i = 0; i < list.size(); i++) {
				PackingNote note = (PackingNote) list.get(i);
				result.add(note.getID());
			}
			return result;
		}
		return new ArrayList<Long>();
	}

	/**
	 * Unlike the id list, this returns null when the table is empty.
	 */
	public long[] getListWithpackingNoteNumbers() {
		List list = tableModel.getDataArray();
		if (list != null && !list.isEmpty()) {
			long[] result = new long[list.size()];
			for (int i = 0; i < list.size(); i++) {
				PackingNote note = (PackingNote) list.get(i);
				result[i] = note.getNoteNumber();
			}
			return result;
		}
		return null;
	}

	/**
	 * Checks for different delivery dates in packing notes.
	 */
	public boolean differentDeliveryDates() {
		// The first non-null delivery date becomes the reference, and any later date that differs
		// returns true at once. Example: dates D, D, E give true at the third row.
		List list = tableModel.getDataArray();
		
		if (list != null && !list.isEmpty()) {
			Date date = null;
			for (int j = 0; j < list.size(); j++) {
				PackingNote note = (PackingNote) list.get(j);
				if (date == null) {
					date = note.getDeliveryDate();
				} else if (ABSDateUtils.compareSQLDates(note.getDeliveryDate(), date) != 0) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Returns the latest delivery date of all packing notes
	 */
	public Date getMaxDeliveryDate() {
		// Keeps the latest date seen according to compareSQLDates and returns null for an empty
		// table.
		List list = tableModel.getDataArray();
		if (list != null && !list.isEmpty()) {
			Date maxDate = null;
			for (int j = 0; j < list.size(); j++) {
				PackingNote note = (PackingNote) list.get(j);
				if (maxDate == null) {
					maxDate = note.getDeliveryDate();
				} else {
					if (ABSDateUtils.compareSQLDates(maxDate, note.getDeliveryDate()) < 0) {
						maxDate = note.getDeliveryDate();
					}
				}
			}
			return maxDate;
		} else {
			return null;
		}
	}

	public List<PackingNote> getPackingNotes() {
		return tableModel.getDataArray();
	}

	public boolean hasSelectedRow() {
		// True only when selectedRow points at an existing row.
		return selectedRow > -1 && selectedRow < tableModel.getRowCount();
	}

	public void openDialogFromSelectedRow() {
		// selectedRow already holds a model index (ScreenTableTS.valueChanged converts it).
		int row = selectedRow;
		// The row id is passed to the dialog, which is built once with the parent screen's frame.
		long noteID = tableModel.getRowID(row);
		if (deliveryNoteDialog == null) {
			deliveryNoteDialog = new DeliveryNoteDialog(getDialogInfo(), (MainApplicationSimpleHeaderTS) parentScreen.getTSParent(), this); 
		}
		deliveryNoteDialog.actionOpen(noteID);
	}

	public void reloadCalculatedWeightFromDB() {
		// Does nothing without a selection; otherwise it fetches the theoretical weight from the
		// server and writes it back through updateObject.
		if (selectedRow < 0) return;

		try {
			int row = selectedRow;

			PackingNote note = (PackingNote) tableModel.getObjectAt(row);
			note.setTotalCalculatedWeight(
					ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getTheoreticalWeightOfPackingNote(note.getID(), true));
			tableModel.updateObject(row, note);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Error " + ex.getMessage());
		}
	}

	public void clearTable() {
		List<PackingNote> pnList = getPackingNotes();
		// An empty table returns early, so no unlock call is made and the buttons are not
		// refreshed.
		if (pnList.isEmpty()) return;

		// If the unlock fails, a dialog is shown but the rows are still removed.
		unlockPackingNotes(pnList);			
		tableModel.removeAllRows();
		selectedRow = -1;
		if (parentScreen != null) {
			parentScreen.updateButtons();
		}
	}

	private void unlockPackingNotes(List<PackingNote> pnList) {
		// All ids are sent to the server in one batch unlock call.
		List<Long> pnIds = pnList.stream()
				.map(PersistentObject::getID)
				.collect(Collectors.toList());				
		try {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).unlockPNsInProcessAtCurrentWS(pnIds);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Error " + ex.getMessage());
		}
	}

	@Override
	protected Object createNewLine() {
		return null;
	}

	@Override
	protected void deleteRecord(long id) throws Exception {
		try {
			// Unlock errors are shown in a dialog and not rethrown, so removePackingNote still
			// removes the row.
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).unlockPNInProcessAtCurrentWS(id);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Error " + ex.getMessage());
		}
	}

	@Override
	protected void saveCurrentRecord() throws Exception {
	}

	public void removePackingNote() {
		// Expects a valid selectedRow. Rows with id -1 skip the unlock. Afterwards the same index
		// is selected, or the new last row. Example: with three rows, removing index 2 selects 1;
		// removing the only row leaves no selection.
		int row = selectedRow;
		try {
			long id = tableModel.getRowID(row);
			if (id != -1) {
				deleteRecord(id);
			}
			tableModel.removeRow(row);
			if (row >= tableModel.getRowCount()) {
				row = tableModel.getRowCount() - 1;
			}
			if (row >= 0) {
				table.setRowSelectionInterval(row, row);
			}
			setColumnSelection();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	public boolean isEmpty() {
		return tableModel.getRowCount() == 0;
	}

	public void destroy() {
		// Only a dialog that was opened needs destroying.
		if (deliveryNoteDialog != null) {
			deliveryNoteDialog.destroy();
		}
	}

	public PackingNote getSelectedPackingNote() {
		// Returns null when nothing is selected.
		if (selectedRow < 0) return null;

		int row = selectedRow;
		return (PackingNote) tableModel.getObjectAt(row);
	}
}
