package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.scan.TransactionType;

public class ResidualValueHistory extends PersistentObject {

    private Object baseCalculationWeeks;
    private Object calculationBasis;
    private Object replacementPrice;
    private Object residualValueAmount;
    private Object residualValuePercentage;
    private TransactionType transactionType;
    private Object washes;
    private Object week;
    private Object weeksInCirc;
    private Object year;

    public ResidualValueHistory() {
        this(-1);
    }

    public ResidualValueHistory(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getBaseCalculationWeeks() {
        return baseCalculationWeeks;
    }

    public Object getCalculationBasis() {
        return calculationBasis;
    }

    public Object getReplacementPrice() {
        return replacementPrice;
    }

    public Object getResidualValueAmount() {
        return residualValueAmount;
    }

    public Object getResidualValuePercentage() {
        return residualValuePercentage;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public Object getWashes() {
        return washes;
    }

    public Object getWeek() {
        return week;
    }

    public Object getWeeksInCirc() {
        return weeksInCirc;
    }

    public Object getYear() {
        return year;
    }
}
