package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * The packs on deposit of the product row selected in the deposit grid (JDepositORPackDetails),
 * with navigation through the grid's rows. Read only: packs are cancelled from its packs grid.
 */
public class DepositORPackDetailsDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public DepositORPackDetailsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		// This is the deposit grid's model; the dialog moves through its rows.
		super(dialogInfo, accessLevel, tableModel, true);
		setTitleForm(ABSResourceBundle.getBundle("DepositORPacks_Res").getString("titleDepositORPackDetailsTable"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// Each dialog gets its own presentation object.
		return new JDepositORPackDetails(getDialogInfo());
	}
}
