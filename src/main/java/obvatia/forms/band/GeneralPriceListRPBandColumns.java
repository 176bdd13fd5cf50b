/*
 * Column indexes shared by the band table model and the grid's column model; NUMBER_OF_COLUMNS
 * counts indexes 0 to 5.
 */
package obvatia.forms.band;

public final class GeneralPriceListRPBandColumns {

    public static final int CODE = 0;
    public static final int DESCRIPTION = 1;
    public static final int DAILY_REVENUE_THRESHOLD = 2;
    public static final int ACTIVE = 3;
    public static final int SYSTEMUSER = 4;
    public static final int TIMESTAMP = 5;
    public static final int NUMBER_OF_COLUMNS = 6;

    private GeneralPriceListRPBandColumns() {
    }
}
