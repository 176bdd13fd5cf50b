/*
 * Lets a user pick a bulk delivery note (origin 6), shows its header and its bin notes, and
 * processes it. Picking a note in the search field reloads it from the delivery manager and makes
 * it the current object. mapObjectToScreen fills the header, has BinDeliveryNotesTable list the
 * bins, and then refreshes the status and the Process button. refreshStatus is public and re-reads
 * the current note's status. Processing calls the server and then reloads the note so the new
 * status is shown.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.Status;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JLabel;

/**
 * Bulk delivery note (origin 6) with its bin notes: the bins are packed one by one in the bin
 * notes grid, and the bulk note is processed once they are done.
 */
public class JBulkDeliveryNote extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Origin of a bulk delivery note. */
	static final int ORIGIN_BULK = 6;

	private transient ABSResourceBundle res;
	private JABSPackingNoteSearchField srfNumber;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtDepartment;
	private JABSRedisplayDate dfDeliveryDate;
	private JABSRedisplayField txtStatus;
	private JABSButton btnProcess;
	private BinDeliveryNotesTable binsTable;

	public JBulkDeliveryNote(DTODialogInfo dialogInfo) {
		super(dialogInfo, 3);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
		srfNumber = new JABSPackingNoteSearchField(getDialogInfo());
		// Only bulk notes can be picked, and the next line limits them to the three given
		// statuses.
		srfNumber.setFilterForOrigins(ORIGIN_BULK);
		srfNumber.setFilterForStatusCodes(Status.PACKING_NOTE, Status.IN_PROGRESS, Status.PRINTED);
		srfNumber.addActionListener(e -> actionNoteSelected());
		txtCustomer = redisplay();
		txtDepartment = redisplay();
		dfDeliveryDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
		txtStatus = redisplay();
		btnProcess = new JABSButton(false);
		btnProcess.setText(res.getString("Process"));
		btnProcess.addActionListener(e -> actionProcess());
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, "BulkDeliveryNote", srfNumber);
		addRow(panel, 2, "Customer", txtCustomer);
		addRow(panel, 3, "Department", txtDepartment);
		addRow(panel, 4, "Delivery_date", dfDeliveryDate);
		addRow(panel, 5, "Status", txtStatus);
		panel.addComponent(btnProcess, 6, 2);
		binsTable = new BinDeliveryNotesTable(this);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(binsTable, BorderLayout.CENTER);
		// The bins table must already exist here, because the button state reads its row count;
		// with no note loaded the button comes out disabled.
		refreshProcessButton();
	}

	private static JABSRedisplayField redisplay() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private void addRow(ABSGridBagPanel panel, int row, String key, Component field) {
		JLabel label = new JLabel(res.getString(key));
		// Ties the label to its field so Swing can use it for accessibility and mnemonics.
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
	}

	private void actionNoteSelected() {
		PackingNote pn = srfNumber.getSelectedNote();
		// Clearing the search field empties the header and the grid and disables Process.
		if (pn == null) {
			setCurrentObject(null);
			clearAllFields();
			binsTable.clearTable();
			refreshProcessButton();
			return;
		}
		try {
			// The note returned by the search field is not shown directly; it is fetched again by
			// its ID.
			setCurrentObject(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(pn.getID(), false, false, false));
		} catch (Exception ex) {
			// On failure the error is reported and the form keeps the note it showed before.
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		PackingNote pn = (PackingNote) po;
		// A missing customer or department shows blank number and text instead of failing.
		txtCustomer.setText(pn.getCustomer() == null ? "" : String.valueOf(pn.getCustomer().getNumber()),
				pn.getCustomer() == null ? "" : pn.getCustomer().getName());
		txtDepartment.setText(pn.getDepartment() == null ? "" : String.valueOf(pn.getDepartment().getNumber()),
				pn.getDepartment() == null ? "" : pn.getDepartment().getDescription());
		dfDeliveryDate.setDate(pn.getDeliveryDate());
		binsTable.populate(pn);
		// after its bins are listed: Process needs a bin
		refreshStatus();
	}

	/** Shows the status of the bulk note again (adding a bin puts it in progress). */
	public void refreshStatus() {
		PackingNote pn = (PackingNote) getCurrentObject();
		Status status = pn == null ? null : pn.getStatus();
		// Shows the status code with its description in the current language; the description is
		// blank when there is no translation, and both are blank when there is no status.
		txtStatus.setText(status == null ? "" : status.getCode(), status == null
				|| status.getDescription(ABSSettings.getCurrentLanguage()) == null ? ""
						: status.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		refreshProcessButton();
	}

	/** A bulk note in progress with bins is processed. */
	private void refreshProcessButton() {
		PackingNote pn = (PackingNote) getCurrentObject();
		// All five conditions must hold: full access, a loaded note, a status, the IN_PROGRESS
		// code and at least one bin row. A PRINTED note, or an in-progress note with no bins,
		// keeps the button disabled.
		btnProcess.setEnabled(hasFullAccess() && pn != null && pn.getStatus() != null
				&& Status.IN_PROGRESS.equals(pn.getStatus().getCode()) && binsTable.getTableModel().getRowCount() > 0);
	}

	private void actionProcess() {
		PackingNote pn = (PackingNote) getCurrentObject();
		if (pn == null) {
			return;
		}
		// The wait cursor covers the process call and the reload; the finally block restores the
		// cursor even when either one fails.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processBulkPackingNote(pn.getID(), true);
			// Reloads the note so that its status and bins reflect the processing.
			setCurrentObject(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(pn.getID(), false, false, false));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}
}
