/*
 * A season type that groups a list of seasons under a code, with an active flag that new instances
 * start as true.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

import java.util.List;

/**
 * A set of seasons; products can follow a season.
 */
public class SeasonType extends PersistentObjectDesc {

    private List<Season> allSeasons;
    private String code;
    private boolean active;

    public SeasonType() {
        this(-1);
    }

    public SeasonType(long id) {
        super(id);
        // Both constructors end here, so every new type starts active; the override keeps the
        // superclass defaults by running them before it sets the flag.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
        active = true;
    }

    public List<Season> getAllSeasons() {
        return allSeasons;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAllSeasons(List<Season> allSeasons) {
        this.allSeasons = allSeasons;
    }
}
