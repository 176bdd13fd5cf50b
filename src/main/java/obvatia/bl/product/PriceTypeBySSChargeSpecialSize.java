package obvatia.bl.product;

/**
 * Reads the SIZESPECIALCHARGEOPTIONS setting: the price types that get the special size surcharge,
 * one bit each (1 rent, 2 sales, 4 replacement).
 */
public final class PriceTypeBySSChargeSpecialSize {

    private static final int RENT = 1;
    private static final int SALES = 2;
    private static final int REPLACEMENT = 4;

    private PriceTypeBySSChargeSpecialSize() {
    }

    /**
     * Each check tests one bit, so options 3 means rent and sales but not replacement, and options
     * 0 means no price type at all.
     */
    public static boolean isForRentPrice(int options) {
        return (options & RENT) != 0;
    }

    public static boolean isForSalesPrice(int options) {
        return (options & SALES) != 0;
    }

    public static boolean isForReplacementPrice(int options) {
        return (options & REPLACEMENT) != 0;
    }
}
