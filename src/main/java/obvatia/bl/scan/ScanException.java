package obvatia.bl.scan;

/**
 * A scan was refused. Besides the message it may carry what the scanning screen shows or sends on:
 * the item's scan info, a sort box number or sorting string, or the active stock location.
 */
public class ScanException extends Exception {

    /**
     * Needed because Exception is Serializable; the fields below must be serializable too, or
     * writing the exception fails with NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    private UniqueItemScanInfo uiScanInfo;
    private ActiveStockLocation activeStockLocation;
    /**
     * No setter exists here, so boxNumber reads 0, sortingString null and both flags false.
     */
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

    public ActiveStockLocation getActiveStockLocation() {
        return activeStockLocation;
    }

    public int getBoxNumber() {
        return boxNumber;
    }

    public String getSortingString() {
        return sortingString;
    }

    /** Whether the item came back within the hours interval of its last scan. */
    public boolean isHoursIntervalException() {
        return hoursIntervalException;
    }

    /** Whether the screen should show the item's sort position although the scan failed; needs the scan info. */
    public boolean shouldShowSortPosition() {
        return showSortPosition && uiScanInfo != null;
    }
}
