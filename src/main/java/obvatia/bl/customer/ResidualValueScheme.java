/*
 * Holds the parameters of one residual value scheme as read-only fields. It extends the described
 * persistent base, so a scheme carries language-dependent descriptions alongside its code.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

/**
 * How the residual value of a garment is calculated: basis, weeks, washes and declining balance.
 */
public class ResidualValueScheme extends PersistentObjectDesc {

    private int calculationBasis;
    private int calculationWeeks;
    private String code;
    /**
     * The declining balance factor, interval and minimum are kept as separate values, and nothing
     * in this class combines them, so any formula that uses them lives with the code that reads
     * them.
     */
    private double decliningBalanceFactor;
    private int decliningBalanceInterval;
    private double decliningBalanceMinimum;
    /**
     * These are the caps on internal value by washes and by weeks; like every field here they have
     * no setter and default to zero.
     */
    private int internalValueMaxWashes;
    private int internalValueMaxWeeks;
    private int replacementPriceType;

    public ResidualValueScheme() {
        this(-1);
    }

    public ResidualValueScheme(long id) {
        super(id);
    }

    public int getCalculationBasis() {
        return calculationBasis;
    }

    public int getCalculationWeeks() {
        return calculationWeeks;
    }

    public String getCode() {
        return code;
    }

    public double getDecliningBalanceFactor() {
        return decliningBalanceFactor;
    }

    public int getDecliningBalanceInterval() {
        return decliningBalanceInterval;
    }

    public double getDecliningBalanceMinimum() {
        return decliningBalanceMinimum;
    }

    public int getInternalValueMaxWashes() {
        return internalValueMaxWashes;
    }

    public int getInternalValueMaxWeeks() {
        return internalValueMaxWeeks;
    }

    public int getReplacementPriceType() {
        return replacementPriceType;
    }
}
