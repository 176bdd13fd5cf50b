/*
 * Holds the row, location and area codes of one stock room spot, fixed at construction because
 * there are no setters; the id goes to PersistentObject's constructor.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

/** The codes of a stock room location. */
public class DTOStockroomLocation extends PersistentObject {

    private String areaCode;
    private String locationCode;
    private String rowCode;

    /**
     * The parameter order is row, location, area, which differs from the field order, so callers
     * must pass the codes in that sequence.
     */
    public DTOStockroomLocation(long id, String rowCode, String locationCode, String areaCode) {
        super(id);
        this.rowCode = rowCode;
        this.locationCode = locationCode;
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getRowCode() {
        return rowCode;
    }
}
