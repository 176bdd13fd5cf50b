/*
 * Backs the modification list with twelve columns: code, localized description, stocking and web
 * flags, legacy code, last editor, timestamp, repair types, unconfirmed flag, executor and
 * inactive date. The constructor reads three module licences from the application server.
 * isColumnSuposeToShow uses two of them to hide columns 7 to 9, and the third is kept for
 * subclasses. Columns are matched by index across getColumnName, getColumnClass and getValueAt,
 * and no column has a property path.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.product.Modification;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;
import java.util.Date;

/**
 * The model for modifications.<br>
 */
public class ModificationTableModel extends ABSPOTableModel {
    
    /**
     * Modification_Res supplies both the headers and the internal and external labels of column
     * 10.
     */
    ABSResourceBundle res = 
           ABSResourceBundle.getBundle("Modification_Res");

    /**
    * bklInternetLicence
    */
    protected boolean isBKLInternetLicence;
    
    
    /**
     * Initialized false but always overwritten by the constructor.
     */
    private boolean hasVariableServices = false;
    private boolean hasWebWOFBasics;

    
    /**
    * Creates a new instance of <code>ModificationTableModel</code> 
    */
    public ModificationTableModel() {
        
        // All three licence checks run once here; later licence changes need a new model instance.
        isBKLInternetLicence = 
            ProxyAppServer.getInstance().hasModule(ABSModules.BKLINTERNET);
        hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
        hasWebWOFBasics = ProxyAppServer.getInstance().hasModule(ABSModules.WEBWOFBASICS);
    }
    
    /**
     * Repair-type columns 7 and 8 need variable services, and the unconfirmed-flag column 9 shows
     * if either variable services or WEBWOFBASICS is licensed. With neither module, only columns 0
     * to 6, 10 and 11 are visible.
     */
    @Override
    public boolean isColumnSuposeToShow(int column) {
        if ((column == 7) || (column == 8)) return hasVariableServices;
        else if (column == 9) return hasVariableServices || hasWebWOFBasics;
        
        return true;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    /**
     * Returns the headers of the table dependent on the column
     * @param col the column
     * @return the header for the column
     */
    @Override
    public String getColumnName(int col) {

        switch (col) {

            case 0:
                return res.getString("lblCode");
                    
            case 1:
                return res.getString("lblDescription");
                
            case 2:
                return res.getString("lblStocked_with_standard");
                
            case 3:
                return res.getString("lblLegacy_code");
                
            case 4:
                return res.getString("lblSystem_user");
                
            case 5:
                return res.getString("Timestamp");
                
            case 6:
                return res.getString("lblUseInWebApplication");
              
            case 7:
                return res.getString("cbRepairTypeLOG");
                
            case 8:
                return res.getString("cbRepairTypeCOG");
                
            case 9:
                return res.getString("cbFlagForUnconfirmed");
                
            case 10:
                return res.getString("lblExecutedBy");
                
            case 11:
                return res.getString("dfDateInactive");
          
        }
        return null;
    }

    /**
     * Columns 2 and 6 are Boolean for the two flags, and column 11 is Date for the inactive date;
     * indices outside 0 to 11 give null.
     */
    @Override
    public Class getColumnClass(int col) {
        switch (col) {

            case 0:
                // Column 0 is declared StringAsNumber, matching the value getValueAt returns for it.
                return StringAsNumber.class;
                
            case 1:
                return String.class;
                
            case 2:
                return Boolean.class;
                
            case 3:
                return String.class;
                
            case 4:
                return String.class;
                
            case 5:
                return Timestamp.class;
                
            case 6:
                return Boolean.class;
              
            case 7:
                return String.class;
                
            case 8:
                return String.class;
                
            case 9:
                return String.class;
                
            case 10:
                return String.class;
                
            case 11:
                return Date.class;
          
        }
        return null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Modification modification = (Modification) getObjectAt(row);
        switch (col) {

            case 0:
                // The code is wrapped in StringAsNumber to agree with the declared class of column
                // 0.
                return new StringAsNumber(modification.getCode());
                
            case 1:
                return modification.getDescription(ABSSettings.getCurrentLanguage());
                
            case 2:
                return modification.isStockWithStandardSize();
                
            case 3:
                return modification.getLegacyModificationCode();
                
            case 4:
                // Resolved to a user name through the application server on each read.
                return ProxyAppServer.getInstance().getSysUserName(
                                     modification.getSystemUserID());
                
            case 5:
                return modification.getTimestamp();
                
            case 6:
                return modification.isUseInWebApplication();
                    
            case 7:
                return (modification.getRepairType() == null ? null : modification.getRepairType().getCode());
                
            case 8:
                return (modification.getRepairTypeCOG() == null ? null : modification.getRepairTypeCOG().getCode());
                
            case 9:
                return (modification.getUnconfirmedFlag() == null ? null : modification.getUnconfirmedFlag().getCode());
                
            case 10:
                // Executor code 1 shows the rbInternal label and 2 the rbExternal label; any other
                // value, such as 0, leaves the cell null.
                return (modification.getExecutedBy() == 1 ? res.getString("rbInternal") : (modification.getExecutedBy() == 2 ? res.getString("rbExternal") : null));
                
            case 11:
                return modification.getDateInactive();

        }
        return null;
    }

    /**
     * Returns null for every column, so no column is tied to a property name.
     */
    @Override
    public String getColumnProperty(int col) {
        return null;
    }
}
