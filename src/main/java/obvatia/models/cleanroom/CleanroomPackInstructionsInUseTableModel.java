/*
 * Lists where cleanroom pack instructions are in use, one DTOCleanroomPackInstructionsInUse per
 * row, across thirteen columns running from customer and product codes through size, finishing
 * method and business unit to dates and audit fields. getValueAt, getColumnName and getColumnClass
 * all key off the same column index, so a column added or moved must be changed in all three and
 * in COLUMNS.
 */
package obvatia.models.cleanroom;

import obvatia.dto.ors.DTOCleanroomPackInstructionsInUse;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * 
 * CleanroomPackInstructionsInUseTableModel - Model for cleanroom pack instructions in use.
 * 
 * 
 */
@SuppressWarnings("serial")
public class CleanroomPackInstructionsInUseTableModel extends ABSPOTableModel implements IABSTableModel {
    /**
     * Number of columns.
     */
    public static final int COLUMNS = 13;
    /**
     * Transient, so excluded from serialization; assigned only in the constructor.
     */
    private transient ABSResourceBundle res;

    /**
     * Default Model for CleanroomPackInstructionsInUseTableModel
     */
    public CleanroomPackInstructionsInUseTableModel() {
        res = ABSResourceBundle.getBundle("CleanroomPackInstructions_Res");
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is fetched by index from the inherited getObjectAt and cast to the DTO; a row
        // of another type throws ClassCastException.
        DTOCleanroomPackInstructionsInUse dtoCleanroomPackInstructionsInUse = (DTOCleanroomPackInstructionsInUse) this
                .getObjectAt(rowIndex);

        switch (columnIndex) {
        case 0:
            return dtoCleanroomPackInstructionsInUse.getCustomerNumber();
        case 1:
            return dtoCleanroomPackInstructionsInUse.getCustomerName();
        case 2:
            return dtoCleanroomPackInstructionsInUse.getProductCode();
        case 3:
            return dtoCleanroomPackInstructionsInUse.getSizeCode();
        case 4:
            return dtoCleanroomPackInstructionsInUse.getFinishingMethodCode();
        case 5:
            // Column 5 returns getPlpcDateActive and column 10 its getPlpcDateInActive
            // counterpart, with the description and business unit columns between them; both are
            // declared java.sql.Date in getColumnClass.
            return dtoCleanroomPackInstructionsInUse.getPlpcDateActive();
        case 6:
            return dtoCleanroomPackInstructionsInUse.getSizeDescription();
        case 7:
            return dtoCleanroomPackInstructionsInUse.getFinishingMethodDescription();
        case 8:
            return dtoCleanroomPackInstructionsInUse.getBusinessUnitCode();
        case 9:
            return dtoCleanroomPackInstructionsInUse.getBusinessUnitDescription();
        case 10:
            return dtoCleanroomPackInstructionsInUse.getPlpcDateInActive();
        case 11:
            // The user ID is resolved to a name through the application server proxy on every read
            // of this cell, not cached in the model.
            return ProxyAppServer.getInstance().getSysUserName(dtoCleanroomPackInstructionsInUse.getSystemUserID());
        case 12:
            return dtoCleanroomPackInstructionsInUse.getTimestamp();
        }

        // Indexes outside 0 to 12 give a null cell.
        return null;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS;
    }

    @Override
    public String getColumnName(int index) {
        switch (index) {
        case 0:
            return res.getString("colCustomerNumber");
        case 1:
            return res.getString("colCustomerName");
        case 2:
            return res.getString("colProductCode");
        case 3:
            return res.getString("colSizeDefinitionCode");
        case 4:
            return res.getString("colFinishingMethodCode");
        case 5:
            return res.getString("colPLPCDateActive");
        case 6:
            return res.getString("colSizeDefinitionDescription");
        case 7:
            return res.getString("colFinishingMethodDescription");
        case 8:
            return res.getString("colBusinessUnitCode");
        case 9:
            return res.getString("colBusinessUnitDescription");
        case 10:
            return res.getString("colPLPCDateInactive");
        case 11:
            return res.getString("colSystemUser");
        case 12:
            return res.getString("colTimestamp");
        }

        // Unknown indexes get an empty header rather than a bundle lookup.
        return "";
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Only column 0, the customer number, is declared Long; the other code columns, such as
        // product and business unit codes, stay String.
        switch (col) {
        case 0:
            return Long.class;
        case 5:
            return Date.class;
        case 10:
            return Date.class;
        case 12:
            return Timestamp.class;
        }

        return String.class;
    }

}
