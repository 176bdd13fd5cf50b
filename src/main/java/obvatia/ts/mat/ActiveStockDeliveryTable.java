/*
 * Shows the lines of an active stock delivery as a read-only table with seven columns and up/down
 * buttons that move the selection, and reports each selected line to the server's scan manager.
 * populate loads the list and selects the first row, which fires valueChanged. That handler warns
 * when the line is already complete, enables the buttons according to the row's position, and
 * calls setActiveStockOutscanDelivery. A line counts as complete once delivered plus substituted
 * reaches requested; the renderers paint such rows dark green and areAllRowsCompleted applies the
 * same test to the whole list. updateQtyDelivered and updateQtySubstituted add one to the selected
 * line and hand it back to the model so the row redraws.
 */
package obvatia.ts.mat;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ActiveStockDelivery;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.ButtonDown;
import obvatia.ts.ButtonUp;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenTableTS;
import obvatia.ts.TableTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ActiveStockDeliveryTable extends ScreenTableTS {
	/**
	 * Used only for the message shown when a completed line is selected.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSMatStorage_Res");
	ButtonUp btnUp;
	ButtonDown btnDown;

	public ActiveStockDeliveryTable(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// All seven columns get the same two false flags, matching the seven columns of
		// createTableColumnModel and the model.
		configureColumn(0, false, false);
		configureColumn(1, false, false);
		configureColumn(2, false, false);
		configureColumn(3, false, false);
		configureColumn(4, false, false);
		configureColumn(5, false, false);
		configureColumn(6, false, false);
		createButtons();
	}

	/**
	 * The toolbar sits on the east edge as up button, a 120-pixel gap, then down button; each
	 * button moves the selection by one row through actionUp or actionDown.
	 */
	protected void createButtons() {
		JPanel toolbar = new JPanel();
		toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.Y_AXIS));
		btnUp = new ButtonUp();
		btnUp.addActionListener((ActionEvent e) -> {
			actionUp();
		});
		btnDown = new ButtonDown();
		btnDown.addActionListener((ActionEvent e) -> {
			actionDown();
		});
		toolbar.add(btnUp);
		toolbar.add(Box.createVerticalStrut(120));
		toolbar.add(btnDown);
		add(toolbar, BorderLayout.EAST);
	}

	@Override
	public void keypadTextEntered(String keypadText) {
	}

	@Override
	protected boolean shouldStartDialogFind() {
		return false;
	}

	@Override
	public Action getActionOption(int optionNumber) {
		return null;
	}

	@Override
	protected IABSTableModel createTableModel() {
		return new ActiveStockDeliveryTableModel();
	}

	@Override
	protected TableColumnModel createTableColumnModel() {
		// Indices 0 to 6 match the cases of the model's getValueAt; the product code and
		// description columns are 180 pixels wide, the rest 120.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 180));
		tcm.addColumn(new TableColumn(1, 180));
		tcm.addColumn(new TableColumn(2, 120));
		tcm.addColumn(new TableColumn(3, 120));
		tcm.addColumn(new TableColumn(4, 120));
		tcm.addColumn(new TableColumn(5, 120));
		tcm.addColumn(new TableColumn(6, 120));
		return tcm;
	}

	@Override
	protected void setColumnSelection() {
	}

	@Override
	protected void saveCurrentRecord() throws Exception {
	}

	@Override
	protected JPanel createBottomPanel() {
		return null;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
	}

	@Override
	protected Object createNewLine() {
		return null;
	}

	@Override
	protected void deleteRecord(long id) throws Exception {
	}

	/**
	 * A non-empty list gets row 0 selected, which fires valueChanged so the server hears of the
	 * first line and the buttons are set. An empty list selects nothing and leaves the buttons as
	 * they were.
	 */
	public void populate(List<ActiveStockDelivery> data) {
		tableModel.setDataArray(data);
		if (tableModel.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events are skipped so the server call happens once per settled selection.
		if (e.getValueIsAdjusting()) {
			return;
		}

		int selectedRow = table.convertViewRowToModelRow(table.getSelectedRow());
		ActiveStockDelivery asd = (ActiveStockDelivery) tableModel.getObjectAt(selectedRow);
		if (asd == null) {
			return;
		}

		// Example: requested 5, delivered 3, substituted 2 gives 5 >= 5, so the error dialog
		// shows; the selection still stands and the server is still told of it.
		if (asd.getQuantityDelivered() + asd.getQuantitySubstituted() >= asd.getQuantityRequested()) {
			OptionPaneTS.showMessageDialog(this, res.getString("Row_is_completed1"), res.getString("Error1"),
					JOptionPane.ERROR_MESSAGE);
		}
		// Up is disabled on the first row and Down on the last; with a single row both are
		// disabled, since 0 is also the last index.
		int lastRow = tableModel.getRowCount() - 1;
		btnUp.setEnabled(selectedRow != 0);
		btnDown.setEnabled(selectedRow != lastRow);

		try {
			// The server gets the selected line's ID plus two zero longs; a failure goes to
			// ExceptionHandler and the selection is kept.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
					.setActiveStockOutscanDelivery(asd.getID(), 0L, 0L);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

	}

	@Override
	protected void initialize() {
		tableModel = createTableModel();

		// Completed rows are drawn dark green whether selected or not; other rows use the
		// selection foreground when selected and black otherwise. prepareRenderer and
		// getCellRenderer apply the same rule.
		table = new TableTS(tableModel, createTableColumnModel()) {
			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				Component c = super.prepareRenderer(renderer, row, column);
				if (ActiveStockDeliveryTable.this.isRowCompleted(row)) {
					c.setForeground(Color.green.darker());
				} else {
					c.setForeground(isRowSelected(row) ? getSelectionForeground() : Color.black);
				}
				return c;
			}

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer tcr = super.getCellRenderer(row, column);
				if (ActiveStockDeliveryTable.this.isRowCompleted(row)) {
					((JComponent) tcr).setForeground(Color.green.darker());
				} else {
					((JComponent) tcr).setForeground(isRowSelected(row) ? getSelectionForeground() : Color.black);
				}
				return tcr;
			}
		};
		// Selection changes reach valueChanged and model changes reach tableChanged on this
		// screen.
		table.getSelectionModel().addListSelectionListener(this);
		table.getModel().addTableModelListener(this);
		// Both arrays are sized to the column count and set all false.
		searchAllowed = new boolean[table.getColumnCount()];
		keyEditAllowed = new boolean[table.getColumnCount()];

		for (int i = 0; i < table.getColumnCount(); i++) {
			searchAllowed[i] = false;
			keyEditAllowed[i] = false;
		}
	}

	/**
	 * Relies on Up being disabled at row 0, where row -1 would be out of range.
	 */
	public void actionUp() {
		int selectedRow = table.convertViewRowToModelRow(table.getSelectedRow());
		table.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
	}

	/**
	 * Relies on Down being disabled on the last row.
	 */
	public void actionDown() {
		int selectedRow = table.convertViewRowToModelRow(table.getSelectedRow());
		table.setRowSelectionInterval(selectedRow + 1, selectedRow + 1);
	}

	/**
	 * Returns false at the first line still short of its requested quantity; an empty list gives
	 * true.
	 */
	protected boolean areAllRowsCompleted() {
		Iterator it = tableModel.getDataArray().iterator();
		while (it.hasNext()) {
			ActiveStockDelivery asd = (ActiveStockDelivery) it.next();
			if (asd.getQuantityDelivered() + asd.getQuantitySubstituted() < asd.getQuantityRequested()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * true gives a dark blue selection and selected-column background, false gives red.
	 */
	public void setScanPerLineMode(boolean b) {
		if (b) {
			table.setSelectionBackground(Color.blue.darker());
			table.setSelColBackground(Color.blue.darker());
		} else {
			table.setSelectionBackground(Color.red);
			table.setSelColBackground(Color.red);
		}
	}

	/**
	 * Takes a view row, as the renderers pass it; a row with no object counts as not completed.
	 */
	public boolean isRowCompleted(int row) {
		int modelRow = table.convertViewRowToModelRow(row);
		ActiveStockDelivery asd = (ActiveStockDelivery) tableModel.getObjectAt(modelRow);
		return (asd != null) && (asd.getQuantityDelivered() + asd.getQuantitySubstituted() >= asd.getQuantityRequested());
	}

	/**
	 * Same test for the selected row; a row must be selected and hold an object.
	 */
	public boolean isRowCompleted() {
		int selectedRow = table.convertViewRowToModelRow(table.getSelectedRow());
		ActiveStockDelivery asd = (ActiveStockDelivery) tableModel.getObjectAt(selectedRow);
		return asd.getQuantityDelivered() + asd.getQuantitySubstituted() >= asd.getQuantityRequested();
	}
	
	public void updateQtyDelivered() {
		int selectedRow = table.convertViewRowToModelRow(table.getSelectedRow());
		ActiveStockDelivery asd = (ActiveStockDelivery)tableModel.getObjectAt(selectedRow);

		asd.setQuantityDelivered(asd.getQuantityDelivered() + 1);
		try {
			tableModel.updateObject(selectedRow, asd);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}
	
	public void updateQtySubstituted() {
		int selectedRow = table.convertViewRowToModelRow(table.getSelectedRow());
		ActiveStockDelivery asd = (ActiveStockDelivery)tableModel.getObjectAt(selectedRow);

		asd.setQuantitySubstituted(asd.getQuantitySubstituted() + 1);
		try {
			tableModel.updateObject(selectedRow, asd);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}
}
