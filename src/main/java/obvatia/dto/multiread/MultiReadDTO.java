package obvatia.dto.multiread;

import obvatia.bl.scan.MultiReadScanBatch;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/** The ID codes read in one multi-read pass for a batch, with the batch parameters. */
public class MultiReadDTO implements Serializable {

    private boolean container;
    /**
     * Boxed Long, so it stays null until a configuration ID is set, unlike the two boolean flags,
     * which read false until set.
     */
    private Long uhfReaderConfigurationID;
    private boolean virtualBundles;

    private MultiReadScanBatch batch;
    private Set<String> idCodes;
    /**
     * container, the configuration ID, virtualBundles and params have setters only; none of them
     * can be read back through this class.
     */
    private Map<String, String> params;

    /** The ID codes read in one pass for the batch. */
    public MultiReadDTO(MultiReadScanBatch batch, Set<String> idCodes) {
        this.batch = batch;
        // Keeps the caller's set itself, so later changes to it show through getIdCodes.
        this.idCodes = idCodes;
    }

    public Set<String> getIdCodes() {
        return idCodes;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setContainer(boolean container) {
        this.container = container;
    }

    public void setUhfReaderConfigurationID(Long uhfReaderConfigurationID) {
        this.uhfReaderConfigurationID = uhfReaderConfigurationID;
    }

    public void setVirtualBundles(boolean virtualBundles) {
        this.virtualBundles = virtualBundles;
    }
}
