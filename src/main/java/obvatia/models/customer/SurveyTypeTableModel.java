/*
 * Shows survey types read-only in ten columns: code, description, five flags, frequency, last user
 * and timestamp, with the stock-take flag last at index 9. Values are read from each row's
 * SurveyType on every call, and the user name comes through the application server proxy. Headers,
 * column types and property names are three separate switches that share the same column
 * numbering, so all three must change together.
 */
package obvatia.models.customer;

import obvatia.bl.customer.SurveyType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SurveyTypeTableModel extends ABSPOTableModel {

    private ABSResourceBundle res;

    public SurveyTypeTableModel() {
        res = ABSResourceBundle.getBundle("SurveyType_Res");
    }

    /**
     * Flag and frequency getters are returned as they are. Any index outside 0 to 9 returns null.
     */
    public Object getValueAt(int row, int col) {
        SurveyType surveytype = (SurveyType) getObjectAt(row);
        switch (col) {
            case 0:
                return surveytype.getCode();
            case 1:
                return surveytype.getDescription();
            case 2:
                return surveytype.isActive();
            case 3:
                return surveytype.getFrequency();
            case 4:
                return surveytype.isAutoAddNewCustomer();
            case 5:
                return surveytype.isEntryViaWEB();
            case 6:
                return surveytype.isExportToRouteAssistant();
            case 7:
                return ProxyAppServer.getInstance().getSysUserName(surveytype.getSystemUserID());
            case 8:
                return surveytype.getTimestamp();
            case 9:
                return surveytype.isForStockTake();
        }
        return null;
    }

    /**
     * Empty, and isCellEditable is false for all cells, so table edits never reach a SurveyType.
     */
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Ten columns, so index 9 is the last valid one. Keep getValueAt, getColumnName,
     * getColumnClass and getColumnProperty in step when changing this count.
     */
    public int getColumnCount() {
        return 10;
    }

    /**
     * An index outside 0 to 9 gives an empty header.
     */
    public String getColumnName(int col) {
        String colName = "";
        switch (col) {
            case 0:
                colName = res.getString("Code");
                break;
            case 1:
                colName = res.getString("Description");
                break;
            case 2:
                colName = res.getString("Active");
                break;
            case 3:
                colName = res.getString("Frequency");
                break;
            case 4:
                colName = res.getString("Auto_Add_New_Customer");
                break;
            case 5:
                colName = res.getString("Entry_Via_WEB");
                break;
            case 6:
                colName = res.getString("Export_To_Route_Assistant");
                break;
            case 7:
                colName = res.getString("System_User");
                break;
            case 8:
                colName = res.getString("Timestamp");
                break;
            case 9:
                colName = res.getString("Stock_Take_Survey");
                break;
        }
        return colName;
    }

    /**
     * Defaults to String. Columns 2, 4, 5, 6 and 9 are Boolean, column 3 is Integer and column 8
     * is a java.sql Timestamp.
     */
    public Class getColumnClass(int col) {
        Class colClass = String.class;
        switch (col) {
            case 0:
                colClass = String.class;
                break;
            case 1:
                colClass = String.class;
                break;
            case 2:
                colClass = Boolean.class;
                break;
            case 3:
                colClass = Integer.class;
                break;
            case 4:
                colClass = Boolean.class;
                break;
            case 5:
                colClass = Boolean.class;
                break;
            case 6:
                colClass = Boolean.class;
                break;
            case 7:
                colClass = String.class;
                break;
            case 8:
                colClass = Timestamp.class;
                break;
            case 9:
                colClass = Boolean.class;
                break;
        }
        return colClass;
    }

    /**
     * Returns the property name for each column. Columns 7 and 8, which hold the user and the
     * timestamp, and any unknown index return null rather than an empty string.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "code";
            case 1:
                return "description";
            case 2:
                return "active";
            case 3:
                return "frequency";
            case 4:
                return "autoAddNewCustomer";
            case 5:
                return "entryViaWEB";
            case 6:
                return "exportToRouteAssistant";
            case 9:
                return "forStockTake";
        }
        return null;
    }
}
