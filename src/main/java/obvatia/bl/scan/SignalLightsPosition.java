package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Flag;

import java.util.List;

/** A position of a signal lights set and the events and flags that light it. */
public class SignalLightsPosition extends PersistentObject {

    private int position;
    private List<Integer> events;
    private List<Flag> flags;

    public int getPosition() {
        return position;
    }

    /**
     * Returns the stored list itself; changes made by the caller change this position.
     */
    public List<Integer> getEvents() {
        return events;
    }

    public List<Flag> getFlags() {
        return flags;
    }
}
