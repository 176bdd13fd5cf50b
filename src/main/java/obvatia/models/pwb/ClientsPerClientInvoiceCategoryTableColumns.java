package obvatia.models.pwb;

/**
 * The Class ClientsPerClientInvoiceCategoryTableColumns.
 *
 */
public final class ClientsPerClientInvoiceCategoryTableColumns {

  /**
   * Constructor. Private because can not be instantiated.
   *
   */
  private ClientsPerClientInvoiceCategoryTableColumns() {
  }

  /** The index of the clients number table column. */
  public static final int CLIENT_NUMBER = 0;

  /** The index of the clients name table column. */
  public static final int CLIENT_NAME = 1;

  /** The index of the clients room number table column. */
  public static final int CLIENT_ROOM_NUMBER = 2;

  /** The index of the clients search name table column. */
  public static final int CLIENT_SEARCH_NAME = 3;

  /** The index of the clients first name table column. */
  public static final int CLIENT_FIRST_NAME = 4;

  /** The index of the clients gender code table column. */
  public static final int CLIENT_GENDER_CODE = 5;

  /** The index of the clients email table column. */
  public static final int CLIENT_EMAIL = 6;

  /** The index of the clients phone number table column. */
  public static final int CLIENT_PHONE_NUMBER = 7;

  /** The index of the clients mobile phone number table column. */
  public static final int CLIENT_MOBILE_PHONE_NUMBER = 8;

  /** The index of the clients date active table column. */
  public static final int CLIENT_DATE_ACTIVE = 9;

  /** The index of the clients date inactive table column. */
  public static final int CLIENT_DATE_INACTIVE = 10;

  /** The index of the clients remark table column. */
  public static final int CLIENT_REMARK = 11;

  /** The total number of columns for this table. */
  public static final int NUMBER_OF_COLUMNS = 12;
}
