/*
 * Presents modification groups in seven columns, three of which are hidden unless certain modules
 * are licensed. The module flags are queried from the application server once, when the model is
 * built, and isColumnSuposeToShow consults them for columns 4 to 6. getValueAt tolerates a null
 * row object and a missing description, returning null in both cases.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.product.ModificationGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

/**
 * Model for Modification Groups.
 */
public class ModificationGroupTableModel extends ABSPOTableModel{
    
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ModificationGroup_Res");
    /**
     * Fixed at construction; a module licensed later is not reflected until a new model is
     * created.
     */
    private boolean hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
    private boolean hasWebWOFBasics = ProxyAppServer.getInstance().hasModule(ABSModules.WEBWOFBASICS);
    
    /**
     * Default constructor.
     */
    public ModificationGroupTableModel(){
    }
    
    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        switch(col){
            case 0:
                return res.getString("lblCode");

            case 1:
                return res.getString("lblDescription");

            case 2:
                return res.getString("lblSystem_user");

            case 3:
                return res.getString("lblTimestamp");

            case 4:
                return res.getString("cbRepairTypeLOG");

            case 5:
                return res.getString("cbRepairTypeCOG");
                
            case 6:
                return res.getString("cbFlagForUnconfirmed");
        }
        
        return null;
    }

    /**
     * Columns 4 and 5 need variable services, and column 6 needs either module. Example: with only
     * WEBWOFBASICS licensed, columns 0 to 3 and 6 show while 4 and 5 stay hidden.
     */
    @Override
    public boolean isColumnSuposeToShow(int column) {
        if ((column == 4) || (column == 5)) return hasVariableServices;
        else if (column == 6) return hasVariableServices || hasWebWOFBasics;
        
        return true;
    }

    @Override
    public Class getColumnClass(int col) {

        switch (col) {

            case 0:
                // The code column uses StringAsNumber, the same type getValueAt wraps the code in.
                return StringAsNumber.class;

            case 1:
            case 2:
                return String.class;

            case 3:
                return Timestamp.class;
                
            case 4:
            case 5:
            case 6:
                return String.class;
                
        }

        return String.class;
    }
    
    @Override
    public Object getValueAt(int row, int col) {

        ModificationGroup modificationGroup = (ModificationGroup) getObjectAt(row);
        if(modificationGroup == null) {
            return null;
        }

        switch (col) {

            case 0:
                return new StringAsNumber(modificationGroup.getCode());

            case 1:
                // A group with no description in the current language throws NullPointerException
                // on the chained call, which is caught and shown as null.
                try {
                    return modificationGroup.getDescription(ABSSettings.getCurrentLanguage()).
                                             getDescription();
                } catch (NullPointerException npe){
                    return null;
                }

            case 2:
                return ProxyAppServer.getInstance().
                           getSysUserName(modificationGroup.getSystemUserID());

            case 3:
                return modificationGroup.getTimestamp();

            case 4:
                // Columns 4 to 6 show the code of the linked repair type, COG repair type and
                // unconfirmed flag, or null when the link is absent.
                return (modificationGroup.getRepairType() == null ? null : modificationGroup.getRepairType().getCode());
                
            case 5:
                return (modificationGroup.getRepairTypeCOG() == null ? null : modificationGroup.getRepairTypeCOG().getCode());
                
            case 6:
                return (modificationGroup.getUnconfirmedFlag() == null ? null : modificationGroup.getUnconfirmedFlag().getCode());
        }

        return null;
    }
}
