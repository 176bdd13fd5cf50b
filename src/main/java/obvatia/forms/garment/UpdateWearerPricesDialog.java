package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;

import java.awt.Frame;

/**
 * Dialog of the wearer prices of a standard inventory; the standard inventory closes it with the
 * form.
 */
public class UpdateWearerPricesDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Adds nothing to JABSDialog; the content comes from the base dialog and its caller.
	 */
	public UpdateWearerPricesDialog(DTODialogInfo dialogInfo, Frame owner) {
		super(dialogInfo, owner);
	}
}
