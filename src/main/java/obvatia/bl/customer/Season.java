package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.util.ArrayList;

public class Season extends PersistentObject {

    private String code;
    private ArrayList allWeeks;
    private SeasonType seasonType;

    public Season() {
        this(-1);
    }

    public Season(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public String getCode() {
        return code;
    }

    public ArrayList getAllWeeks() {
        return allWeeks;
    }

    public SeasonType getSeasonType() {
        return seasonType;
    }
}
