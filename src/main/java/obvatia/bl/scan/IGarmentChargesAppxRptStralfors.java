package obvatia.bl.scan;

import java.io.Serializable;

/** A garment charge row (issue, repair or emblem) of the charges appendix report, grouped by year, week and department. */
public interface IGarmentChargesAppxRptStralfors extends Serializable {

    /**
     * Implementations must stay serializable, as this interface extends Serializable.
     */
    int getYear();

    int getWeek();

    long getDepartmentNumber();

    String getDepartmentDesc();

    long getWearerNumber();

    String getWearerName();
}
