/*
 * Dialog that shows what a work order line puts into a transport unit, through a
 * JTransportUnitContent presentation. It is opened with access level 1 and titled from the
 * shipment list status bundle.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Read-only view of what a work order line brings into a transport unit.
 */
public class TransportUnitWOContentDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public TransportUnitWOContentDialog(DTODialogInfo dialogInfo, ShipmentListLineWOTable table, IABSTableModel model) throws Exception {
		super(dialogInfo, 1, model, true);
		setTitleForm(ABSResourceBundle.getBundle("ShipmentListStatusControl_Res").getString("titleTransportUnitContents"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// The content shown is that of JTransportUnitContent, built on this dialog's info.
		return new JTransportUnitContent(getDialogInfo());
	}
}
