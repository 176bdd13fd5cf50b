/*
 * Turns DeliveryVariations objects into ten-cell rows for the ABSDefaultTableModel base, which
 * calls mapObjectToRow for each object. The constructor declares the columns, and mapObjectToRow
 * must add exactly one value per column in the same order, so a change to one needs the matching
 * change to the other. The reason text and reason code come from the variation's adjustment
 * reason, and the numeric origin is translated into a localized label.
 */
package obvatia.models.customer;

import obvatia.bl.delivery.DeliveryVariations;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class FutureAdjustmentsTableModel extends ABSDefaultTableModel
{
    /** ResourceBundle */
    ABSResourceBundle res = ABSResourceBundle.getBundle("FutureAdjustments_Res");// NOI18N

    public FutureAdjustmentsTableModel()
    {
        // The id column has a fixed "ID" header instead of a bundle text, and it is the only
        // column given false as the fourth argument.
        addColumn( "Column_0", "ID" , Long.class ,false,null);
        addColumn( "Column_1",res.getString("lblDate"),Date.class ,true,null);
        addColumn( "Column_2",res.getString("lblAdjustment_Reason"),String.class ,true,null);
        addColumn( "Column_3",res.getString("lblAmount"),Long.class ,true,null);
        addColumn( "Column_4",res.getString("lblRemark") ,String.class,true,null);
        addColumn( "Column_5",res.getString("lblOrigin")   ,String.class  ,true,null);
        addColumn( "Column_6",res.getString("lblNote_number")  ,Long.class ,true,null);
        addColumn( "Column_7",res.getString("lblSystem_user") ,String.class,true,null);
        addColumn( "Column_8",res.getString("lblTimestamp")  , Timestamp.class,true,null);
        addColumn( "Column_9",res.getString("lblAdjustment_ReasonCode"),String.class,true,null);
    }

    protected ArrayList mapObjectToRow(Object obj)
    {
        DeliveryVariations dv=(DeliveryVariations)obj;
        ArrayList row = new ArrayList();
        // Ids and amounts are boxed to Long to match the Long columns declared above.
        row.add(Long.valueOf(dv.getID()));
        row.add(dv.getDeliveryDate());
        // A variation with no adjustment reason, or a reason with no description in the current
        // language, throws NullPointerException here, and the cell gets an empty string.
        try
        {
            row.add(dv.getAdjustmentReason().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        }
        catch(NullPointerException ne)
        {
            row.add("");
        }
        row.add(Long.valueOf(dv.getAmount()));
        row.add(dv.getReference());
        String origin="";
        // Origins 1 to 8 map to labels, and any other value keeps the empty origin text.
        switch(dv.getOrigin())
        {
            case 1:
                origin=res.getString("lblSoil_Count");
                break;
            case 2:
                origin=res.getString("lblStock_Count");
                break;
            case 3:
                origin=res.getString("lblManual");
                break;
            case 4:
                origin=res.getString("lblPacking_Note");
                break;
            case 5:
                origin=res.getString("lblDelivery_Note");
                break;
            case 6:
                origin=res.getString("lblElectronic_Order") ;
                break;
            case 7:
                origin= res.getString("lblReplacement") ;
                break;
            case 8:
                origin=res.getString("lblSettlement");
                break;
        }
        row.add(origin);
        // Without a packing note, an empty string takes the place of the note number.
        if ( dv.getPackingNote() !=null)
        {
            row.add(Long.valueOf(dv.getPackingNote().getNoteNumber()));
        }
        else
        {
            row.add("");
        }
        row.add(ProxyAppServer.getInstance().getSysUserName( dv.getSystemUserID() ));
        row.add(dv.getTimestamp());
        // Same fallback as the description: a missing adjustment reason leaves an empty code.
        try
        {
            row.add(dv.getAdjustmentReason().getCode());
        }
        catch(NullPointerException ne)
        {
            row.add("");
        }
        
        // Holds ten entries, one for each column added in the constructor.
        return row;
    }
}
