/*
 * Lets the user enter delivered quantities per wearer inventory line. Each row is a
 * DeliveredQtyPerInventory whose wearer inventory supplies the wearer, product, size, finishing
 * method, inventory limits and active dates, and whose own quantity is column 15. Column 15 is
 * editable only while no invoice header is attached. setValueAt turns each edit into a database
 * flag on the row object: 'I', 'U', 'D' or 'X', depending on whether the row's ID is -1. It stores
 * the object back through updateObject and sets the inherited isAnythingEdited flag. The invoice
 * columns and the user and timestamp columns stay empty for rows without an invoice or without a
 * stored ID.
 */
package obvatia.models.garment;

import obvatia.bl.customer.Language;
import obvatia.bl.garment.DeliveredQtyPerInventory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

import javax.swing.JPanel;

public class DeliveredQtyPerInventoryTableModel extends ABSPOTableModel
{
    /**
     * Loaded at construction; getColumnName reads it with no null check.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveredQtyPerInventory_Res");

    public void setParentPanel(JPanel parentPanel)
    {
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        DeliveredQtyPerInventory dqi = (DeliveredQtyPerInventory)getObjectAt(row);
        Object o = null;
        // Read once per call so every description column in this call uses the same language.
        Language lng = ABSSettings.getCurrentLanguage();
        switch (col)
        {
            // Columns 0 to 14 follow chains through the wearer inventory without null checks, so
            // every link in these chains must be set.
            case 0: o = dqi.getWearerInventory().getWearerEmployment().getWearer().getWearerNumber(); break;
            case 1: o = dqi.getWearerInventory().getWearerEmployment().getWearer().getFullName(); break;
            case 2: o = dqi.getWearerInventory().getProduct().getCode(); break;
            case 3: o = dqi.getWearerInventory().getProduct().getDescription(lng); break;
            case 4: o = dqi.getWearerInventory().getSizeDefinition().getCode(); break;
            case 5: o = dqi.getWearerInventory().getSizeDefinition().getDescription(lng); break;
            case 6: o = dqi.getWearerInventory().getFinishingMethod().getCode(); break;
            case 7: o = dqi.getWearerInventory().getFinishingMethod().getDescription(lng); break;
            case 8: o = dqi.getWearerInventory().getCircInventory(); break;
            case 9: o = dqi.getWearerInventory().getChangesPerWeek(); break;
            case 10: o = dqi.getWearerInventory().getMaxInventory(); break;
            case 11: o = dqi.getWearerInventory().getFreeOfChargeQty(); break;
            case 12: o = dqi.getWearerInventory().getMaxFreeOfCharge(); break;
            case 13: o = dqi.getWearerInventory().getDateActive(); break;
            case 14: o = dqi.getWearerInventory().getDateInActive(); break;
            case 15: o = dqi.getQuantity(); break;
            case 16: o = dqi.getWearerInventory().getWearerEmployment().getDistributionPoint().getDepartment().getNumber(); break;
            case 17: o = dqi.getWearerInventory().getWearerEmployment().getDistributionPoint().getDepartment().getDescription(); break;
            // Rows without an invoice header show empty invoice cells; the number is boxed to Long
            // to match column 18's declared class.
            case 18: o = dqi.getInvoiceHeader()!=null? Long.valueOf(dqi.getInvoiceHeader().getInvoiceNumber()): null; break;
            case 19: o = dqi.getInvoiceHeader()!=null? dqi.getInvoiceHeader().getInvoiceDate(): null; break;
            // An ID of -1 marks a row that setValueAt treats as not yet stored, so no user or
            // timestamp is shown for it.
            case 20: o = dqi.getID() != -1 ?ProxyAppServer.getInstance().getSysUserName(dqi.getSystemUserID()):null; break;
            case 21: o = dqi.getID() != -1 ?dqi.getTimestamp():null; break;
        }
        return o;
    }

    @Override
    public void setValueAt(Object value, int row, int col)
    {
        // Only the delivered quantity column accepts edits; values for any other column are
        // dropped.
        if (col != 15) return;
        // A zero entry counts as clearing the cell, so 0 takes the same path as null.
        if (value != null && value.equals(0))
            value = null;
        DeliveredQtyPerInventory dqi = (DeliveredQtyPerInventory)getObjectAt(row);
        // 'X' is the starting flag; it survives only when a value is cleared on a row whose ID is
        // -1.
        dqi.setDbFlag('X');
        if (value == null)
        {
            // A stored row that is cleared is flagged 'D'; for example, ID 42 with input 0 ends
            // with flag 'D' and a null quantity.
            if (dqi.getID() != -1)
                dqi.setDbFlag('D');
            dqi.setQuantity(null);
        }
        else
        {
            // Relies on the value being an Integer, the class declared for column 15; any other
            // type fails with ClassCastException.
            Integer val = (Integer)value;
            if (val.equals(0)) return;
            dqi.setQuantity((Integer)value);
            // A stored row becomes 'U' and a row with ID -1 becomes 'I'; for example, ID -1 with
            // input 3 gives quantity 3 and flag 'I'.
            dqi.setDbFlag(dqi.getID() != -1 ? 'U' : 'I');
        }
        // Writes the changed object back into the row list, then marks the model as edited.
        updateObject(row, dqi);
        isAnythingEdited = true;
    }
    public boolean isCellEditable(int row,int col)
    {
        DeliveredQtyPerInventory dqi = (DeliveredQtyPerInventory)getObjectAt(row);
        // Once an invoice header is attached, the quantity can no longer be changed in this table.
        return col == 15 && dqi.getInvoiceHeader()==null;
    }

    @Override
    public int getColumnCount()
    {
        return 22;
    }

    @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0: return res.getString("lblWearer");
            case 1: return res.getString("lblName");
            case 2: return res.getString("lblProduct");
            case 3: return res.getString("lblDescription");
            case 4: return res.getString("lblSize");
            case 5: return res.getString("lblSizeDesc");
            case 6: return res.getString("lblFinMeth");
            case 7: return res.getString("lblFinMethDesc");
            case 8: return res.getString("lblCircInv");
            case 9: return res.getString("lblChangesWk");
            case 10: return res.getString("lblMaxInv");
            case 11: return res.getString("lblFreeOfCharge");
            case 12: return res.getString("lblMaxFreeOfCharge");
            case 13: return res.getString("lblDateActive");
            case 14: return res.getString("lblDateInactive");
            case 15: return res.getString("lblDeliveredQty");
            case 16: return res.getString("lblDepartment");
            case 17: return res.getString("lblDepartmentDesc");
            case 18: return res.getString("lblInvoiceNumber");
            case 19: return res.getString("lblInvoiceDate");
            case 20: return res.getString("lblSystemUser");
            case 21: return res.getString("lblTimestamp");
        }
        // Indexes outside 0 to 21 get an empty header.
        return "";
    }

    @Override
    public Class getColumnClass(int col)
    {
        switch (col)
        {
            // Column classes follow getValueAt index by index; column 15 declared as Integer also
            // sets the type setValueAt receives.
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return String.class;
            case 6: return String.class;
            case 7: return String.class;
            case 8: return Integer.class;
            case 9: return Integer.class;
            case 10: return Integer.class;
            case 11: return Integer.class;
            case 12: return Integer.class;
            case 13: return Date.class;
            case 14: return Date.class;
            case 15: return Integer.class;
            case 16: return Long.class;
            case 17: return String.class;
            case 18: return Long.class;
            case 19: return Date.class;
            case 20: return String.class;
            case 21: return Timestamp.class;
            default: return String.class;
        }
    }
}
