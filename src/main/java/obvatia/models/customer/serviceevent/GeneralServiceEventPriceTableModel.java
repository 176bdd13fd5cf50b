/*
 * Shows general service event prices in five columns: price type, price, start date, the creator's
 * user name fetched from the server, and timestamp. The parent active-child model fills each cell
 * through getValueAtColumn. checkAllActive and checkDuplicate compare a candidate against rows of
 * the same type, using == on getType() and exact start dates. addObject stamps the creator and
 * creation time before the parent adds the row, and addObject and removeRow both refresh the
 * visible rows afterwards. The bundle field is set only by getColumnName and getValueAtColumn, and
 * checkDuplicate reads it for its message.
 */
package obvatia.models.customer.serviceevent;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.serviceevent.GeneralServiceEventPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

public class GeneralServiceEventPriceTableModel extends ABSPOActiveChildTableModel {

  public static final int COLUMN_TYPE_DESCRIPTION = 0;

  public static final int COLUMN_PRICE = 1;

  public static final int COLUMN_START_DATE = 2;

  public static final int COLUMN_SYSTEM_USER = 3;

  public static final int COLUMN_TIMESTAMP = 4;

  /**
   * Covers indices 0 to 4 and is returned as the column count.
   */
  private static final int COUNT_COLUMNS = 5;

  private transient ABSResourceBundle res;

  @Override
  public int getColumnCount() {
    return COUNT_COLUMNS;
  }


  @Override
  public String getColumnName(int column) {
    res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
    String name = null;
    switch (column) {
      case COLUMN_TYPE_DESCRIPTION:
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
      default:
        break;

    }
    return name;
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    Class<?> columnClass;
    switch (columnIndex) {
      // The type column reports the combo model class, so the table chooses the editor registered
      // for it. Its value is the row's type object.
      case COLUMN_TYPE_DESCRIPTION:
        columnClass = ServiceEventPriceTypeComboModel.class;
        break;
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
    GeneralServiceEventPrice generalServiceEventPrice = (GeneralServiceEventPrice) poChild;
    // The bundle is reloaded on every cell read. This cell does not use it, but it sets the field
    // that checkDuplicate needs.
    res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
    Object value = null;
    switch (col) {
      case COLUMN_TYPE_DESCRIPTION:
        value = generalServiceEventPrice.getType();
        break;
      case COLUMN_PRICE:
        value = generalServiceEventPrice.getPrice();
        break;
      case COLUMN_START_DATE:
        value = generalServiceEventPrice.getStartDate();
        break;
      case COLUMN_SYSTEM_USER:
        value =
            ProxyAppServer.getInstance()
                .getSysUserName(generalServiceEventPrice.getSystemUserID());
        break;
      case COLUMN_TIMESTAMP:
        value = generalServiceEventPrice.getTimestamp();
        break;
      default:
        break;
    }
    return value;
  }

  @Override
  public boolean checkAllActive(Object obj) {
    GeneralServiceEventPrice generalServiceEventPrice = (GeneralServiceEventPrice) obj;
    List<GeneralServiceEventPrice> data = getDataArray();

    if (data.stream()
        .anyMatch(
            price -> price.getType() == generalServiceEventPrice.getType()
                && ABSDateUtils.compareSQLDates(price.getStartDate(),
                generalServiceEventPrice.getStartDate()) > 0
                && ABSDateUtils.compareSQLDates(price.getStartDate(),
                Date.valueOf(LocalDate.now())) <= 0)) {
      return false;
    }
    generalServiceEventPrice.setLastActiveDefinedPrice(true);
    for (GeneralServiceEventPrice otherPrice : data) {
      if (otherPrice.getType() == generalServiceEventPrice.getType()
          && ABSDateUtils.compareSQLDates(otherPrice.getStartDate(),
          generalServiceEventPrice.getStartDate()) < 0
          && ABSDateUtils.compareSQLDates(otherPrice.getStartDate(),
          Date.valueOf(LocalDate.now())) <= 0) {
        otherPrice.setLastActiveDefinedPrice(false);
      }
    }
    return true;
  }

  @Override
  public void checkDuplicate(Object obj) throws TableModelConstraintException {
    GeneralServiceEventPrice gp = (GeneralServiceEventPrice) obj;
    List<GeneralServiceEventPrice> data = getDataArray();
    if (data.stream()
        .anyMatch(
            price -> price.getType() == gp.getType() && ABSDateUtils
                .compareSQLDates(price.getStartDate(), gp.getStartDate()) == 0)) {
      throw new TableModelConstraintException(res.getString("msgDuplicatePrice"));
    }
  }

  @Override
  public String getColumnProperty(int col) {
    String property = null;
    switch (col) {
      case COLUMN_TYPE_DESCRIPTION:
        property = "TYPE";
        break;
      case COLUMN_PRICE:
        property = "price";
        break;
      case COLUMN_START_DATE:
        property = "startDate";
        break;
      default:
        break;
    }
    return property;
  }

  @Override
  public void addObject(Object obj) throws TableModelConstraintException {
    GenericPrice genericPrice = (GenericPrice) obj;
    // The creator ID and creation time are set before super.addObject stores the row.
    genericPrice.setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
    genericPrice.setCreationTimestamp(Timestamp.valueOf(LocalDateTime.now()));
    super.addObject(obj);
    updateVisibleRows();
  }

  @Override
  public void removeRow(int row) {
    // The visible rows are recomputed after the parent removes the row.
    super.removeRow(row);
    updateVisibleRows();
  }
}
