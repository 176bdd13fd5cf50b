/*
 * A season as a code, its season type and the list of weeks it covers. containsWeek answers
 * whether a week number falls in the season by scanning that list.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.util.ArrayList;

/**
 * The weeks of a season.
 */
public class Season extends PersistentObject {

    private String code;
    private ArrayList<SeasonWeek> allWeeks;
    private SeasonType seasonType;

    public Season() {
        this(-1);
    }

    public Season(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<SeasonWeek> getAllWeeks() {
        return allWeeks;
    }

    public void setAllWeeks(ArrayList<SeasonWeek> allWeeks) {
        this.allWeeks = allWeeks;
    }

    public SeasonType getSeasonType() {
        return seasonType;
    }

    public void setSeasonType(SeasonType seasonType) {
        this.seasonType = seasonType;
    }

    /**
     * This is a linear scan by week number. A null week list counts as no weeks, so it returns
     * false rather than throwing, and duplicate week numbers in the list do no harm.
     */
    public boolean containsWeek(int weekNumber) {
        if (allWeeks != null) {
            for (SeasonWeek week : allWeeks) {
                if (week.getWeekNumber() == weekNumber) {
                    return true;
                }
            }
        }
        return false;
    }
}
