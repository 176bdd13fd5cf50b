/*
 * Shows history records as a 30-column table, one DTOORHistory per row, fetched from the
 * ABSPOTableModel base through getObjectAt. getColumnCount, getColumnClass, getColumnName and
 * getValueAt share one column index, so index n refers to the same DTO field in all of them.
 * Captions are read from the MaintainUnique_Res bundle using keys that repeat the getter names
 * with a lbl prefix. getColumnProperty names a DTO property only for the charge number, sterilizer
 * code and treatment type code columns. getValueAt passes each DTO value through unchanged.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOORHistory;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Keeps no row data of its own; rows live in the base class, and each call reads them afresh
 * through getObjectAt.
 */
public class ORHistoryTableModel extends ABSPOTableModel
{
    
    
    /**
     * Caption bundle used only by getColumnName.
     */
    ABSResourceBundle res;
    {
        // Loaded once per instance when the model is constructed.
        res = ABSResourceBundle.getBundle("MaintainUnique_Res");
    }
    
    @Override
    public int getColumnCount()
    {
        // Indexes 0 to 29; each switch below has one case per index.
        return 30;
    }
    
    @Override
    public Class getColumnClass(int col)
    {
        // Must agree with the getter that getValueAt calls for the same index, since JTable uses
        // this class to choose renderer and sorter. Ten columns are Timestamp (0, 7, 9, 10, 14,
        // 16, 18, 20, 24, 26), two are Long (2 and 5), the pack sequence at 28 is Integer, and the
        // rest are String.
        switch (col) {
            case 0:
                return Timestamp.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Long.class;
            case 6:
                return String.class;
            case 7:
                return Timestamp.class;
            case 8:
                return String.class;
            case 9:
                return Timestamp.class;
            case 10:
                return Timestamp.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return Timestamp.class;
            case 15:
                return String.class;
            case 16:
                return Timestamp.class;
            case 17:
                return String.class;
            case 18:
                return Timestamp.class;
            case 19:
                return String.class;
            case 20:
                return Timestamp.class;
            case 21:
                return String.class;
            case 22:
                return String.class;
            case 23:
                return String.class;
            case 24:
                return Timestamp.class;
            case 25:
                return String.class;
            case 26:
                return Timestamp.class;
            case 27:
                return String.class;
            case 28:
                return Integer.class;
            case 29:
                return String.class;
                
        }
        // Out-of-range indexes fall back to String rather than null, so this method never returns
        // null.
        return String.class;
        
    }
    
    
    
    @Override
    public String getColumnName(int col)
    {
        // Keys are the getter name after get, prefixed with lbl; for example, index 2 reads
        // getUPS_ChargeNumber and shows the caption under lblUPS_ChargeNumber.
        switch (col) {
            case 0:
                return res.getString("lblUP_AssembleTimestamp");
            case 1:
                return res.getString("lblUP_UniqueItem_PrimaryID");
            case 2:
                return res.getString("lblUPS_ChargeNumber");
            case 3:
                return res.getString("lblUPS_Sterilizer_Code");
            case 4:
                return res.getString("lblUP_TreatmentType_Code");
            case 5:
                return res.getString("lblUPS_Sterilization_EmployeeNumber");
            case 6:
                return res.getString("lblUPS_RejectReasoncode_Description");
            case 7:
                return res.getString("lblUP_UniqueItem_ExpirationDate");
            case 8:
                return res.getString("lblUP_TreatmentType_Description");
            case 9:
                return res.getString("lblUP_StockExpirationDate");
            case 10:
                return res.getString("lblUP_CreationTimestamp");
            case 11:
                return res.getString("lblUP_CreationEmployeeNumberName");
            case 12:
                return res.getString("lblUP_LabelLayout_Code_Description");
            
            case 13:
                return res.getString("lblUP_AssembleEmployee_NumberName");
            case 14:
                return res.getString("lblUP_LoadTimestamp");
            case 15:
                return res.getString("lblUP_LoadEmployeeNumberName");
            case 16:
                return res.getString("lblUP_DeliverTimestamp");
            case 17:
                return res.getString("lblUP_DeliverEmployeeNumberName");
            case 18:
                return res.getString("lblUP_CancelTimestamp");
            case 19:
                return res.getString("lblUP_CancelEmployeeNumberName");
            case 20:
                return res.getString("lblUP_RecallTimestamp");
            case 21:
                return res.getString("lblUP_RecallEmployeeNumberName");
            case 22:
                return res.getString("lblUP_ReasonCode_CodeDescription");
            case 23:
                return res.getString("lblUP_Systemuser_Username");
            case 24:
                return res.getString("lblUP_Timestamp");
            case 25:
                return res.getString("lblUPS_Sterilizer_Description");
            case 26:
                return res.getString("lblUPS_SterilizationTimestamp");
            case 27:
                return res.getString("lblUPS_SterilizationEmployeeName");
            case 28:
                return res.getString("lblUPC_PackSequence");
            case 29:
                return res.getString("lblUPC_Remark");
                
        }
        // No caption for indexes outside 0 to 29.
        return null;
    }
    
    
    @Override
    public Object getValueAt(int row, int col)
    {
        // The cast fails with ClassCastException if the base model holds any other object type for
        // this row.
        DTOORHistory dto = (DTOORHistory) getObjectAt(row);
        // With no object for the row, every column of it reads as null.
        if (dto == null)
            return null;
        // Each case returns the DTO value as is, so its type must match getColumnClass for the
        // same index; for example, index 28 must yield an Integer pack sequence.
        switch (col) {
            case 0:
                return dto.getUP_AssembleTimestamp();
            case 1:
                return dto.getUP_UniqueItem_PrimaryID();
            case 2:
                return dto.getUPS_ChargeNumber();
            case 3:
                return dto.getUPS_Sterilizer_Code();
            case 4:
                return dto.getUP_TreatmentType_Code();
            case 5:
                return dto.getUPS_Sterilization_EmployeeNumber();
            case 6:
                return dto.getUPS_RejectReasoncode_Description();
            case 7:
                return dto.getUP_UniqueItem_ExpirationDate();
            case 8:
                return dto.getUP_TreatmentType_Description();
            case 9:
                return dto.getUP_StockExpirationDate();
            case 10:
                return dto.getUP_CreationTimestamp();
            case 11:
                return dto.getUP_CreationEmployeeNumberName();
            case 12:
                return dto.getUP_LabelLayout_Code_Description();
            
            case 13:
                return dto.getUP_AssembleEmployee_NumberName();
            case 14:
                return dto.getUP_LoadTimestamp();
            case 15:
                return dto.getUP_LoadEmployeeNumberName();
            case 16:
                return dto.getUP_DeliverTimestamp();
            case 17:
                return dto.getUP_DeliverEmployeeNumberName();
            case 18:
                return dto.getUP_CancelTimestamp();
            case 19:
                return dto.getUP_CancelEmployeeNumberName();
            case 20:
                return dto.getUP_RecallTimestamp();
            case 21:
                return dto.getUP_RecallEmployeeNumberName();
            case 22:
                return dto.getUP_ReasonCode_CodeDescription();
            case 23:
                return dto.getUP_Systemuser_Username();
            case 24:
                return dto.getUP_Timestamp();
            case 25:
                return dto.getUPS_Sterilizer_Description();
            case 26:
                return dto.getUPS_SterilizationTimestamp();
            case 27:
                return dto.getUPS_SterilizationEmployeeName();
            case 28:
                return dto.getUPC_PackSequence();
            case 29:
                return dto.getUPC_Remark();
            
        }
        // Out-of-range indexes give null.
        return null;
    }
    
    /**
     * Maps a column to the DTO property name behind it. The returned names equal the getter names
     * without get; for example, column 3 gives UPS_Sterilizer_Code for getUPS_Sterilizer_Code.
     */
    @Override
    public String getColumnProperty(int column)
    {
        switch (column) {
            case 2:
                return "UPS_ChargeNumber";
            case 3:
                return "UPS_Sterilizer_Code";
            case 4:
                return "UP_TreatmentType_Code";
        }
        // All other columns, 0, 1 and 5 to 29, report no property and get null.
        return null;
        
    }
    
    
    
}
