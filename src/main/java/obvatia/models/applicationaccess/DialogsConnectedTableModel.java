/*
 * Shows Dialogs records as a read-only table of five columns: code, description, report type,
 * timestamp and system user. Each cell is read from the row object that getObjectAt returns.
 * Column headers come from the ReportServerCluster_Res bundle. getColumnName, getColumnClass,
 * getValueAt and getColumnProperty all use the same column indexes. The description follows the
 * current UI language, and the user column shows a name looked up through ProxyAppServer.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.List;

public class DialogsConnectedTableModel extends ABSPOTableModel{

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReportServerCluster_Res");
        
    /**
     * Picks the description for the current language. With a null or empty language code it
     * returns the default description. Otherwise it walks the configured license languages and
     * uses the first one whose two-letter prefix starts the current code. For example, a current
     * code "de_AT" matches a license language "de_DE" and returns getDescription("de_DE"). When no
     * language matches, the default description is returned.
     */
    private String getDescriptionPerLanguage(Dialogs dialog){
        String localeCode = ABSSettings.getCurrentLanguage().getCode();
        if (localeCode == null || "".equals(localeCode)) return dialog.getDescription();
        
        List<Language> lstLicenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
        
        for (Language lang : lstLicenseLanguages)
            if (localeCode.startsWith(lang.getCode().substring(0, 2))) return dialog.getDescription(lang.getCode());
        
        return dialog.getDescription();
    }
    
    @Override
    public Object getValueAt(int rowIndex, int colIndex) {
        Object ret = null;
        // A missing row object gives null for every column, so no getter is called on it.
        Dialogs dialog = (Dialogs) getObjectAt(rowIndex);
        if(dialog == null)
            return ret;
        switch(colIndex){
            case 0:
                ret = dialog.getCode();
                break;
            case 1:
                ret = getDescriptionPerLanguage(dialog);
                break;
            case 2:
                ret = dialog.getReportType();
                break;
            case 3:
                ret = dialog.getTimestamp();
                break;
            case 4:
                // The row holds only a user ID, and the displayed name is looked up again on every
                // call.
                ret = ProxyAppServer.getInstance().getSysUserName(dialog.getSystemUserID());
                break;
                
        }
        return ret;
    }
    @Override
    public boolean isCellEditable(int i, int i1) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }
    
    @Override
    public String getColumnName(int i) {
        String name = "";
        switch(i){
            case 0:
                name = res.getString("lblCode");
                break;
            case 1:
                name = res.getString("lblDescription");
                break;
            case 2:
                name = res.getString("lblReportType");
                break;
            case 3:
                name = res.getString("lblTimestamp");
                break;
            case 4:
                name = res.getString("lblSystemUser");
                break;
                     
        }
        return name;
    }

    @Override
    public Class getColumnClass(int i) {
        // Any index outside 0..4 keeps this String default.
        Class colType = String.class;
        switch(i){
            case 0:
                colType = String.class;
                break;
            case 1:
                colType = String.class;
                break;
            case 2:
                colType = ReportServerClusterTableModel.ReportTypeRBBtnGroup.class;
                break;
            case 3:
                colType = Timestamp.class;
                break;
            case 4:
                colType = String.class;
                break;
        }
        return colType;
    }
    
    @Override
    public String getColumnProperty(int i){
        // Only columns 0 and 2 map to a property name; index 1 and every other index return null.
        String property = null;
        switch (i) {
            case 0:
                property = "code";
                break;
            case 1:
                break;
            case 2:
                property = "REPORTTYPE";
                break;
        }
        return property;
    }
    
}
