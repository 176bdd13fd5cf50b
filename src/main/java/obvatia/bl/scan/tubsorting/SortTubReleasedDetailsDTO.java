package obvatia.bl.scan.tubsorting;

import java.sql.Date;
import java.util.List;

/** A released sort tub with its wash batch and contents. */
public class SortTubReleasedDetailsDTO extends SortTubDetailsDTO {

    private String washingProcessCode;
    private long batchNumber;
    private int batchStatus;
    private Date releaseDate;
    private List<SortTubDetailsContentDTO> sortTubDetailsContentDTOList;
    private String washingProcessDescription;

    public String getWashingProcessCode() {
        return washingProcessCode;
    }

    public void setWashingProcessCode(String washingProcessCode) {
        this.washingProcessCode = washingProcessCode;
    }

    public long getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(long batchNumber) {
        this.batchNumber = batchNumber;
    }

    public int getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(int batchStatus) {
        this.batchStatus = batchStatus;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public List<SortTubDetailsContentDTO> getSortTubDetailsContentDTOList() {
        return sortTubDetailsContentDTOList;
    }

    public void setSortTubDetailsContentDTOList(List<SortTubDetailsContentDTO> sortTubDetailsContentDTOList) {
        this.sortTubDetailsContentDTOList = sortTubDetailsContentDTOList;
    }

    public String getWashingProcessDescription() {
        return washingProcessDescription;
    }

    public void setWashingProcessDescription(String washingProcessDescription) {
        this.washingProcessDescription = washingProcessDescription;
    }
}
