/*
 * Extends the sort tub detail view with release data: the washing process code and description,
 * the batch number and status, the release date, and the list of items in the tub.
 */
package obvatia.bl.scan.tubsorting;

import java.sql.Date;
import java.util.List;

/** A released sort tub with its wash batch and contents. */
public class SortTubReleasedDetailsDTO extends SortTubDetailsDTO {

    private String washingProcessCode;
    private long batchNumber;
    private int batchStatus;
    private Date releaseDate;
    /**
     * The getter returns this list itself rather than a copy, so any change a caller makes shows
     * in this object.
     */
    private List<SortTubDetailsContentDTO> sortTubDetailsContentDTOList;
    private String washingProcessDescription;

    public String getWashingProcessCode() {
        return washingProcessCode;
    }

    public long getBatchNumber() {
        return batchNumber;
    }

    public int getBatchStatus() {
        return batchStatus;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public List<SortTubDetailsContentDTO> getSortTubDetailsContentDTOList() {
        return sortTubDetailsContentDTOList;
    }

    public String getWashingProcessDescription() {
        return washingProcessDescription;
    }
}
