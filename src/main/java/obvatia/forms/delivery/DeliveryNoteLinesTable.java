package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.models.delivery.DeliveryNoteLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The product lines of the delivery note shown by a JDeliveryNote: ordered and delivered
 * quantities are entered in the grid or in the lines dialog. A copy of the lines as loaded is kept
 * to tell what the user changed.
 */
public class DeliveryNoteLinesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/** Origin of a delivery note made by hand. */
	private static final int ORIGIN_MANUAL = 2;
	/** Origin of a sales note. */
	private static final int ORIGIN_SALES_ORDER = 11;

	private transient ABSResourceBundle res;
	private final JDeliveryNote deliveryNote;
	private final boolean fromBulkForm;
	private final boolean recordOnSiteInventory;
	/** The lines as last loaded or saved. */
	private List<PackingNoteLine> originalPNLines = new ArrayList<>();

	/** fromBulkForm: the lines belong to a bin note of a bulk note (ordered quantities in whole packs). */
	public DeliveryNoteLinesTable(DTODialogInfo dialogInfo, JDeliveryNote deliveryNote, boolean fromBulkForm) {
		super(dialogInfo, false, ADD | MODIFY | DELETE | SHOW_COLUMNS | PRINT);
		this.deliveryNote = deliveryNote;
		this.fromBulkForm = fromBulkForm;
		// Read once, when the table is built; a later change of the setting applies only to tables
		// built after it.
		this.recordOnSiteInventory = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDONSITEINVENTORY");
		res = ABSResourceBundle.getBundle("DeliveryNote_Res");
		setTitle(res.getString("Products_on_Delivery"));
		setParentPresentationObject(deliveryNote);
		// Lines can be edited only as far as the note itself can be.
		setAccessLevel(deliveryNote.getAccessLevel());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new DeliveryNoteLinesTableModel(this);
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Each pair is {model column, width in pixels}, e.g. {2, 200} shows model column 2 at 200
		// pixels. Model columns 9 to 11 get no view column.
		int[][] columns = {{0, 80}, {1, 60}, {2, 200}, {3, 60}, {4, 70}, {5, 70}, {6, 70}, {7, 60}, {8, 80}, {12, 60}};
		for (int[] column : columns) {
			tcm.addColumn(new TableColumn(column[0], column[1]));
		}
		return tcm;
	}

	private PackingNote getNote() {
		return (PackingNote) getParentObject();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PackingNote pn = getNote();
		// With no note, or one not saved yet (ID 0 or less), there are no lines and the server is
		// not asked.
		if (pn == null || pn.getID() <= 0) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoadAll(pn.getID(), PackingNoteLine.class);
	}

	@Override
	public void actionsAfterRefresh() {
		// The copies are taken right after loading, before the user edits anything.
		updateOriginalPNLines();
		sortTableForDnProductGridSorting();
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericDelete(id, PackingNoteLine.class);
		// Removing a line counts as a change to the note.
		updatePackingNoteStatusInProgress();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new DeliveryNoteLinesDialog(getDialogInfo(), getAccessLevel(), tableModel, this);
	}

	/** The lines dialog shows the note's customer and department. */
	@Override
	public void dialogOpened() {
		super.dialogOpened();
		PackingNote pn = getNote();
		// Only the lines dialog takes these fields, and only when a note is shown.
		if (dataEntryDialog instanceof DeliveryNoteLinesDialog dialog && pn != null) {
			// correction tickets (origin 3) book negative quantities
			dialog.setRedisplayFields(pn.getCustomer(), pn.getDepartment(), pn.getOrigin() == 3);
		}
	}

	/** A note made by hand: its ordered quantities can be entered. */
	public boolean isManualPackingNote() {
		PackingNote pn = getNote();
		return pn != null && pn.getOrigin() == ORIGIN_MANUAL;
	}

	/** A sales note: its lines come from the sales order and are not edited here. */
	public boolean isIsSalesOrder() {
		PackingNote pn = getNote();
		return pn != null && pn.getOrigin() == ORIGIN_SALES_ORDER;
	}

	public boolean isFromBulkFrom() {
		return fromBulkForm;
	}

	/**
	 * With on-site inventory recording, a delivered quantity must stay within the on-site inventory
	 * limit of the delivery point; the server tells the user why it does not.
	 */
	public boolean checkOnSiteInventory(PackingNoteLine pnl, int deliveredQuantity) {
		return checkOnSiteInventory(pnl, deliveredQuantity, false);
	}

	/** The same check against the limit on circulating inventory. */
	public boolean checkOnSiteInventory3(PackingNoteLine pnl, int deliveredQuantity) {
		return checkOnSiteInventory(pnl, deliveredQuantity, true);
	}

	private boolean checkOnSiteInventory(PackingNoteLine pnl, int deliveredQuantity, boolean circulatingInventory) {
		PackingNote pn = getNote();
		// Without the setting, or without a note, customer, delivery point or product, the check
		// is skipped and the quantity is accepted.
		if (!recordOnSiteInventory || pn == null || pn.getCustomer() == null || pn.getDeliveryPoint() == null
				|| pnl.getProduct() == null) {
			return true;
		}
		try {
			long plantID = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
			// A note without a department is checked with department ID 0.
			long departmentID = pn.getDepartment() == null ? 0 : pn.getDepartment().getID();
			if (circulatingInventory) {
				ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).checkOnSiteInvLimitCircInventory(pn.getCustomer().getID(),
						plantID, pn.getDeliveryPoint().getID(), departmentID, deliveredQuantity, pnl.getProduct().getID());
			} else {
				ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).checkOnSiteInvLimit(pn.getCustomer().getID(), plantID,
						pn.getDeliveryPoint().getID(), departmentID, deliveredQuantity, pnl.getProduct().getID());
			}
			return true;
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(getParentFrame(), ex.getMessage(), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/** The lines as last loaded or saved (the dialog adds the lines it creates). */
	public List<PackingNoteLine> getOriginalPNLines() {
		return originalPNLines;
	}

	/** Takes the lines shown as the lines last saved. */
	public void updateOriginalPNLines() {
		List<PackingNoteLine> copies = new ArrayList<>();
		for (Object row : tableModel.getDataArray()) {
			// Each row is copied, so later edits to the shown lines do not reach the originals.
			copies.add((PackingNoteLine) ((PackingNoteLine) row).makeCopy());
		}
		// The whole list is replaced, so lines removed since the last load do not stay among the
		// originals.
		originalPNLines = copies;
	}

	/** Sorts the lines in packing sequence, then by product and size code. */
	public void sortTableForDnProductGridSorting() {
		table.clearSortColumns(false);
		// The sort uses model columns 7, 0 and 1, converted to view positions so it still holds
		// when the user moves columns.
		table.addSortCriteria(table.convertColumnIndexToView(7), true, false);
		table.addSortCriteria(table.convertColumnIndexToView(0), true, false);
		table.addSortCriteria(table.convertColumnIndexToView(1), true, true);
	}

	/** A line was changed: a new note (status 10) goes in progress. */
	public void updatePackingNoteStatusInProgress() {
		deliveryNote.updatePackingNoteStatusInProgress();
	}

	/** No lines may be added, changed or removed (the note is only shown). */
	public void disableToolbarButtons() {
		btnAdd.setEnabled(false);
		btnModify.setEnabled(false);
		btnDelete.setEnabled(false);
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// Lines are locked for sales notes, in inquiry mode (3) and on printed notes.
		if (deliveryNote != null && (isIsSalesOrder() || deliveryNote.getMode() == 3 || deliveryNote.isNotePrinted())) {
			disableToolbarButtons();
		}
	}
}
