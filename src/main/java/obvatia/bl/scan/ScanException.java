package obvatia.bl.scan;

/**
 * A scan was refused. Besides the message it may carry what the scanning screen shows or sends on:
 * the item's scan info, a sort box number or sorting string, or the active stock location.
 */
public class ScanException extends Exception {

    private static final long serialVersionUID = 1L;

    private UniqueItemScanInfo uiScanInfo;
    private ActiveStockLocation activeStockLocation;
    private int boxNumber;
    private String sortingString;
    private boolean hoursIntervalException;
    private boolean showSortPosition;

    public ScanException(String message) {
        super(message);
    }

    public UniqueItemScanInfo getUiScanInfo() {
        return uiScanInfo;
    }

    public void setUiScanInfo(UniqueItemScanInfo uiScanInfo) {
        this.uiScanInfo = uiScanInfo;
    }

    public ActiveStockLocation getActiveStockLocation() {
        return activeStockLocation;
    }

    public void setActiveStockLocation(ActiveStockLocation activeStockLocation) {
        this.activeStockLocation = activeStockLocation;
    }

    public int getBoxNumber() {
        return boxNumber;
    }

    public void setBoxNumber(int boxNumber) {
        this.boxNumber = boxNumber;
    }

    public String getSortingString() {
        return sortingString;
    }

    public void setSortingString(String sortingString) {
        this.sortingString = sortingString;
    }

    /** Whether the item came back within the hours interval of its last scan. */
    public boolean isHoursIntervalException() {
        return hoursIntervalException;
    }

    public void setHoursIntervalException(boolean hoursIntervalException) {
        this.hoursIntervalException = hoursIntervalException;
    }

    /** Whether the screen should show the item's sort position although the scan failed; needs the scan info. */
    public boolean shouldShowSortPosition() {
        return showSortPosition && uiScanInfo != null;
    }

    public void setShowSortPosition(boolean showSortPosition) {
        this.showSortPosition = showSortPosition;
    }
}
