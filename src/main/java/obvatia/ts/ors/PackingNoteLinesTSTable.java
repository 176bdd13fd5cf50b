/*
 * Shows the lines to assemble into packs in a sortable table whose rows come from the server
 * through getCollection and whose values come from PackingNoteLinesTableModel. The column model
 * built here declares the six model columns with their widths, and configureTable then attaches
 * custom renderers to three of them. Each renderer maps the view row back to the model row before
 * it fetches the DTOAssemblePacks, so the colouring follows the row data after sorting.
 */
package obvatia.ts.ors;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.ors.DTOAssemblePacks;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.UI.JTablePanelUI;
import obvatia.ts.newts.TableCellRendererTSnewTS;
import obvatia.util.ABSStringUtils;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PackingNoteLinesTSTable extends JTablePanelUI
{
    public PackingNoteLinesTSTable(DTODialogInfo dialogInfo)
    {
        super(dialogInfo, SwingConstants.CENTER);
        // Registers sort criteria on column 1 (product) and column 2 (size and finishing method)
        // of the model.
        table.addSortCriteria(1, true, false);
        table.addSortCriteria(2, true, true);
    }

    @Override
    public ArrayList getCollection(SelectionCriteria sc) throws Exception
    {
        // Rows are loaded from the server's ORS manager for this dialog's context and filtered by
        // the given selection criteria; any failure propagates to the caller.
        return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getDataForAssemblePacks(sc);
    }

    @Override
    protected void disposeChilds()
    {

    }

    @Override
    protected IABSTableModel createTableModel()
    {
        return new PackingNoteLinesTableModel();
    }

    @Override
    protected void setTableModel(IABSTableModel model)
    {

    }

    @Override
    protected TableColumnModel createTableColumnModel()
    {
        // Model indices 0 to 5 must match the six columns PackingNoteLinesTableModel reports; the
        // second argument is each column's width in pixels.
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 120));
        tcm.addColumn(new TableColumn(1, 250));
        tcm.addColumn(new TableColumn(2, 350));
        tcm.addColumn(new TableColumn(3, 100));
        tcm.addColumn(new TableColumn(4, 100));
        tcm.addColumn(new TableColumn(5, 100));

        return tcm;
    }

    @Override
    protected void configureTable()
    {
        // In the model, index 2 is the size and finishing-method text, 3 the ordered quantity and
        // 5 the to-do quantity, and each of these gets its own renderer.
        int viewCol = table.convertColumnIndexToModel(2);
        table.getColumnModel().getColumn(viewCol).setCellRenderer(new FinMethColorCellRenderer());

        viewCol = table.convertColumnIndexToModel(3);
        table.getColumnModel().getColumn(viewCol).setCellRenderer(new OrderedQtyCellRenderer());

        viewCol = table.convertColumnIndexToModel(5);
        table.getColumnModel().getColumn(viewCol).setCellRenderer(new DistributionPointsTable.ToDoCellRenderer());
    }

    /**
     * Right-aligns the ordered quantity and paints the cell yellow when the line is being
     * processed by another workstation, even when the row is selected.
     */
    private class OrderedQtyCellRenderer extends TableCellRendererTSnewTS
    {
        public OrderedQtyCellRenderer()
        {
            super(SwingConstants.RIGHT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column)
        {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // highlight lines that are being processed by another workstation
            int modelRow = getTable().convertViewRowToModelRow(row);
            // The view row must be converted because sorting reorders rows; a null DTO leaves the
            // cell as the base renderer drew it.
            DTOAssemblePacks dto = (DTOAssemblePacks) tableModel.getObjectAt(modelRow);
            boolean busy = dto != null && dto.isProcessedByAnotherWorkstation();

            if (busy)
            {
                dto = (DTOAssemblePacks) tableModel.getObjectAt(row);

                setBackground(Color.YELLOW);
            }

            return c;
        }
    }

    /**
     * Paints the size and finishing-method cell in the finishing method's colour, a hex string
     * turned into a Color, with white or black text chosen from the background's luma so the text
     * stays readable.
     */
    private class FinMethColorCellRenderer extends TableCellRendererTSnewTS
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column)
        {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            int modelRow = getTable().convertViewRowToModelRow(row);
            DTOAssemblePacks dto = (DTOAssemblePacks) tableModel.getObjectAt(modelRow);

            // Selected rows keep the base renderer's selection colours, and lines without a colour
            // keep the default look.
            if (!isSelected && dto != null && dto.getFinMethodColor() != null)
            {
                Color bkColor = ABSStringUtils.getColorFromHexaValue(dto.getFinMethodColor());
                Color fgColor = ABSClientUtils.getForegroundColorBasedOnLuma(bkColor, Color.WHITE, Color.BLACK);
                setBackground(bkColor);
                setForeground(fgColor);
            }

            return c;
        }
    }
}
