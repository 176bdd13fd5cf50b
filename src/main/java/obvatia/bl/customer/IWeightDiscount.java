package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.product.WeighingCategory;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * A weight discount row (general or customer specific): a discount on a weighing category, soiled
 * or clean, from a start date, with its creation and ratification data.
 */
public interface IWeightDiscount extends IPOChild {

    Date getStartDate();

    WeighingCategory getWeighingCategory();

    /**
     * True for the soiled weight, false for the clean one.
     */
    boolean isSoil();

    Timestamp getCreationTimestamp();

    long getCreationUserID();

    double getDiscount();

    /**
     * Ratification has its own start date, user and timestamp, apart from the creation data.
     */
    Date getRatificationStartDate();

    Timestamp getRatificationTimestamp();

    long getRatificationUserID();

    long getSystemUserID();

    Timestamp getTimestamp();
}
