/*
 * Shows UnrelatedLoan rows as a 14-column table in which only the corrected returned quantity in
 * column 8 can be changed. getValueAt reads dates, product and size data, quantities, the note
 * number and audit fields from each loan. setValueAt writes column 8 back into the loan, sets its
 * db flag to 'U' and raises the inherited isAnythingEdited flag. Headers come from the
 * ProductListPerCustomer_Res bundle, and getColumnClass and getColumnProperty give each column's
 * type and property name.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.UnrelatedLoan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class UnrelatedLoanTableModel extends ABSPOTableModel {
    /**
     * Loaded once for each model instance when it is constructed; every header in getColumnName is
     * read from it.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object valueAt = null;
        // Row objects must be UnrelatedLoan, or this cast throws ClassCastException.
        UnrelatedLoan unrelatedloan = (UnrelatedLoan) getObjectAt(rowIndex);
        switch(columnIndex){
            case 0:                  
                valueAt = unrelatedloan.getStartDate();
                break;
            case 1:
                valueAt = unrelatedloan.getExpectedReturnDate();
                break;
            case 2 : 
                valueAt = unrelatedloan.getReferenceNumber();
                break;
            case 3:
                // A missing product or size definition gives null instead of throwing a
                // NullPointerException.
                valueAt = unrelatedloan.getProduct() == null ? null : unrelatedloan.getProduct().getCode();
                break;
            case 4:
                // The description is fetched in whatever language ABSSettings reports at the time
                // of each call.
                valueAt = unrelatedloan.getProduct() == null ? null : unrelatedloan.getProduct().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 5:
                valueAt = unrelatedloan.getSizeDefinition() == null ? null : unrelatedloan.getSizeDefinition().getCode();
                break;
            case 6:
                valueAt = unrelatedloan.getDeliveredQty();
                break;
            case 7:
                valueAt = unrelatedloan.getReturnedQty();            
                break;
            case 8:
                valueAt = unrelatedloan.getCorrectedReturnedQty();
                break;
            case 9:
                valueAt = unrelatedloan.getBilledForLossQty();
                break;
            case 10: 
                valueAt = unrelatedloan.getReturnDate();
                break;
            case 11: 
                // A note number of -1 shows as an empty cell; any other value is boxed as a Long
                // to match the class of column 11. Example: 4711 gives Long 4711, while -1 gives
                // null.
                valueAt = unrelatedloan.getNoteNumber() == -1 ? null : Long.valueOf(unrelatedloan.getNoteNumber());
                break;
            case 12:
                // The user ID is resolved to a name through the app server on every call.
                valueAt = ProxyAppServer.getInstance().getSysUserName(unrelatedloan.getSystemUserID());
                break;
            case 13:
                valueAt = unrelatedloan.getTimestamp();
                break;
      
        }
        // Indexes above 13 match no case and return the initial null.
        return valueAt;
    }
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 8 is handled below, so writes to any other column leave the loan unchanged,
        // which is consistent with isCellEditable.
        UnrelatedLoan unrelatedloan = (UnrelatedLoan) getObjectAt(rowIndex);
        switch (columnIndex) {    
            case 8:
                // A cleared cell (null) stores 0; any other value must be an Integer, matching the
                // class of column 8, or the cast throws ClassCastException. Example: entering 3
                // stores 3, and clearing the cell stores 0.
                if(aValue == null)unrelatedloan.setCorrectedReturnedQty(0);                                   
                else unrelatedloan.setCorrectedReturnedQty((Integer)aValue);   
                // The db flag 'U' and isAnythingEdited are set after the value is stored, even
                // when it equals the old one, so both the row and the model count as changed.
                unrelatedloan.setDbFlag('U');
                this.isAnythingEdited = true;
                break;
        }
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 8 is the only column that accepts edits.
        return (columnIndex == 8);
    }
    
    
    @Override
    public int getColumnCount() {
        // Must match cases 0 to 13 in getValueAt, getColumnName and getColumnClass.
        return 14;
    }
    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return res.getString("lblStart_Date1");
            case 1: {
                return res.getString("lblExpectedReturnDate");
            }
            case 2: {
                return res.getString("lblReference");
            }
            case 3: {
                return res.getString("lblCode1");
            }
            case 4: {
                return res.getString("lblDescription1");
            }
            case 5: {
                return res.getString("lblSize1");
            }
            case 6: {
                return res.getString("lbl_Rented");
            }
            case 7: {
                return res.getString("lbl_Returned");
            }
            case 8: {
                return res.getString("lbl_Correction");
            }
            case 9: {
                return res.getString("lbl_Loss_Qty");
            }
            case 10: {
                return res.getString("lblReturn_Date");
            }
            case 11: {
                return res.getString("lblNote_Number");
            }
            case 12: {
                return res.getString("lblSystem_User1");
            }
            case 13: {
                return res.getString("lblTimestamp1");
            }
            default: {
                return "";
            }
        }
    }
     /**
      * Classes follow the values returned by getValueAt: Date for 0, 1 and 10, Integer for
      * quantities 6 to 9, Long for the note number in column 11, and Timestamp for column 13.
      */
     @Override
    public Class getColumnClass(int columnIndex) {
        Class classcolumn = null;
        switch (columnIndex) {
            case 0: {
                classcolumn = Date.class;
                break;
            }
            case 1: {
                classcolumn = Date.class;
                break;
            }
            case 2: {
                classcolumn = String.class;
                break;
            }
            case 3: {
                classcolumn = String.class;
                break;
            }
            case 4: {
                classcolumn = String.class;
                break;
            }
            case 5: {
                classcolumn = String.class;
                break;
            }
            case 6: {
                classcolumn = Integer.class;
                break;
            }
            case 7: {
                classcolumn = Integer.class;
                break;
            }
            case 8: {
                classcolumn = Integer.class;
                break;
            }
            case 9: {
                classcolumn = Integer.class;
                break;
            }
            case 10: {
                classcolumn = Date.class;
                break;
            }
            case 11: {
                classcolumn = Long.class;
                break;
            }
            case 12: {
                classcolumn = String.class;
                break;
            }
            case 13: {
                classcolumn = Timestamp.class;
                break;
            }
            default: {
                classcolumn = String.class;
            }
        }
        return classcolumn;
    }
    
     /**
      * Dotted names such as product.code reach into the related object; columns 12 and 13, and any
      * index above 13, return null.
      */
     @Override
    public String getColumnProperty(int index) {
        String colProperty = null;
        switch (index) {
            case 0: {
                colProperty = "startDate";
                break;
            }
            case 1: {
                colProperty = "expectedReturnDate";
                break;
            }
            case 2 : {
                colProperty = "referenceNumber";
                break;
            }         
            case 3: {
               colProperty = "product.code";
                break;               
            }
            case 4: {
                colProperty = "product.description";
                break;
            }
            case 5: {
                colProperty = "sizeDefinition.code";
                break;
            }
            case 6 : {
               colProperty = "deliveredQty";
                break;
            }
            case 7 :{
                colProperty = "returnedQty";
                break;
            }
            case 8 :{
               colProperty = "correctedReturnedQty";
                break;
            }
            case 9 : {
               colProperty = "billedForLossQty";
                break;
            }
            case 10 : {
               colProperty = "returnDate";
                break;
            }
            case 11 : {
               colProperty = "packingNoteLineID";
                break;
            }
            default: {
                colProperty = null;
            }
        }
        return colProperty;

    }    
}
