package obvatia.dto.multiread;

import obvatia.bl.scan.MultiReadScanBatch;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/** The ID codes read in one multi-read pass for a batch, with the batch parameters. */
public class MultiReadDTO implements Serializable {

    private boolean container;
    private Long uhfReaderConfigurationID;
    private boolean virtualBundles;

    private MultiReadScanBatch batch;
    private Set<String> idCodes;
    private Map<String, String> params;

    /** The ID codes read in one pass for the batch. */
    public MultiReadDTO(MultiReadScanBatch batch, Set<String> idCodes) {
        this.batch = batch;
        this.idCodes = idCodes;
    }

    public MultiReadScanBatch getBatch() {
        return batch;
    }

    public Set<String> getIdCodes() {
        return idCodes;
    }

    /** The batch's fixed parameters (MultiReadScanBatch keys) as text. */
    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isContainer() {
        return container;
    }

    public void setContainer(boolean container) {
        this.container = container;
    }

    public Long getUhfReaderConfigurationID() {
        return uhfReaderConfigurationID;
    }

    public void setUhfReaderConfigurationID(Long uhfReaderConfigurationID) {
        this.uhfReaderConfigurationID = uhfReaderConfigurationID;
    }

    public boolean isVirtualBundles() {
        return virtualBundles;
    }

    public void setVirtualBundles(boolean virtualBundles) {
        this.virtualBundles = virtualBundles;
    }
}
