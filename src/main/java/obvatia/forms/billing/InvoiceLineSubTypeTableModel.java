package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.billing.InvoiceLineSubType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class InvoiceLineSubTypeTableModel extends ABSPOChildTableModel {
  ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceLineSubType_Res");
  /**
   * The module check and setting are read once when the model is built. A later change takes
   * effect only in a new model.
   */
  private boolean hasVariableServices =  ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
  private boolean useTurnOverGroup = ProxyAppServer.getInstance().getBooleanSettingValue("USETURNOVERGROUP");
  public InvoiceLineSubTypeTableModel() {
	  super();
  }

  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {
	  // Columns 4 and 5 hold turnover group data and are shown only when both flags are true. The
	  // tax group columns 6 and 7 are always shown.
	  if (columnIndex == 4 || columnIndex == 5) {
		  return hasVariableServices && useTurnOverGroup; // show turnoverGroup only if hasVariableServices is true, as well as if this setting is true
	  } else {
		  return true;
	  }
  }
  /**
   * Gets value at column in table
   * @param poChild IPOChild
   * @param col int
   * @return Object (cell value)
   */
  protected Object getValueAtColumn(IPOChild poChild, int col) {
    Object code;
    InvoiceLineSubType ilst = (InvoiceLineSubType) poChild;
    switch (col) {
      case 0:
        code = ilst.getCode();
        break;
      case 1:
        // Falls back to the code when no description exists for the current language.
        code = ilst.getDescription(ABSSettings.getCurrentLanguage()) != null?
            ilst.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ilst.getCode();
        break;
      case 2:
        // The user name is looked up through the server on every cell read, not cached.
        code = ProxyAppServer.getInstance().getSysUserName(ilst.getSystemUserID());
        break;
      case 3:
        code = ilst.getTimestamp();
        break;
      case 4:
  	    // Blank when the subtype has no turnover group; column 5 and the tax group columns do the
  	    // same for their own null groups.
  	    code = ilst.getTurnoverGroup() != null ? ilst.getTurnoverGroup().getCode() : null;
  	    break;
      case 5:
  	    code = ilst.getTurnoverGroup() != null ? ilst.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage()) : null;
  	    break;
  	  case 6:
  	    code = ilst.getTaxGroup() != null ? ilst.getTaxGroup().getCode() : null;
  	    break;
  	  case 7:
  	    code = ilst.getTaxGroup() != null ? ilst.getTaxGroup().getDescription() : null;
  	    break;
      default:
        code = null;
        break;
    }
    return code;
  }

  /**
   * Sets value to cell in table
   * @param value Object
   * @param row int
   * @param col int
   */
  public void setValueAt(Object value, int row, int col) {
  }

  /**
   * <p>Description: Getter for property cellEditable</p><p>
   * @return boolean
   */
  public boolean isCellEditable(int row, int col) {
    // The table is read-only, which matches the empty setValueAt.
    return false;
  }

  /**
   * <p>Description: Getter for property columnsCount</p><p>
   * @return int
   */
  public int getColumnCount() {
    // This count must match the cases 0 to 7 in getValueAtColumn, getColumnName and
    // getColumnClass. Any higher index gets null from each of them.
    return (8);
  }

  /**
   * <p>Description: Getter for property columnName</p><p>
   * @return java.lang.String
   * @param col int
   */
  public String getColumnName(int col) {
    String str;
    switch (col) {
      case 0:
        str = res.getString("lblFactoryDescription_Text");
        break;
      case 1:
        str = res.getString("lblDescription_Text");
        break;
      case 2:
      	str = res.getString("lblSystem_user");
      	break;
      case 3:
      	str= res.getString("lblTimestamp");
      	break;
      case 4:
		str = res.getString("Turnover_Group_Code");
		break;
      case 5:
	    str = res.getString("Turnover_Group1");
	    break;
      case 6:
	    str = res.getString("Tax_Group_Code");
	    break;
      case 7:
	    str = res.getString("Tax_Group_Description");
	    break;
      default:
        str = null;
        break;
    }
    return str;

  }

  public String getColumnName(String colProperty) {

    // Lookup by property name always returns null in this model.
    return null;
  }
  /**
   * <p>Description: Getter for property columnClass</p><p>
   * @return java.lang.Class
   * @param col int
   */
  public Class getColumnClass(int col) {
    Class cl;
    switch (col) {
      case 0:
        cl = String.class;
        break;
      case 1:
        cl = String.class;
        break;
      case 2:
      	cl = String.class;
      	break;
      case 3:
        cl = Timestamp.class;
        break;
      case 4:
        cl = String.class;
        break;
      case 5:
	    cl = String.class;
	    break;
      case 6:
	    cl = String.class;
	    break;
      case 7:
		cl = String.class;
		break;
      default:
        cl = null;
        break;
    }
    return cl;
  }

  /**
    * Does nothing
    * @param col
    * @return String
    */
   public String getColumnProperty(int col) {
	 return null;
   }
}
