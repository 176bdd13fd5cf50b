/*
 * Links a reason code to a residual value scheme as one persistent record. It only holds the two
 * references and exposes them through getters, with no setters in this class.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;

public class ResValSchemePerPLPCReasonCode extends PersistentObject {

    private ReasonCode reasonCode;
    private ResidualValueScheme residualValueScheme;

    public ResValSchemePerPLPCReasonCode() {
        this(-1);
    }

    public ResValSchemePerPLPCReasonCode(long id) {
        super(id);
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public ResidualValueScheme getResidualValueScheme() {
        return residualValueScheme;
    }
}
