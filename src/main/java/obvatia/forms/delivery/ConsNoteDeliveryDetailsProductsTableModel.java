/*
 * Table model for the products of a consignment note delivery, with one DTOProductForConsNote per
 * row. Columns 0 to 5 show the product, size and finishing method codes and descriptions as
 * read-only text. Columns 6 and 7 hold the delivered quantity and the delivered CoG quantity as
 * Integer values; they are the only editable columns, and setValueAt writes an edit into the row
 * object and passes it to updateObject.
 */
package obvatia.forms.delivery;

import obvatia.dto.product.DTOProductForConsNote;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * TableModel for DeliveryDetailsProductsTable on the ConsignmentNote dialog. 
 */
public class ConsNoteDeliveryDetailsProductsTableModel extends ABSPOTableModel
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ConsignmentNotesScreen_Res");

    @Override
    public int getColumnCount()
    {
        // This count must stay in step with the switch cases in getColumnName and getValueAt.
        return 8;
    }

    @Override
    public String getColumnName(int col)
    {
        String string;

        switch (col)
        {
            case 0:
                string = res.getString("colProductCode");
                break;
                
            case 1:
                string = res.getString("colProductDesc");
                break;
                
            case 2:
                string = res.getString("colSizeCode");
                break;
                
            case 3:
                string = res.getString("colSizeDesc");
                break;
                
            case 4:
                string = res.getString("colFinishingMethodCode");
                break;
                
            case 5:
                string = res.getString("colFinishingMethodDesc");
                break;
                
            case 6:
                string = res.getString("colDeliveredQty");
                break;
                
            case 7:
                string = res.getString("colDeliveredCogQty");
                break;
                
            default:
                // Out-of-range columns get an empty header rather than null.
                string = "";
                
        }
        return string;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        DTOProductForConsNote product = (DTOProductForConsNote) getObjectAt(rowIndex);
        Object code;
        switch (columnIndex)
        {
        
            case 0:
                code = product.getCode();
                break;
                
            case 1:
                code = product.getDescription();
                break;
                
            case 2:
                // Columns 2 to 5 read through the size definition and the finishing method without
                // checks, so both must be set on each product.
                code = product.getSizeDefinition().getCode();
                break;
                
            case 3:
                code = product.getSizeDefinition().getDescription();
                break;
               
            case 4:
                code = product.getFinishingMethod().getCode();
                break;
                
            case 5:
                code = product.getFinishingMethod().getDescription();
                break;
                
            case 6:
                code = product.getDeliveredQty();
                break;
                
            case 7:
                code = product.getDeliveredCogQty();
                break;
            
            default:
                code = null;
        }
        return code;
    }

    @Override
    public Class<?> getColumnClass(int col)
    {

        // Declaring Integer for the quantity columns makes the table editor supply Integer values,
        // which setValueAt relies on when it casts.
        if (col == 6 || col == 7)
        {
            return Integer.class;
        }
        else
        {
            return String.class;
        }

    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        // Only the two quantity columns are editable, "Delivered Qty" 
        // and "Delivered CoG Qty"
        
        return column == 6 || column == 7;
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
        DTOProductForConsNote product = (DTOProductForConsNote) getObjectAt(row);
        // The cast only holds for Integer values, which matches the declared class of the two
        // editable columns.
        int enteredValue = ((Integer)value).intValue();
        if (column == 6)
        {
            product.setDeliveredQty(enteredValue);
            // The row object is changed in place and then handed to updateObject so that the model
            // registers the change.
            updateObject(row, product);
        }
        if (column == 7)
        {
            product.setDeliveredCogQty(enteredValue);
            updateObject(row, product);
        }
    }
}
