/*
 * Presents ModificationsPerGroup rows as an eight-column table, with localized headers from the
 * ModificationGroup_Res bundle and a fixed Java type for each column. The POSequenceTableModel
 * base calls getValueAtColumn with each row object to get the cell values. isColumnSuposeToShow
 * hides columns 5 to 7 unless the server reports the variable services module. That module check
 * runs once, when the model is created. No column is mapped to a property name.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.product.ModificationsPerGroup;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public class ModificationsPerGroupTableModel extends POSequenceTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("ModificationGroup_Res");
    /**
     * Read once in the field initializer, so a change in the server's modules is only seen by a
     * newly created model.
     */
    private boolean hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
    public int getColumnCount() {
        return 8;
    }
    
    public String getColumnName(int col) 
    {
        // Indices outside 0 to 7 match no case and return null.
        String returnName = null;
        switch(col)
        {
            case 0: returnName = res.getString("lblCode"); break;
            case 1: returnName = res.getString("lblDescription"); break;
            case 2: returnName = res.getString("lblIncl_in_Std_Stock"); break;
            case 3: returnName = res.getString("lblSystem_user"); break;
            case 4: returnName = res.getString("lblTimestamp"); break;
            case 5: returnName = res.getString("cbRepairTypeLOG"); break;
            case 6: returnName = res.getString("cbRepairTypeCOG"); break;
            case 7: returnName = res.getString("cbFlagForUnconfirmed"); break;
        }
        return returnName;
    }


    /**
     * Columns 5, 6 and 7 (repair type, repair type COG, unconfirmed flag) follow
     * hasVariableServices; every other index, including out-of-range ones, returns true.
     */
    public boolean isColumnSuposeToShow(int column){
        if(column == 5 || 
           column == 6 ||
           column == 7){
            return hasVariableServices;
        }
        return true;
    }
    public Class getColumnClass(int col) {
        Class returnValue = null;
        switch(col) {
            case 0: returnValue = String.class;     break;
            case 1: returnValue = String.class;     break;
            case 2: returnValue = Boolean.class;    break;
            case 3: returnValue = String.class;     break;
            case 4: returnValue = Timestamp.class;  break;
            case 5: returnValue = String.class;     break;
            case 6: returnValue = String.class;     break;
            case 7: returnValue = String.class;     break;
        }
        return returnValue;
    }

    public Object getValueAtColumn(IPOChild indexObject, int col) {
        // Unchecked cast: any IPOChild that is not a ModificationsPerGroup throws
        // ClassCastException here.
        ModificationsPerGroup  mpg = (ModificationsPerGroup) indexObject;
        Object returnObject = null;
        switch(col)
        {
            // The code is wrapped in StringAsNumber rather than returned as a plain String, even
            // though getColumnClass reports String for column 0.
            case 0: returnObject = new StringAsNumber(mpg.getCode());   break;
            case 1: returnObject = mpg.getDescription(ABSSettings.getCurrentLanguage());            break;
            case 2: returnObject = mpg.isStockWithStandardSize();       break;
            // The user ID is turned into a name through the application server each time the cell
            // is read.
            case 3: returnObject = ProxyAppServer.getInstance().getSysUserName(mpg.getSystemUserID());         break;
            case 4: returnObject = mpg.getTimestamp();                  break;
            // Columns 5 to 7 show the code of the referenced object, or null when that reference
            // is unset, so an empty reference gives an empty cell rather than an exception.
            case 5: returnObject = (mpg.getRepairType() != null ? mpg.getRepairType().getCode() : null);     break;               
            case 6: returnObject = (mpg.getRepairTypeCOG() != null ? mpg.getRepairTypeCOG().getCode() : null);    break;               
            case 7: returnObject = (mpg.getUnconfirmedFlag() != null ? mpg.getUnconfirmedFlag().getCode() : null);    break;               
        }
        return returnObject;
    }

    /**
     * Returns null for every column, so none of these columns is tied to a property name.
     */
    public String getColumnProperty(int col) {
        return null;
    }
    
   
    
}
