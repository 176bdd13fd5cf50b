package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/**
 * The screen of the residential items per client: a data entry panel around
 * ItemsPerClientPresentation whose client field stays open (items and flags are maintained in
 * their own dialogs).
 */
public class ItemsPerClientForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	private ItemsPerClientPresentation presentation;

	public ItemsPerClientForm(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, frame, "", 0, true);
		setTitle(ABSResourceBundle.getBundle("ItemsPerClient_Res").getString("titleItemsPerClient"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new ItemsPerClientPresentation(getDialogInfo());
		return presentation;
	}

	/** The client is the key field of this screen. */
	@Override
	public void enableKeyFields() {
		presentation.setClientFieldEnabled(true);
	}
}
