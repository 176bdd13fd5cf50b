/*
 * Supplies the title from the IssuePoolItem_Res bundle and a JIssueGarments built on this form as
 * the presentation; IssueWorkOrderForm handles the scanner ports, the pick list title and leaving
 * the screen.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import javax.swing.JFrame;

/** Issue of the garments of a work order to its wearer. */
public class IssueGarmentsForm extends IssueWorkOrderForm {

	private static final long serialVersionUID = 1L;

	public IssueGarmentsForm(DTODialogInfo dialogInfo, JFrame f) {
		super(dialogInfo, f, ABSResourceBundle.getBundle("IssuePoolItem_Res").getString("titleIssueGarments"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JIssueGarments(getDialogInfo(), this);
	}
}
