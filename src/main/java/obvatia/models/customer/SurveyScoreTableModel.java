/*
 * Backs an editable table of survey scores in which each row shows a question, lets the user pick
 * one of its answer options and lets them type a remark. setDataArray builds a parallel list of
 * radio-button group models, one per score and in the same order. getValueAt returns the model at
 * the row's index for column 2. When an option is picked, setValueAt writes the chosen value back
 * to the score and replaces that row's group model with a freshly built one. Only columns 2 and 3
 * accept edits; the other columns read from the score, its question, or the server's user name
 * lookup.
 */
package obvatia.models.customer;

import obvatia.bl.customer.SurveyScore;
import obvatia.bl.customer.SurveyTypeQuestion;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.swing.table.RBGroupDataModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SurveyScoreTableModel extends ABSEditableTableModel {

    /**
     * Transient, so it is left out when the model is serialized. Header lookups use it.
     */
    private transient ABSResourceBundle res;
    /**
     * Holds one group model per row, in the same order as the data array. It is null until
     * setDataArray runs, and again after setDataArray is given null.
     */
    private ArrayList scoreModels;

    /**
     * The bundle must be loaded before the addColumn calls, because each call asks getColumnName,
     * getColumnClass and isCellEditable about its column. The row argument 1 has no effect because
     * isCellEditable checks only the column.
     */
    public SurveyScoreTableModel() {
        res = ABSResourceBundle.getBundle("SurveyScore_Res");
        addColumn("COLUMN_0", getColumnName(0), getColumnClass(0), isCellEditable(1, 0), true);
        addColumn("COLUMN_1", getColumnName(1), getColumnClass(1), isCellEditable(1, 1), true);
        addColumn("COLUMN_2", getColumnName(2), getColumnClass(2), isCellEditable(1, 2), true);
        addColumn("COLUMN_3", getColumnName(3), getColumnClass(3), isCellEditable(1, 3), true);
        addColumn("COLUMN_4", getColumnName(4), getColumnClass(4), isCellEditable(1, 4), true);
        addColumn("COLUMN_5", getColumnName(5), getColumnClass(5), isCellEditable(1, 5), true);
    }

    /**
     * Counts options by finding the first empty slot from option 3 upward, so options 1 and 2 are
     * always counted. Example: options 1 to 4 set and option 5 null gives 4. If option 3 is null
     * the result is 2, even when option 4 or 5 is set.
     */
    private static int getNotNullOptionsNumber(SurveyTypeQuestion surveyTypeQuestion) {
        // Assumes that the options number starts with option1, no holes in sequance
        if (null == surveyTypeQuestion.getOption3()) {
            return 2;
        } else if (null == surveyTypeQuestion.getOption4()) {
            return 3;
        } else if (null == surveyTypeQuestion.getOption5()) {
            return 4;
        } else {
            return 5;
        }

    }

    /**
     * Builds a group sized by getNotNullOptionsNumber and fills slot i with value i+1 and the
     * option text, so slot 0 holds value 1 and slot 4 holds value 5. A score of 0 or below leaves
     * the group with no selection; a score of 3 selects the option whose value is 3.
     */
    private static RBGroupDataModel createScoreModel(SurveyScore surveyScore) {
        SurveyTypeQuestion surveyTypeQuestion = surveyScore.getSurveyTypeQuestion();

        RBGroupDataModel rbGroupDataModel = new RBGroupDataModel(getNotNullOptionsNumber(surveyTypeQuestion));
        rbGroupDataModel.setOption(0, 1, surveyTypeQuestion.getOption1());
        rbGroupDataModel.setOption(1, 2, surveyTypeQuestion.getOption2());
        if (null != surveyTypeQuestion.getOption3()) {
            rbGroupDataModel.setOption(2, 3, surveyTypeQuestion.getOption3());
        }
        if (null != surveyTypeQuestion.getOption4()) {
            rbGroupDataModel.setOption(3, 4, surveyTypeQuestion.getOption4());
        }
        if (null != surveyTypeQuestion.getOption5()) {
            rbGroupDataModel.setOption(4, 5, surveyTypeQuestion.getOption5());
        }
        int score = surveyScore.getScore();
        if (score > 0) {
            rbGroupDataModel.setSelectedValue(score);
        }

        return rbGroupDataModel;
    }

    /**
     * Passes the list to the superclass first, then rebuilds scoreModels so its indexes line up
     * with the rows. A null list clears the models as well.
     */
    public void setDataArray(List dataArray) {
        super.setDataArray(dataArray);
        if (null == dataArray) {
            scoreModels = null;
            return;
        }
        scoreModels = new ArrayList();
        Iterator it = dataArray.iterator();
        while (it.hasNext()) {
            SurveyScore surveyScore = (SurveyScore) it.next();
            scoreModels.add(createScoreModel(surveyScore));
        }
    }

    /**
     * Column 2 hands out the stored group model for the row rather than building a new one.
     * Columns 0 and 1 return null when the score has no question.
     */
    public Object getValueAt(int row, int col) {
        SurveyScore surveyScore = (SurveyScore) getObjectAt(row);
        switch (col) {
            case 0:
                return surveyScore.getSurveyTypeQuestion() == null ? null
                        : Integer.valueOf(surveyScore.getSurveyTypeQuestion().getQuestionNumber());
            case 1:
                return surveyScore.getSurveyTypeQuestion() == null ? null
                        : surveyScore.getSurveyTypeQuestion().getDescription();
            case 2:
                return surveyScore == null ? null : (RBGroupDataModel)scoreModels.get(row);
            case 3:
                return surveyScore.getRemark();
            case 4:
                // The user name is fetched from the application server proxy on every call.
                return ProxyAppServer.getInstance().getSysUserName(surveyScore.getSystemUserID());
            case 5:
                return surveyScore.getTimestamp();
            default:
                return null;
        }
    }

    /**
     * For column 2, value must be the edited group model, and its selected value is copied into
     * the score. For column 3, the remark is set from value's string form; a null value leaves the
     * old remark in place. Other columns are ignored.
     */
    public void setValueAt(Object value, int row, int col) {
        SurveyScore surveyScore = (SurveyScore) getObjectAt(row);
        switch (col) {
            case 2:
                int selValue = ((RBGroupDataModel) value).getSelectedValue();
                surveyScore.setScore(selValue);
                // update the model, to make sure it shows the correct selected option.
                scoreModels.set(row, createScoreModel(surveyScore));
                break;
            case 3: // REMARK
                if (null != value) {
                    surveyScore.setRemark(value.toString());
                }
                break;
        }
    }

    /**
     * The options column and the remark column are editable in every row; all other columns are
     * read-only.
     */
    public boolean isCellEditable(int row, int col) {
        return 2 == col || 3 == col;
    }

    public int getColumnCount() {
        return 6;
    }

    /**
     * An index outside 0 to 5 returns an empty header.
     */
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Number");
            case 1:
                return res.getString("Question");
            case 2:
                return res.getString("Options");
            case 3:
                return res.getString("Remark");
            case 4:
                return res.getString("System_User");
            case 5:
                return res.getString("Timestamp");
        }
        return "";
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return RBGroupDataModel.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
        }
        return String.class;
    }
}
