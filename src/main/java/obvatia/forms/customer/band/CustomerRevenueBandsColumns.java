/*
 * Holds the column indices shared by the bands table's column model and its table model.
 * NUMBER_OF_COLUMNS must stay one past the highest index.
 */
package obvatia.forms.customer.band;

public final class CustomerRevenueBandsColumns {
    public static final int PRICELIST_CODE = 0;
    public static final int PRICELIST_DESCRIPTION = 1;
    public static final int CURRENT_BAND = 2;
    public static final int LAST_CHANGED = 3;
    public static final int LOCKED_UNTIL = 4;
    public static final int SYSTEM_USER = 5;
    
    public static final int NUMBER_OF_COLUMNS = 6;
    
    private CustomerRevenueBandsColumns() {
    }
    
}
