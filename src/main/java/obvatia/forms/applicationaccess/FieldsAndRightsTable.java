package obvatia.forms.applicationaccess;

import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

import javax.swing.DefaultCellEditor;

/**
 * The fields of a dialog with the access right of each, chosen in the grid; saved with the access
 * rights list.
 */
public class FieldsAndRightsTable extends JABSTablePanel {

	public FieldsAndRightsTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		// Rows are not deleted from the database by this panel; they are saved with the access
		// rights list.
		setDelFromDatabase(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new FieldsAndRightsTableModel();
	}

	/** The right column shows the right's label and is chosen from the three rights. */
	@Override
	protected void configureTable() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("AccessRightsList_Res");
		RightComboModel rights = new RightComboModel();
		// The three rights are offered in the editor in this order.
		rights.setDataArray(new java.util.ArrayList<>(List.of(new Right(res.getString("FullAccessAllModes")),
				new Right(res.getString("ReadOnlyModifyFullAccessAdd")), new Right(res.getString("NotVisibleAllModes")))));
		JABSComboBox cmbRight = new JABSComboBox(getDialogInfo(), rights);
		// No empty choice is offered, so every field ends up with one of the three rights.
		rights.setNullValueShown(false);
		// Column 1 is the right column. Its renderer and editor are both set here so that shown
		// and chosen values agree.
		table.setCellRenderer(1, FieldsAndRightsTableModel.createFieldsAndRightsRenderer());
		table.setCellEditor(1, new DefaultCellEditor(cmbRight));
	}

	/**
	 * The rows come from the caller, not from the server; the counter is updated after they are
	 * loaded.
	 */
	public void populate(List rows) {
		tableModel.populate(rows);
		displayCounter();
	}
}
