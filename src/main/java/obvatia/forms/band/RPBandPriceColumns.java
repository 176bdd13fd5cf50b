/*
 * Column indices for band price rows, 0 through 12, with NUMBER_OF_COLUMNS equal to their count of
 * 13. RPBandPriceTable puts only indices 0 to 6 into its column model.
 */
package obvatia.forms.band;

public final class RPBandPriceColumns {
    public static final int PRODUCT_CODE = 0;
    public static final int PRODUCT_DESC = 1;
    public static final int SIZE_CODE = 2;
    public static final int FINISHINGMETHOD_CODE = 3;
    public static final int BAND_CODE = 4;
    public static final int PRICE = 5;
    public static final int START_DATE = 6;
    public static final int SYSTEMUSER = 7;
    public static final int TIMESTAMP = 8;
    public static final int CREATION_USER_ID = 9;
    public static final int CREATION_TIMESTAMP = 10;
    public static final int SIZE_DESC = 11;
    public static final int FINISHINGMETHOD_DES = 12;    
    public static final int NUMBER_OF_COLUMNS = 13;

    private RPBandPriceColumns() {}
    
}
