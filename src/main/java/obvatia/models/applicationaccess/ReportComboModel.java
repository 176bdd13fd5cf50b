/*
 * Lists predefined reports in a single column and shows each one in the language currently set in
 * ABSSettings.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.PredefinedReport;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class ReportComboModel extends ABSPOTableModel {
    /**
     * Loaded from Workstation_Res on the first call to getColumnName, because neither constructor
     * sets it.
     */
    ABSResourceBundle res;
    
    public ReportComboModel(){
        super();
    }

    public ReportComboModel(ArrayList data){
        super(data);
    }
    
    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("Workstation_Res");
        }
        String s = null;
        switch (col) {
            case 0:
                s = res.getString("lblReport");
                break;
        }
        return s;
    }


    public Object getValueAt(int row, int col) {
        PersistentObject val = (PersistentObject) getObjectAt(row);

        // A row equal to the inherited nullValue placeholder gives a null cell; every other row
        // must be a PredefinedReport.
        if (val.equals(nullValue)) return null;

        PredefinedReport rs = (PredefinedReport) getObjectAt(row);

        switch (col) {
            case 0:
                // The first two letters of the language code choose the text, ignoring case. A
                // code such as de_DE matches DE and returns getGeDescription, NL returns
                // getNlDescription, and anything else returns getEnDescription. The code must have
                // at least two characters, or substring throws.
                if ("NL".equalsIgnoreCase(ABSSettings.getCurrentLanguage().getCode().substring(0, 2))) {
                    return rs.getNlDescription();
                } else if ("DE".equalsIgnoreCase(ABSSettings.getCurrentLanguage().getCode().substring(0, 2))) {
                    return rs.getGeDescription();
                } else {
                    return rs.getEnDescription();
                }
            default:
                return null;
        }
    }
}
