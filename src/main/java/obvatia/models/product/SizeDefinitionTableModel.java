/*
 * Presents size definitions as a sixteen-column table: each row is a SizeDefinition from the
 * inherited row list, and each column maps to one of its fields or to a localized label. Headers
 * come from the SizeType_Res bundle, and getValueAt reads cell values from the row object on every
 * call. getColumnClass and getColumnProperty describe the same column indices. Three flags fixed
 * at construction (the database code, a server setting and a module check) decide which optional
 * columns isColumnSuposeToShow hides. A new column has to be added to the count and to every
 * switch at the same index.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public class SizeDefinitionTableModel extends ABSPOTableModel
{
    /**
     * Used both for the column headers and for the executed-by labels, so both read from the same
     * bundle.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("SizeType_Res");
    
    /**
     * True only when the server's database code matches the NLI customer code, ignoring case. It
     * is set once in the constructor, so a different database needs a new model.
     */
    private boolean isNLI = false;
    /**
     * Copy of the ALLOWALTERNATIVESIZES server setting, read once in the constructor; it decides
     * whether the size grouping columns 11 and 12 are shown.
     */
    private boolean ssALLOWALTERNATIVESIZE;
    
    /**
     * Evaluated once when the model is created; without the CHARGESPECIALSIZE module the billing
     * group columns 14 and 15 are hidden.
     */
    private boolean useCHARGESPECIALSIZE = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);

    public SizeDefinitionTableModel()
    {
        this.isNLI = CustomerCode.NLI.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        ssALLOWALTERNATIVESIZE = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWALTERNATIVESIZES");
    }
    
    @Override
    public int getColumnCount()
    {
        // Must equal the number of cases handled in getColumnName and getValueAt, which cover
        // indices 0 through 15.
        return 16;
    }        

    @Override
    public String getColumnName(int col)
    {
        String string;
        switch (col)
        {
            case 0:
                string = res.getString("lblCode");
                break;
            case 1:
                string = res.getString("lblDescription");
                break;
            case 2:
                string = res.getString("cbUnfinished_length");
                break;
            case 3:
                string = res.getString("lblWidth");
                break;
            case 4:
                string = res.getString("lblLength");
                break;
            case 5:
                string = res.getString("lblLegacy_code");
                break;
            case 6:
                string = res.getString("lblSystem_user");
                break;
            case 7:
                string = res.getString("lblTimestamp");
                break;
            case 8:
                string = res.getString("cbEmblem_Text");
                break;
            case 9:
                string = res.getString("lblUnfinishedSize");
                break;
            case 10:
                string = res.getString("lblSortAddress");
                break;
            case 11:
                string = res.getString("lblSortGrouping_Code");
                break;
            case 12:
                string = res.getString("lblSortGrouping_Description");
                break;
            case 13:
                string = res.getString("lblExecutedBy");
                break;    
            case 14:
                string = res.getString("colSizeBillingGroup_Code");
                break;
            case 15:
                string = res.getString("colSizeBillingGroup_Description");
                break;
            default:
                // An out-of-range index gives a null header rather than an exception.
                string = null;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col)
    {
        Class c;
        switch (col)
        {
            // Only columns 2 and 8 are Boolean and column 7 is Timestamp; every other column,
            // including code column 0 whose value is a StringAsNumber, is declared String.
            case 2:
                c = Boolean.class;
                break;
            case 7:
                c = Timestamp.class;
                break;
            case 8:
                c = Boolean.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        // The cast assumes every row holds a SizeDefinition; any other object throws
        // ClassCastException.
        SizeDefinition sd = (SizeDefinition)getObjectAt(row);
        switch (col)
        {
            case 0:
                // The code is wrapped in StringAsNumber instead of being returned as the raw
                // string.
                return new StringAsNumber(sd.getCode());
            case 1:
                // The description is resolved in the current UI language on each call, so it
                // follows a language switch without reloading rows.
                return sd.getDescription(ABSSettings.getCurrentLanguage());
            case 2:
                return sd.isUnfinishedLength();
            case 3:
                return sd.getWidth();
            case 4:
                return sd.getLength();
            case 5:
                return sd.getLegacySizeCode();
            case 6:
                // Only the user ID is stored on the row; the name is looked up through the app
                // server each time the cell is read.
                return ProxyAppServer.getInstance().getSysUserName(sd.getSystemUserID());
            case 7:
                return sd.getTimestamp();
            case 8:
                return sd.isUsedForEmblem();
            case 9:
                // With no linked unfinished size this column yields an empty string, while the
                // grouping and billing group columns below yield null for a missing link.
                if (sd.getUnfinishedSizeDefinition() != null)
                    return sd.getUnfinishedSizeDefinition().getCode();
                else
                    return "";
            case 10://Sort Address
                return sd.getSortAddress();
            case 11:
                if(sd.getSizeGroupingCode() != null){
                    return sd.getSizeGroupingCode().getCode();
                } else {
                    return null;
                }
            case 12:
                if(sd.getSizeGroupingCode()!= null){
                    return sd.getSizeGroupingCode().getDescription();
                }else{
                    return null;
                }
            case 13:
                // Delegates to getExecutedBy, which turns the stored integer into a localized
                // label.
                return getExecutedBy(sd);  
            case 14:
                if(sd.getSizeBillingGroup()!= null){
                    return sd.getSizeBillingGroup().getCode();
                }else{
                    return null;
                }
            case 15:
                if(sd.getSizeBillingGroup()!= null){
                    return sd.getSizeBillingGroup().getDescription();
                }else{
                    return null;
                }
            default:
                return null;
        }
    }

    // 0 = not applicable, 1 = internal, 2 = external
    private String getExecutedBy(SizeDefinition sd) {
        String string;
        // A value outside 0 to 2, for example 3, falls to the default case and shows as an empty
        // cell.
        switch (sd.getExecutedBy()) {
            case 0:
                string = res.getString("rbNotApplicable");
                break;
            case 1:
                string = res.getString("rbInternal");
                break;
            case 2:
                string = res.getString("rbExternal");
                break;
            default:
                string = "";
        }
        return  string;
    }
    
    @Override
    public String getColumnProperty(int col)
    {
        // Gives a property name per column; columns 5, 6, 7, 10, 13, 14 and 15 have none and
        // return null, the same as an unknown index.
        String s;
        switch (col)
        {
            case 0:
                s = "code";
                break;
            case 1:
                s = "description";
                break;
            case 2:
                s = "unfinishedlength";
                break;
            case 3:
                s = "width";
                break;
            case 4:
                s = "length";
                break;
            case 8:
                s = "usedForEmblem";
                break;
            case 9:
                s = "unfinishedsizedefinition_code";
                break;
            case 11:
                s = "SGC.CODE";
                break;
            case 12:
                s = "SGC.DESCRIPTION";
                break;
            default:
                s = null;
        }
        return s;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Each rule hides a column group when its flag is off. For example, on a database that is
        // not NLI, with the setting off and the module present, columns 10, 11 and 12 are hidden
        // and columns 14 and 15 stay visible.
        if(!isNLI && columnIndex == 10){
            return false;
        }
        if(!ssALLOWALTERNATIVESIZE && (columnIndex == 11 || columnIndex == 12)){
            return false;
        }
        if(!useCHARGESPECIALSIZE && (columnIndex == 14 || columnIndex == 15)){
            return false;
        }
        return true;
    }
    
}
