package obvatia.models.ors;

import obvatia.dto.ors.DTODepositORPacks;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * This class look like a regular TableModel and contains the column properties which are getting data from DepositORPacks e.g. constants for table columns
 * 
 */

public class DepositORPacksTableModel extends ABSPOTableModel
{
    
    
    /**
     * The caption bundle is shared with the pack details model, so the label keys used here must
     * exist in "DepositORPacks_Res".
     */
    ABSResourceBundle res;
    {
        res = ABSResourceBundle.getBundle("DepositORPacks_Res");
    }
    
    /**
     * Returns the numbers of columns
     * 
     */
    @Override
    
    public int getColumnCount()
    {
        // Must stay in step with the cases in getValueAt, getColumnClass and getColumnName, which
        // cover indices 0 to 12.
        return 13;
    }
    
    /**
     * Gets the value of the column out of the DTO DepositORPacks e.g. the constants for table column
     * @param row
     * @param col
     * @return value of the table cell or Object
     */
    @Override
    
    public Object getValueAt(int row, int col)
    {
        // A row with no stored object gives empty cells instead of a cast or null failure.
        DTODepositORPacks dto = (DTODepositORPacks) getObjectAt(row);
        if (dto == null)
            return null;
        switch (col) {
            case 0:
                return dto.getProductCode();
            case 1:
                return dto.getProductDesc();
            case 2:
                return dto.getSizeDefinitionDesc();
            case 3:
                return dto.getFinishingMethodDesc();
            
            case 4:
                // Only a value of 1 counts as sterile; this Boolean matches the Boolean.class
                // declared for column 4.
                return (dto.getSterile() == 1);
            case 5:
                return dto.getAvailableQty();
            case 6:
                return dto.getOrderedQty();
            case 7:
                return dto.getTransferQty();
            case 8:
                return dto.getDepositInQty();
            
            case 9:
                return dto.getSizeDefinitionCode();
            case 10:
                return dto.getFinishingMethodCode();
            
            case 11:
                // The code and the description are joined with one space; a null part is written
                // out as the text "null" by string concatenation.
                return dto.getBuCode() + " " + dto.getBuDesc();
            case 12:
                return dto.getProdBuCode() + " " + dto.getProdBuDesc();
        }
        return null;
    }
    
    /**
     * 
     * @param col
     * @return the class of the column
     */
    @Override
    
    public Class getColumnClass(int col)
    {
        // The quantity columns 5 to 8 are declared Long, so their getters are expected to yield
        // long values.
        switch (col) {
            case 5:
                return Long.class;
            case 6:
                return Long.class;
            case 7:
                return Long.class;
            case 8:
                return Long.class;
            case 4:
                return Boolean.class;
            default:
                return String.class;
        }
        
    }
    
    /**
     * Gets the column caption out of the ressource file
     * @param col
     * @return eg. lblProductCode
     */
    @Override
    
    public String getColumnName(int col)
    {
        switch (col) {
            case 0:
                return res.getString("lblProductCode");
            case 1:
                return res.getString("lblProductDesc");
            case 2:
                return res.getString("lblSizeDesc");
            case 3:
                return res.getString("lblFinishingMethodDesc");
            
            case 4:
                return res.getString("lblSterile");
                
            case 5:
                return res.getString("lblAvailableQty");
            case 6:
                return res.getString("lblOrderedQty");
            case 7:
                return res.getString("lblTransferQty");
            case 8:
                return res.getString("lblDepositInQty");
            
            case 9:
                return res.getString("lblSizeCode");
            case 10:
                return res.getString("lblFinishingMethodCode");
            case 11:
                return res.getString("lblDeliveryBU");
            case 12:
                return res.getString("lblProducingBU");
        }
        return null;
        
    }
}
