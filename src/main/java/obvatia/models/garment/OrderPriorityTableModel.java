/*
 * Feeds a read-only ten-column Swing table of order priorities and supplies localized labels for
 * order types and purchase categories. Each row child is cast to OrderPriority. Three switches
 * turn a column index into a value, a header text and a column class, so all three must use the
 * same index order. Descriptions are read in the current UI language, colors are converted from
 * stored hex values, and user ids are turned into names through the application server proxy. The
 * nested radio-button group model and the static category helper load the same OrderPriority_Res
 * bundle for their labels.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.OrderPriority;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

public class OrderPriorityTableModel extends POSequenceTableModel {
    /**
     * Marked transient, so it is null after deserialization; getColumnName reloads it before use.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OrderPriority_Res");

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public String getColumnName(int col) {
  // Restores the bundle when the transient field has been cleared, as on a deserialized model.
  if (res == null)
      res = ABSResourceBundle.getBundle("OrderPriority_Res");
  switch (col) {
        case 0: //sequence number
      return res.getString("colPriority");
        case 1: //priority code
      return res.getString("colPriorityCode");
        case 2: //description
      return res.getString("colDescription");
        case 3: //standard priority
      return res.getString("colStandardPriority");
        case 4: //active
      return res.getString("colActive");
        case 5: //color
      return res.getString("colPriorityColor");
  case 6: //defaultForReplacement
      return res.getString("colDefaultForReplacement");
  case 7: //user
     return res.getString("colSystemUser");
  case 8: //timestamp
     return res.getString("colTimestamp");
  case 9: //Purchase category
      return res.getString("colCategory");
  default: return "";
  }
    }

    /**
     * These classes pick the table renderers: Boolean shows checkboxes for the flags, Color shows
     * a swatch and Timestamp shows the change time. The order must match getValueAtColumn.
     */
    @Override
    public Class getColumnClass(int col) {
  switch (col) {
        case 0: //sequence number
      return Short.class;
        case 1: //priority code
      return String.class;
        case 2: //description
      return String.class;
        case 3: //standard priority
      return Boolean.class;
        case 4: //active
      return Boolean.class;
        case 5: //color
      return Color.class;
  case 6: //defaultForReplacement
            return Boolean.class;
  case 7: //user
     return String.class;
  case 8: //timestamp
     return Timestamp.class;
  case 9: //purchase category
            return String.class;
  default: return String.class;
  }
    }

    @Override
    public String getColumnProperty(int col) {
  // Only the code, description, standard and active columns have a property name; every other
  // column returns null.
  switch (col) {
    case 1: return "PRIORITY_CODE";
    case 2: return "DESCRIPTION";
    case 3: return "STANDARD_PRIORITY";
    case 4: return "ACTIVE";
  default: return null;
  }
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
  OrderPriority orderPriority = (OrderPriority) poChild;
  switch (col) {
    case 0: return orderPriority.getSequenceNumber();
    case 1: return orderPriority.getPriorityCode();
        // The description is looked up in the current language twice, once for the null test and
        // once for its text; a missing translation leaves the cell empty.
        case 2: return orderPriority.getDescription(ABSSettings.getCurrentLanguage()) == null ? null : orderPriority.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
    case 3: return orderPriority.isStandardPriority();
    case 4: return orderPriority.isActive();
            case 5: return ABSStringUtils.getColorFromHexaValue(orderPriority.getPriorityColor());
            case 6: return orderPriority.isDefaultForReplacement();
        // The user id becomes a display name through the application server proxy on every call,
        // so each read of this cell repeats that lookup.
        case 7: return ProxyAppServer.getInstance().getSysUserName(orderPriority.getSystemUserID());
        case 8: return orderPriority.getTimestamp();
        case 9: return getCategoryCode(orderPriority.getPurchaseCategory());
  default: return null;
  }
    }

    /**
     * Radio-button group model whose options are the OrderPriority order types in enum order, with
     * values from getValue and labels from the bundle.
     */
    public static class OrderPriorityTypeRBBtnGroup extends ABSRBBtnGroupModel {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OrderPriority_Res");

  public OrderPriorityTypeRBBtnGroup() {
      this(true);
  }

        public OrderPriorityTypeRBBtnGroup(final boolean displayPackingNoteType) {
            super();
            // PACKINGNOTE is a single enum constant, so hiding it leaves exactly one slot fewer:
            // with three types, for example, the arrays get two entries.
            final int length = displayPackingNoteType ? OrderPriority.OrderType.values().length : OrderPriority.OrderType.values().length - 1;
            optionValues = new int[length];
            optionText = new String[length];
            int i = 0;
            for (final OrderPriority.OrderType item : OrderPriority.OrderType.values()) {
                String description;
                switch (item) {
                    case WORKORDER:
                        description = res.getString("lblOrderTypeWorkOrder_Text");
                        break;
                    case PURCHASEORDER:
                        description = res.getString("lblOrderTypePurchaseOrder_Text");
                        break;
                    case PACKINGNOTE:
                        description = res.getString("lblOrderTypePackingNote_Text");
                        break;
                    // A type without its own bundle key is still added, labeled N/A.
                    default:
                        description = "N/A";
                        break;
                }
                // Only the packing note is skipped, and only when hidden. Because i advances just
                // for kept items, the options stay packed with no gaps.
                if ((item != OrderPriority.OrderType.PACKINGNOTE) || displayPackingNoteType) {
                    optionValues[i] = item.getValue();
                    optionText[i] = description;
                    i++;
                }
            }
        }

 }

    /**
     * Maps purchase category numbers 0 to 5 to localized labels, and any other number to an empty
     * string. Being static, it loads the bundle on every call.
     */
    public static String getCategoryCode(final int category) {
        final ABSResourceBundle res = ABSResourceBundle.getBundle("OrderPriority_Res");
        String categoryCode = "";
        switch (category) {
            case 0:
                categoryCode = res.getString("categoryNotApplicable_text");
                break;
            case 1:
                categoryCode = res.getString("categoryAll_text");
                break;
            case 2:
                categoryCode = res.getString("categoryNewContract");
                break;
            case 3:
                categoryCode = res.getString("categoryRenewal");
                break;
            case 4:
                categoryCode = res.getString("categoryReplacement");
                break;
            case 5:
                categoryCode = res.getString("categoryIncreaseStockLevel");
                break;
        }
        return categoryCode;
    }
}
