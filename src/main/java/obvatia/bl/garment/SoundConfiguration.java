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

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }
}
