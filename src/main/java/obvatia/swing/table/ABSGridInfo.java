package obvatia.swing.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Saved layout of a grid: its columns in their order, each with its model index and width.
 */
public class ABSGridInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private final List<int[]> columns = new ArrayList<>();

	public ABSGridInfo() {
		// a layout without columns
	}

	/** The layout of the columns shown. */
	public ABSGridInfo(TableColumnModel columnModel) {
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			TableColumn column = columnModel.getColumn(i);
			// Entries are {model index, width} in view order, so a column the user moved is saved
			// at its new place.
			columns.add(new int[] {column.getModelIndex(), column.getWidth()});
		}
	}

	/** The saved columns for a model with this many columns; fails when the layout does not fit it. */
	public TableColumnModel getTableColumnModel(int modelColumnCount) {
		TableColumnModel columnModel = new DefaultTableColumnModel();
		for (int[] column : columns) {
			// A layout saved from a wider model throws. For example, index 5 against 5 model
			// columns would name a column the model cannot fill.
			if (column[0] >= modelColumnCount) {
				throw new IllegalStateException("The saved layout has column " + column[0] + " of a model of " + modelColumnCount);
			}
			columnModel.addColumn(new TableColumn(column[0], column[1]));
		}
		return columnModel;
	}
}
