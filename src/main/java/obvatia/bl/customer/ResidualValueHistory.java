/*
 * Holds one stored residual value result with the inputs it was recorded with: replacement price,
 * washes, weeks in circulation, base weeks and calculation basis. Every field is read-only here
 * and is filled outside this class. Week and year together name the week the value belongs to.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * The residual value of a garment calculated for one week.
 */
public class ResidualValueHistory extends PersistentObject {

    private int baseCalculationWeeks;
    private int calculationBasis;
    private double replacementPrice;
    private double residualValueAmount;
    private double residualValuePercentage;
    private int transactionType;
    private int washes;
    private int week;
    private int weeksInCirc;
    private int year;

    /**
     * A new record gets id -1 through the id constructor, and its numeric fields stay at zero
     * until they are populated.
     */
    public ResidualValueHistory() {
        this(-1);
    }

    public ResidualValueHistory(long id) {
        super(id);
    }

    public int getBaseCalculationWeeks() {
        return baseCalculationWeeks;
    }

    public int getCalculationBasis() {
        return calculationBasis;
    }

    public double getReplacementPrice() {
        return replacementPrice;
    }

    public double getResidualValueAmount() {
        return residualValueAmount;
    }

    public double getResidualValuePercentage() {
        return residualValuePercentage;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public int getWashes() {
        return washes;
    }

    public int getWeek() {
        return week;
    }

    public int getWeeksInCirc() {
        return weeksInCirc;
    }

    public int getYear() {
        return year;
    }
}
