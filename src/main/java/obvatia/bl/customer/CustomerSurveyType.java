/*
 * Links a survey type to a contact person and an employee, with the last and next survey dates and
 * an interval. Every field is read-only here.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;

import java.sql.Date;

public class CustomerSurveyType extends PersistentObject {

    private SurveyType surveyType;
    private ContactPerson contactPerson;
    private Employee employee;
    private Date lastSurveyDate;
    private Date nextSurveyDate;
    /**
     * Defaults to 0, and nothing in this class derives nextSurveyDate from it or from
     * lastSurveyDate.
     */
    private int surveyInterval;

    public CustomerSurveyType() {
        this(-1);
    }

    public CustomerSurveyType(long id) {
        super(id);
    }

    public SurveyType getSurveyType() {
        return surveyType;
    }

    public ContactPerson getContactPerson() {
        return contactPerson;
    }

    public Employee getEmployee() {
        return employee;
    }

    public Date getLastSurveyDate() {
        return lastSurveyDate;
    }

    public Date getNextSurveyDate() {
        return nextSurveyDate;
    }

    public int getSurveyInterval() {
        return surveyInterval;
    }
}
