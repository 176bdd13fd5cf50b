package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

/**
 * Screen of the correction tickets of delivered weights (delivery notes of origin 3): looks a
 * ticket up by its number, adds, modifies and cancels tickets.
 */
public class CorrectionTicketQuantityForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CorrectionTicket_Res");
	private JCorrectionTicket presentation;

	public CorrectionTicketQuantityForm(DTODialogInfo dialogInfo, Frame frame) {
		// A read-only dialog opens with access level 1, any other (or a null dialog info) with
		// level 0.
		this(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, frame);
	}

	public CorrectionTicketQuantityForm(DTODialogInfo dialogInfo, int accessLevel, Frame frame) {
		// The title is left empty here and set from the resource bundle below.
		super(dialogInfo, accessLevel, frame, "", BUTTON_ADD | BUTTON_MODIFY | BUTTON_DELETE);
		setTitle(res.getString("titleQuantity_Correction"));
		// The delete button is relabelled because on this screen it cancels the ticket.
		btnDelete.setText(res.getString("btnDelete_Text1"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JCorrectionTicket(getDialogInfo());
		presentation.setParentPresentationObject(this);
		// choosing a ticket in the number field looks it up like ENTER does
		presentation.srfNumber.addActionListener(e -> actionEnterPressed());
		return presentation;
	}

	@Override
	public void firstKeyFieldGetFocus() {
		presentation.srfNumber.requestFocus();
	}

	@Override
	public void enableKeyFields() {
		presentation.srfNumber.setEnabled(true);
	}

	/** Shows the ticket of the number field (lookups happen in inquiry mode only). */
	@Override
	public void actionEnterPressed() {
		// Mode 3 is inquiry mode; while adding or modifying, ENTER does not reload the ticket.
		if (presentation.getMode() != 3) {
			return;
		}
		PackingNote pn = presentation.srfNumber.getSelectedNote();
		// Nothing chosen: the fields are cleared and nothing can be modified.
		if (pn == null) {
			presentation.clearAllFields();
			disableModifyingButtons();
			return;
		}
		try {
			// The chosen entry is reloaded from the server, so the full ticket is shown.
			pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(pn.getID(), true, false, false);
			presentation.setCurrentObject(pn);
			// The status check comes after actionAfterLoad, so its disabling of the buttons is the
			// last to apply.
			actionAfterLoad();
			// a printed (30) or cancelled (40) ticket is only shown
			if (pn.getStatus() != null && ("30".equals(pn.getStatus().getCode()) || "40".equals(pn.getStatus().getCode()))) {
				disableModifyingButtons();
			}
		} catch (Exception ex) {
			// After a failed load the fields are cleared, so no half-loaded ticket remains on
			// screen.
			ExceptionHandler.handle(ex, res.getString("msgChoose_a_correction"), true);
			presentation.clearAllFields();
		}
	}

	@Override
	public void actionModify() {
		super.actionModify();
		// The number field is locked while modifying, so another ticket cannot be chosen in the
		// middle of an edit.
		presentation.srfNumber.setEnabled(false);
	}

	@Override
	public boolean actionAdd() {
		boolean added = super.actionAdd();
		if (added) {
			presentation.srfNumber.setEnabled(false);
			// A new ticket counts as changed even before any field is edited.
			presentation.setSomethingChanged(true);
		}
		return added;
	}

	@Override
	public boolean actionSave() {
		if (!super.actionSave()) {
			return false;
		}
		// The number field is unlocked only after a successful save; after a failed save it stays
		// locked.
		presentation.srfNumber.setEnabled(true);
		return true;
	}
}
