/*
 * Lists a customer's service event prices, with customer-specific and general prices mixed in one
 * nine-column table. getValueAt reads each column from the row. Columns 7 and 8 are filled only
 * for GeneralServiceEventPrice rows, through getValueAtForGeneralPrice. Only
 * CustomerServiceEventPrice rows can be edited, and only in price and start date. setValueAt
 * applies an edit only when the value actually changes, marks the row 'U' and tells the parent
 * panel. That panel is cast to CustomerServiceEventPricesTable, so it must be that type whenever
 * an edit changes something.
 */
package obvatia.models.customer.serviceevent;

import obvatia.bl.customer.serviceevent.CustomerServiceEventPrice;
import obvatia.bl.customer.serviceevent.GeneralServiceEventPrice;
import obvatia.bl.customer.serviceevent.GenericServiceEventPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.forms.customer.serviceevents.CustomerServiceEventPricesTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CustomerServiceEventPricesTableModel extends ABSPOTableModel {

  public static final int COLUMN_CODE = 0;

  public static final int COLUMN_DESCRIPTION = 1;

  public static final int COLUMN_PRICE = 2;

  public static final int COLUMN_START_DATE = 3;

  public static final int COLUMN_SYSTEM_USER = 4;

  public static final int COLUMN_TIMESTAMP = 5;

  public static final int COLUMN_PRIORITY = 6;

  /**
   * The general price list columns stay null for rows that are not general prices.
   */
  public static final int COLUMN_GENERAL_PRICELIST_CODE = 7;
  public static final int COLUMN_GENERAL_PRICELIST_DESC = 8;

  /**
   * Covers indices 0 to 8 and is returned as the column count.
   */
  private static final int COLUMNS_COUNT = 9;

  /**
   * Stored unchecked by the constructor. setValueAt uses it to refocus the table and to report
   * changes.
   */
  private JABSTablePanel parentTablePanel;

  /**
   * Loaded once when the model is built. Transient, so it is not serialized.
   */
  private transient ABSResourceBundle res =
      ABSResourceBundle.getBundle("PriceListPerCustomer_Res");

  public CustomerServiceEventPricesTableModel(JABSTablePanel parentTable) {
    parentTablePanel = parentTable;
  }

  @Override
  public int getColumnCount() {
    return COLUMNS_COUNT;
  }

  @Override
  public String getColumnName(int column) {
    String name = null;
    switch (column) {
      case COLUMN_CODE:
        name = res.getString("Code");
        break;
      case COLUMN_DESCRIPTION:
        name = res.getString("Description");
        break;
      case COLUMN_PRICE:
        name = res.getString("Price");
        break;
      case COLUMN_START_DATE:
        name = res.getString("Start_date");
        break;
      case COLUMN_SYSTEM_USER:
        name = res.getString("System_user");
        break;
      case COLUMN_TIMESTAMP:
        name = res.getString("Timestamp");
        break;
      case COLUMN_PRIORITY:
        name = res.getString("colPriority");
        break;
      case COLUMN_GENERAL_PRICELIST_CODE:
        name = res.getString("colGenericPriceListCode");
        break;
      case COLUMN_GENERAL_PRICELIST_DESC:
        name = res.getString("colGenericPriceListDesc");
        break;
      default:
        break;
    }
    return name;
  }

  @Override
  public Class<?> getColumnClass(int col) {
    Class<?> columnClass;
    switch (col) {
      case COLUMN_PRICE:
        columnClass = Double.class;
        break;
      case COLUMN_START_DATE:
        columnClass = java.sql.Date.class;
        break;
      case COLUMN_TIMESTAMP:
        columnClass = java.sql.Timestamp.class;
        break;
      // The description column reports the combo model class, so the table can choose the editor
      // and renderer registered for it. Its cell value is the row's price type object.
      case COLUMN_DESCRIPTION:
        columnClass = ServiceEventPriceTypeComboModel.class;
        break;
      case COLUMN_PRIORITY:
        columnClass = Integer.class;
        break;
      default:
        columnClass = String.class;
        break;
    }
    return columnClass;
  }


  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    GenericServiceEventPrice genericPrice = (GenericServiceEventPrice) getObjectAt(rowIndex);
    Object value;
    switch (columnIndex) {
      // The description and code columns both return the same type object. Only the class each
      // column declares differs.
      case (COLUMN_DESCRIPTION):
        value = genericPrice.getType();
        break;
      case (COLUMN_CODE):
        value = genericPrice.getType();
        break;
      case (COLUMN_PRICE):
        value = genericPrice.getPrice();
        break;
      case (COLUMN_START_DATE):
        value = genericPrice.getStartDate();
        break;
      case (COLUMN_SYSTEM_USER):
        // Each read of this cell asks the application server to turn the stored user ID into a
        // name.
        value = ProxyAppServer.getInstance().getSysUserName(genericPrice.getSystemUserID());
        break;
      case (COLUMN_TIMESTAMP):
        value = genericPrice.getTimestamp();
        break;
      case (COLUMN_PRIORITY):
        value = genericPrice.getPriority();
        break;
      default:
        // Indices 7, 8 and any out-of-range index go to the general-price helper. Non-general rows
        // give null.
        value = genericPrice instanceof GeneralServiceEventPrice ? getValueAtForGeneralPrice(
            (GeneralServiceEventPrice) genericPrice, columnIndex) : null;
        break;
    }
    return value;
  }

  /**
   * Returns the general price list code for column 7 and its description for column 8, and null
   * for any other index.
   */
  private Object getValueAtForGeneralPrice(GeneralServiceEventPrice generalPrice, int columnIndex) {
    String value;
    switch (columnIndex) {
      case (COLUMN_GENERAL_PRICELIST_CODE):
        value = generalPrice.getGeneralPriceList().getCode();
        break;
      case (COLUMN_GENERAL_PRICELIST_DESC):
        value = generalPrice.getGeneralPriceList().getDescription();
        break;
      default:
        value = null;
        break;
    }
    return value;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return (getObjectAt(rowIndex) instanceof CustomerServiceEventPrice)
        && (columnIndex == COLUMN_PRICE || columnIndex == COLUMN_START_DATE);
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // If a cell is still being edited, focus is moved back to the table before the value is
    // applied.
    if (parentTablePanel.getTable().isEditing()) {
      parentTablePanel.getTable().requestFocus();
    }
    boolean somethingChanged = false;
    GenericPrice genericPrice = (GenericPrice) getObjectAt(rowIndex);
    // The value must be a java.sql.Date. The start date is replaced only when compareSQLDates
    // reports a difference from the stored date.
    if (columnIndex == COLUMN_START_DATE
            && ABSDateUtils.compareSQLDates(genericPrice.getStartDate(), (Date) value) != 0) {
      genericPrice.setStartDate((Date) value);
      somethingChanged = true;
    } else if (columnIndex == COLUMN_PRICE && value != null && genericPrice.getPrice() != Math
            .abs((Double) value)) {
      genericPrice.setPrice(Math.abs((Double) value));
      somethingChanged = true;
    }
    // Only a real change marks the row 'U' and tells the panel, so edits that leave the value
    // unchanged do not mark the table changed.
    if (somethingChanged) {
      genericPrice.setDbFlag('U');
      ((CustomerServiceEventPricesTable) parentTablePanel).setSomethingChanged(true);
    }
  }
}
