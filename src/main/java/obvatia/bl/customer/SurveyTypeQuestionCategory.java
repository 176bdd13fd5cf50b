/*
 * A category of survey questions that holds only a description, which, unlike most classes here,
 * can be changed through its setter.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SurveyTypeQuestionCategory extends PersistentObject {

    private String description;

    public SurveyTypeQuestionCategory() {
        this(-1);
    }

    public SurveyTypeQuestionCategory(long id) {
        super(id);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
