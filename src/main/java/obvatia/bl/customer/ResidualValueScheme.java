package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ResidualValueScheme extends PersistentObject {

    private Object calculationBasis;
    private Object calculationWeeks;
    private String code;
    private Object decliningBalanceFactor;
    private Object decliningBalanceInterval;
    private Object decliningBalanceMinimum;
    private Object internalValueMaxWashes;
    private Object internalValueMaxWeeks;
    private Object replacementPriceType;

    public ResidualValueScheme() {
        this(-1);
    }

    public ResidualValueScheme(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getCalculationBasis() {
        return calculationBasis;
    }

    public Object getCalculationWeeks() {
        return calculationWeeks;
    }

    public String getCode() {
        return code;
    }

    public Object getDecliningBalanceFactor() {
        return decliningBalanceFactor;
    }

    public Object getDecliningBalanceInterval() {
        return decliningBalanceInterval;
    }

    public Object getDecliningBalanceMinimum() {
        return decliningBalanceMinimum;
    }

    public Object getInternalValueMaxWashes() {
        return internalValueMaxWashes;
    }

    public Object getInternalValueMaxWeeks() {
        return internalValueMaxWeeks;
    }

    public Object getReplacementPriceType() {
        return replacementPriceType;
    }
}
