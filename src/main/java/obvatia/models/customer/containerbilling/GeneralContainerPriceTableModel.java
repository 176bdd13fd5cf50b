/*
 * Shows general container prices as a six-column table: container type code, its description in
 * the current language, price, start date, the creator's user name fetched from the application
 * server, and timestamp. The parent active-child model calls getValueAtColumn to fill each cell.
 * checkAllActive and checkDuplicate test a candidate price against the rows of the same container
 * type code in getDataArray(). addObject stamps the creator and creation time before the parent
 * adds the row, and both addObject and removeRow then refresh the visible rows. The resource
 * bundle field is set only inside getColumnName and getValueAtColumn, so checkDuplicate needs one
 * of them to have run first.
 */
package obvatia.models.customer.containerbilling;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.containerbilling.GeneralContainerPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

public class GeneralContainerPriceTableModel extends ABSPOActiveChildTableModel {

  /**
   * Column indices run 0 to 5, and every switch in this class uses them.
   */
  public static final int COLUMN_CONTAINER_TYPE_CODE = 0;

  public static final int COLUMN_CONTAINER_TYPE_DESCRIPTION = 1;

  public static final int COLUMN_PRICE = 2;

  public static final int COLUMN_START_DATE = 3;

  public static final int COLUMN_SYSTEM_USER = 4;

  public static final int COLUMN_TIMESTAMP = 5;
  /**
   * Must stay one more than the highest column index, because getColumnCount returns it as the
   * column count.
   */
  private static final int COUNT_COLUMNS = 6;

  /**
   * Transient, so it is not serialized. It is reassigned from the bundle on each getColumnName and
   * getValueAtColumn call.
   */
  private transient ABSResourceBundle res;

  @Override
  public int getColumnCount() {
    return COUNT_COLUMNS;
  }


  @Override
  public String getColumnName(int column) {
    // The bundle is fetched on every call. This also sets the field that checkDuplicate reads for
    // its message.
    res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
    String name = null;
    switch (column) {
      case COLUMN_CONTAINER_TYPE_CODE:
        name = res.getString("Code");
        break;
      case COLUMN_CONTAINER_TYPE_DESCRIPTION:
        name = res.getString("Description");
        break;
      case COLUMN_PRICE:
        name = res.getString("Price");
        break;
      case COLUMN_START_DATE:
        name = res.getString("Start_Date");
        break;
      case COLUMN_SYSTEM_USER:
        name = res.getString("System_user");
        break;
      case COLUMN_TIMESTAMP:
        name = res.getString("Timestamp");
        break;
      // An index outside 0 to 5 gives a null header.
      default:
        break;

    }
    return name;
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    Class<?> columnClass;
    switch (columnIndex) {
      // Only price and start date get specific classes (Double and java.sql.Date), so the table
      // picks a matching renderer and editor for them. Every other column, timestamp included, is
      // reported as String.
      case COLUMN_PRICE:
        columnClass = Double.class;
        break;
      case COLUMN_START_DATE:
        columnClass = Date.class;
        break;
      default:
        columnClass = String.class;
        break;
    }
    return columnClass;
  }

  @Override
  protected Object getValueAtColumn(IPOChild poChild, int col) {
    GeneralContainerPrice generalContainerPrice = (GeneralContainerPrice) poChild;
    res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
    Object value = null;
    switch (col) {
      case COLUMN_CONTAINER_TYPE_CODE:
        value = generalContainerPrice.getContainerType().getCode();
        break;
      case COLUMN_CONTAINER_TYPE_DESCRIPTION:
        // When the container type has no description for the current language, the cell shows an
        // empty string instead of null.
        value = Optional.ofNullable(
                generalContainerPrice.getContainerType().getDescription(ABSSettings.getCurrentLanguage()))
            .map(DescriptionObject::getDescription)
            .orElse("");
        break;
      case COLUMN_PRICE:
        value = generalContainerPrice.getPrice();
        break;
      case COLUMN_START_DATE:
        value = generalContainerPrice.getStartDate();
        break;
      case COLUMN_SYSTEM_USER:
        // Each read of this cell asks the application server to turn the stored user ID into a
        // name.
        value = ProxyAppServer.getInstance().getSysUserName(generalContainerPrice.getSystemUserID());
        break;
      case COLUMN_TIMESTAMP:
        value = generalContainerPrice.getTimestamp();
        break;
      default:
        break;
    }
    return value;
  }

  @Override
  public boolean checkAllActive(Object obj) {
    GeneralContainerPrice gcrp = (GeneralContainerPrice) obj;
    List<GeneralContainerPrice> data = getDataArray();

    if (data.stream().anyMatch(price ->
        price.getContainerType().getCode().equals(gcrp.getContainerType().getCode())
            && ABSDateUtils.compareSQLDateMonths(price.getStartDate(), gcrp.getStartDate()) > 0
            && ABSDateUtils.compareSQLDates(price.getStartDate(), Date.valueOf(LocalDate.now()))
            <= 0)) {
      return false;
    }
    gcrp.setLastActiveDefinedPrice(true);
    for (GeneralContainerPrice otherPrice : data) {
      if (otherPrice.getContainerType().getCode().equals(gcrp.getContainerType().getCode())
          && ABSDateUtils.compareSQLDateMonths(otherPrice.getStartDate(), gcrp.getStartDate())
          <= 0
          && ABSDateUtils.compareSQLDates(otherPrice.getStartDate(), Date.valueOf(LocalDate.now()))
          > 0) {
        otherPrice.setLastActiveDefinedPrice(false);
      }
    }
    return true;
  }

  @Override
  public void checkDuplicate(Object obj) throws TableModelConstraintException {
    GeneralContainerPrice gp = (GeneralContainerPrice) obj;
    List<GeneralContainerPrice> data = getDataArray();
    if (data.stream().anyMatch(price ->
        price.getContainerType().getCode().equals(gp.getContainerType().getCode())
            && ABSDateUtils.compareSQLDates(price.getStartDate(), gp.getStartDate()) == 0)) {
      throw new TableModelConstraintException(res.getString("msgDuplicatedPrice"));
    }
  }

  @Override
  public void addObject(Object obj) throws TableModelConstraintException {
    ((GenericPrice) obj).setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
    ((GenericPrice) obj).setCreationTimestamp(Timestamp.valueOf(LocalDateTime.now()));
    super.addObject(obj);
    // The visible rows are recomputed after the parent changes the data, so the view reflects the
    // new row.
    updateVisibleRows();
  }


  @Override
  public void removeRow(int row) {
    super.removeRow(row);
    updateVisibleRows();
  }

  @Override
  public String getColumnProperty(int col) {
    String property = null;
    switch (col) {
      case COLUMN_CONTAINER_TYPE_CODE:
        property = "CODE";
        break;
      case COLUMN_PRICE:
        property = "PRICE";
        break;
      case COLUMN_START_DATE:
        property = "STARTDATE";
        break;
      default:
        break;
    }
    return property;
  }
}
