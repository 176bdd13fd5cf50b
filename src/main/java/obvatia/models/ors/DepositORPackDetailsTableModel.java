/*
 * Presents the contents of a deposit OR pack as a 32-column table, one DTODepositORPackContents
 * per row, on top of the ABSPOTableModel base class, which supplies the row object through
 * getObjectAt. getColumnCount, getColumnClass, getColumnName and getValueAt all switch on the same
 * column index, so column n means the same field in each of them, and a new column must be added
 * to all four. Captions come from the DepositORPacks_Res bundle held in the res field. Values are
 * read straight from the DTO getters, with two conversions: the sterile flag becomes a Boolean,
 * and a non-positive shipment list number becomes an empty cell.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTODepositORPackContents;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * This class look like a regular TableModel and contains the column properties which are getting data from DepositORPackDetails e.g. constants for table columns
 * 
 */

public class DepositORPackDetailsTableModel extends ABSPOTableModel
{
    
    
    /**
     * Bundle shared by every getColumnName call; each case looks up one lbl key in it.
     */
    ABSResourceBundle res;
    {
        // Instance initializer, so each model instance loads the bundle once when it is created
        // rather than on every caption lookup.
        res = ABSResourceBundle.getBundle("DepositORPacks_Res");
    }
    
    /**
     * Returns the numbers of columns
     * 
     */
    @Override
    
    public int getColumnCount()
    {
        // Valid indexes are 0 to 31. The switches below cover exactly these, and anything outside
        // falls through to null or String.
        return 32;
    }
    
    /**
     * 
     * @param col
     * @return the class of the column
     */
    @Override
    
    public Class getColumnClass(int col)
    {
        // The class returned here must match the type getValueAt hands back for the same index,
        // since a JTable picks its renderer and sorter by this class. The order of cases in the
        // switch does not matter.
        switch (col) {
            case 0:
                return Long.class;
            case 4:
                return Timestamp.class;
            case 6:
                return Long.class;
            // Column 14 is the only java.sql.Date column; columns 4, 15, 20, 23, 24 and 29 carry
            // Timestamps.
            case 14:
                return Date.class;
            case 15:
                return Timestamp.class;
            case 20:
                return Timestamp.class;
            case 23:
                return Timestamp.class;
            case 24:
                return Timestamp.class;
            case 29:
                return Timestamp.class;
            // Boolean because getValueAt turns the sterile number into a true/false comparison
            // result.
            case 1:
                return Boolean.class;
            default:
                return String.class;
        }
        
    }
    
    
    /**
     * Gets the column caption out of the ressource file
     * @param col
     * @return eg. lblPrimaryID
     */
    @Override
    
    public String getColumnName(int col)
    {
        // Each index maps to one lbl key of DepositORPacks_Res, and the order must follow
        // getValueAt; for example, index 6 is both the shipment list number caption and its value.
        switch (col) {
            case 0:
                return res.getString("lblPrimaryID");
            case 1:
                return res.getString("lblSterile");
            case 2:
                return res.getString("lblStayDesc");
            case 3:
                return res.getString("lblDepositStockLocation");
            case 4:
                return res.getString("lblStayChangeDate");
            case 5:
                return res.getString("lblDelivBUDesc");
            case 6:
                return res.getString("lblShipmentListNumber");
            case 7:
                return res.getString("lblStayCode");
            case 8:
                return res.getString("lblDelivBUCode");
            case 9:
                return res.getString("lblStatusCode");
            case 10:
                return res.getString("lblStatusDesc");
            case 11:
                return res.getString("lblTreatmentTypeCode");
            case 12:
                return res.getString("lblTreatmentTypeDesc");
            case 13:
                return res.getString("lblChargeNumber");
            case 14:
                return res.getString("lblExpirationDate");
            case 15:
                return res.getString("lblCreationTimestamp");
            case 16:
                return res.getString("lblCreationEmployeeNo");
            case 17:
                return res.getString("lblCreationEmployeeName");
            case 18:
                return res.getString("lblLabelLayoutCode");
            case 19:
                return res.getString("lblLabelLayoutDesc");
            
            case 20:
                return res.getString("lblAssembleCreationTimestamp");
            case 21:
                return res.getString("lblAssembleEmployeeNo");
            case 22:
                return res.getString("lblAssembleEmployeeName");
            case 23:
                return res.getString("lblAssembleEndTimestamp");
            case 24:
                return res.getString("lblLoadTimestamp");
            case 25:
                return res.getString("lblLoadEmployeeNo");
            case 26:
                return res.getString("lblLoadEmployeeName");
            case 27:
                return res.getString("lblSterilizerCode");
            case 28:
                return res.getString("lblSterilizerDesc");
            case 29:
                return res.getString("lblSterilizationTimestamp");
            case 30:
                return res.getString("lblSterilizationEmployeeNo");
            case 31:
                return res.getString("lblSterilizationEmployeeName");
            
        }
        // Indexes outside 0 to 31 get no caption.
        return null;
    }
    
    /**
     * Gets the value of the column out of the DTO DepositORPackContents e.g. the constants for table column
     * @param row
     * @param col
     * @return value of the table cell or Object
     */
    @Override
    
    public Object getValueAt(int row, int col)
    {
        // The row object must be a DTODepositORPackContents; any other type makes this cast throw
        // ClassCastException.
        DTODepositORPackContents dto = (DTODepositORPackContents) getObjectAt(row);
        // Returns null for every column when the row has no object, so the row renders empty.
        if (dto == null)
            return null;
        switch (col) {
            case 0:
                return dto.getPrimaryID();
            case 1:
                // Only a stored value of exactly 1 reads as sterile; 0, 2 or -1 all give false.
                return dto.getSterile() == 1;
            case 2:
                return dto.getStayDesc();
            case 3:
                return dto.getDepositStockLocation();
            case 4:
                return dto.getStayChangeDate();
            case 5:
                return dto.getBuDesc();
            case 6:
                // Zero or negative numbers leave the cell empty: 0 gives null, while 1234 gives
                // 1234.
                return dto.getShipmentListNumber() > 0 ? dto.getShipmentListNumber() : null;
            case 7:
                return dto.getStayCode();
            case 8:
                return dto.getBuCode();
            case 9:
                return dto.getStatusCode();
            case 10:
                return dto.getStatusDesc();
            case 11:
                return dto.getTreatmentTypeCode();
            case 12:
                return dto.getTreatmentTypeDesc();
            case 13:
                return dto.getChargeNumber();
            case 14:
                return dto.getExpirationDate();
            case 15:
                return dto.getCreationTimestamp();
            
            case 16:
                return dto.getCreationEmpNumber();
            case 17:
                return dto.getCreationEmpName();
            case 18:
                return dto.getLabelLayoutCode();
            case 19:
                return dto.getLabelLayoutDesc();
            case 20:
                return dto.getAssembleTimestamp();
            case 21:
                return dto.getAssembleEmpNumber();
            case 22:
                return dto.getAssembleEmpName();
            case 23:
                return dto.getAssembleEndTimestamp();
            
            case 24:
                return dto.getLoadTimestamp();
            case 25:
                return dto.getLoadEmpNumber();
            case 26:
                return dto.getLoadEmpName();
            case 27:
                return dto.getSterilizerCode();
            case 28:
                return dto.getSterilizerDesc();
            case 29:
                return dto.getSterilizationTimestamp();
            case 30:
                return dto.getSterilizationEmpNumber();
            case 31:
                return dto.getSterilizationEmpName();
            
        }
        // Out-of-range column indexes give null.
        return null;
    }
}
