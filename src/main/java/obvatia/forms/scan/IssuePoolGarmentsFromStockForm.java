package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import javax.swing.JFrame;

/** Issue of the pool items of a work order, taken from (unique or non-unique) stock. */
public class IssuePoolGarmentsFromStockForm extends IssueWorkOrderForm {

	private static final long serialVersionUID = 1L;

	public IssuePoolGarmentsFromStockForm(DTODialogInfo dialogInfo, JFrame f) {
		super(dialogInfo, f, ABSResourceBundle.getBundle("IssuePoolItem_Res").getString("titleIssuePoolGarmentsFromStock"));
	}

	/**
	 * Both choices must be JIssuePoolItem kinds, since getIssuePresentation casts to it; the
	 * attached scanner is checked once, at creation.
	 */
	@Override
	protected JABSPresentationObject createPresentationObject() {
		// a workstation with a multi-read scanner issues the uniquely coded lines through the multi-read dialog
		return ABSSettings.getWorkstationSettings().isMultiReadScannerAttached() ? new JIssuePoolItemMultiRead(getDialogInfo(), this)
				: new JIssuePoolItem(getDialogInfo(), this);
	}
}
