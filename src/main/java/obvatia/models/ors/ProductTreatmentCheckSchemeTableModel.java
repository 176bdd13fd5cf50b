/*
 * Lists products in a 13-column table showing each product's group, fabric and washing process
 * codes and descriptions, its type of merchandise, its supplier, and the user and timestamp.
 * getValueAt reads these from the Product of each row. A missing group, fabric, washing process or
 * supplier is replaced with an empty string or 0, so those cells are not null. getColumnProperty
 * gives property names for columns 0 to 10 and none for the user and timestamp columns, and the
 * column order must match across all four switches.
 */
package obvatia.models.ors;

import obvatia.bl.product.Product;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ProductTreatmentCheckSchemeTableModel extends ABSPOTableModel{
    /**
     * Bundle for the column headers; with no modifier, the field has package access.
     */
    ABSResourceBundle res =
        ABSResourceBundle.getBundle("TreatmentCheckSchemeDetail_Res");
    
    @Override
    public int getColumnCount() {
        // One past the last index, 12, used in the switches.
        return 13;
    }

    @Override
    public String getColumnName(int col) {
        // Null for any index without a case.
        String colName = null;
        switch(col){
            case 0:
                colName = res.getString("lblCode");
                break;
            case 1:
                colName = res.getString("lblDescription");
                break;
            case 2:
                colName = res.getString("lblGroupCode");
                break;
            case 3:
                colName = res.getString("lblFabricCode");
                break;
            case 4:
                colName = res.getString("lblWashingProcessCode");
                break;
             case 5:
                colName = res.getString("lblGroupDescription");
                break;
            case 6:
                colName = res.getString("lblFabricDescription");
                break;
            case 7:
                colName = res.getString("lblWashingProcessDescription");
                break;
            case 8:
                colName = res.getString("lblTypeOfMerchandize");
                break;
             case 9:
                colName = res.getString("lblSupplierNumber");
                break;
            case 10:
                colName = res.getString("lblSupplierName");
                break;
            case 11:
                colName = res.getString("lblSystem_user");
                break;
            case 12:
                colName = res.getString("lblTimestamp");
                break;
        }
        return colName;
    }

    @Override
    public Class getColumnClass(int col) {
        // Type of merchandise and supplier number, columns 8 and 9, are Integer; column 12 is a
        // Timestamp; the rest are text.
        Class c;
        switch (col){
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
             case 5:
                c = String.class;
                break;
            case 6:
                c = String.class;
                break;
            case 7:
                c = String.class;
                break;
            case 8:
                c = Integer.class;
                break;
             case 9:
                c = Integer.class;
                break;
            case 10:
                c = String.class;
                break;
            case 11:
                c = String.class;
                break;
            case 12:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    @Override
    public Object getValueAt(int row, int col) {
       
         // Initialised to null, so a column index outside 0 to 12, which matches no case, returns
         // null.
         Object value = null;
        Product product = (Product) getObjectAt(row);
        // A null row object gives empty cells.
        if(product == null){
            return null;
        } else {
            switch(col) {
                case 0:
                    value = product.getCode();
                    break;
                case 1:
                    value = product.getShortDescription();
                    break;
                case 2:
                    // Codes of related objects fall back to an empty string, so a product with no
                    // group shows "" in columns 2 and 5 rather than null.
                    value = product.getProductGroup() != null ? product.getProductGroup().getCode() : "";
                    break;
                case 3:
                    value = product.getFabric() != null ? product.getFabric().getCode() : "";
                    break;
                case 4:
                    value = product.getWashingProcess() != null ? product.getWashingProcess().getCode() : "";
                    break;
                case 5:
                    // Descriptions use getStringDescription with the current language from
                    // ABSSettings, so the text follows the language setting at the time the cell
                    // is read.
                    value = product.getProductGroup() != null ? product.getProductGroup().getStringDescription(ABSSettings.getCurrentLanguage()) : "";
                    break;
                case 6:
                    value = product.getFabric() != null ? product.getFabric().getStringDescription(ABSSettings.getCurrentLanguage()) : "";
                    break;
                case 7:
                    value = product.getWashingProcess() != null ? product.getWashingProcess().getStringDescription(ABSSettings.getCurrentLanguage()) : "";
                    break;
                case 8:
                    value = product.getTypeOfMerchandise();
                    break;
                case 9:
                    // A missing supplier shows 0; the int literal is boxed to Integer, matching
                    // the column class.
                    value = product.getSupplier() != null ? product.getSupplier().getSupplierNumber() : 0;
                    break;
                case 10:
                    value = product.getSupplier() != null ? product.getSupplier().getName() : "";
                    break;
                 case 11:
                    // The system user ID is turned into a name through the ProxyAppServer
                    // singleton on every read of this cell.
                    value = ProxyAppServer.getInstance().getSysUserName(product.getSystemUserID());
                    break;
                case 12:
                    value = product.getTimestamp();
                    break;
            }
        }
        return value;
    }

    public String getColumnProperty(int col){
        // Stays null for columns 11 and 12 and any index beyond them, since only 0 to 10 have
        // cases.
        String property = null;
        switch(col){
            case 0:
                property = "code";
                break;
            case 1:
                // Column 1 maps to "description", although getValueAt fills it from
                // getShortDescription.
                property = "description";
                break;
            case 2:
                property = "productGroupCode";
                break;
            case 3:
                property = "fabricCode";
                break;
            case 4:
                property = "washingProcessCode";
                break;
             case 5:
                property = "productGroupDesc";
                break;
            case 6:
                property = "fabricDesc";
                break;
            case 7:
                property = "washingProcessDesc";
                break;
            case 8:
               property = "typeOfMerchandise";  
                break;
            case 9:
                property = "supplierNumber";
                break;
             case 10:
                property = "supplierName";
                break;
        }
        return property;
    }
}
