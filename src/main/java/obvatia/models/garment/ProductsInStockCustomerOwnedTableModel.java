/*
 * Builds a row-per-product stock inquiry table for ProductPerStock objects, on the
 * ABSDefaultTableModel column registry. The constructor registers twenty-seven columns in a fixed
 * order and reads six boolean server settings that govern the optional stock-state column pairs.
 * mapObjectToRow fills each row in that same column order, and isColumnSuposeToShow reports the
 * same flags as column visibility. The flags are read once per instance, so a settings change
 * takes effect only in a model built afterwards.
 */
package obvatia.models.garment;

import obvatia.bl.garment.ProductPerStock;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class ProductsInStockCustomerOwnedTableModel extends ABSDefaultTableModel{

    /**
     * The field initializer runs before the constructor body, so the header lookups in the
     * constructor already have the bundle.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res");
    /**
     * Each flag below governs one new/used column pair; false leaves that pair as null cells and
     * reports it hidden.
     */
    boolean inquiryStockShowBlocked;
    boolean inquiryStockShowAvailable;
    boolean inquiryStockShowPicked;
    boolean inquiryStockShowTransitIn;
    boolean inquiryStockShowTransit;
    boolean inquiryStockShowTruck;
    
    /**
     * Column order here is the contract: mapObjectToRow adds values in exactly this sequence, so a
     * column inserted or moved here must be matched there. The first two columns pass false where
     * all others pass true, and only some columns carry a property name such as "code" or
     * "fabric".
     */
    public ProductsInStockCustomerOwnedTableModel (){
        addColumn("COLUMN_0", "ID", Long.class, false, null);
        addColumn("COLUMN_1", "assigned", Boolean.class, false, null);
        addColumn("COLUMN_2", res.getString("Product_Code1"), String.class, true, "code");
        addColumn("COLUMN_3", res.getString("Description1"), String.class, true, null);
        addColumn("COLUMN_4", res.getString("Total_Qty_Customer"), Long.class, true, null);
        addColumn("COLUMN_5", res.getString("Model1"), Boolean.class, true, "model");
        addColumn("COLUMN_6", res.getString("Fabric1"), String.class, true, "fabric");
        addColumn("COLUMN_7", res.getString("Color1"), String.class, true, "color");
        addColumn("COLUMN_8", res.getString("Supplier1"), String.class, true, "supplier");
        addColumn("COLUMN_9", res.getString("Qty_New1"), Long.class, true, null);
        addColumn("COLUMN_10", res.getString("Qty_Used1"), Long.class, true, null);
        addColumn("COLUMN_11", res.getString("Qty_New_Reserved1"), Long.class, true, null);
        addColumn("COLUMN_12", res.getString("Qty_Used_Reserved1"), Long.class, true, null);
        addColumn("COLUMN_13", res.getString("Qty_Ordered_New1"), Long.class, true, null);
        addColumn("COLUMN_14", res.getString("Qty_ordered_Used1"), Long.class, true, null);
        // The addColumn calls pass none of these flags, so all six optional pairs are registered
        // whatever the settings say; the flags only affect row values and visibility.
        inquiryStockShowBlocked = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWBLOCKED");
        inquiryStockShowAvailable = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWAVAILABLE");
        inquiryStockShowPicked = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWPICKED");
        inquiryStockShowTransitIn = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWTRANSITIN");
        inquiryStockShowTransit = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWTRANSIT");
        // The truck flag is read from the INQUIRYSTOCKSHOWSERVICE setting, while the other five
        // keys match their field names.
        inquiryStockShowTruck = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWSERVICE");
        addColumn("COLUMN_15", res.getString("Blocked_New"), Long.class, true, null);
        addColumn("COLUMN_16", res.getString("Blocked_Used"), Long.class, true, null);
        addColumn("COLUMN_17", res.getString("Available_New"), Long.class, true, null);
        addColumn("COLUMN_18", res.getString("Available_Used"), Long.class, true, null);
        addColumn("COLUMN_19", res.getString("Picked_New"), Long.class, true, null);
        addColumn("COLUMN_20", res.getString("Picked_Used"), Long.class, true, null);
        addColumn("COLUMN_21", res.getString("Transit_In_New"), Long.class, true, null);
        addColumn("COLUMN_22", res.getString("Transit_In_Used"), Long.class, true, null);
        addColumn("COLUMN_23", res.getString("Transit_Out_New"), Long.class, true, null);
        addColumn("COLUMN_24", res.getString("Transit_Out_Used"), Long.class, true, null);
        addColumn("COLUMN_25", res.getString("Truck_New"), Long.class, true, null);
        addColumn("COLUMN_26", res.getString("Truck_Used"), Long.class, true, null);
    }
    
    /**
     * Visibility of the optional stock-state columns follows their settings flag. Every other
     * index is decided by the superclass. columnIndex counts the shown columns only, so with the
     * hidden ID and assigned columns COLUMN_15 (blocked new) is index 13, one below its case.
     */
    public boolean isColumnSuposeToShow(int columnIndex){
        // Cases pair up two by two: 14 and 15 for blocked, then available, picked, transit in and
        // transit out, ending with 24 and 25 for truck, which is COLUMN_26 at index 24.
        switch (columnIndex + 1){
            case 14:
                return inquiryStockShowBlocked;
            case 15:
                return inquiryStockShowBlocked;
            case 16:
                return inquiryStockShowAvailable;
            case 17:
                return inquiryStockShowAvailable;
            case 18:
                return inquiryStockShowPicked;
            case 19:
                return inquiryStockShowPicked;
            case 20:
                return inquiryStockShowTransitIn;
            case 21:
                return inquiryStockShowTransitIn;
            case 22:
                return inquiryStockShowTransit;
            case 23:
                return inquiryStockShowTransit;
            case 24:
                return inquiryStockShowTruck;
            case 25:
                return inquiryStockShowTruck;
            default:
                // Indexes outside 13..24, which hold the fixed columns, fall through to the
                // superclass rule.
                return super.isColumnSuposeToShow(columnIndex);
        }
    }
    
    
    @Override
    protected ArrayList mapObjectToRow(Object obj){
        // The cast throws ClassCastException for any object that is not a ProductPerStock.
        ProductPerStock pps = (ProductPerStock)obj;
        // Raw ArrayList of boxed values; its positions must line up one-to-one with the
        // twenty-seven registered columns.
        ArrayList row = new ArrayList();
        row.add(pps.getProductID());
        row.add(pps.isAssignedProduct());
        row.add(pps.getProductCode());
        row.add(pps.getProductDescription());
        row.add(pps.getCustomerRelated());
        row.add(pps.isModel());
        row.add(pps.getFabricCode());
        row.add(pps.getColorCode());
        row.add(pps.getSupplierName());
        row.add(pps.getQtyNew());
        row.add(pps.getQtyUsed());
        row.add(pps.getQtyNewReserved());
        row.add(pps.getQtyUsedReserved());
        row.add(pps.getQtyNewOrdered());
        row.add(pps.getQtyUsedOrdered());
        // A disabled group still adds two nulls rather than being skipped, so later groups keep
        // their positions: with blocked off, positions 15 and 16 are null and available new still
        // lands at 17.
        if (inquiryStockShowBlocked){
            row.add(pps.getBlockedNew());
            row.add(pps.getBlockedUsed());
        }else{
            row.add(null);
            row.add(null);
        }
        if (inquiryStockShowAvailable){
            row.add(pps.getAvailableNew());
            row.add(pps.getAvailableUsed());
        }else{
            row.add(null);
            row.add(null);
        }
        if (inquiryStockShowPicked){
            row.add(pps.getPickedNew());
            row.add(pps.getPickedUsed());
        }else{
            row.add(null);
            row.add(null);
        }
        if (inquiryStockShowTransitIn){
            row.add(pps.getTransitInNew());
            row.add(pps.getTransitInUsed());
        }else{
            row.add(null);
            row.add(null);
        }
        if (inquiryStockShowTransit){
            row.add(pps.getTransitOutNew());
            row.add(pps.getTransitOutUsed());
        }else{
            row.add(null);
            row.add(null);
        }
        // The last pair fills positions 25 and 26, giving twenty-seven entries in every row.
        if (inquiryStockShowTruck){
            row.add(pps.getTruckNew());
            row.add(pps.getTruckUsed());
        }else{
            row.add(null);
            row.add(null);
        }        

        return row;
    }    
    
}
