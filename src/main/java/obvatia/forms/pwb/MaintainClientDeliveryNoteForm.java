package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.models.pwb.ClientDeliveryNotesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;

/**
 * Maintains client delivery notes: the grid on top lists the notes (of the chosen residential
 * packing notes, or the one note asked for), the form below shows and modifies the selected one.
 */
public class MaintainClientDeliveryNoteForm extends JDataEntryPanel<ClientDeliveryNote> {

	private static final long serialVersionUID = 1L;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");

	/** The presentation object of the selected note (set while the panel is built). */
	protected JABSPresentationObject presentation;
	/**
	 * Created in jbInit, which the base constructor runs.
	 */
	private NotesTable notesTable;

	/** The client delivery notes to choose from. */
	private static class NotesTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;
		private transient MaintainClientDeliveryNoteForm form;

		NotesTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new ClientDeliveryNotesTableModel();
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			super.valueChanged(e);
			// Skips intermediate events of a selection in progress. form stays null until the
			// constructor has linked it, so selections made while the panel is built are ignored.
			if (!e.getValueIsAdjusting() && form != null) {
				form.showSelectedNote();
			}
		}
	}

	/** clientDeliveryNoteId: the note to show at once; 0 or less shows none until notes are chosen. */
	public MaintainClientDeliveryNoteForm(DTODialogInfo dialogInfo, int accessLevel, JFrame frame, long clientDeliveryNoteId) {
		super(dialogInfo, accessLevel, frame, res.getString("titleMaintainClientDeliveryNote"), BUTTON_MODIFY);
		// The grid exists only after the base constructor has built the panel, so the link can be
		// set only here.
		notesTable.form = this;
		// Mode 3 is the one in which setMode enables the grid.
		setMode(3);
		if (clientDeliveryNoteId > 0) {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("ID", SelectionCriteria.EQUAL, Long.valueOf(clientDeliveryNoteId), SelectionCriteria.AND);
			showNotes(sc);
		}
	}

	@Override
	protected void jbInit() {
		super.jbInit();
		notesTable = new NotesTable(getDialogInfo());
		presentationPanel.removeAll();
		// Without a presentation object the grid fills the panel alone.
		if (absPresentationObject != null) {
			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, notesTable, absPresentationObject);
			// The grid gets 35% of any extra height, the form the rest.
			split.setResizeWeight(0.35);
			presentationPanel.add(split, BorderLayout.CENTER);
		} else {
			presentationPanel.add(notesTable, BorderLayout.CENTER);
		}
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JMaintainClientDeliveryNote(getDialogInfo());
		return presentation;
	}

	/**
	 * Shows the client delivery notes of residential packing notes; false (after telling the user)
	 * when they have none.
	 */
	public boolean setResidentialPackingNoteId(ArrayList<Long> residentialPackingNoteIds) {
		if (residentialPackingNoteIds == null || residentialPackingNoteIds.isEmpty()) {
			return false;
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("packing_note_id", SelectionCriteria.IN, new ArrayList<>(residentialPackingNoteIds), SelectionCriteria.AND);
		// False also after a failed load; the user is then told there are no notes.
		if (!showNotes(sc)) {
			JOptionPane.showMessageDialog(this, res.getString("msgNoClientDeliveryNotes"), getTitle(), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		return true;
	}

	/** Lists the notes the criteria select and shows the first; false when there are none. */
	private boolean showNotes(SelectionCriteria sc) {
		List<ClientDeliveryNote> notes;
		try {
			notes = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, ClientDeliveryNote.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		// The grid is refilled even when the list is empty, so notes of an earlier choice do not
		// stay.
		notesTable.getTableModel().setDataArray(notes);
		if (notes.isEmpty()) {
			return false;
		}
		notesTable.selectFirstRowByDefault();
		// showSelectedNote skips a note already shown, so this call does no harm if the selection
		// event has already shown it.
		showSelectedNote();
		return true;
	}

	/** Shows the note selected in the grid. */
	void showSelectedNote() {
		Object selected = notesTable.getSelectedObject();
		// Compared by identity: reselecting the shown note does not load it again.
		if (selected instanceof ClientDeliveryNote note && note != absPresentationObject.getCurrentObject()) {
			absPresentationObject.setCurrentObject(note);
			actionAfterLoad();
		}
	}

	/** While a note is being modified the grid cannot change the shown note. */
	@Override
	public void setMode(int mode) {
		super.setMode(mode);
		if (notesTable != null) {
			// The grid can be used only in mode 3; in any other mode the shown note cannot be
			// switched.
			notesTable.getTable().setEnabled(mode == 3);
		}
	}

	@Override
	public boolean actionSave() {
		boolean saved = super.actionSave();
		if (saved) {
			// Repainted so that the row shows the saved values.
			notesTable.getTable().repaint();
		}
		return saved;
	}

	/** Shows the stored note again and puts it back into the grid. */
	@Override
	public void actionCancel() {
		// Cancel may put a different object into the form; the grid row is then swapped for it, so
		// grid and form hold the same note. indexOf finds the row by equals.
		Object before = absPresentationObject.getCurrentObject();
		super.actionCancel();
		Object after = absPresentationObject.getCurrentObject();
		List<Object> rows = notesTable.getTableModel().getDataArray();
		int index = rows.indexOf(before);
		if (index >= 0 && after != before) {
			rows.set(index, after);
			notesTable.getTable().repaint();
		}
	}

	@Override
	public boolean actionDestroy() {
		// The grid is destroyed before the form.
		notesTable.actionDestroy();
		return super.actionDestroy();
	}
}
