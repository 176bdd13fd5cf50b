/*
 * One answer in a survey: the question it belongs to, read-only here, plus a score and a remark
 * that the setters can change. No range is enforced on the score.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SurveyScore extends PersistentObject {

    private SurveyTypeQuestion surveyTypeQuestion;
    private String remark;
    private int score;

    public SurveyScore() {
        this(-1);
    }

    public SurveyScore(long id) {
        super(id);
    }

    public SurveyTypeQuestion getSurveyTypeQuestion() {
        return surveyTypeQuestion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
