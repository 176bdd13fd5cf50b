/*
 * Pairs one route control ID (RC) with a last upload timestamp (LT) for JSON exchange. Both are
 * primitive longs, so an entry missing either key reads 0 there.
 */
package obvatia.dto.ra;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DeliveryPointImageRouteDTO implements Serializable {

    @JsonProperty("RC")
    private long routeControlID;

    @JsonProperty("LT")
    private long lastUploadTimestamp;

    public long getRouteControlID() {
        return routeControlID;
    }

    public void setRouteControlID(long routeControlID) {
        this.routeControlID = routeControlID;
    }

    public long getLastUploadTimestamp() {
        return lastUploadTimestamp;
    }

    public void setLastUploadTimestamp(long lastUploadTimestamp) {
        this.lastUploadTimestamp = lastUploadTimestamp;
    }
}
