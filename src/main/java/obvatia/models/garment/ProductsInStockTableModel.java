/*
 * Presents stock reservation rows per product, size, quality grade, plant and stock room as a
 * read-only table over DTOStockReservationPerGradeForProductsInStock objects held by the
 * ABSPOTableModel base. getValueAt, getColumnName and getColumnClass share one column numbering,
 * with five out-of-service columns starting at colOOS. getColumnCount exposes those five only when
 * the out-of-service module is present on the server. getRowID and updateObject tie table rows to
 * stock definition item IDs and restrict replacements to the DTO type.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.DTOStockReservationPerGradeForProductsInStock;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model for the StockReservationPerGrade business object.
 */
public class ProductsInStockTableModel extends ABSPOTableModel {

    /**
     * Not transient, and reloaded in getColumnName if it is ever null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ProductsInStockForm_Res");
    /**
     * Set once in the constructor; it decides whether the out-of-service columns are counted.
     */
    boolean hasPSPOOS = false;
    /**
     * Index of the first of five out-of-service columns, 19 to 23; it equals the count returned
     * without the module, so these columns start right after column 18.
     */
    public final static int colOOS=19;
    /**
     * Constructor. Checks whether the out-of-service module is available.
     */
    public ProductsInStockTableModel() {
        super();
        hasPSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
    }

    public Object getValueAt(int row, int col) {
        // Every row read here is cast to the DTO type, which throws ClassCastException for any
        // other object.
        DTOStockReservationPerGradeForProductsInStock srg = (DTOStockReservationPerGradeForProductsInStock) getObjectAt(row);
        ABSSettings.getCurrentLanguage();
        switch (col) {
            case 0:
                return srg.getProductCode();
            case 1:
                // A missing description object shows as an empty string here and for the size in
                // column 3, but as null for the product group in column 5.
                return srg.getProductDescription() == null ? "" : srg.getProductDescription().getDescription();
            case 2:
                return srg.getSizeCode();
            case 3:
                return srg.getSizeDescription() == null ? "" : srg.getSizeDescription().getDescription();
            case 4:
                return srg.getProductGroupCode();
            case 5:
                return srg.getProductGroupDescription() == null ? null : srg.getProductGroupDescription().getDescription();
            case 6:
                return srg.getQualityGradeCode();
            case 7:
                return srg.getPlantCode();
            case 8:
                return srg.getPlantName();
            case 9:
                return srg.getStockRoomCode();
            case 10:
                return srg.getStockRoomName();
            case 11:
                return srg.isCustomerOwned();
            case 12:
                // Customer number 0 is returned as null so the Long cell stays empty instead of
                // showing 0.
                return srg.getCustomerNumber()==0 ? null : srg.getCustomerNumber();
            case 13:
                return srg.getCustomerName();
            case 14:
                return srg.getQtyOnStock();
            case 15:
                return srg.getQtyAvailableOnStock();
            case 16:
                return srg.getQtyAvailableNonUnique();
            case 17:
                return srg.getQtyAvailableUnique();
            case 18:
                return srg.getQtyAvailableUniqueWithModifications();
            case colOOS:
                // Out-of-service is true only when a record exists and its status is 1; with no
                // record this column is false and the four after it are null.
                return srg.getOutOfServiceProduct() != null && srg.getOutOfServiceProduct().getStatus() == 1;
            case colOOS+1:
                return srg.getOutOfServiceProduct() != null ? srg.getOutOfServiceProduct().getOutOfServiceDate(): null;
            case colOOS+2:
                return srg.getOutOfServiceProduct() != null ? srg.getOutOfServiceProduct().getRemark() : null;
            case colOOS+3:
                // Resolves the system user ID to a name through the app server on every call, so
                // each time this cell is read the proxy is asked again.
                return srg.getOutOfServiceProduct() != null ? ProxyAppServer.getInstance().getSysUserName(srg.getOutOfServiceProduct().getSystemUserID()) : null;
            case colOOS+4:
                return srg.getOutOfServiceProduct() != null ? srg.getOutOfServiceProduct().getTimestamp(): null;
            default:
                return null;
        }
    }

    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only regardless of row or column.
        return false;
    }

    public int getColumnCount() {
        if (hasPSPOOS){
            // 24 is the 19 base columns plus the 5 out-of-service columns 19..23; without the
            // module those five indexes lie beyond the count.
            return 24;
        }
        return 19;
    }

    @Override
    public String getColumnProperty(int col) {
        // Only columns 1, 3, 6 and 14 to 17 have a property name; all others, including 18 and the
        // out-of-service columns, return null.
        switch (col) {
            case 1:
                return "Product desc";
            case 3:
                return "Size description";
            case 6:
                return "QUALITYGRADECODE";
            case 14:
                return "QtyOnStock";
            case 15:
                return "QtyAvailableOnStock";
            case 16:
                return "QtyAvailableNonUnique";
            case 17:
                return "QtyAvailableUnique";
            default:
                return null;
        }
    }


    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("ProductsInStockForm_Res");
        }
        switch (col) {
            case 0:
                return res.getString("ProductCode_Text");
            case 1:
                return res.getString("ProductDescription_Text");
            case 2:
                return res.getString("SizeDefinitionCode_Text");
            case 3:
                return res.getString("SizeDefinitionDescription_Text");
            case 4:
                return res.getString("ProductGroupCode_Text");
            case 5:
                return res.getString("ProductGroupDescription_Text");
            case 6:
                return res.getString("QualityGradeCode_Text");
            case 7:
                return res.getString("PlantCode_Text");
            case 8:
                return res.getString("PlantName_Text");
            case 9:
                return res.getString("StockroomCode_Text");
            case 10:
                return res.getString("StockroomName_Text");
            case 11:
                return res.getString("CustomerOwned_Text");
            case 12:
                return res.getString("CustomerNumber_Text");
            case 13:
                return res.getString("CustomerName_Text");
            case 14:
                return res.getString("QtyOnStock_Text");
            case 15:
                return res.getString("QtyAvailableOnStock_Text");
            case 16:
                return res.getString("lblQtyAvailableNonUnique");
            case 17:
                return res.getString("lblQtyAvailableUnique");
            case 18:
                return res.getString("lblQtyAvailableUniqueWithModifications");
            case colOOS:
                return res.getString("colOutOfService");
            case colOOS+1:
                return res.getString("colOutOfServiceDate");
            case colOOS+2:
                return res.getString("colOutOfServiceRemark");
            case colOOS+3:
                return res.getString("colOutOfServiceSysUser");
            case colOOS+4:
                return res.getString("colOutOfServiceSysTimestamp");
            default:
                // An unknown index gets an empty header rather than null.
                return "";
        }
    }
    
    

    public Class getColumnClass(int col) {
        switch (col) {
            case 11: return Boolean.class;
            case 12: return Long.class;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return Long.class;
            case colOOS:return Boolean.class;
            // java.sql.Date for the out-of-service date and Timestamp for the record time; remark
            // (21) and user name (22) fall through to String.
            case colOOS+1: return Date.class;
            case colOOS+4: return Timestamp.class;
            default:
                return String.class;
        }
    }

    /**
     * Overridden method of AbstractTableModel. Gives the right rowID of the
     * object at the given row. In this model, the row-ID is the ID of
     * StockDefinitionPerItem object in StockReservationPerGradeForProductsInStockDTO
     */
    @Override
    public long getRowID(int row) {
        // Two row shapes are accepted: the DTO gives its stored item ID directly, and a
        // StockReservationPerGrade gives the ID of its StockDefinitionPerItem.
        try {
            Object obj = getObjectAt(row);
            if (obj instanceof DTOStockReservationPerGradeForProductsInStock) {
                return ((DTOStockReservationPerGradeForProductsInStock) obj).getStockDefinitionPerItemId();
            } else {   // StockReservationPerGrade
                return ((StockReservationPerGrade) obj).getStockDefinitionPerItem().getID();
            }

        } catch (ClassCastException cce) {
            // Any other object type fails the cast in the else branch and yields -1.
            return -1;
        }
    }

    /**
     * Objects that are not DTOStockReservationPerGradeForProductsInStock are ignored, which leaves
     * the row unchanged.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public void updateObject(int row, Object obj) {
        // Only DTOStockReservationPerGradeForProductsInStock objects are updated
        if (!(obj instanceof DTOStockReservationPerGradeForProductsInStock)) {
            return;
        }
        // Replacement itself is left to the superclass once the type check passes.
        super.updateObject(row, obj);
    }
}
