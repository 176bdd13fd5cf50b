/*
 * Shows MiscellaneousCharge rows in a read-only table of 25 columns. They cover the charge line,
 * tax group, status, users and timestamps, invoice and regular business units, turnover group,
 * discount, cost center, reason code, remark and customer reference. Two server settings are read
 * once when the model is built. isColumnSuposeToShow uses them to hide the turnover group columns
 * when that setting is off, and the discount and cost center columns when settlement is active.
 * Most optional related objects fall back to an empty string in getValueAt when absent.
 * getColumnProperty maps a few columns to bean property names for the base model.
 */
package obvatia.models.billing;

import obvatia.bl.billing.MiscellaneousCharge;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class MiscellaneousChargeTableModel
    extends ABSPOTableModel
{

  /**
   * Both the column headers and the status labels come from this bundle.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("MiscellaneousCharges_Res");
  /**
   * Read once at construction through the server proxy. When true, columns 16 to 18 are hidden. A
   * later change to the setting is only seen by a model created afterwards.
   */
  boolean isSettlementActive = ProxyAppServer.getInstance().isSettlementActive();
  /**
   * Read once at construction. When false, the turnover group columns 14 and 15 are hidden.
   */
  boolean isUseTurnoverGroup = ProxyAppServer.getInstance().getBooleanSettingValue("USETURNOVERGROUP");


  public MiscellaneousChargeTableModel() {
    super();
  }

  public Object getValueAt(int row, int col) {
  	MiscellaneousCharge miscellaneousCharge = (MiscellaneousCharge) this.getObjectAt(row);

    // Tax and turnover groups are fetched up front for every column read, even for columns that do
    // not use them.
    TaxGroup taxGroup = miscellaneousCharge.getTaxGroup();
    TurnoverGroup turnoverGroup = miscellaneousCharge.getTurnoverGroup();

    Object value;

    switch (col) {
      case 0:
      	value = miscellaneousCharge.getCreationDate();
        break;

      case 1:
      	value = miscellaneousCharge.getDescription();
        break;

      case 2:
      	value = miscellaneousCharge.getQuantity();
        break;

      case 3:
      	value = miscellaneousCharge.getPrice();
        break;

      case 4:
      	value = miscellaneousCharge.getAmount();
        break;

      case 5:
      	// Both tax group columns fall back to an empty string when the charge has none.
      	value = (taxGroup == null ? "" : taxGroup.getCode());
        break;

      case 6:
      	value = (taxGroup == null ? "" : taxGroup.getDescription());
        break;

      case 7:
      	// Column 7 shows a label for the numeric status instead of the number itself.
      	value = getStatusDescription(miscellaneousCharge.getChargeStatus());
        break;

      case 8:
      	value = ProxyAppServer.getInstance().getSysUserName(miscellaneousCharge.getSystemUserID());
        break;
      case 9:
      	value = miscellaneousCharge.getTimestamp();
        break;
      case 10:
      	value = miscellaneousCharge.getInvoiceBU().getCode();
        break;
      case 11:
      	value = miscellaneousCharge.getInvoiceBU().getDescription();
        break;
      case 12:
      	// The business unit is optional, and both of its columns show empty text when it is
      	// missing.
      	value = (miscellaneousCharge.getBusinessUnit() != null ? miscellaneousCharge.getBusinessUnit().getCode() : "");
        break;
      case 13:
      	value = (miscellaneousCharge.getBusinessUnit() != null ? miscellaneousCharge.getBusinessUnit().getDescription() : "");
        break;
      case 14:
      	value = (turnoverGroup == null ? "" : turnoverGroup.getCode());
        break;
      case 15:
      	// Shows empty text when there is no turnover group or it has no description in the current
      	// language. The description is looked up twice, once for the null check and once for the
      	// value.
      	value = (turnoverGroup == null ? "" :
                 (turnoverGroup.getDescription(ABSSettings.getCurrentLanguage()) == null ? "" :
                  turnoverGroup.getDescription(ABSSettings.getCurrentLanguage()).getDescription()));
        break;
      case 16:
      	value = miscellaneousCharge.getDiscount();
        break;
      case 17:
      	// The cost center columns show empty text when the charge has no cost center.
      	value = (miscellaneousCharge.getCostCenter() == null ? "" : miscellaneousCharge.getCostCenter().getCode());
        break;
      case 18:
      	value = (miscellaneousCharge.getCostCenter() == null ? "" : miscellaneousCharge.getCostCenter().getDescription());
        break;
      case 19:
      	value = (miscellaneousCharge.getReasonCode() == null ? "" : miscellaneousCharge.getReasonCode().getCode());
        break;
      case 20:
      	// Same fallbacks as column 15: empty text when there is no reason code or no description
      	// in the current language.
      	value = (miscellaneousCharge.getReasonCode() == null ? "" :
                 (miscellaneousCharge.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()) != null ?
                  miscellaneousCharge.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""));
        break;
      case 21:
      	// Unlike most optional columns, this one yields null rather than empty text when no
      	// creation user is set.
      	value = (miscellaneousCharge.getCreationSysUser() != null ? miscellaneousCharge.getCreationSysUser().getFullName() : null);
        break;
      case 22:
      	value = miscellaneousCharge.getCreationTimestamp();
        break;
      case 23:
      	value = miscellaneousCharge.getRemark();
        break;
      case 24:
  	    value = miscellaneousCharge.getCustomerReference();
  	  break;
      default:
      	value = null;
    }

    return value;
  }


  /**
   * Edits are discarded. Since isCellEditable always returns false, the table never offers one.
   */
  public void setValueAt(Object value, int row, int col) {}

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * 25 columns, 0 to 24. This count, the three switches and the indices in isColumnSuposeToShow
   * must stay aligned.
   */
  public int getColumnCount() {
    return 25;
  }


  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {

    // For example, with USETURNOVERGROUP off and settlement active, columns 14 through 18 all
    // return false and every other index returns true.
    if (!isUseTurnoverGroup && (columnIndex == 14 || columnIndex == 15))
      return false;

    // Settlement hides discount (16), cost center code (17) and cost center description (18).
    if (isSettlementActive && (columnIndex == 16 || columnIndex == 17 || columnIndex == 18))
      return false;

    return true;
  }

	
  /**
   * Returns the bundle header for a column. Indices outside 0 to 24 get an empty string.
   */
  public String getColumnName(int col) {
    String string;
    switch (col) {
      case 0:
        string = res.getString("dfInvoiceDate");
        break;

      case 1:
        string = res.getString("Description");
        break;

      case 2:
        string = res.getString("Quantity");
        break;

      case 3:
        string = res.getString("Price");
        break;

      case 4:
        string = res.getString("Amount");
        break;

      case 5:
        string = res.getString("Tax_Group_Code");
        break;

      case 6:
        string = res.getString("Tax_Group_Desc");
        break;

      case 7:
        string = res.getString("Status");
        break;

      case 8:
        string = res.getString("System_User1");
        break;

      case 9:
        string = res.getString("Timestamp1");
        break;

      case 10:
        string = res.getString("InvBUCode");
        break;

      case 11:
        string = res.getString("InvBUDesc");
        break;

      case 12:
        string = res.getString("BUCode");
        break;

      case 13:
        string = res.getString("BUDesc");
        break;

      case 14:
        string = res.getString("TurnoverGroup");
        break;

      case 15:
        string = res.getString("TurnoverGroupDesc");
        break;

      case 16:
        string = res.getString("Discount");
        break;

      case 17:
        string = res.getString("CostCenter");
        break;

      case 18:
        string = res.getString("CostCenterDesc");
        break;

      case 19:
        string = res.getString("ReasonCode");
        break;

      case 20:
        string = res.getString("ReasonCodeDesc");
        break;

      case 21:
        string = res.getString("CreationUserName");
        break;

      case 22:
        string = res.getString("CreationTimestamp");
        break;

      case 23:
        string = res.getString("lblRemark_Text");
        break;

      case 24:
    	string = res.getString("lblCustRef_Text");
    	break;

      default:
        string = "";
    }
    return string;
  }

  /*
   * JTable uses this method to determine the default renderer/editor for each cell.
   */

  public Class getColumnClass(int col) {
    // Quantity is Integer, and price, amount and discount are Double. Columns 0, 9 and 22 are Date
    // or Timestamp and everything else is String, so the default renderers format each
    // accordingly.
    Class c;

    switch (col) {
      case 0:
        c = Date.class;
        break;

      case 1:
        c = String.class;
        break;

      case 2:
        c = Integer.class;
        break;

      case 3:
        c = Double.class;
        break;

      case 4:
        c = Double.class;
        break;

      case 5:
        c = String.class;
        break;

      case 6:
        c = String.class;
        break;

      case 7:
        c = String.class;
        break;

      case 8:
        c = String.class;
        break;

      case 9:
        c = Timestamp.class;
        break;

      case 10:
        c = String.class;
        break;

      case 11:
        c = String.class;
        break;

      case 12:
        c = String.class;
        break;

      case 13:
        c = String.class;
        break;

      case 14:
        c = String.class;
        break;

      case 15:
        c = String.class;
        break;

      case 16:
        c = Double.class;
        break;

      case 17:
        c = String.class;
        break;

      case 18:
        c = String.class;
        break;

      case 19:
        c = String.class;
        break;

      case 20:
        c = String.class;
        break;

      case 21:
        c = String.class;
        break;

      case 22:
        c = Timestamp.class;
        break;

      case 23:
        c = String.class;
        break;
      case 24:
      	c = String.class;
      	break;

      default:
        c = String.class;
    }

    return c;
  }

  /**
   * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
   */
  @Override
  public String getColumnProperty(int col) {
    // Only columns 0 to 4 and 7 name a property; all others return null. Each name matches the
    // getter used in getValueAt, for example column 7 maps to chargeStatus, which is shown through
    // getStatusDescription.
    String s;
    switch (col) {
      case 0:
        s = "creationDate";
        break;
      case 1:
        s = "description";
        break;
      case 2:
        s = "quantity";
        break;
      case 3:
        s = "price";
        break;
      case 4:
        s = "amount";
        break;
      case 7:
        s = "chargeStatus";
        break;
      default:
        s = null;
    }

    return s;
  }


  /**
   * Method to get status description
   */
  protected String getStatusDescription(int chargeStatus) {
    // Only statuses 0 and 1 have labels; a status of 2, for example, yields an empty string.
    if (chargeStatus == 0) {
      return res.getString("Charge");
    }
    else if (chargeStatus == 1) {
      return res.getString("Cancel");
    }
    else {
      return "";
    }
  }
}
