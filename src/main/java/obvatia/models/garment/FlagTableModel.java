/*
 * Builds a Swing table model that shows flags as rows of nineteen columns. The constructor
 * registers each column with a header from the Flag_Res bundle, and mapObjectToRow turns one Flag
 * into a row list whose positions must line up with that column order. A static helper turns a
 * numeric flag type into a localized label.
 */
package obvatia.models.garment;

import obvatia.bl.garment.Flag;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;
import java.util.ArrayList;

public class FlagTableModel extends ABSDefaultTableModel {
    
    /**
     * Used only by the constructor for column headers; because it is transient, Java serialization
     * skips it.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("Flag_Res");
    
    public FlagTableModel(){
        // Column keys run from COLUMN_0 to COLUMN_18. The ID header is a fixed literal rather than
        // a bundle entry, and the fourth argument is false only for this column. Adding, removing
        // or reordering a column here needs the same change in mapObjectToRow.
        this.addColumn("COLUMN_" + 0, "ID", Long.class, false, null);
        this.addColumn("COLUMN_" + 1, res.getString("Code"), String.class, true, null);
        this.addColumn("COLUMN_" + 2, res.getString("Description"), String.class, true, null);
        this.addColumn("COLUMN_" + 3, res.getString("Priority"), Short.class, true, null);
        this.addColumn("COLUMN_" + 4, res.getString("Sort_Address"), String.class, true, null);
        this.addColumn("COLUMN_" + 5, res.getString("Show_Always"), Boolean.class, true, null);
        this.addColumn("COLUMN_" + 6, res.getString("Include_in"), Boolean.class, true, null);
        this.addColumn("COLUMN_" + 7, res.getString("Sound_File_Name"), String.class, true, null);
        this.addColumn("COLUMN_" + 8, res.getString("Color"), Color.class, true, null);
        this.addColumn("COLUMN_" + 9, res.getString("System_user"), String.class, true, null);
        this.addColumn("COLUMN_" + 10, res.getString("Timestamp"), Timestamp.class, true, null);
        this.addColumn("COLUMN_" + 11, res.getString("lblExportToGarmentDispenser"), Boolean.class, true, null);
        this.addColumn("COLUMN_" + 12, res.getString("lblExportGDCode"), String.class, true, null);
        this.addColumn("COLUMN_" + 13, res.getString("lblUseInWebApplication"), Boolean.class, true, null);
        this.addColumn("COLUMN_" + 14, res.getString("cbExportToPDA"), Boolean.class, true, null);
        this.addColumn("COLUMN_" + 15, res.getString("cbPrintOnWashList"), Boolean.class, true, null);
        this.addColumn("COLUMN_" + 16, res.getString("lblRecallItemsFromGD"), Boolean.class, true, null);
        this.addColumn("COLUMN_" +17, res.getString("cbDefaultReasonCode"), String.class,true,null);
        this.addColumn("COLUMN_" + 18, res.getString("cbProhibitDelivery"), Boolean.class, true, null);
    }
    
    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        Flag flag = (Flag) obj;
        // The capacity of 7 is only a starting size; the list grows to hold all nineteen values.
        ArrayList row = new ArrayList(7);
        row.add(flag.getID());
        row.add(flag.getCode());
        // Shows the description in the current language, or an empty string when the flag has none
        // for that language.
        row.add((flag.getDescription(ABSSettings.getCurrentLanguage()) != null) ? flag.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
        row.add(flag.getPriority());
        row.add(flag.getSortAddress());
        row.add(flag.isShowAlways());
        row.add(flag.isIncludeInCompletnessCheck());
        // A flag without a sound still gets a null cell, so later values stay aligned with their
        // columns.
        if (flag.getSound() == null)
            row.add(null);
        else
            row.add(flag.getSound().getFileName());
        // The stored hex text is converted to a Color to match the Color class declared for column
        // 8.
        row.add(ABSStringUtils.getColorFromHexaValue(flag.getColor()));
        // Resolves the user ID to a name through the application server proxy once for each row
        // mapped.
        row.add(ProxyAppServer.getInstance().getSysUserName(flag.getSystemUserID()));
        row.add(flag.getTimestamp());
        row.add(flag.isExportToGarmentDispenser());
        row.add(flag.getExportGDCode());
        row.add(flag.isUseInWebApplication());
        row.add(flag.isExportToPDA());
        row.add(flag.isPrintOnWashList());
        row.add(flag.isRecallItemsFromGD());
        
        // Uses the same null handling as the sound: with no default reason code the cell is null,
        // otherwise it shows that code.
        if (flag.getDefaultReasonCode() == null)
            row.add(null);
        else
            row.add(flag.getDefaultReasonCode().getCode());
        
        row.add(flag.isProhibitDelivery());
        
        return row;
    }
    
    /**
     * Maps a flag type number to a localized label and loads the bundle on every call. Only 1, 3,
     * 4 and 5 have labels; any other number, for example 2 or 0, gets the Unknown text.
     */
    public static String getTypeOfFlag(short type) {
        String typeOfFlag;
        ABSResourceBundle res = ABSResourceBundle.getBundle("Flag_Res");
        switch(type) {
            case 1:
                typeOfFlag = res.getString("Garment_Wearer");
                break;            
            case 4:
                typeOfFlag = res.getString("Residential_Domestic");
                break;
            case 3:
                typeOfFlag = res.getString("ContainerFlag");
                break;                        
            case 5:
                typeOfFlag = res.getString("Unique_Item_Service");
                break;      
            default:
                typeOfFlag = res.getString("Unknown");
                break;
        }
        return typeOfFlag;
    }
}
