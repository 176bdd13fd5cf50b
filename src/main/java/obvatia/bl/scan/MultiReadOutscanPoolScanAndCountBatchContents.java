/*
 * Carries one product line of a multi-read pool outscan batch as compared against scans and
 * counts: quantities scanned out, scanned in, scanned in extra, rescanned and approved, plus
 * product, size and finishing method each held as a code and a description. All fields are plain
 * values with no cross-checks, so setting one quantity never adjusts another.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** One product line of a multi-read pool outscan batch checked against scans and counts. */
public class MultiReadOutscanPoolScanAndCountBatchContents extends PersistentObject {

    /**
     * Quantities are long and unchecked; nothing here rejects negative values or keeps
     * scanned-out, scanned-in and approved consistent with each other.
     */
    private long qtyScannedOut;
    private long qtyScannedIn;
    private long qtyApproved;
    private String finishingMethodDescription;
    private String productDescription;
    /**
     * Has a getter but no setter, as does qtyScannedInExtra, while the other nine fields have
     * both.
     */
    private long qtyRescanned;
    private long qtyScannedInExtra;
    private String sizeDescription;
    /**
     * The code sits beside its description and each is set on its own, so changing one leaves the
     * other as it was; product and size codes work the same way.
     */
    private String finishingMethodCode;
    private String productCode;
    private String sizeCode;

    public long getQtyScannedOut() {
        return qtyScannedOut;
    }

    public void setQtyScannedOut(long qtyScannedOut) {
        this.qtyScannedOut = qtyScannedOut;
    }

    public long getQtyScannedIn() {
        return qtyScannedIn;
    }

    public void setQtyScannedIn(long qtyScannedIn) {
        this.qtyScannedIn = qtyScannedIn;
    }

    public long getQtyApproved() {
        return qtyApproved;
    }

    public void setQtyApproved(long qtyApproved) {
        this.qtyApproved = qtyApproved;
    }

    public String getFinishingMethodDescription() {
        return finishingMethodDescription;
    }

    public void setFinishingMethodDescription(String finishingMethodDescription) {
        this.finishingMethodDescription = finishingMethodDescription;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public long getQtyRescanned() {
        return qtyRescanned;
    }

    public long getQtyScannedInExtra() {
        return qtyScannedInExtra;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
    }

    public String getFinishingMethodCode() {
        return finishingMethodCode;
    }

    public void setFinishingMethodCode(String finishingMethodCode) {
        this.finishingMethodCode = finishingMethodCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }
}
