package obvatia.bl.customer;

import java.sql.Date;
import java.sql.Timestamp;
import obvatia.bl.product.WeighingCategory;

public interface IWeightDiscount {

    Date getStartDate();

    WeighingCategory getWeighingCategory();

    boolean isSoil();

    Timestamp getCreationTimestamp();

    long getCreationUserID();

    char getDbFlag();

    Object getDiscount();

    Date getRatificationStartDate();

    Timestamp getRatificationTimestamp();

    long getRatificationUserID();

    long getSystemUserID();

    Timestamp getTimestamp();
}
