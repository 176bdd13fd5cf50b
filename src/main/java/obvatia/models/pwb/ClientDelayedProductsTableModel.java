/*
 * Read-only sixteen-column table that mixes two kinds of rows, delayed delivery note lines and
 * uniquely identified residential items. getValueAt dispatches on the row's runtime type to one of
 * two private overloads. Each overload fills the shared columns it has data for and returns null
 * for the rest. The columns cover product, size and finishing method, in-scan or delivery date,
 * note and batch, stay and credit date.
 */
package obvatia.models.pwb;

import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.ClientDelNoteLineDelayed;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ClientDelayedProductsTableModel extends ABSPOTableModel{
    /**
     * Shared by getColumnName for all sixteen headers.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

    @Override
    public Object getValueAt(int row, int col) {
        Object obj = getObjectAt(row);
        // Any row that is not a ClientDelNoteLineDelayed is cast to UniqueResidentialItem. The row
        // list is expected to hold only these two types.
        if(obj instanceof ClientDelNoteLineDelayed){
            return this.getValueAtColumn((ClientDelNoteLineDelayed)obj, col);
        }
        else{
            return this.getValueAtColumn((UniqueResidentialItem)obj, col);
        }
    }
    
    

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 16;
    }
    
    /**
     * Columns 0, 9, 10 and 15 (unique ID, stay, stay description and scan date) have no data for a
     * delayed line and are null. Column 11, the credit date, is filled only for this row kind.
     */
    private Object getValueAtColumn(ClientDelNoteLineDelayed cdd, int col){
        switch(col){
            case 0:
                return null;
            case 1:
                // Follows delivery line, then product, with no null checks. The delivery line, its
                // product, size, finishing method, note and batch are all expected to be set.
                return cdd.getDeliveryLine().getProduct().getCode();
            case 2:
                return cdd.getDeliveryLine().getProduct().getDescription(ABSSettings.getCurrentLanguage());
            case 3:
                return cdd.getDeliveryLine().getSizeDefinition().getCode();
            case 4:
                return cdd.getDeliveryLine().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
            case 5:
                return cdd.getDeliveryLine().getFinishingMethod().getCode();
            case 6:
                return cdd.getDeliveryLine().getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
            case 7:
                return cdd.getDeliveredDate();
            case 8:
                return cdd.getDeliveryLine().getClientDeliveryNote().getNoteNumber();
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return cdd.getCreditDate();
            case 12:
                // Year, week and batch number come from the batch of the delivery note that owns
                // the line.
                return cdd.getDeliveryLine().getClientDeliveryNote().getBatch().getYear();
            case 13:
                return cdd.getDeliveryLine().getClientDeliveryNote().getBatch().getWeek();
            case 14:
                return cdd.getDeliveryLine().getClientDeliveryNote().getBatch().getBatchNumber();
            case 15:
                return null;
        }
        return null;
    }
    
    
    private Object getValueAtColumn(UniqueResidentialItem uri, int col){
        // Product, size and finishing method stay null unless the item is a
        // UniqueResidentialItemProduct. Other items then show empty cells in columns 1 to 6.
        Product p = null;
        SizeDefinition s = null;
        FinishingMethod f = null;
        if(uri instanceof UniqueResidentialItemProduct){
            p = ((UniqueResidentialItemProduct)uri).getProduct();
            s = ((UniqueResidentialItemProduct)uri).getSizeDefinition();
            f = ((UniqueResidentialItemProduct)uri).getFinishingMethod();
        }        
        // The last in-scan delivery note can be null. Columns 8 and 12 to 14 check for it before
        // reading the note number or batch.
        ClientDeliveryNote cdn = uri.getLastInscanDelNote();
        switch(col){
            case 0:
                return uri.getPrimaryid();
            case 1:
                return p == null ? null : p.getCode();
            case 2:
                return p == null ? null : p.getDescription(ABSSettings.getCurrentLanguage());
            case 3:
                return s == null ? null : s.getCode();
            case 4:
                return s == null ? null : s.getDescription(ABSSettings.getCurrentLanguage());
            case 5:
                return f == null ? null : f.getCode();
            case 6:
                return f == null ? null : f.getDescription(ABSSettings.getCurrentLanguage());
            case 7:
                return uri.getLastInScanDate();
            case 8:
                return cdn == null ? null : cdn.getNoteNumber();
            case 9:
                // The stay is read without a null check, unlike the delivery note.
                return uri.getStay().getStayNr();
            case 10:
                return uri.getStay().getDescription(ABSSettings.getCurrentLanguage());
            case 11:
                // Unique items have no credit date, so column 11 is always empty for them.
                return null;
            case 12:
                return cdn == null ? null : cdn.getBatch().getYear();
            case 13:
                return cdn == null ? null : cdn.getBatch().getWeek();
            case 14:
                return cdn == null ? null : cdn.getBatch().getBatchNumber();
            case 15:
                return uri.getLastStayDate();
        }
        // An unknown column gives an empty string here, while the delayed-line overload gives
        // null.
        return "";        
        
    }

    @Override
    public String getColumnName(int col) {
        switch(col){
            case 0:
                return res.getString("Unique_ID");
            case 1:
                return res.getString("lblProductCode");
            case 2:
                return res.getString("lblProductDesc");
            case 3:
                return res.getString("Size"); 
            case 4:
                return res.getString("lblSizeDesc");
            case 5:
                return res.getString("Finishing_Method");
            case 6:
                return res.getString("Finishing_Method_Description");
            case 7:
                return res.getString("Date_In");
            case 8:
                return res.getString("Note_Number");
            case 9:
                return res.getString("Stay");
            case 10:
                return res.getString("Stay_Description");
            case 11:
                return res.getString("Credit_Date");
            case 12:
                return res.getString("Year"); 
            case 13:
                return res.getString("Week"); 
            case 14:
                return res.getString("Batch_Number");
            case 15:
                return res.getString("Scan_Date");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch(col){
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                // java.sql.Date for the in-scan or delivered date, while column 15 is a Timestamp.
                return Date.class;
            case 8:
                return Long.class;
            case 9:
                return Integer.class;
            case 10:
                return String.class;
            case 11:
                return Date.class; 
            case 12:
                return Integer.class; 
            case 13:
                return Integer.class; 
            case 14:
                return Integer.class;
            case 15:
                return Timestamp.class;
        }
        return String.class;
    }
}
