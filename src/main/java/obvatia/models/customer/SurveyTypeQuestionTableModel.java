/*
 * Lists the questions of a survey type as child rows, in nine columns: question number,
 * description, the five option texts, last user and timestamp. The inherited child table model
 * supplies each row and calls getValueAtColumn with it, and this class maps the column to a field.
 * Any NullPointerException raised while reading becomes a null cell, so a row with missing data
 * still yields values for its other columns.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.SurveyTypeQuestion;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SurveyTypeQuestionTableModel extends ABSPOChildTableModel {

    private ABSResourceBundle res;

    public SurveyTypeQuestionTableModel() {
        res = ABSResourceBundle.getBundle("SurveyType_Res");
    }

    /**
     * Nine columns, 0 to 8. Headers, classes and values below all follow this numbering.
     */
    public int getColumnCount() {
        return 9;
    }

    /**
     * An index outside 0 to 8 gives an empty header.
     */
    public String getColumnName(int col) {
        String colName = "";
        switch (col) {
            case 0:
                colName = res.getString("Number");
                break;
            case 1:
                colName = res.getString("Description");
                break;
            case 2:
                colName = res.getString("Option1");
                break;
            case 3:
                colName = res.getString("Option2");
                break;
            case 4:
                colName = res.getString("Option3");
                break;
            case 5:
                colName = res.getString("Option4");
                break;
            case 6:
                colName = res.getString("Option5");
                break;
            case 7:
                colName = res.getString("System_User");
                break;
            case 8:
                colName = res.getString("Timestamp");
                break;
        }
        return colName;
    }

    /**
     * All columns are String except the number column, which is Integer, and the timestamp column,
     * which is a java.sql Timestamp.
     */
    public Class getColumnClass(int col) {
        Class colClass = String.class;
        switch (col) {
            case 0:
                colClass = Integer.class;
                break;
            case 1:
                colClass = String.class;
                break;
            case 2:
                colClass = String.class;
                break;
            case 3:
                colClass = String.class;
                break;
            case 4:
                colClass = String.class;
                break;
            case 5:
                colClass = String.class;
                break;
            case 6:
                colClass = String.class;
                break;
            case 7:
                colClass = String.class;
                break;
            case 8:
                colClass = Timestamp.class;
                break;
        }
        return colClass;
    }

    /**
     * Casts the child to SurveyTypeQuestion and returns the field for the column. Column 0 wraps
     * the question number in a Long. Options 3 to 5 may be null, as the score model's option
     * counting also allows.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        SurveyTypeQuestion surveyTypeQuestion = (SurveyTypeQuestion) poChild;
        try {
            switch (col) {
                case 0:
                    return Long.valueOf(surveyTypeQuestion.getQuestionNumber());
                case 1:
                    return surveyTypeQuestion.getDescription();
                case 2:
                    return surveyTypeQuestion.getOption1();
                case 3:
                    return surveyTypeQuestion.getOption2();
                case 4:
                    return surveyTypeQuestion.getOption3();
                case 5:
                    return surveyTypeQuestion.getOption4();
                case 6:
                    return surveyTypeQuestion.getOption5();
                case 7:
                    return ProxyAppServer.getInstance().getSysUserName(surveyTypeQuestion.getSystemUserID());
                case 8:
                    return surveyTypeQuestion.getTimestamp();
            }
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }
}
