/*
 * Pairs a Sound with a category description and an event description. All three are read-only here
 * and null on a new instance.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** Which sound is played for a scan event. */
public class SoundConfiguration extends PersistentObject {

    private Sound sound;
    private String categoryDescription;
    private String eventDescription;

    public Sound getSound() {
        return sound;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getEventDescription() {
        return eventDescription;
    }
}
