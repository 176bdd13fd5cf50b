package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.swing.table.IABSTableModel;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Screen grid of objects with a code and descriptions in several languages: code and description
 * of the current language, then last user and timestamp.
 */
public class POCodeMLDescriptionTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public POCodeMLDescriptionTable(DTODialogInfo dialogInfo, String title) {
		super(dialogInfo, true, ADD | MODIFY | DELETE | SHOW_COLUMNS | PRINT);
		setTitle(title);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ABSCodeMLDescriptionTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel columns = new DefaultTableColumnModel();
		// Only model columns 0 and 1 (code and description) are placed in this column model, 100
		// and 400 pixels wide.
		columns.addColumn(new TableColumn(0, 100));
		columns.addColumn(new TableColumn(1, 400));
		return columns;
	}
}
