/*
 * Supplies a read-only, 36-column Swing table view of UniqueItemPool rows held by the
 * ABSPOTableModel base class. The three switches in getColumnName, getValueAt and getColumnClass
 * share the same column indexes, so a column added or moved must be changed in all three and in
 * getColumnCount. Headers come from the MaintainUnique_Res bundle. Cell values are read from the
 * row object each time a cell is asked for, with descriptions in the language that is current at
 * that moment.
 */
package obvatia.models.scan;

import obvatia.bl.customer.Language;
import obvatia.bl.scan.UniqueItemPool;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Title: UniquelyCodedItemsTableModel 
 * Description: this is the table model for
 * UniquelyCodedItems table
 *  
 */
public class UniquelyCodedItemsTableModel extends ABSPOTableModel {
    /**
     * Transient, so it is not serialized and is null after deserialization; getColumnName reloads
     * it in that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle( "MaintainUnique_Res" );

    /**
     * Return the column name, for the given column index @
     * parameter column @ return the column name
     */
    public String getColumnName( int col ) {
        // Stays empty for any index outside 0 to 35, so such a column gets a blank header.
        String result = "";

        // Recreates the bundle when the transient field was lost, for example after the model was
        // deserialized.
        if ( res == null )
            res = ABSResourceBundle.getBundle( "MaintainUnique_Res" );

        // Each index maps to a bundle key, and the order must match the cases in getValueAt and
        // getColumnClass.
        switch ( col ) {
        case 0:
            result = res.getString( "ID_Code" );
            break;
        case 1:
            result = res.getString( "DistributionPoint_Number" );
            break;
        case 2:
            result = res.getString( "DistributionPoint_Description" );
            break;
        case 3:
            result = res.getString( "Issue_Date" );
            break;
        case 4:
            result = res.getString( "lblModification_Text" );
            break;
        case 5:
            result = res.getString( "Flag" );
            break;
        case 6:
            result = res.getString( "Flag_Descr" );
            break;
        case 7:
            result = res.getString( "Business_Unit" );
            break;
        case 8:
            result = res.getString( "Business_Unit_Descr" );
            break;
        case 9:
            result = res.getString( "lblNoOfWashes_Text" );
            break;
        case 10:
            result = res.getString( "lblNoOfRepairs_Text" );
            break;
        case 11:
            result = res.getString( "lblNoOfRewashes_Text" );
            break;
        case 12:
            result = res.getString( "lblLastInscan_Text" );
            break;
        case 13:
            result = res.getString( "lblLastOutscan_Text" );
            break;
        case 14:
            result = res.getString( "lblLastScan_Text" );
            break;
        case 15:
            result = res.getString( "Item_Info_Update" );
            break;
        case 16:
            result = res.getString( "Status" );
            break;
        case 17:
            result = res.getString( "Status_Descr" );
            break;
        case 18:
            result = res.getString( "Status_Change_Date" );
            break;
        case 19:
            result = res.getString( "Prev_Status" );
            break;
        case 20:
            result = res.getString( "Prev_Status_Descr" );
            break;
        case 21:
            result = res.getString( "Stay" );
            break;
        case 22:
            result = res.getString( "Stay_Descr" );
            break;
        case 23:
            result = res.getString( "Stay_Change_Date" );
            break;
        case 24:
            result = res.getString( "Prev_Stay" );
            break;
        case 25:
            result = res.getString( "Prev_Stay_Descr" );
            break;
        case 26:
            result = res.getString( "Customer_Owned" );
            break;
        case 27:
            result = res.getString( "Qualitygrade" );
            break;
        case 28:
            result = res.getString( "Qualitygrade_Descr" );
            break;
        case 29:
            result = res.getString( "lblSecondary_ID_Code" );
            break;
        case 30:
            result = res.getString( "System_User" );
            break;
        case 31:
            result = res.getString( "Timestamp" );
            break;
        case 32:
            result = res.getString( "lblActiveStockUniqueID" );
            break;
        case 33:
            result = res.getString( "lblSection" );
            break;
        case 34:
            result = res.getString( "lblLocation" );
            break;
        case 35:
            result = res.getString( "lblRemark_Text" );
            break;
        }

        return result;
    }

    /**
     * Returns whether a column is editable @ parameter col the index of
     * column @ return true, if the column is editable; otherwise, false
     */
    public boolean isCellEditable( int row, int col ) {
        // Every cell is read-only whatever the row or column, so the table does not start an
        // editor in any cell.
        return false;
    }

    /**
     * Returns the column number @ return the column number
     */
    public int getColumnCount() {
        // Must equal the number of cases, 0 to 35, in the switches below; a larger value would
        // show columns with blank headers and null cells.
        return 36;
    }

    /**
     * Return the value of a cell in the model, for the given row and column
     * index @ parameter col the index of column @ parameter row the index of row @ return the
     * object on the given row and column index
     */
    public Object getValueAt( int row, int col ) {
        // The base class is expected to hold only UniqueItemPool objects; another type in the row
        // list fails this cast with a ClassCastException.
        UniqueItemPool obj = (UniqueItemPool) getObjectAt( row );
        // Stays null for unknown columns and for optional parts the row does not have, which the
        // default renderer shows as an empty cell.
        Object result = null;

        // Read once per call and used by every description column below, so descriptions follow
        // the language selected when the cell is painted.
        Language crtLanguage = ABSSettings.getCurrentLanguage();

        switch ( col ) {
        case 0:
            result = obj.getPrimaryID();
            break;
        case 1:
            // The distribution point is optional, and without one columns 1 and 2 stay null.
            if ( obj.getDistributionPoint() != null )
                result = obj.getDistributionPoint().getDistributionPointNumber();

            break;
        case 2:
            if ( obj.getDistributionPoint() != null )
                result = obj.getDistributionPoint().getDescription();

            break;
        case 3:
            // Fixed info, business unit, status and stay are read here and below without a null
            // check, so each row must carry them.
            result = obj.getUniqueItemFixedInfo().getLastIssueDate();
            break;
        case 4:
            // A null or empty modification list gives null and one entry gives its code. Two or
            // more entries give the bundle's Multiple text in angle brackets, so a list of 3 shows
            // "<" + Multiple + ">" rather than any single code.
            if ( obj.getAllUniqueItemModifications() == null || obj.getAllUniqueItemModifications().isEmpty() )
                result = null;
            else
                result = obj.getAllUniqueItemModifications().size() > 1 ? "<" + res.getString( "Multiple" ) + ">" : obj.getAllUniqueItemModifications().get( 0 ).getCode();

            break;
        case 5:
            // Columns 5 and 6 apply the same one-or-many rule to the active flags: column 5 shows
            // the code and column 6 the description in the current language.
            if ( obj.getAllUniqueItemActiveFlags() == null || obj.getAllUniqueItemActiveFlags().isEmpty() )
                result = null;
            else
                result = obj.getAllUniqueItemActiveFlags().size() > 1 ? "<" + res.getString( "Multiple" ) + ">" : obj.getAllUniqueItemActiveFlags().get( 0 ).getCode();

            break;
        case 6:
            if ( obj.getAllUniqueItemActiveFlags() == null || obj.getAllUniqueItemActiveFlags().isEmpty() )
                result = null;
            else
                result = obj.getAllUniqueItemActiveFlags().size() > 1 ? "<" + res.getString( "Multiple" ) + ">" : obj.getAllUniqueItemActiveFlags().get( 0 ).getDescription( crtLanguage );

            break;
        case 7:
            result = obj.getBusinessUnit().getCode();
            break;
        case 8:
            result = obj.getBusinessUnit().getDescription();
            break;
        case 9:
            result = obj.getWashesTotal();
            break;
        case 10:
            result = obj.getRepairsTotal();
            break;
        case 11:
            result = obj.getRewashTotal();
            break;
        case 12:
            result = obj.getLastInScanDate();
            break;
        case 13:
            result = obj.getLastOutScanDate();
            break;
        case 14:
            result = obj.getLastScanDate();
            break;
        case 15:
            result = obj.getItemInfoUpdateDate();
            break;
        case 16:
            result = obj.getStatus().getCode();
            break;
        case 17:
            result = obj.getStatus().getDescription( crtLanguage );
            break;
        case 18:
            result = obj.getStatusChangeDate();
            break;
        case 19:
            // Previous status and previous stay are optional, so columns 19, 20, 24 and 25 stay
            // null when there is none.
            if ( obj.getPrevStatus() != null )
                result = obj.getPrevStatus().getCode();

            break;
        case 20:
            if ( obj.getPrevStatus() != null )
                result = obj.getPrevStatus().getDescription( crtLanguage );

            break;
        case 21:
            // The stay number is turned into text, for example 3 becomes "3", which matches the
            // String class that column 21 declares; column 24 does the same for the previous stay.
            result = String.valueOf( obj.getStay().getStayNr() );
            break;
        case 22:
            result = obj.getStay().getDescription( crtLanguage );
            break;
        case 23:
            result = obj.getStayChangeDate();
            break;
        case 24:
            if ( obj.getPrevStay() != null )
                result = String.valueOf( obj.getPrevStay().getStayNr() );

            break;
        case 25:
            if ( obj.getPrevStay() != null )
                result = obj.getPrevStay().getDescription( crtLanguage );

            break;
        case 26:
            // Returned as a boolean that autoboxes to the Boolean class declared for column 26, so
            // the table can render it as a check box.
            result = obj.isCustomerOwned();
            break;
        case 27:
            // Quality grade is optional on the fixed info, and without one columns 27 and 28 stay
            // null.
            if ( obj.getUniqueItemFixedInfo().getQualityGrade() != null )
                result = obj.getUniqueItemFixedInfo().getQualityGrade().getCode();

            break;
        case 28:
            if ( obj.getUniqueItemFixedInfo().getQualityGrade() != null )
                result = obj.getUniqueItemFixedInfo().getQualityGrade().getDescription( crtLanguage );

            break;
        case 29:
            result = obj.getSecondaryID();
            break;
        case 30:
            // Resolves the stored user ID to a name through the app server proxy on every call for
            // this column; nothing is cached in the model.
            result = ProxyAppServer.getInstance().getSysUserName( obj.getSystemUserID() );
            break;
        case 31:
            result = obj.getTimestamp();
            break;
        case 32:
            // Unlike the other optional parts, a missing active stock location gives an empty
            // string rather than null in columns 32 to 34.
            result = obj.getActiveStockLocation() != null ? obj.getActiveStockLocation().getUniqueID() : "";
            break;
        case 33:
            result = obj.getActiveStockLocation() != null ? obj.getActiveStockLocation().getSection() : "";
            break;
        case 34:
            result = obj.getActiveStockLocation() != null ? obj.getActiveStockLocation().getLocation() : "";
            break;
        case 35:
            result = obj.getUniqueItemFixedInfo().getRemark();
            break;
        }

        return result;
    }

    /**
     * Returns null for every column, since this model maps no column to a property name.
     */
    public String getColumnProperty( int col ) {

        return null;
    }

    /**
     * Return the column class @ parameter column the index of column @ return the column class
     */
    public Class getColumnClass( int col ) {
        // Defaults to String, which also covers any index outside 0 to 35 through the default
        // case.
        Class result = String.class;

        switch ( col ) {
        case 0:
            result = String.class;
            break;
        case 1:
            result = Long.class;
            break;
        case 2:
            result = String.class;
            break;
        case 3:
            // Date columns (3, 12 to 15, 18 and 23) are declared as java.sql.Date and column 31 as
            // java.sql.Timestamp, so the table picks date renderers for them.
            result = java.sql.Date.class;
            break;
        case 4:
            result = String.class;
            break;
        case 5:
            result = String.class;
            break;
        case 6:
            result = String.class;
            break;
        case 7:
            result = String.class;
            break;
        case 8:
            result = String.class;
            break;
        case 9:
            // The totals in columns 9 to 11 are declared Integer so the table renders them as
            // numbers rather than text.
            result = Integer.class;
            break;
        case 10:
            result = Integer.class;
            break;
        case 11:
            result = Integer.class;
            break;
        case 12:
        case 13:
        case 14:
        case 15:
            result = java.sql.Date.class;
            break;
        case 16:
            result = String.class;
            break;
        case 17:
            result = String.class;
            break;
        case 18:
            result = java.sql.Date.class;
            break;
        case 19:
            result = String.class;
            break;
        case 20:
            result = String.class;
            break;
        case 21:
            result = String.class;
            break;
        case 22:
            result = String.class;
            break;
        case 23:
            result = java.sql.Date.class;
            break;
        case 24:
            result = String.class;
            break;
        case 25:
            result = String.class;
            break;
        case 26:
            result = java.lang.Boolean.class;
            break;
        case 27:
            result = String.class;
            break;
        case 28:
            result = String.class;
            break;
        case 29:
            result = String.class;
            break;
        case 30:
            result = String.class;
            break;
        case 31:
            result = java.sql.Timestamp.class;
            break;
        case 32:
            result = String.class;
            break;
        case 33:
            result = String.class;
            break;
        case 34:
            result = String.class;
            break;
        case 35:
            result = String.class;
            break;
        default:
            result = String.class;
            break;
        }

        return result;
    }
}
