/*
 * A survey question with its number, description text and up to five answer option texts, all
 * read-only here. The option fields are independent strings, and nothing here requires them to be
 * filled in order, so any of them may be null.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SurveyTypeQuestion extends PersistentObject {

    private String option3;
    private String option4;
    private String option5;
    private String option1;
    private String option2;
    private String description;
    private int questionNumber;

    public SurveyTypeQuestion() {
        this(-1);
    }

    public SurveyTypeQuestion(long id) {
        super(id);
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption5() {
        return option5;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getDescription() {
        return description;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }
}
