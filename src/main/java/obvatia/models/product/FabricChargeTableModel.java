/*
 * Presents FabricCharge objects as a nine-column table: charge, charge date, supplier name, stock
 * room name, consumed flag, system user, timestamp, supplier number and stock room code. Four of
 * the values are read through the charge's supplier and stock room, so each row needs both.
 * getColumnClass declares only the date, flag, timestamp and supplier-number columns and leaves
 * the rest to the base class. getColumnProperty gives an upper-case key for each column, in the
 * order the other methods use.
 */
package obvatia.models.product;

import obvatia.bl.product.FabricCharge;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class FabricChargeTableModel extends ABSPOTableModel{
    
    // Transient, so it is left out when the model is serialized.
    private transient ABSResourceBundle         res;

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;

        switch(col) {
            case 1      : columnClass = Date.class;
                            break;
            case 4      : columnClass = Boolean.class;
                            break;
            case 6      : columnClass = Timestamp.class;
                            break;
            case 7: columnClass = Integer.class;
                    break;
            // Columns 0, 2, 3, 5 and 8, and any out-of-range index, take whatever class the base
            // table model reports.
            default     : columnClass = super.getColumnClass(col);
        }
        return columnClass;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        // Fetched on every call, so res is set before each lookup even when the transient field
        // arrived null from deserialization.
        res = ABSResourceBundle.getBundle("Fabric_Res");
        switch(col) {
            case 0      : name = res.getString("colCharge");
                            break;
            case 1      : name = res.getString("colChargeDate");
                            break;
            case 2      : name = res.getString("colSupplierName");
                            break;
            case 3      : name = res.getString("colStockroomName");
                            break;
            case 4      : name = res.getString("colConsumed");
                            break;
            case 5      : name = res.getString("colSystemUser");
                            break;
            case 6      : name = res.getString("colTimestamp");
                            break;
            case 7      : name = res.getString("colSupplierNumber");
                    break;
            case 8      : name = res.getString("colStockroomCode");
                    break;
            default     : name = "";
        }
        return name;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FabricCharge fabricCharge = (FabricCharge)getObjectAt(rowIndex);
        Object       value;

        switch(columnIndex) {
            case 0      : value = fabricCharge.getCharge();
                            break;
            case 1      : value = fabricCharge.getChargeDate();
                            break;
            // Needs a non-null supplier, which column 7 also reads. Columns 3 and 8 likewise read
            // through the stock room.
            case 2      : value = fabricCharge.getSupplier().getName();
                    break;
            case 3      : value = fabricCharge.getStockRoom().getName();
                    break;
            // Only the stored value 1 counts as consumed: 1 gives true, and 0 or any other number
            // gives false.
            case 4      : value = fabricCharge.getConsumed() == 1;
                    break;
            // Resolves the stored user ID to a display name through the application server on each
            // call.
            case 5      : value = ProxyAppServer.getInstance().getSysUserName(fabricCharge.getSystemUserID());
                            break;
            case 6      : value = fabricCharge.getTimestamp();
                            break;
            case 7      : value = fabricCharge.getSupplier().getSupplierNumber();
                    break;
            case 8      : value = fabricCharge.getStockRoom().getCode();
                    break;
            default     : value = null;
        }
        return value;
    }

    @Override
    public String getColumnProperty(int columnIndex) {
        String property;
        switch(columnIndex) {
            case 0      : property = "CHARGE";
                            break;
            case 1      : property = "CHARGE_DATE";
                            break;
            case 2      : property = "SUPPLIER_NAME";
                            break;
            case 3      : property = "STOCKROOM_NAME";
                            break;
            case 4      : property = "SHOW_NOT_CONSUMED";
                            break;
            case 5      : property = "SYSTEM_USER";
                            break;
            case 6      : property = "TIMESTAMP";
                            break;
            case 7 : property = "SUPPLIER_NUMBER"; 
                    break;
            case 8 : property = "STOCKROOM_NUMBER";
                    break;
            default     : property = null;
        }
        return property;
    }

}
