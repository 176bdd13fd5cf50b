package obvatia.util;

import java.sql.Timestamp;

/** A table cell value: the timestamp of the object with the given ID, sorted by time. */
public class TimestampWrapper implements Comparable<TimestampWrapper> {

    private final long id;
    private final Timestamp timestamp;

    public TimestampWrapper(long id, Timestamp timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public long getID() {
        return id;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    @Override
    public int compareTo(TimestampWrapper other) {
        // Only the time counts: two objects with different IDs and the same timestamp compare as
        // 0.
        return ABSDateUtils.compareTimestamps(timestamp, other.timestamp, true);
    }

    @Override
    public String toString() {
        // A null timestamp shows as an empty cell.
        return timestamp == null ? "" : timestamp.toString();
    }
}
