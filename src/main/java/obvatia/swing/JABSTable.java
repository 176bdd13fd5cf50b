package obvatia.swing;

import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSColourCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.IndexIterator;
import obvatia.util.IndexValidator;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * Table of the framework. It shows its model through an ABSTableSorter (so view rows differ from
 * model rows once sorted), hides the columns the model does not want shown, alternates the row
 * background and takes row and cell colours from an IABSTableModel.
 */
public class JABSTable extends JTable {

	private static final long serialVersionUID = 1L;

	/** Header value of a column: its name. */
	public static class ABSHeaderValue {
		private String columnName;

		public ABSHeaderValue(String columnName) {
			this.columnName = columnName;
		}

		public String getColumnName() {
			return columnName;
		}

		@Override
		public String toString() {
			return columnName;
		}
	}

	/** Model rows in view order, walked from the selected row. */
	private final class ModelIndexIterator implements IndexIterator {
		private int position;

		private ModelIndexIterator(int viewRow) {
			position = viewRow;
		}

		public boolean hasNext() {
			return position + 1 < getRowCount();
		}

		public boolean hasPrevious() {
			return position > 0;
		}

		public int getCurrentIndex() {
			return convertViewRowToModelRow(position);
		}

		public int getNextIndex() {
			// At the last row this returns -1 and the position stays. From no selection (-1), the
			// first call gives view row 0.
			return hasNext() ? convertViewRowToModelRow(++position) : -1;
		}

		public int getPreviousIndex() {
			// At the first row, or with no selection, this returns -1 and the position stays.
			return hasPrevious() ? convertViewRowToModelRow(--position) : -1;
		}

		public int getFirstIndex() {
			position = 0;
			return getRowCount() > 0 ? convertViewRowToModelRow(0) : -1;
		}

		public int getLastIndex() {
			// On an empty table the position becomes -1 and -1 is returned.
			position = getRowCount() - 1;
			return position >= 0 ? convertViewRowToModelRow(position) : -1;
		}
	}

	private ABSTableSorter sorter;
	private TableColumn[] dataModelColumns = new TableColumn[0];
	private Color backgroundAlt = UIManager.getColor("ABSTable.alternateBackground");
	private boolean barrierNoListener = false;
	private boolean sortingAllowed = false;
	private boolean editingAllowed = true;
	private boolean nextRowWhenStopEdit = false;
	private JComponent compFocusWhenEditStop;
	private transient IndexValidator indexValidator;

	public JABSTable(TableModel model) {
		this(model, null);
	}

	public JABSTable(TableModel model, TableColumnModel columnModel) {
		// The table always sees a sorter, so every view row must go through
		// convertViewRowToModelRow before it is used on the model.
		super(model instanceof ABSTableSorter s ? s : new ABSTableSorter(model), new DefaultTableColumnModel());
		sorter = (ABSTableSorter) getModel();
		// Without this, JTable would rebuild the columns from the model at each structure change,
		// dropping the hidden columns and the renderers and editors set through dataModelColumns.
		setAutoCreateColumnsFromModel(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (backgroundAlt == null) {
			backgroundAlt = new Color(240, 244, 250);
		}
		initColumns(columnModel);
		// a time of day (java.sql.Time) shows as one, not as the date that the Date renderer gives it
		setDefaultRenderer(java.sql.Time.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void setValue(Object value) {
				// java.sql.Time is a Date; null or any other value shows an empty cell.
				setText(value instanceof Date ? DateFormat.getTimeInstance(DateFormat.SHORT).format(value) : "");
			}
		});
		// a decimal column whose model gives the number as formatted text shows the text (JTable's renderer takes numbers only)
		DefaultTableCellRenderer decimal = new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void setValue(Object value) {
				// Numbers use the default locale's format, grouping included: 1234.5 reads
				// "1,234.5" in an English locale.
				setText(value instanceof Number ? NumberFormat.getInstance().format(value) : value == null ? "" : value.toString());
			}
		};
		decimal.setHorizontalAlignment(SwingConstants.RIGHT);
		setDefaultRenderer(Double.class, decimal);
		setDefaultRenderer(Float.class, decimal);
		getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int viewColumn = columnAtPoint(e.getPoint());
				if (sortingAllowed && viewColumn >= 0) {
					int column = convertColumnIndexToModel(viewColumn);
					// ascending is null while the column is not a sort key. A first click sorts
					// ascending, the next descending, then ascending again, and only the clicked
					// column stays a sort key.
					Boolean ascending = sorter.isAscending(column);
					sorter.removeAllSortingColumns();
					sorter.addSortingColumn(column, ascending == null || !ascending, true);
				}
			}
		});
	}

	/** Takes the given columns (or one per model column), named from the model. */
	private void initColumns(TableColumnModel columnModel) {
		TableModel model = getDataModel();
		// Indexed by model column; a given column whose model index lies beyond the model is
		// ignored. Columns left out of the view still get a TableColumn, so setCellRenderer and
		// setCellEditor work on hidden columns too.
		dataModelColumns = new TableColumn[model.getColumnCount()];
		if (columnModel != null) {
			for (int i = 0; i < columnModel.getColumnCount(); i++) {
				TableColumn column = columnModel.getColumn(i);
				if (column.getModelIndex() < dataModelColumns.length) {
					dataModelColumns[column.getModelIndex()] = column;
				}
			}
		}
		for (int i = 0; i < dataModelColumns.length; i++) {
			// every column of the model has its column; the view shows the given ones (or all)
			boolean shown = columnModel == null || dataModelColumns[i] != null;
			if (dataModelColumns[i] == null) {
				dataModelColumns[i] = new TableColumn(i);
			}
			TableColumn column = dataModelColumns[i];
			if (column.getHeaderValue() == null) {
				column.setHeaderValue(new ABSHeaderValue(model.getColumnName(i)));
			}
			if (shown && (!(model instanceof IABSTableModel m) || m.isColumnSuposeToShow(i))) {
				addColumn(column);
			}
		}
	}

	/**
	 * Columns set later are named from the model too, as initColumns names the first ones, and are the columns of their model
	 * indexes: the editors and renderers that a grid sets after its columns (setCellEditor) go to the columns shown.
	 */
	@Override
	public void setColumnModel(TableColumnModel columnModel) {
		TableModel model = getModel();
		// JTable's constructor calls this before the fields of this class are initialised and
		// before it sets the model, so dataModelColumns and the model may be null here. The array
		// grows when the model has gained columns and never shrinks.
		if (model != null && dataModelColumns != null && dataModelColumns.length < model.getColumnCount()) {
			dataModelColumns = Arrays.copyOf(dataModelColumns, model.getColumnCount());
		}
		for (int i = 0; model != null && columnModel != null && i < columnModel.getColumnCount(); i++) {
			TableColumn column = columnModel.getColumn(i);
			// A column whose model index lies beyond the model still goes to the view, but it is
			// not named or kept.
			if (column.getModelIndex() < model.getColumnCount()) {
				if (column.getHeaderValue() == null) {
					column.setHeaderValue(new ABSHeaderValue(model.getColumnName(column.getModelIndex())));
				}
				if (dataModelColumns != null) {
					dataModelColumns[column.getModelIndex()] = column;
				}
			}
		}
		super.setColumnModel(columnModel);
	}

	/** Shows a model through a sorter (a sorter is taken as it is). */
	@Override
	public void setModel(TableModel model) {
		ABSTableSorter newSorter = model == null || model instanceof ABSTableSorter ? (ABSTableSorter) model : new ABSTableSorter(model);
		sorter = newSorter;
		super.setModel(newSorter);
	}

	/** The model behind the sorter. */
	public TableModel getDataModel() {
		return sorter.getModel();
	}

	public TableColumn getDataModelColumn(int modelIndex) {
		return modelIndex >= 0 && modelIndex < dataModelColumns.length ? dataModelColumns[modelIndex] : null;
	}

	public TableColumn[] getDataModelColumns() {
		return dataModelColumns;
	}

	public void setCellRenderer(int modelIndex, TableCellRenderer renderer) {
		TableColumn column = getDataModelColumn(modelIndex);
		if (column != null) {
			column.setCellRenderer(renderer);
		}
	}

	public void setCellEditor(int modelIndex, TableCellEditor editor) {
		TableColumn column = getDataModelColumn(modelIndex);
		if (column != null) {
			column.setCellEditor(editor);
		}
	}

	public void setColumnHeaderText(int modelIndex, String text) {
		TableColumn column = getDataModelColumn(modelIndex);
		if (column != null) {
			column.setHeaderValue(new ABSHeaderValue(text));
			getTableHeader().repaint();
		}
	}

	public void setSortingAllowed(boolean sortingAllowed) {
		this.sortingAllowed = sortingAllowed;
	}

	/** Adds a sort key on a view column. */
	public void addSortCriteria(int viewColumn, boolean ascending, boolean sortNow) {
		sorter.addSortingColumn(convertColumnIndexToModel(viewColumn), ascending, sortNow);
	}

	/** Makes the view column a sort key (the last one), in this direction. */
	public void updateSortCriterias(int viewColumn, boolean ascending) {
		updateSortCriterias(viewColumn, ascending, false);
	}

	public void updateSortCriterias(int viewColumn, boolean ascending, boolean sortNow) {
		sorter.addSortingColumn(convertColumnIndexToModel(viewColumn), ascending, sortNow);
	}

	/** Drops every sort key. */
	public void clearSortColumns(boolean sortNow) {
		sorter.removeAllSortingColumns();
		if (sortNow) {
			sorter.sort();
		}
	}

	public void sort() {
		sorter.sort();
	}

	public int convertViewRowToModelRow(int viewRow) {
		return sorter.getModelRow(viewRow);
	}

	public int convertModelRowToViewRow(int modelRow) {
		return sorter.getViewRow(modelRow);
	}

	/** Iterator over the model rows in view order, standing on the selected row. */
	public IndexIterator getModelIndexIterator() {
		return new ModelIndexIterator(getSelectedRow());
	}

	public Color getBackgroundAlt() {
		return backgroundAlt;
	}

	/** Background of every second row. */
	public void setBackgroundAlt(Color backgroundAlt) {
		this.backgroundAlt = backgroundAlt;
		repaint();
	}

	/** False makes every cell read only. */
	public void setEditingAllowed(boolean editingAllowed) {
		this.editingAllowed = editingAllowed;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return editingAllowed && super.isCellEditable(row, column);
	}

	/** Whether ENTER moves to the next row (the table's default) or is left to the window. */
	public void setNextRowOnEnter(boolean nextRowOnEnter) {
		// An action name with no action in the ActionMap leaves the key unconsumed, so ENTER goes
		// on to the window's bindings.
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
				nextRowOnEnter ? "selectNextRowCell" : "none");
	}

	/** Whether the selection moves to the next row when a cell edit stops. */
	public void setNextRowWhenStopEdit(boolean nextRowWhenStopEdit) {
		this.nextRowWhenStopEdit = nextRowWhenStopEdit;
	}

	/** Component that gets the focus when a cell edit stops. */
	public void setCompFocusWhenEditStop(JComponent component) {
		this.compFocusWhenEditStop = component;
	}

	/**
	 * A cell edit that the user starts (a typed key, a double click) starts with the cell's text selected, so that what is typed
	 * takes its place; the click that started it is handed to the editor first, which puts the caret where it was clicked.
	 */
	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		boolean editing = super.editCellAt(row, column, e);
		if (editing && getEditorComponent() instanceof JTextComponent field) {
			if (e instanceof KeyEvent) {
				field.selectAll();
			} else if (e instanceof MouseEvent) {
				// A selection made now would be undone by the click the editor still receives;
				// invokeLater selects after that click.
				SwingUtilities.invokeLater(field::selectAll);
			}
		}
		return editing;
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		int row = getEditingRow();
		// Read before super.editingStopped, which removes the editor: afterwards getCellEditor is
		// null and the editing row is -1.
		Object value = getCellEditor() == null ? null : getCellEditor().getCellEditorValue();
		super.editingStopped(e);
		// the grids that save their rows themselves hear an edited cell as a "text" change of the table
		firePropertyChange("text", null, String.valueOf(value));
		// On the last row the selection stays where it is.
		if (nextRowWhenStopEdit && row >= 0 && row + 1 < getRowCount()) {
			setRowSelectionInterval(row + 1, row + 1);
		}
		if (compFocusWhenEditStop != null) {
			compFocusWhenEditStop.requestFocusInWindow();
		}
	}

	/** Fits the columns to the viewport after it was resized. */
	public void viewportResized(ComponentEvent e) {
		// Columns narrower than the viewport stretch to fill it; otherwise they keep their widths
		// and scroll sideways.
		if (getParent() != null && getPreferredSize().width < getParent().getWidth()) {
			setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
		} else {
			setAutoResizeMode(AUTO_RESIZE_OFF);
		}
		doLayout();
	}

	/** Told when the sort of the table changes. */
	public void addSortingChangeListener(ChangeListener listener) {
		sorter.addTableModelListener(e -> {
			// Only events covering rows 0 to Integer.MAX_VALUE pass, the same form
			// fireTableDataChanged produces. Updates of single rows or cells do not reach the
			// listener.
			if (e.getFirstRow() == 0 && e.getLastRow() == Integer.MAX_VALUE) {
				listener.stateChanged(new ChangeEvent(this));
			}
		});
	}

	/** Rows the validator refuses cannot be selected. */
	public void setIndexValidator(IndexValidator indexValidator) {
		this.indexValidator = indexValidator;
	}

	@Override
	public void changeSelection(int row, int column, boolean toggle, boolean extend) {
		// The validator gets the model row. A negative row (clearing) always passes, and a refused
		// row leaves the selection as it was.
		if (indexValidator == null || row < 0 || indexValidator.validate(convertViewRowToModelRow(row))) {
			super.changeSelection(row, column, toggle, extend);
		}
	}

	/**
	 * A row the grid doesn't hold (-1 when none was selected, or one gone after a repopulate) selects nothing: the forms select
	 * a remembered or saved row again without looking whether it is listed.
	 */
	@Override
	public void setRowSelectionInterval(int index0, int index1) {
		// JTable throws IllegalArgumentException for such rows. Example: with 3 rows, (3, 3) or
		// (-1, -1) clears the selection.
		if (Math.min(index0, index1) < 0 || Math.max(index0, index1) >= getRowCount()) {
			clearSelection();
			return;
		}
		super.setRowSelectionInterval(index0, index1);
	}

	/** While set, the table's owner ignores the table's selection events. */
	public void setBarrierNoListener(boolean barrierNoListener) {
		this.barrierNoListener = barrierNoListener;
	}

	public boolean isBarrierNoListener() {
		return barrierNoListener;
	}

	/** A column of options (its class an ABSRBBtnGroupModel) shows the text of each value. */
	@Override
	public TableCellRenderer getDefaultRenderer(Class<?> columnClass) {
		// A renderer is made once per option class from its no-argument constructor and stored
		// with the table's default renderers, where the next call finds it.
		if (columnClass != null && ABSRBBtnGroupModel.class.isAssignableFrom(columnClass) && defaultRenderersByColumnClass.get(columnClass) == null) {
			try {
				setDefaultRenderer(columnClass, ((ABSRBBtnGroupModel) columnClass.getDeclaredConstructor().newInstance()).createTableCellRenderer());
			} catch (ReflectiveOperationException ex) {
				// options that can't be made on their own show their values as they are
				setDefaultRenderer(columnClass, super.getDefaultRenderer(Object.class));
			}
		}
		return super.getDefaultRenderer(columnClass);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// Selected cells keep the selection colours, and a colour renderer keeps its own.
		if (isCellSelected(row, column) || renderer instanceof IABSColourCellRenderer) {
			return c;
		}
		// Parity follows the view row, so the stripes stay regular after sorting. The model's cell
		// colour wins over its row colour, which wins over the stripe. Example: view row 3 without
		// model colours gets backgroundAlt.
		Color background = row % 2 == 1 ? backgroundAlt : getBackground();
		Color foreground = getForeground();
		if (getDataModel() instanceof IABSTableModel model) {
			int modelRow = convertViewRowToModelRow(row);
			Color cell = model.getBackgroundColorForRowColumn(modelRow, convertColumnIndexToModel(column));
			Color rowColor = model.getBackgroundColorForRow(modelRow);
			background = cell != null ? cell : rowColor != null ? rowColor : background;
			Color text = model.getForegroundColorForRow(modelRow);
			foreground = text != null ? text : foreground;
		}
		c.setBackground(background);
		c.setForeground(foreground);
		if (c instanceof JComponent jc) {
			// Made opaque so the background just set is actually painted.
			jc.setOpaque(true);
		}
		return c;
	}

	/**
	 * Stops editing, when the owner closes. The column editors stay whole: a table does not own them (a model may hand the same
	 * editor to the grids of every screen that shows it).
	 */
	public void actionDestroy() {
		if (isEditing() && getCellEditor() != null) {
			// Cancelled, so an open edit is dropped rather than written to the model.
			getCellEditor().cancelCellEditing();
		}
	}

	/** Shows a date with its time; no date gives an empty cell. */
	public class TimestampRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		protected void setValue(Object value) {
			setText(value instanceof Date ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(value) : "");
		}
	}
}
