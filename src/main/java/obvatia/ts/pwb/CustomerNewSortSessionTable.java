/*
 * Customer list for a new sort session, with First, Previous, Next and Last buttons stacked on the
 * east side and bound to Home, Page Up, Page Down and End. Data comes in through populate, which
 * selects the first row. Each selection event runs valueChanged, which stores the selected
 * customer, enables or disables the navigation buttons by position, and asks the server for sort
 * batch quantities for this workstation's sorting station. The inherited table and tableModel are
 * created in initialize and shared by every navigation method and the renderer. Searching, key
 * editing, saving, deleting and new lines are turned off or left empty.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.DTOSortBatchQuantities;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.ButtonTS;
import obvatia.ts.ScreenTableTS;
import obvatia.ts.TableCellRendererTS;
import obvatia.ts.TableTS;
import obvatia.ts.pwb.model.CustomerNewSortSessionTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CustomerNewSortSessionTable extends ScreenTableTS {

    /**
     * Loaded right after super so that createButtons can read the button labels.
     */
    private transient ABSResourceBundle res;

    /**
     * Enabled or disabled by valueChanged according to the selected row's position.
     */
    ButtonTS btnPrevious;
    ButtonTS btnNext;
    ButtonTS btnFirst;
    ButtonTS btnLast;

    private Customer selectedCustomer;
    /**
     * Replaced on each selection event; if the server call throws, the previous value is kept.
     */
    private DTOSortBatchQuantities dtoSortBatchQuantities;

    public CustomerNewSortSessionTable(DTODialogInfo dlgInfo) {
        super(dlgInfo);
        res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
        // Configures each of the six columns, 0 to 5, defined in createTableColumnModel, with both
        // flags false.
        configureColumn(0, false, false);
        configureColumn(1, false, false);
        configureColumn(2, false, false);
        configureColumn(3, false, false);
        configureColumn(4, false, false);
        configureColumn(5, false, false);

        createButtons();

    }

    /**
     * Each button is wired twice: a click listener, and a key binding in the
     * WHEN_IN_FOCUSED_WINDOW input map, so the key works anywhere in the window. The input map
     * string must equal the action's NAME used as the action map key, or the key does nothing. The
     * Next, First and Last buttons copy Previous's maximum size so all four line up at one width
     * in the vertical BoxLayout.
     */
    protected void createButtons() {
        JPanel toolbar = new JPanel();
        toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.Y_AXIS));

        // Previous
        btnPrevious = new ButtonTS();
        btnPrevious.setText(res.getString("btnPrevious"));
        btnPrevious.setIconResource("/obvatia/ts/icons/PriorVert.gif");
        AbstractAction previousAction = new AbstractAction("previous") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionPrevious();
            }
        };
        // The final true binds the key release rather than the press.
        btnPrevious.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, true), "previous");
        btnPrevious.getActionMap().put(previousAction.getValue(Action.NAME), previousAction);
        btnPrevious.addActionListener(e -> {
            actionPrevious();

        }
        );

        // Next
        btnNext = new ButtonTS();
        btnNext.setText(res.getString("btnNext"));
        btnNext.setIconResource("/obvatia/ts/icons/NextVert.gif");
        btnNext.setMaximumSize(btnPrevious.getMaximumSize());
        AbstractAction nextAction = new AbstractAction("next") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionNext();
            }
        };
        btnNext.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, true), "next");
        btnNext.getActionMap().put(nextAction.getValue(Action.NAME), nextAction);
        btnNext.addActionListener(e -> {
            actionNext();
        });

        // First
        btnFirst = new ButtonTS();
        btnFirst.setText(res.getString("btnFirst"));
        btnFirst.setIconResource("/obvatia/ts/icons/FirstVert.gif");
        AbstractAction firstAction = new AbstractAction("first") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionFirst();
            }
        };
        btnFirst.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0, true), "first");
        btnFirst.getActionMap().put(firstAction.getValue(Action.NAME), firstAction);
        btnFirst.addActionListener(e -> {
            actionFirst();

        }
        );
        btnFirst.setMaximumSize(btnPrevious.getMaximumSize());
        // Last
        btnLast = new ButtonTS();
        btnLast.setText(res.getString("btnLast"));
        btnLast.setIconResource("/obvatia/ts/icons/LastVert.gif");
        AbstractAction lastAction = new AbstractAction("last") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionLast();
            }
        };
        btnLast.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0, true), "last");
        btnLast.getActionMap().put(lastAction.getValue(Action.NAME), lastAction);
        btnLast.addActionListener(e -> {
            actionLast();
        });

        btnLast.setMaximumSize(btnPrevious.getMaximumSize());

        // Añadir los botones de navegación
        toolbar.add(btnFirst);
        toolbar.add(btnPrevious);
        toolbar.add(btnNext);
        toolbar.add(btnLast);

        // Creación del panel botonera de la derecha
        this.add(toolbar, BorderLayout.EAST);
    }

    /**
     * @param keypadText
     */
    @Override
    public void keypadTextEntered(String keypadText) {

    }

    @Override
    protected boolean shouldStartDialogFind() {
        return false;
    }

    /**
     * @param optionNumber
     * @return
     */
    @Override
    public Action getActionOption(int optionNumber) {
        // No numbered options exist here; every option number yields null.
        return null;
    }

    /**
     * Create a new TableModel :: CustomerNewSortSessionTableModel
     * @return
     */
    @Override
    protected IABSTableModel createTableModel() {
        return new CustomerNewSortSessionTableModel();
    }

    /**
     * Create the TableColumnModel for this table
     * @return
     */
    @Override
    protected TableColumnModel createTableColumnModel() {
        // Six columns for model indexes 0 to 5, with widths in pixels from 140 down to 80.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 140));
        tcm.addColumn(new TableColumn(1, 180));
        tcm.addColumn(new TableColumn(2, 100));
        tcm.addColumn(new TableColumn(3, 120));
        tcm.addColumn(new TableColumn(4, 120));
        tcm.addColumn(new TableColumn(5, 80));        
        return tcm;
    }

    /**
     * Set columns that can be keyEdited/searched
     */
    @Override
    protected void setColumnSelection() {

    }

    /**
     * Save the current Record
     * @throws Exception 
     */
    @Override
    protected void saveCurrentRecord() throws Exception {
    }

    /**
     * Bottom buttons panel
     * @return
     */
    @Override
    protected JPanel createBottomPanel() {
        return null;
    }

    /**
     * This method is called when the values in the table changed.
     * @param e the table model event
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
    }

    /**
     * Creating new line
     * 
     * @return 
     */
    @Override
    protected Object createNewLine() {
        return null;
    }

    /**
     * Delete record
     * 
     * @param id 
     */
    @Override
    protected void deleteRecord(long id) throws Exception{
    }

    /**
     * Populates the tableModel with the data given as parameter
     *
     * @param data
     */
    public void populate(List data) {
        // Selecting row 0 fires the selection listener registered in initialize, so the customer
        // and quantities update at once. An empty list selects nothing and triggers no update.
        tableModel.setDataArray(data);
        if (tableModel.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Runs for every selection event. With 5 rows, row 0 disables First and Previous and
        // enables Next and Last; row 4 does the reverse; row 2 enables all four. Quantities are
        // then recomputed for the new customer.
        super.valueChanged(e);
        selectedCustomer = (Customer) tableModel.getObjectAt(table.getSelectedRow());
        int selRow = table.getSelectedRow();
        btnPrevious.setEnabled(selRow > 0);
        btnFirst.setEnabled(selRow > 0);
        btnNext.setEnabled(selRow < tableModel.getRowCount() - 1);
        btnLast.setEnabled(selRow < tableModel.getRowCount() - 1); 
        calculateDTOSortBatchQuantities();
    }

    @Override
    protected void initialize() {

        // Registers this screen as both selection and model listener, and allows neither searching
        // nor key editing in any column.
        tableModel = createTableModel();
        table = new TableTS(tableModel, createTableColumnModel());
        table.getSelectionModel().addListSelectionListener(this);
        table.getModel().addTableModelListener(this);

        searchAllowed = new boolean[table.getColumnCount()];
        keyEditAllowed = new boolean[table.getColumnCount()];

        for (int i = 0; i < table.getColumnCount(); i++) {
            searchAllowed[i] = false;
            keyEditAllowed[i] = false;
        }

        /* modify table cell renderer */
        int viewCol = table.convertColumnIndexToModel(0);
        table.getColumnModel().getColumn(viewCol).setCellRenderer(new MyTableCellRenderer());

    }

    public void actionPrevious() {
        // Moves the selection one row up, for example from 3 to 2.
        int selectedRow = table.convertViewRowToModelRow(table.getSelectedRow());
        table.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
    }

    public void actionNext() {
        // Moves the selection one row down, for example from 3 to 4.
        int selectedRow = table.convertViewRowToModelRow(table.getSelectedRow());
        table.setRowSelectionInterval(selectedRow + 1, selectedRow + 1);
    }

    public void actionFirst() {
        // Guards against an empty table before selecting row 0.
        if (tableModel.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    public void actionLast() {
        // Uses the data array size; an empty list selects nothing.
        int rows = tableModel.getDataArray().size();
        if (rows > 0) {
            // With 5 entries this selects row 4.
            table.setRowSelectionInterval(rows - 1, rows - 1);
        }
    }

    public Customer getSelectedCustomer() {
        return selectedCustomer;
    }

    public DTOSortBatchQuantities getDtoSortBatchQuantities() {
        return dtoSortBatchQuantities;
    }

    public void calculateDTOSortBatchQuantities() {
        try {
           // Sends the workstation's sorting station ID, the selected customer's ID (-1 when none
           // is selected) and the workstation ID. Failures go to ExceptionHandler and leave the
           // previous quantities in place.
           dtoSortBatchQuantities = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getQuantitiesForSortDeviceScan(ABSSettings.getWorkstationSettings().getLtxSortingStationID(), (selectedCustomer != null) ? selectedCustomer.getID() : -1, ABSSettings.getWorkstationSettings().getID());
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    /**
     * Inner class to manage the color of a row from table
     */
    public class MyTableCellRenderer extends TableCellRendererTS {

        /**
         * Null values go to the base renderer, and selected rows keep the selection look.
         * Otherwise an inactive customer at that row gets a red background.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int col) {

            if (value == null) {
                return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
            } else {
                Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

                if (isSelected) {
                    return c;
                }
                Customer customer = (Customer) tableModel.getObjectAt(row);
                if (!customer.isActive()) {
                    setBackground(Color.RED);
                }
                return c;

            }

        }
    }
}
