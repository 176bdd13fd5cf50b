/*
 * Runs the delivery note screen with add, modify and delete buttons around a JDeliveryNote. A note
 * chosen in the number field is loaded in full when ENTER is pressed or the field fires. A printed
 * note is shown but cannot be changed. Adding, cancelling and the communication ports are handed
 * to the presentation object.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

/**
 * Screen "DeliveryNote": looks a packing or delivery note up by its number, adds notes by hand,
 * changes, processes and cancels them.
 */
public class DeliveryNoteForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Set in createPresentationObject; the other methods here assume it is already set.
	 */
	private JDeliveryNote presentation;

	/**
	 * Null dialog info, or dialog info that is not read only, gives access level 0; read-only
	 * dialog info gives level 1.
	 */
	public DeliveryNoteForm(DTODialogInfo dialogInfo, Frame frame) {
		this(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, frame);
	}

	public DeliveryNoteForm(DTODialogInfo dialogInfo, int accessLevel, Frame frame) {
		super(dialogInfo, accessLevel, frame, ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res").getString("Delivery_Note"),
				BUTTON_ADD | BUTTON_MODIFY | BUTTON_DELETE);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JDeliveryNote(getDialogInfo());
		presentation.setParentPresentationObject(this);
		// Choosing a note in the number field looks it up in the same way as ENTER.
		presentation.getSrfNumber().addActionListener(e -> actionEnterPressed());
		return presentation;
	}

	@Override
	public void firstKeyFieldGetFocus() {
		presentation.getSrfNumber().requestFocus();
	}

	/** Shows the note of the number field (lookups happen in inquiry mode only). */
	@Override
	public void actionEnterPressed() {
		if (presentation.getMode() != 3) {
			return;
		}
		PackingNote pn = presentation.getSrfNumber().getSelectedNote();
		if (pn == null) {
			presentation.clearAllFields();
			disableModifyingButtons();
			return;
		}
		try {
			// The note is loaded again through the presentation object by its id, so the form
			// shows the whole note and not just the entry picked in the number field.
			presentation.setCurrentObject(presentation.load(pn.getID()));
			actionAfterLoad();
			// A printed note stays on screen, but its modify and delete buttons are switched off.
			if (presentation.isNotePrinted()) {
				disableModifyingButtons();
			}
		} catch (Exception ex) {
			// If loading fails, the error is reported and the form is cleared, so no half-shown
			// note remains.
			ExceptionHandler.handle(ex);
			presentation.clearAllFields();
		}
	}

	@Override
	public boolean actionAdd() {
		// A note added here gets a generated number, and the form returns to its first screen
		// before the add begins.
		presentation.setGenerateNoteNumber(true);
		if (!presentation.isFirstScreenVisible()) {
			presentation.actionGoToPreviousScreen();
		}
		return super.actionAdd();
	}

	@Override
	public boolean actionDestroy() {
		// The presentation object does its own work on the note before the common cancel runs.
		presentation.actionsBeforeDestroyDN();
		return super.actionDestroy();
	}

	/**
	 * Opening and closing the ports are passed to the presentation object.
	 */
	@Override
	public void openComports() throws Exception {
		presentation.openComports();
	}

	@Override
	public void closeComports() {
		presentation.closeComports();
	}
}
