/*
 * Holds column-index constants for a client switchboard table, numbered 0 to 18 by defining each
 * constant as the previous one plus one, with NUMBER_OF_COLUMNS, 19, as the total. The private
 * constructor prevents instantiation.
 */
package obvatia.models.pwb;

@SuppressWarnings("checkstyle:visibilitymodifier")
public final class ClientSwitchBoardTableColumns {
    
    private ClientSwitchBoardTableColumns() {
    }

    /**
     * Each index is derived from the one before it, so inserting a constant in the middle shifts
     * every later index and NUMBER_OF_COLUMNS by one.
     */
    public static final int CUSTOMER_BUSINESS_UNIT_CODE = 0;
    public static final int CUSTOMER_NUMBER = CUSTOMER_BUSINESS_UNIT_CODE + 1;
    public static final int CLIENT_NUMBER = CUSTOMER_NUMBER + 1;
    public static final int CLIENT_SEARCH_NAME = CLIENT_NUMBER + 1;
    public static final int CLIENT_NAME = CLIENT_SEARCH_NAME + 1;
    public static final int CLIENT_ROOM_NUMBER = CLIENT_NAME + 1;
    public static final int CLIENT_GENDER = CLIENT_ROOM_NUMBER + 1;
    public static final int CLIENT_ADMIN_NUMBER = CLIENT_GENDER + 1;
    public static final int CLIENT_DATE_ACTIVE = CLIENT_ADMIN_NUMBER + 1;
    public static final int CLIENT_DATE_INACTIVE = CLIENT_DATE_ACTIVE + 1;
    public static final int CUSTOMER_BUSINESS_UNIT_DESC = CLIENT_DATE_INACTIVE + 1;
    public static final int CUSTOMER_NAME = CUSTOMER_BUSINESS_UNIT_DESC + 1;
    public static final int CUSTOMER_CONTACT_PERSON_STREET = CUSTOMER_NAME + 1;
    public static final int CUSTOMER_CONTACT_PERSON_ZIPCODE = CUSTOMER_CONTACT_PERSON_STREET + 1;
    public static final int CUSTOMER_CONTACT_PERSON_CITY = CUSTOMER_CONTACT_PERSON_ZIPCODE + 1;
    public static final int CUSTOMER_CLIENT_CATEGORY_CODE = CUSTOMER_CONTACT_PERSON_CITY + 1;
    public static final int CUSTOMER_CLIENT_CATEGORY_DESC = CUSTOMER_CLIENT_CATEGORY_CODE + 1;
    public static final int CLIENT_FIRST_NAME = CUSTOMER_CLIENT_CATEGORY_DESC + 1;
    public static final int CLIENT_DEPARTMENT_DESC = CLIENT_FIRST_NAME + 1;

    /**
     * One past the last index, so it equals the column count only while CLIENT_DEPARTMENT_DESC
     * remains the last constant.
     */
    public static final int NUMBER_OF_COLUMNS = CLIENT_DEPARTMENT_DESC + 1;
}
