/*
 * Named, multilingual-described scheme that owns a list of LossGraceSchemeDetail rows, each giving
 * a day count and the percentage that applies from it. The class only holds the code and the list.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.util.List;

/** A scheme of the loss charge percentages that apply after a number of days. */
public class LossGraceScheme extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private List<LossGraceSchemeDetail> lossGraceSchemeDetails;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<LossGraceSchemeDetail> getLossGraceSchemeDetails() {
        return lossGraceSchemeDetails;
    }

    /**
     * Stores the given list reference as it is, without copying, so later changes to that list
     * show through this scheme.
     */
    public void setLossGraceSchemeDetails(List<LossGraceSchemeDetail> lossGraceSchemeDetails) {
        this.lossGraceSchemeDetails = lossGraceSchemeDetails;
    }
}
