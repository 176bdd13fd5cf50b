package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/**
 * The screen of the OR packs on deposit: a data entry panel around JDepositORPacks whose filters
 * stay open (the packs are only looked at here).
 */
public class DepositORPacksForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	private JDepositORPacks presentation;

	public DepositORPacksForm(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, frame, "", 0, true);
		setTitle(ABSResourceBundle.getBundle("DepositORPacks_Res").getString("titleDepositORPackDetailsTable"));
		presentation.actionLoad();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		presentation = new JDepositORPacks(getDialogInfo());
		return presentation;
	}

	/** The filters are the key fields of this screen. */
	@Override
	public void enableKeyFields() {
		presentation.setAccessLevel(getAccessLevel());
	}
}
