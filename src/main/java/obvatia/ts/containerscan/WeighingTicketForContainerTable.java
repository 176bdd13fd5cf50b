/*
 * Shows WeighingTicketLine rows in a multi-select table whose columns come from
 * WeighingTicketForContainerTableModel, with six fixed-width columns. Net weights are formatted
 * with the WEIGHTDECIMALSMANUALINPUT digit count. Each selection change is passed to the parent
 * screen as a ChangeEvent. The parent can read the selected lines, drop rows whose tickets were
 * processed, add lines and find a ticket by customer. The create, delete and save hooks do
 * nothing, so this table persists no data itself.
 */
package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.NumberCellRendererTS;
import obvatia.ts.ScreenTableTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;

import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WeighingTicketForContainerTable extends ScreenTableTS {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContinuousSoilWeighing_Res");
    private NumberFormat doubleFormat;
    private int numberofDigits;
    private ScreenContinuousWeighingScan parentScreen;
    
    public WeighingTicketForContainerTable(DTODialogInfo dialogInfo, ScreenContinuousWeighingScan parentScreen) {
        super(dialogInfo);
        
        // Multiple intervals let getSelectedWeighingTicketLines return several, possibly
        // non-adjacent, lines at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.parentScreen = parentScreen;

        this.configureColumn(0, false, false);
        this.configureColumn(1, false, false);
        this.configureColumn(2, false, false);
        this.configureColumn(3, false, false);
        this.configureColumn(4, false, false);
        this.configureColumn(5, false, false);

        table.getTableHeader().setFont(TSSettings.TABLE_HEADER_FONT);
        // The same value sets both the minimum and maximum fraction digits; with 2, a net weight
        // of 12.5 shows as 12.50.
        numberofDigits = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
        doubleFormat = NumberFormat.getInstance();
        doubleFormat.setMinimumFractionDigits(numberofDigits);
        doubleFormat.setMaximumFractionDigits(numberofDigits);
        // Applies to every Double column, which in this model is only the net weight in column 5.
        table.setDefaultRenderer(Double.class, new NumberCellRendererTS(doubleFormat));
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);

        // The parent is notified after the superclass has handled the event, so it sees the
        // updated selection.
        parentScreen.stateChanged(new ChangeEvent(this));
    }

    /**
     * Returns null, not an empty list, when nothing is selected. View rows are converted to model
     * rows so that a sorted view still yields the right lines.
     */
    public  ArrayList<WeighingTicketLine> getSelectedWeighingTicketLines () {
        ArrayList<WeighingTicketLine> data = null;
         
        int[] rows = table.getSelectedRows();
        if (rows != null && rows.length != 0) {
            data = new ArrayList<WeighingTicketLine>(rows.length);
            for (int i =0; i< rows.length; i++) {
                int selectedRow = table.convertViewRowToModelRow(rows[i]);
                data.add((WeighingTicketLine) tableModel.getObjectAt(selectedRow));
            }
            return data;
        }
        
        return data;
        
    }
    
    public void removeProcessedTickets(ArrayList<WeighingTicket> tickets) 
    {
        if (tickets != null && !tickets.isEmpty()) {
            WeighingTicketLine line = null;
            int cnt = tableModel.getRowCount();
            // Walks backwards so removing a row does not shift the rows still to check. For
            // example, with rows 0 to 3, removing 3 and then 1 leaves 0 and 2 at their indices.
            // Matching uses contains, which relies on WeighingTicket equality.
            for (int row = cnt - 1; row >= 0; row --)
            {
                line = (WeighingTicketLine) tableModel.getObjectAt(row);
                if (tickets.contains(line.getWeighingTicket()))
                {
                    tableModel.removeRow(row);
                }
            }

            // After removal the last remaining row is selected; if none remain, the selection is
            // left alone.
            if (tableModel.getRowCount() > 0) {
                table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
            }
        }
    }
    
    public int getNumberOfRowsInGrid(){
        return tableModel.getRowCount();
    }
    
    @Override
    protected IABSTableModel createTableModel() {
        return new WeighingTicketForContainerTableModel();
    }

    @Override
    protected TableColumnModel createTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 220));
        tcm.addColumn(new TableColumn(1, 150));
        tcm.addColumn(new TableColumn(2, 200));
        tcm.addColumn(new TableColumn(3, 200));
        tcm.addColumn(new TableColumn(4, 200));
        tcm.addColumn(new TableColumn(5, 150));

        return tcm;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
    }

    public boolean hasSelectedRow() {
        // selectedRow comes from the superclass and may be stale after rows are removed, so it is
        // checked against the current model size.
        return selectedRow > -1 && selectedRow < tableModel.getRowCount();
    }

    @Override
    protected Object createNewLine() {
        return null;
    }

    @Override
    protected void deleteRecord(long id) throws Exception {
    }

    @Override
    protected void saveCurrentRecord() throws Exception {
    }

    public void selectAll() {
        table.setRowSelectionInterval(0, tableModel.getRowCount() - 1);
    }
    
    protected void addNewLine(WeighingTicketLine aValue) throws Exception {
        tableModel.addObject(aValue);
    }
    
    /**
     * Linear scan that returns the ticket of the first line whose customer ID matches, or null if
     * none does; later lines of the same customer are never looked at.
     */
    public WeighingTicket getWeighingTicketForCustomer(long customerID) {
        WeighingTicketLine line = null;
        WeighingTicket wt = null;
        int cnt = tableModel.getRowCount();
        for (int row = 0; row < cnt; row ++) 
        {
            line = (WeighingTicketLine) tableModel.getObjectAt(row);
            if (line.getWeighingTicket().getCustomer().getID() == customerID)
            {
                wt = line.getWeighingTicket();
                break;
            }            
        }
        return wt;
    }
    
    
}
