/*
 * Shows survey question categories read-only in three columns: description, the name of the user
 * who last saved the row, and its timestamp. Values are read from the row object on each call, and
 * the user name is fetched by user id from the application server proxy. Headers come from a
 * resource bundle.
 */
package obvatia.models.customer;

import obvatia.bl.customer.SurveyTypeQuestionCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SurveyTypeQuestionCategoryTableModel extends ABSPOTableModel {

    private ABSResourceBundle res;

    public SurveyTypeQuestionCategoryTableModel() {
        res = ABSResourceBundle.getBundle("SurveyType_Res");
    }

    public Object getValueAt(int row, int col) {
        SurveyTypeQuestionCategory surveytypequestioncategory = (SurveyTypeQuestionCategory) getObjectAt(row);
        switch (col) {
            case 0:
                return surveytypequestioncategory.getDescription();
            case 1:
                return ProxyAppServer.getInstance().getSysUserName(surveytypequestioncategory.getSystemUserID());
            case 2:
                return surveytypequestioncategory.getTimestamp();
        }
        return null;
    }

    /**
     * Column 0 sets the description from value's string form; other columns are ignored.
     */
    public void setValueAt(Object value, int row, int col) {
        SurveyTypeQuestionCategory surveytypequestioncategory = (SurveyTypeQuestionCategory) getObjectAt(row);
        switch (col) {
            case 0:
                surveytypequestioncategory.setDescription(value.toString());
                break;
        }
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 3;
    }

    /**
     * An unknown index gives an empty header.
     */
    public String getColumnName(int col) {
        String colName = "";
        switch (col) {
            case 0:
                colName = res.getString("Description");
                break;
            case 1:
                colName = res.getString("System_User");
                break;
            case 2:
                colName = res.getString("Timestamp");
                break;
        }
        return colName;
    }

    /**
     * Every column is String except column 2, which is a java.sql Timestamp.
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
                colClass = Timestamp.class;
                break;
        }
        return colClass;
    }
}
