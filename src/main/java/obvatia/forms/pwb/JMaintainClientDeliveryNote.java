/*
 * Shows a client delivery note, lets the user edit its delivery date and address, and lets the
 * user correct the counted quantities on its lines. jbInit builds the fields in a two-column label
 * grid above the lines table. mapObjectToScreen fills the fields and fetches the lines from the
 * server. mapScreenToObject writes back only the date and address fields. setMode switches line
 * editing on or off. store sends the note first, then each line the table model flagged 'U', and
 * marks each sent line 'X'.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ClientDeliveryNoteLine;
import obvatia.models.pwb.ClientDeliveryNoteLineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * A client delivery note: its number, customer, client, batch and packing note, the delivery date
 * and address printed on it, and its lines, whose counted quantities can be corrected.
 */
public class JMaintainClientDeliveryNote extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Excluded from serialization; jbInit loads it before any label text is read.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtNoteNumber;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtClient;
	private JABSRedisplayField txtBatch;
	private JABSRedisplayField txtPackingNote;
	private JABSDateField dfDeliveryDate;
	private JABSStringTextField txtName;
	private JABSStringTextField txtStreet;
	private JABSStringTextField txtZipCode;
	private JABSStringTextField txtCity;
	private JABSStringTextField txtState;
	private JABSNumberTextField txtRoomNumber;
	private JABSNumberTextField txtBoxNumber;
	/**
	 * Created in jbInit; setMode checks it for null, so setMode can be called before jbInit has
	 * run.
	 */
	private LinesTable linesTable;

	/** The lines of the shown note; the counted quantities are editable while the note is modified. */
	private static class LinesTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;

		LinesTable(DTODialogInfo dialogInfo) {
			// SHOW_COLUMNS and PRINT are combined as bit flags into one options argument.
			super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new ClientDeliveryNoteLineTableModel();
		}
	}

	public JMaintainClientDeliveryNote(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");
		// These five fields only show values; mapScreenToObject never reads them, so the note's
		// references stay as loaded.
		txtNoteNumber = redisplay();
		txtCustomer = redisplay();
		txtClient = redisplay();
		txtBatch = redisplay();
		txtPackingNote = redisplay();
		dfDeliveryDate = new JABSDateField();
		// The number is the length passed to the text field's constructor: 50 for most address
		// parts and 10 for the zip code.
		txtName = text(50);
		txtStreet = text(50);
		txtZipCode = text(10);
		txtCity = text(50);
		txtState = text(50);
		txtRoomNumber = new JABSNumberTextField(10);
		// Both number fields are set positive, like the box number below.
		txtRoomNumber.setPositive(true);
		txtBoxNumber = new JABSNumberTextField(5);
		txtBoxNumber.setPositive(true);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// addRow puts the label at col and the field at col + 1, so reference data fills columns 1
		// and 2 and the address fills columns 3 and 4; for example, (1, 3) puts the name label at
		// column 3 and its field at column 4.
		addRow(panel, 1, 1, res.getString("lblNoteNumber_Text"), txtNoteNumber);
		addRow(panel, 2, 1, res.getString("colCustomerName"), txtCustomer);
		addRow(panel, 3, 1, res.getString("colClientName"), txtClient);
		addRow(panel, 4, 1, res.getString("colBatchCode"), txtBatch);
		addRow(panel, 5, 1, res.getString("residentialDN"), txtPackingNote);
		addRow(panel, 6, 1, res.getString("lblDeliveryDate_Text"), dfDeliveryDate);
		addRow(panel, 1, 3, res.getString("colName"), txtName);
		addRow(panel, 2, 3, res.getString("colStreet"), txtStreet);
		addRow(panel, 3, 3, res.getString("colZipCode"), txtZipCode);
		addRow(panel, 4, 3, res.getString("colCity"), txtCity);
		addRow(panel, 5, 3, res.getString("colState"), txtState);
		addRow(panel, 6, 3, res.getString("colRoomNumber"), txtRoomNumber);
		addRow(panel, 7, 3, res.getString("colBoxNumber"), txtBoxNumber);
		linesTable = new LinesTable(getDialogInfo());
		// Lines start read-only; setMode decides later whether they can be edited.
		linesTable.setEditable(false);
		// The form is registered as a listener, so it hears of each quantity edit in the table
		// model.
		linesTable.getTableModel().addTableModelListener(this);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(linesTable, BorderLayout.CENTER);
	}

	private static JABSRedisplayField redisplay() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private static JABSStringTextField text(int length) {
		JABSStringTextField field = new JABSStringTextField(length);
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	/**
	 * Links the label to its field with setLabelFor and puts them side by side in one grid row.
	 */
	private static void addRow(ABSGridBagPanel panel, int row, int col, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, col);
		panel.addComponent(field, row, col + 1);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		ClientDeliveryNote note = (ClientDeliveryNote) object;
		// A note not yet stored (ID 0 or less) shows an empty number instead of its note number.
		txtNoteNumber.setText(note.getID() > 0 ? String.valueOf(note.getNoteNumber()) : "");
		// The customer number and name go to the two parts of the redisplay field; with no
		// customer, both are empty.
		txtCustomer.setText(note.getCustomer() == null ? "" : String.valueOf(note.getCustomer().getNumber()),
				note.getCustomer() == null ? "" : note.getCustomer().getName());
		txtClient.setText(note.getClient() == null ? "" : String.valueOf(note.getClient().getClientNumber()),
				note.getClient() == null ? "" : note.getClient().getName());
		txtBatch.setText(note.getBatch() == null ? "" : note.getBatch().getBatchCode());
		txtPackingNote.setText(note.getPackingNote() == null ? "" : String.valueOf(note.getPackingNote().getNoteNumber()));
		dfDeliveryDate.setDate(note.getDeliveryDate());
		txtName.setText(note.getName());
		txtStreet.setText(note.getStreet());
		txtZipCode.setText(note.getZipCode());
		txtCity.setText(note.getCity());
		txtState.setText(note.getState());
		txtRoomNumber.setValue(note.getRoomNumber());
		txtBoxNumber.setValue(note.getBoxNumber());
		loadLines(note);
	}

	private void loadLines(ClientDeliveryNote note) {
		List<ClientDeliveryNoteLine> lines = new ArrayList<>();
		// An unsaved note has no lines on the server, so the table gets the empty list without a
		// call.
		if (note.getID() > 0) {
			try {
				lines = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllClientDeliveryNoteLines(note.getID());
			} catch (Exception ex) {
				// After a failure, lines is still the empty list, so the table is cleared rather
				// than left showing the previous note's lines.
				ExceptionHandler.handle(ex);
			}
		}
		linesTable.getTableModel().setDataArray(lines);
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		// Only the delivery date and the address fields are copied back; the number, customer,
		// client, batch and packing note are never written.
		ClientDeliveryNote note = (ClientDeliveryNote) object;
		note.setDeliveryDate(dfDeliveryDate.getSQLDate());
		note.setName(txtName.getText());
		note.setStreet(txtStreet.getText());
		note.setZipCode(txtZipCode.getText());
		note.setCity(txtCity.getText());
		note.setState(txtState.getText());
		note.setRoomNumber(txtRoomNumber.getValue());
		// The box number is cast to int, while the room number is passed as getValue returns it.
		note.setBoxNumber((int) txtBoxNumber.getValue());
	}

	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		if (linesTable != null) {
			// Lines can be edited in any mode other than 3, and only when canEnable also returns
			// true.
			linesTable.setEditable(mode != 3 && canEnable());
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(id, ClientDeliveryNote.class);
	}

	/** Saves the note, then the lines whose counted quantities were changed. */
	@Override
	public void store() throws Exception {
		// Stopping the cell editor commits a value still being typed, so the loop below sees it in
		// the model; without this step the last edit would be lost.
		if (linesTable.getTable().isEditing()) {
			linesTable.getTable().getCellEditor().stopCellEditing();
		}
		// The note is updated before its lines; if that call throws, no line is sent.
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).updateClientDeliveryNote((ClientDeliveryNote) currentObject);
		for (Object row : linesTable.getTableModel().getDataArray()) {
			ClientDeliveryNoteLine line = (ClientDeliveryNoteLine) row;
			// Lines the table model did not flag 'U' are skipped; setting 'X' after each update
			// keeps a second store from sending the same line again.
			if (line.getDbFlag() == 'U') {
				ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(line);
				line.setDbFlag('X');
			}
		}
	}
}
