package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;

public class TemporaryRentStop extends PersistentObject {

    private Date endDate;
    private Date startDate;
    private Object temporaryStopEndWeek;
    private Object temporaryStopEndYear;
    private Object temporaryStopEndYearWeek;
    private Object temporaryStopStartWeek;
    private Object temporaryStopStartYear;
    private Object temporaryStopStartYearWeek;

    public TemporaryRentStop() {
        this(-1);
    }

    public TemporaryRentStop(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Object getTemporaryStopEndWeek() {
        return temporaryStopEndWeek;
    }

    public Object getTemporaryStopEndYear() {
        return temporaryStopEndYear;
    }

    public Object getTemporaryStopEndYearWeek() {
        return temporaryStopEndYearWeek;
    }

    public Object getTemporaryStopStartWeek() {
        return temporaryStopStartWeek;
    }

    public Object getTemporaryStopStartYear() {
        return temporaryStopStartYear;
    }

    public Object getTemporaryStopStartYearWeek() {
        return temporaryStopStartYearWeek;
    }
}
