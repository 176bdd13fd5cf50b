/*
 * Data entry panel whose content is a JGarmentDeliveryNote built from the same dialog info, shown
 * under the delivery note title.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

/** Screen of the garment delivery notes ({@link JGarmentDeliveryNote}). */
public class GarmentDeliveryNoteForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;

	public GarmentDeliveryNoteForm(DTODialogInfo dialogInfo, Frame f) {
		// Access level 1 when the dialog info is read-only, otherwise 0; a null dialog info also
		// gives 0.
		super(dialogInfo, dialogInfo != null && dialogInfo.isReadOnly() ? 1 : 0, f, "", false);
		setTitle(ABSResourceBundle.getBundle("GarmentDeliveryNote_Res").getString("titleGenerate_Delivery"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JGarmentDeliveryNote(getDialogInfo());
	}
}
