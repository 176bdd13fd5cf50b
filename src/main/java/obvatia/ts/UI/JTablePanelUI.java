package obvatia.ts.UI;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTable;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.ts.newts.TableCellRendererTSnewTS;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

/**
 * Table panel of the new-style touch screens: a table of the rows that getCollection returns,
 * with large rows and finger-wide scroll bars. Subclasses give the model, the columns and the
 * renderers.
 */
public abstract class JTablePanelUI extends JPanel implements ListSelectionListener {

	private static final long serialVersionUID = 1L;

	private final transient DTODialogInfo dialogInfo;
	protected transient IABSTableModel tableModel;
	protected JABSTable table;

	protected JTablePanelUI(DTODialogInfo dialogInfo) {
		this(dialogInfo, SwingConstants.LEFT);
	}

	/**
	 * @param alignment the horizontal alignment of the cells (SwingConstants)
	 */
	protected JTablePanelUI(DTODialogInfo dialogInfo, int alignment) {
		super(new BorderLayout());
		this.dialogInfo = dialogInfo;
		// createTableModel, setTableModel, createTableColumnModel and configureTable run from this
		// constructor, before the subclass's fields are set, so they must not use them.
		tableModel = createTableModel();
		setTableModel(tableModel);
		table = new JABSTable(tableModel, createTableColumnModel());
		table.setDefaultRenderer(Object.class, new TableCellRendererTSnewTS(alignment));
		table.setRowHeight(36);
		table.getTableHeader().setFont(TSSettingsNewTS.TITLED_BORDER_FONT);
		table.setSortingAllowed(true);
		// Selection changes go to valueChanged, which does nothing unless overridden.
		table.getSelectionModel().addListSelectionListener(this);
		// table is already built here, so configureTable can reach it.
		configureTable();
		JScrollPane scrollPane = new JScrollPane(table);
		// A 40-pixel-wide scroll bar can be dragged with a finger; height 0 lets the scroll pane
		// size it.
		scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(40, 0));
		add(scrollPane, BorderLayout.CENTER);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** The rows for the criteria (null for all). */
	public abstract List getCollection(SelectionCriteria sc) throws Exception;

	protected abstract IABSTableModel createTableModel();

	/** Told the model the table shows. */
	protected abstract void setTableModel(IABSTableModel model);

	protected abstract TableColumnModel createTableColumnModel();

	/** Renderers and editors of the columns. */
	protected abstract void configureTable();

	/** Releases what the subclass holds when the panel is disposed. */
	protected abstract void disposeChilds();

	/** Shows the rows for the criteria; a failure is reported and leaves the table empty. */
	public void populate(SelectionCriteria sc) {
		try {
			tableModel.setDataArray(getCollection(sc));
		} catch (Exception ex) {
			// The table is emptied before the error dialog so no earlier rows stay shown.
			tableModel.setDataArray(null);
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	public void setSortable(boolean sortable) {
		table.setSortingAllowed(sortable);
	}

	public JABSTable getTable() {
		return table;
	}

	public IABSTableModel getTableModel() {
		return tableModel;
	}

	/** Empties the table and releases the subclass's resources. */
	public void dispose() {
		// Rows are cleared before the subclass releases its resources.
		tableModel.setDataArray(null);
		disposeChilds();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// subclasses react to the selection
	}
}
