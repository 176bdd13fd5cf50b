/*
 * Shows sort-device records in a read-only table and lets the user select one, with a column of
 * buttons on the right that move the selection to the first, previous, next or last row, plus a
 * select button that passes the chosen record to actionSelect. initialize builds the model, the
 * eight-column table and the status renderer, and registers this screen as the table's selection
 * and model listener. jbInit then places the table's scroll pane in the centre and the buttons on
 * the east side. Every selection change re-enables the navigation buttons. Rows are converted
 * between view and model indices wherever a record is fetched or selected.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.DTOSortDeviceInfo;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.ScreenTableTS;
import obvatia.ts.ScrollTablePaneTS;
import obvatia.ts.TableCellRendererTS;
import obvatia.ts.TableTS;
import obvatia.ts.pwb.model.SortDeviceInfoTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SortDeviceInfoTable extends ScreenTableTS {
    /**
     * The field is transient, so after deserialization it is null; initialize reloads the same
     * bundle in that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
    
    /**
     * Kept as fields so valueChanged can enable or disable them; the select button is a local
     * variable because nothing toggles it.
     */
    private ButtonTS btnPrevious;
    private ButtonTS btnNext;
    private ButtonTS btnFirst;
    private ButtonTS btnLast;

	/**
	 * Holds the record most recently passed to actionSelect by the select button.
	 */
	private DTOSortDeviceInfo currentSelectedLocation;

    public SortDeviceInfoTable(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }

    /**
     * A GridLayout with zero rows and one column grows one row per component, so the five buttons
     * stack vertically in the order first, previous, next, last, select. Each label comes from the
     * resource bundle through the button's action.
     */
    protected JPanel createNavigationButtons() {
        JPanel toolbar = new JPanel();
        toolbar.setLayout(new GridLayout(0, 1));

        btnPrevious 		= new ButtonTS();
        btnPrevious.setAction(new ActionPrevious(getDialogInfo(), res.getString("btnPrevious")));
        
        btnNext = new ButtonTS();
        btnNext.setAction(new ActionNext(getDialogInfo(), res.getString("btnNext")));
        
        btnFirst = new ButtonTS();
        btnFirst.setAction(new ActionFirst(getDialogInfo(), res.getString("btnFirst")));

        btnLast = new ButtonTS();
        btnLast.setAction(new ActionLast(getDialogInfo(), res.getString("btnLast")));

        ButtonTS btnSelect = new ButtonTS();
        btnSelect.setAction(new ActionSelect(getDialogInfo(), res.getString("btnSelect")));
        
        toolbar.add(btnFirst);
        toolbar.add(btnPrevious);
        toolbar.add(btnNext);
        toolbar.add(btnLast);
        toolbar.add(btnSelect);

        return toolbar;
    }

    /**
     * Empty hook, called by the select button with the record at the selected model row, so
     * pressing select stores that record and does nothing else unless a subclass overrides this.
     */
    public void actionSelect(DTOSortDeviceInfo dto) {
    }

    /**
     * Empty hook, run at the end of every valueChanged after the buttons have been updated.
     */
    public void actionSelectionChanged() {
    }

    public void keypadTextEntered(String keypadText) {
        //For this screen we don't have navigation using finder
    }

    /**
     * Returns false, so no find dialog starts; keypadTextEntered likewise ignores typed text.
     */
    protected boolean shouldStartDialogFind() {
        return false;
    }

    /**
     * No numbered option actions exist on this screen; every option number gives null.
     */
    public Action getActionOption(int optionNumber) {
        return null;
    }

    /**
     * Maps model columns 0 to 7 in order, with starting widths that add up to 800
     * (50+75+150+150+100+150+50+75).
     */
    protected TableColumnModel createTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 50));
        tcm.addColumn(new TableColumn(1, 75));
        tcm.addColumn(new TableColumn(2, 150));
        tcm.addColumn(new TableColumn(3, 150));
        tcm.addColumn(new TableColumn(4, 100));
		tcm.addColumn(new TableColumn(5, 150));
		tcm.addColumn(new TableColumn(6, 50));
		tcm.addColumn(new TableColumn(7, 75));

        return tcm;
    }

	protected void setColumnSelection() {
	   // By default do not lock any columns ....
	}

    protected void saveCurrentRecord() throws Exception {
    }
    
    protected void jbInit() {
        JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		// Wraps the table that initialize created, so initialize has to run before this method.
		scrollPane = new ScrollTablePaneTS(table);
		scrollPane.getVerticalScrollBar().addAdjustmentListener(this);
		mainPanel.add(scrollPane, BorderLayout.CENTER);

		JPanel bottomPanel = createBottomPanel();
		// createBottomPanel may return null, and then the south area stays empty.
		if (bottomPanel != null) {
		    mainPanel.add(bottomPanel, BorderLayout.SOUTH);
		}

        JPanel navigationPanel = createNavigationButtons();
        setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
		add(navigationPanel, BorderLayout.EAST);
    }

    protected IABSTableModel createTableModel() {
        return new SortDeviceInfoTableModel();
    }

    protected Object createNewLine() { return null; }

    protected void deleteRecord(long id) throws Exception {
    	//Nothing is deleted in this table
    }

    //We add this function for handling enabling of the buttons
    public void valueChanged(ListSelectionEvent e) {
        // Runs the base class handling first, then derives button states from the selected view
        // row.
        super.valueChanged(e);
        int selRow = table.getSelectedRow();
        // With five rows and row 0 selected, first and previous are disabled while next and last
        // stay enabled; with row 4 selected, next and last are disabled. With an empty table the
        // selected row is -1, -1 < -1 is false, and all four buttons are disabled.
        btnPrevious.setEnabled(selRow > 0);
        btnFirst.setEnabled(selRow > 0);
        btnNext.setEnabled(selRow < tableModel.getRowCount()-1);
        btnLast.setEnabled(selRow < tableModel.getRowCount()-1);

        actionSelectionChanged();
    }


    /**
     * Replaces the model data and then selects a row: the row holding selectedObjectID when that
     * ID is positive, otherwise the first view row. Empty data leaves the selection unchanged.
     */
    public void populate(List data, long selectedObjectID) {
    	tableModel.setDataArray(data);
		if (tableModel.getRowCount() > 0) {
        	if (selectedObjectID > 0) {
        		// getIndexOf gives a model index, which is converted to a view row because
        		// setRowSelectionInterval works on view rows.
        		table.setRowSelectionInterval(
        				table.convertModelRowToViewRow(tableModel.getIndexOf(selectedObjectID)), 
        				table.convertModelRowToViewRow(tableModel.getIndexOf(selectedObjectID)));
            } else {
            	table.setRowSelectionInterval(0, 0);
            }
        }
    }

    protected void initialize() {
		if (res == null) {
			res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
		}

		// The model is created before the table, because TableTS takes the model in its
		// constructor.
		tableModel = createTableModel();
		table = new TableTS(tableModel, createTableColumnModel());
		table.getSelectionModel().addListSelectionListener(this);
		table.getModel().addTableModelListener(this);

		// Both arrays have one entry per column, eight here, and the loop sets every entry to
		// false, so no column can be searched or edited from the keypad.
		searchAllowed = new boolean[table.getColumnCount()];
		keyEditAllowed = new boolean[table.getColumnCount()];

		//disable search and editing
		for (int i=0; i<table.getColumnCount();i++) {
			searchAllowed[i] = false;
			keyEditAllowed[i] = false;
		}

        // The columns are still in model order at this point, so index 2 maps to itself and the
        // status renderer goes on the third column.
        int viewCol = table.convertColumnIndexToModel(2);
        table.getColumnModel().getColumn(viewCol).setCellRenderer(
                new MyTableCellRenderer());
    }

    public int getSelectedModelRow() {
    	// Converts the selected view row to a model index, so callers can index the data array
    	// even when the view order differs.
    	return table.convertViewRowToModelRow(table.getSelectedRow());
    }
    
    
    public void setSelectedModelRow(int modelRow) {
    	// The reverse of getSelectedModelRow: it selects the view row that shows the given model
    	// row.
    	table.setRowSelectionInterval(table.convertModelRowToViewRow(modelRow), 
				table.convertModelRowToViewRow(modelRow));
    }
    
    
    public int getModelRowCount() {
    	// Counts the entries in the model's data array directly.
    	return tableModel.getDataArray().size();
    }
    
    private class ActionFirst extends ActionTS {
        ActionFirst(DTODialogInfo dialogInfo, String description) {
            // The action gets the key code VK_HOME and an icon, and it moves the selection with
            // the inherited navigateFirst.
            super(dialogInfo, description, KeyEvent.VK_HOME, "/obvatia/icons/FirstVert.gif");
        }

        public void actionPerformed(ActionEvent e) {
        	navigateFirst();
        }
    }

    private class ActionPrevious extends ActionTS {
        ActionPrevious(DTODialogInfo dialogInfo, String description) {
            // Previous and next share navigateUpDown; true moves up (VK_PAGE_UP), false moves down
            // (VK_PAGE_DOWN).
            super(dialogInfo, description, KeyEvent.VK_PAGE_UP, "/obvatia/icons/PriorVert.gif");
        }

        public void actionPerformed(ActionEvent e) {
        	navigateUpDown(true);
        }
    }

    private class ActionNext extends ActionTS {
        ActionNext(DTODialogInfo dialogInfo, String description) {
            super(dialogInfo, description, KeyEvent.VK_PAGE_DOWN, "/obvatia/icons/NextVert.gif");
        }

        public void actionPerformed(ActionEvent e) {
        	navigateUpDown(false);
        }
    }

    private class ActionLast extends ActionTS {
        ActionLast(DTODialogInfo dialogInfo, String description) {
            // Uses VK_END and moves the selection to the last row through the inherited
            // navigateLast.
            super(dialogInfo, description, KeyEvent.VK_END, "/obvatia/icons/LastVert.gif");
        }

        public void actionPerformed(ActionEvent e) {
        	navigateLast();
        }
    }


    private class ActionSelect extends ActionTS {
		ActionSelect(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, KeyEvent.VK_ENTER, "/obvatia/icons/Ok.gif");
		}

		public void actionPerformed(ActionEvent e) {
			// The view row is converted to a model row so the record fetched is the one the user
			// sees selected.
			int row = table.convertViewRowToModelRow(table.getSelectedRow());
			currentSelectedLocation = (DTOSortDeviceInfo)tableModel.getObjectAt(row);
			actionSelect(currentSelectedLocation);
		}
	}

    //Colors the cell background according to the row's status
    public class MyTableCellRenderer extends TableCellRendererTS {

        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row, int col) {

            // A null cell is rendered through the base renderer with no status colouring.
            if (value == null) {
                return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
            }

            // The cast requires string values in this column; any other type throws
            // ClassCastException.
            String sStatus = (String)value;
            Component c = super.getTableCellRendererComponent(table, sStatus, isSelected, hasFocus, row, col);
            // A selected cell keeps the selection colours and skips the status lookup.
            if (isSelected) {
                return c;
                
            }

            // The view row is converted to a model index, so the coloring matches the right record
            // even when the view order differs from the model order.
            int modelRow = SortDeviceInfoTable.this.table.convertViewRowToModelRow(row);
            DTOSortDeviceInfo currentLocation = (DTOSortDeviceInfo)tableModel.getObjectAt(modelRow);
            int iStatus = currentLocation.getStatus();
            // Status -1 gives white, 0 gives green and 1 gives red; for any other value this
            // method sets no background.
            switch (iStatus) {
                case -1:
                    setBackground(Color.WHITE);
                    break;
                case 0:
                    setBackground(Color.GREEN);
                    break;
                case 1:
                    setBackground(Color.RED);
                    break;
            }

            return c;
        }
    }
}
