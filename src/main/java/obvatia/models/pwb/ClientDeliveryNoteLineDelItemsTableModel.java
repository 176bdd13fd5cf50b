/*
 * Read-only four-column list of the items on one delivery note line. Each row shows an ID code,
 * note number, date and credit date. A type chosen at construction switches the headers between
 * delivery wording (type 0) and delayed or received wording (any other value), and shows the
 * credit date column only for type 0.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.ClientDeliveryNoteLineDelItems;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Date;

/**
 * Table model for displaying list of delivered/received uniquely identified item<br>
 */
public class ClientDeliveryNoteLineDelItemsTableModel extends ABSPOTableModel{
    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");
    /**
     * Set once by the constructor. 0 means delivery line and 1 means delayed line, per the
     * constructor's documentation.
     */
    private int type = 0;

    public ClientDeliveryNoteLineDelItemsTableModel() {
        // The no-argument form defaults to the delivery-line type.
        this(0);
    }

    
    /**
     * 
     * @param type 0 = Delivery line Type 1 = Delayed line type 
     */
    public ClientDeliveryNoteLineDelItemsTableModel(int type) {
        this.type = type;
    }

    
    @Override
    public Object getValueAt(int row, int col) {
        ClientDeliveryNoteLineDelItems cdnli = (ClientDeliveryNoteLineDelItems)this.getObjectAt(row);
        // A missing row object gives null in every column instead of throwing.
        if(cdnli == null){
            return null;
        }
        switch(col){
            case 0:
                // Items without an ID code show the bundle's non-unique label followed by " 1",
                // for example "<lblNonUnique text> 1".
                return cdnli.getIDCode() != null ? cdnli.getIDCode() : (res.getString("lblNonUnique") + " 1");
            case 1:
                return cdnli.getNoteNumber();
            case 2:
                return cdnli.getDelDate();
            case 3:
                return cdnli.getCreditDate();
        }
        return null;        
    }    

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isColumnSuposeToShow(int col) {
        // Column 3, the credit date, is reported as visible only for type 0. Every other column is
        // always visible.
        if(col == 3){
            return type == 0;
        }
        return true;
    }

    
    @Override
    public String getColumnName(int col) {
        // Reloads the bundle if the field is null, so header lookups never use a null bundle.
        if(res == null){
            res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");
        }
        switch(col){
            case 0:
                return res.getString("colIDCode");
            case 1:
                // Type 0 labels columns 1 and 2 as delivered-on note and delivery date. Any other
                // type uses received-on note and delayed date.
                if(type == 0){
                    return res.getString("colDeliveredOnNote");
                }
                return res.getString("colReceivedOnNote");
            case 2:
                if(type == 0){
                    return res.getString("colDeliveryDate");
                }
                return res.getString("colDelayedDate");
            case 3:
                return res.getString("colCreditDate");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch(col){
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
        }
        return String.class;
    }

}
