package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.models.garment.WorkOrderLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import javax.swing.JOptionPane;

/**
 * Table model for work order lines on a sales order, where only the ordered quantity column can be
 * edited and a few column titles and visibility rules differ from the base model.
 */
public class WorkOrderLinesSOTableModel
    extends WorkOrderLinesTableModel
{
    /**
     * Translations of messages.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");

    /**
     * Reference to parent table.
     */
    private WorkOrderLinesSOTable workOrderLinesSOTable;

    /**
     * Is Trade Sales Wearer module enabled.
     */
    private boolean hasModuleTradeSalesWearer;

    /**
     * Constructor.
     *
     * @param workOrderLinesSOTable parent table
     * @param dialogInfo dialog info
     */
    public WorkOrderLinesSOTableModel(
        WorkOrderLinesSOTable workOrderLinesSOTable
    ,   DTODialogInfo dialogInfo
    )
    {
        super(dialogInfo);
        this.workOrderLinesSOTable = workOrderLinesSOTable;
        // Read once when the model is built, so a module change on the server only takes effect
        // for tables created afterwards.
        hasModuleTradeSalesWearer =
            ProxyAppServer.getInstance().hasModule(ABSModules.TRADESALESWEARER);
    }

    /**
     * Return column name.
     *
     * @param col column number
     * @return column name
     */
    @Override
    public String getColumnName(int col)
    {
        // The bundle field is transient, so it comes back null after deserialization and has to be
        // loaded again before use.
        if ( res == null ){
            res = ABSResourceBundle.getBundle("WorkOrder_Res");
        }
        if ( col == 0 ){
            return res.getString("colProduct");
        }
        if ( col == 8 ){
            return res.getString("colOrdered");
        }
        if ( col == 34 ){
            return res.getString("colDiscount%");
        }
        return super.getColumnName(col);
    }

    /**
     * Check if cell [row, col] is editable.
     *
     * @param row row number
     * @param col column number
     * @return true if cell is editable, false otherwise
     */
    @Override
    public boolean isCellEditable(int row, int col)
    {
        // While the table's modify button is disabled, every cell stays read-only.
        if (!workOrderLinesSOTable.isEnabledModifyButton() ){
            return false;
        }

        WorkOrderLine wol =
            (WorkOrderLine)getObjectAt(row);

        if ( col == 8 ){
            return workOrderLinesSOTable.parentJSalesOrder.isModifyOrderedQtyAllowed();
        }
        return false;
    }

    /**
     * Set value at [row, col].
     *
     * @param value new value
     * @param row row number
     * @param col column number
     */
    @Override
    public void setValueAt(Object value, int row, int col)
    {
        if ( value == null)
        {
            return;
        }
        // Only column 8 takes a value here, yet the cast to Integer runs for any column, so the
        // value has to be an Integer no matter which column is being set.
        int quantityOrdered = (Integer)value;
        /* Right column? */
        if ( col == 8 )
        {
            WorkOrderLine wol = (WorkOrderLine)getObjectAt(row);
            /* Is data ok? */
            if ( quantityOrdered <
                 wol.getQuantityFilled()+
                 wol.getQuantityCancelled()
            )
            {
                JOptionPane.showMessageDialog(
                    workOrderLinesSOTable.getParentFrame()
                ,   res.getString("msgYou_cannot_order_less")
                ,   res.getString("msgError")
                ,   JOptionPane.ERROR_MESSAGE
                );
                return;

            } else if ( quantityOrdered > wol.getQuantityOrdered() &&
                        wol.getPurchaseOrderLine() != null) {
                JOptionPane.showMessageDialog(
                workOrderLinesSOTable.getParentFrame()
                ,   res.getString("msgPurchaseOrder")
                ,   res.getString("msgError")
                ,   JOptionPane.ERROR_MESSAGE
                );
                return;
            }
            int previousQuantityOrdered = wol.getQuantityOrdered();
            boolean wasFlaggedX = wol.getDbFlag() == 'X';
            wol.setQuantityOrdered(quantityOrdered);
            // A row flagged 'X' is moved to 'U' when it is edited, and any other flag is left as
            // it is.
            if (wasFlaggedX){
                wol.setDbFlag('U');
            }
            try
            {
                updateObject(row, wol);
            }
            catch(TableModelConstraintException e)
            {
                // A constraint failure is logged, the previous quantity and flag are put back on
                // the line and the model is not marked as edited.
                ExceptionHandler.handleWithLogOnly(e, e.getMessage());
                wol.setQuantityOrdered(previousQuantityOrdered);
                if (wasFlaggedX){
                    wol.setDbFlag('X');
                }
                return;
            }
            isAnythingEdited = true;
        }
    }

    /**
     * @see WorkOrderLinesTableModel#isColumnSuposeToShow(int)
     */
    @Override
    public boolean isColumnSuposeToShow(int col)
    {
        /* Column 46 is always hidden. */
        if (col == 46){
            return false;
        }
        /* Setup availability Trade Sales Wearer columns. */
        if (col == 52){
            // Column 52 is shown only when the Trade Sales Wearer module was enabled at
            // construction time.
            return hasModuleTradeSalesWearer;
        }

        return super.isColumnSuposeToShow(col);
    }
}
