package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SurveyTypeQuestion extends PersistentObject {

    private Object option3;
    private Object option4;
    private Object option5;
    private Object option1;
    private Object option2;
    private String description;
    private Object questionNumber;

    public SurveyTypeQuestion() {
        this(-1);
    }

    public SurveyTypeQuestion(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getOption3() {
        return option3;
    }

    public Object getOption4() {
        return option4;
    }

    public Object getOption5() {
        return option5;
    }

    public Object getOption1() {
        return option1;
    }

    public Object getOption2() {
        return option2;
    }

    public String getDescription() {
        return description;
    }

    public Object getQuestionNumber() {
        return questionNumber;
    }
}
