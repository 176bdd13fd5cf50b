/*
 * Constant error and status codes for the truck-loading web services, grouped by operation through
 * the prefix of their string values. Every value is a String, including the numeric-looking ones,
 * so they must be compared with equals and not parsed as numbers. No behaviour lives here; callers
 * return or match these values.
 */
package obvatia.bl.webservices.tla;

public class ErrorCodesTLA
{
    /**
     * General result codes, where CODE_OK is the literal text "OK" rather than a number.
     * GENERIC_ERROR is "-999" and CODE_UNEXPECTED is "999"; they differ only by the minus sign, so
     * a caller that strips or ignores the sign cannot tell them apart.
     */
    public static final String CODE_OK = "OK";
    public static final String CODE_APP_VERSION_TOO_OLD = "998";
    public static final String CODE_UNEXPECTED = "999";
    public static final String CODE_SERVICE_UNAVAILABLE = "1000";
    public static final String CODE_WORKSTATION_WRONG = "1001";
    public static final String SYSTEM_USER_INACTIVE = "1003";
    public static final String GENERIC_ERROR = "-999";

    /**
     * Login failure codes share the ERR_LOGIN_ prefix; their suffixes are not contiguous, so a
     * code must be looked up by its constant rather than inferred from a neighbour's number.
     */
    public static final String CODE_LOGIN_EMPTY_USER = "ERR_LOGIN_001";
    public static final String CODE_INVALIDPLANT = "ERR_LOGIN_002";
    public static final String CODE_LOGIN_INVALID_SYS_USER = "ERR_LOGIN_003";
    public static final String CODE_LOGIN_ALREADY_LOGGEDIN = "ERR_LOGIN_004";
    public static final String CODE_LOGIN_LOCKEDOUT_EXCEPTION = "ERR_LOGIN_005";
    public static final String CODE_LOGIN_CHANGE_PASSWORD_EXCEPTION = "ERR_LOGIN_006";
    public static final String CODE_LOGIN_REMOTE_EXCEPTION = "ERR_LOGIN_007";
    public static final String CODE_TLA_NOTLICENSED = "ERR_LOGIN_008";
    public static final String CODE_LOGIN_INACTIVE_SYS_USER = "ERR_LOGIN_009";
    public static final String CODE_LOGIN_FULL_TASK_MAX_NR_OF_CONNECTIONS = "ERR_LOGIN_013";
    public static final String CODE_LOGIN_MAX_NR_OF_CONNECTIONS = "ERR_LOGIN_014";
    public static final String CODE_LOGIN_CONNECTION_REFUSED_BY_SERVER = "ERR_LOGIN_015";
    public static final String CODE_LOGIN_NO_VALID_CODE_WORKSTATION = "ERR_LOGIN_016";
    public static final String CODE_LOGIN_NO_LOCAL_PRINT_SERVER_FOR_CODE_WORKSTATION = "ERR_LOGIN_017";
    public static final String CODE_LOGIN_NO_TRUCKLOADASSISTANT_DIALOG_FOR_LOCAL_PRINT_SERVER = "ERR_LOGIN_018";

    /**
     * Scan-time codes for containers and delivery notes, prefixed ERR_TLA_SCAN_; suffixes skip
     * some numbers here too. ERROR_TLA_CONTAINER_OR_PN_ALREADY_LOADED_UNLOAD_QUESTION is, by its
     * name, a question to the user rather than a plain refusal.
     */
    public static final String ERROR_TLA_CONTAINER_NOT_ACTIVE = "ERR_TLA_SCAN_001";
    public static final String ERROR_TLA_CONTAINER_NOT_OUTSCANNED = "ERR_TLA_SCAN_002";
    public static final String ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_TO_ROUTECONTROL = "ERR_TLA_SCAN_003";
    public static final String ERROR_TLA_DELIVERY_NOTE_WRONG_STATUS = "ERR_TLA_SCAN_004";
    public static final String ERROR_TLA_DELIVERY_NOTE_IN_THE_PAST = "ERR_TLA_SCAN_005";
    public static final String ERROR_TLA_UNKNOWN_DELIVERY_NOTE_OR_CONTAINER = "ERR_TLA_SCAN_006";
    public static final String ERROR_TLA_UNKNOWN_DELIVERY_NOTE = "ERR_TLA_SCAN_007";
    public static final String ERROR_TLA_DELIVERY_NOTE_LINKED_TO_ANOTHER_ROUTECONTROL = "ERR_TLA_SCAN_008";
    public static final String ERROR_TLA_DELIVERY_NOTE_CONTAINS_MORE_THAN_ONE_CONTAINER = "ERR_TLA_SCAN_010";
    public static final String ERROR_TLA_UNKNOWN_CONTAINER = "ERR_TLA_SCAN_011";
    public static final String ERROR_TLA_VIRTUAL_ROUTE_TRUCK_LOADING_NOT_IMPLEMENTED = "ERR_TLA_SCAN_012";
    public static final String ERROR_TLA_CONTAINER_ON_NOT_PROCESSED_PACKING_NOTE = "ERR_TLA_SCAN_014";
    public static final String ERROR_TLA_ROUTE_ALREADY_CLOSED = "ERR_TLA_SCAN_015";
    public static final String ERROR_TLA_CONTAINER_OR_PN_ALREADY_LOADED_UNLOAD_QUESTION = "ERR_TLA_SCAN_016";
    public static final String ERROR_TLA_DELIVERY_NOTE_LINKED_TO_DIFFERENT_ROUTECONTROL = "ERR_TLA_SCAN_017";
    public static final String ERROR_TLA_DELIVERY_NOTE_NOT_LINKED_TO_ANY_ROUTECONTROL = "ERR_TLA_SCAN_018";
    public static final String ERROR_TLA_DN_LOADED_ON_ANOTHER_ROUTE = "ERR_TLA_SCAN_020";
    public static final String ERROR_TLA_CONTAINER_LOADED_ON_ANOTHER_ROUTE = "ERR_TLA_SCAN_021";
    public static final String ERROR_TLA_CONTAINER_ON_MULTIPLE_CUSTOMERS = "ERR_TLA_SCAN_022";

    /**
     * Truck identification and barcode validation codes, prefixed ERR_TLA_TRUCK_.
     */
    public static final String ERROR_TLA_TRUCK_ID_CODE_TOO_LONG = "ERR_TLA_TRUCK_001";
    public static final String ERROR_TLA_TRUCK_BARCODE_ALREADY_EXISTS = "ERR_TLA_TRUCK_002";
    public static final String ERROR_TLA_TRUCK_BARCODE_NOT_CORRECT = "ERR_TLA_TRUCK_003";
    public static final String ERROR_TLA_TRUCK_BARCODE_EXISTS_AS_TRUCK_CODE = "ERR_TLA_TRUCK_004";

    /**
     * Codes returned when a route cannot be marked ready, prefixed ERR_TLA_MARK_READY_ and
     * numbered 001 to 007 without gaps.
     */
    public static final String ERROR_TLA_MARK_READY_PACKING_NOTE_NOT_GENERATED = "ERR_TLA_MARK_READY_001";
    public static final String ERROR_TLA_MARK_READY_ALREADY_TRANSFERRED = "ERR_TLA_MARK_READY_002";
    public static final String ERROR_TLA_MARK_READY_INVOICES_NOT_GENERATED = "ERR_TLA_MARK_READY_003";
    public static final String ERROR_TLA_MARK_READY_SETTLEMENT_ALREADY_STARTED = "ERR_TLA_MARK_READY_004";
    public static final String ERROR_TLA_MARK_READY_NO_MOBILE_DEVICE_FOR_DRIVER = "ERR_TLA_MARK_READY_005";
    public static final String ERROR_TLA_MARK_READY_NO_DRIVER_FOR_ROUTE_CONTROL = "ERR_TLA_MARK_READY_006";
    public static final String ERROR_TLA_MARK_READY_VIRTUAL_ROUTES_NOT_READY = "ERR_TLA_MARK_READY_007";

    /**
     * Codes returned when loading cannot be finished, separating partially packed notes, a
     * partially packed route and the general partially packed case.
     */
    public static final String ERROR_TLA_PARTIALLY_PACKED_NOTES = "ERR_TLA_FINISH_LOADING_001";
    public static final String ERROR_TLA_PARTIALLY_PACKED_ROUTE = "ERR_TLA_FINISH_LOADING_002";
    public static final String ERROR_TLA_PARTIALLY_PACKED = "ERR_TLA_FINISH_LOADING_003";

    /**
     * The only license code; it has its own ERR_LICENSE_ prefix, separate from ERR_TLA_NOTLICENSED
     * in the login group.
     */
    public static final String CODE_MAXIMUM_NR_LICENSE_EXCEEDED = "ERR_LICENSE_001";


}
