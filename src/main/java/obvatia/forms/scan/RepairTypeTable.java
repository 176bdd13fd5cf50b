/*
 * Lists the repair types read through the scan manager and lets them be added, changed, deleted,
 * duplicated, shown by column and printed. Each load asks the server for the whole list with the
 * given selection criteria, a delete removes one record by ID through the same manager, and adding
 * or changing a row opens an entry dialog on this panel's own table model.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairType;
import obvatia.models.scan.RepairTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

/** The repair types, each added and changed in a data entry dialog around JRepairType. */
public class RepairTypeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public RepairTypeTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, true, ADD | MODIFY | DELETE | DUPLICATE | SHOW_COLUMNS | PRINT);
		setTitle(ABSResourceBundle.getBundle("RepairType_Res").getString("titleRepair_Types"));
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The anonymous subclass supplies JRepairType as the form body; the dialog gets tableModel
		// and this panel's access level, so it edits the same rows the grid shows.
		JDataEntryDialog dialog = new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel) {
			@Override
			protected JABSPresentationObject createPresentationObject() {
				return new JRepairType(getDialogInfo());
			}
		};
		// The dialog takes the title set in the constructor from the resource bundle.
		dialog.setTitleForm(getTitle());
		return dialog;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new RepairTypeTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// The kind of record is chosen by passing RepairType.class to the generic call.
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, RepairType.class);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(id, RepairType.class);
	}
}
