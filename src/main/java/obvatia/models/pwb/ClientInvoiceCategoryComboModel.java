/*
 * Feeds a two-column code and description list of client invoice categories, read from the row
 * objects held by the parent model.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.ClientInvoiceCategory;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class ClientInvoiceCategoryComboModel extends ABSCodeDescriptionTableModel
{

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount()
    {
        return 2;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int col)
    {
        // Rows must be ClientInvoiceCategory objects; any column index other than 0 or 1 gives
        // null.
        ClientInvoiceCategory cc = (ClientInvoiceCategory) getObjectAt(row);
        switch (col)
        {
            case 0:
                return cc.getCode();
            case 1:
                return cc.getDescription();
            default:
                return null;
        }
    }
}
