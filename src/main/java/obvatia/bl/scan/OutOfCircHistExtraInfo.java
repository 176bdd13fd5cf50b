/*
 * Records how an out-of-circulation charge was adjusted: the amount before mark-up, the mark-up as
 * percentage and amount, the amount before forgiveness, the forgiveness as percentage and amount,
 * and the charge reason code id. The class stores these figures as given and computes none of
 * them.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** The mark-up and forgiveness applied to an out-of-circulation charge. */
public class OutOfCircHistExtraInfo extends PersistentObject {

    private double amountBeforeForgiveness;
    private double amountBeforeMarkUp;
    private double forgivenessAmount;
    /**
     * Percentages and amounts are kept separately; nothing here checks that one matches the other
     * applied to its base amount.
     */
    private double forgivenessPercentage;
    private double markUpAmount;
    private double markUpPercentage;
    /**
     * The only field with a setter.
     */
    private long rvChargeReasonCodeID;

    public double getAmountBeforeForgiveness() {
        return amountBeforeForgiveness;
    }

    public double getAmountBeforeMarkUp() {
        return amountBeforeMarkUp;
    }

    public double getForgivenessAmount() {
        return forgivenessAmount;
    }

    public double getForgivenessPercentage() {
        return forgivenessPercentage;
    }

    public double getMarkUpAmount() {
        return markUpAmount;
    }

    public double getMarkUpPercentage() {
        return markUpPercentage;
    }

    public long getRvChargeReasonCodeID() {
        return rvChargeReasonCodeID;
    }

    public void setRvChargeReasonCodeID(long rvChargeReasonCodeID) {
        this.rvChargeReasonCodeID = rvChargeReasonCodeID;
    }
}
