/*
 * Presents form print configurations as a seven-column table: screen, report, preview, printer,
 * copies, system user and timestamp. getValueAtColumn reads each cell from the configuration's
 * predefined report settings and printer fields. It picks the report description by the current
 * language and returns null whenever a needed object is missing.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class FormPrintConfigurationTableModel extends ABSPOChildTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

    /**
     * Creates the table model.
     */
    public FormPrintConfigurationTableModel() {}

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(final int col) {
        // res is transient, so it is null after Java deserialization, because field initializers
        // do not run then. It is reloaded here before any header is looked up.
        if (res == null) {
        	res = ABSResourceBundle.getBundle("Workstation_Res");
        }
        String string = null;
        switch (col) {
            case 0:
                string = res.getString("lblScreen");
                break;
            case 1:
                string = res.getString("lblReport");
                break;
            case 2:
                string = res.getString("lblPreview2");
                break;
            case 3:
                string = res.getString("lblPrinter");
                break;
            case 4:
                // The copies header is shown with a leading "#" before the localized text.
                string = "#" + res.getString("lblCopies");
                break;
            case 5:
                string = res.getString("lblSystem_user");
                break;
            case 6:
                string = res.getString("lblTimestamp");
                break;
        }
        return string;
    }

    /**
     * Any NullPointerException thrown while reading a cell, for example when there are no
     * predefined report settings, no current language or no dialogs, is swallowed, and the cell
     * shows null.
     */
    protected Object getValueAtColumn(final IPOChild rowObject, final int col) {
        final FormPrintConfiguration dpc = (FormPrintConfiguration)rowObject;
        try {
            final Language currentLanguage = ABSSettings.getCurrentLanguage();
            switch (col) {
                case 0:
                    return ABSSettings.getDialogDescription(dpc.getPredefinedReportSettings().getDialogs()) ; 
                case 1:
                    // Uses the first two letters of the language code. For example, "nl_NL" gives
                    // "nl" and the Dutch description, "DE" gives the German one, and any other
                    // language falls back to English.
                    String language = currentLanguage.getCode().substring(0, 2);
                    if ("NL".equalsIgnoreCase(language)) { 
                        return dpc.getPredefinedReportSettings().getNlDescription() ;
                     } else if ("DE".equalsIgnoreCase(language)) {
                         return dpc.getPredefinedReportSettings().getGeDescription() ;
                     } else {
                         return dpc.getPredefinedReportSettings().getEnDescription() ;
                    }
                case 2:
                    return Boolean.valueOf(dpc.isPreview());
                case 3:
                    // A configured printer takes precedence over a local printer. Only when both
                    // are missing is the cell null.
                    if (dpc.getLocalPrinter() == null && dpc.getPrinter() == null) {
                        return null;
                    }
                    if (dpc.getPrinter() == null) {
                        return dpc.getLocalPrinter().getPrinterName();
                    }
                    return dpc.getPrinter().getDescription();
                case 4:
                    return Integer.valueOf(dpc.getNumberOfCopies());
                case 5:
                    return ProxyAppServer.getInstance().getSysUserName(dpc.getSystemUserID());
                case 6:
                    return dpc.getTimestamp();
            }
        } catch (final NullPointerException e) {
            // In case of nulls return null value
        }
        return null;
    }

    public Class getColumnClass(final int col) {
        Class c = null;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = Boolean.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = String.class;
                break;
            case 6:
                c = Timestamp.class;
                break;
        }
        return c;
    }
}
