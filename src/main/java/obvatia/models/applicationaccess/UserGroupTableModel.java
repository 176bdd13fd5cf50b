/*
 * Shows UserGroup rows in 16 columns: name, description, permission and feature flags, the editing
 * user and the timestamp. The constructor reads the database code, three module flags and a
 * contact-status setting from the application server. isColumnSuposeToShow uses these to hide
 * columns that do not apply to the installation. The flags are read once, and calling
 * readSystemSettingsAndModules again refreshes them. Most columns are Boolean. The nested
 * radio-button group provides a two-choice customer access profile.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.customer.CustomerCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class UserGroupTableModel extends ABSPOTableModel
{//<editor-fold desc="desc" defaultstate="collapsed">

  ABSResourceBundle res = ABSResourceBundle.getBundle("UserGroup_Res");
  /**
   * This is true when the database code equals the BNL customer code, ignoring case. Together with
   * the master-account flag, it controls column 11.
   */
  boolean bnl = false;
  boolean hasMasterAccountManagement = false;
  boolean hasContactManagement = false;
  /**
   * This holds the CONTACTSTATUSES setting, which columns 12 and 13 require to equal 1.
   */
  byte ssContactStatuses;
  private boolean hasBillingMethod6;
  //</editor-fold>

  public UserGroupTableModel()
  {//<editor-fold desc="desc" defaultstate="collapsed">
    // The flags are read at construction, so they are set before the table first asks which
    // columns to show.
    readSystemSettingsAndModules();
    //</editor-fold>
  }

  public void readSystemSettingsAndModules()
  {//<editor-fold desc="desc" defaultstate="collapsed">
    // Only the database-code lookup is caught. If it fails, bnl keeps its previous value (false on
    // first construction) and the module checks still run. The module checks themselves are not
    // wrapped.
    try
    {
      // The constant's code is on the left, so a null database code compares as false instead of
      // throwing.
      bnl = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
    }
    catch (Exception e)
    {
      obvatia.util.ExceptionHandler.handle(e);
    }

    hasMasterAccountManagement = ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
    hasContactManagement = ProxyAppServer.getInstance().hasModule(ABSModules.CONTACTMANAGER);
    hasBillingMethod6 = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);
    // The integer setting is narrowed to a byte, so a value outside -128 to 127 wraps. For
    // example, 257 becomes 1 and would enable columns 12 and 13.
    ssContactStatuses = (byte) ProxyAppServer.getInstance().getIntegerSettingValue("CONTACTSTATUSES");

    //</editor-fold>
  }

  @Override
  public int getColumnCount()
  {//<editor-fold desc="desc" defaultstate="collapsed">
    return 16;
    //</editor-fold>
  }

  @Override
  public String getColumnName(int col)
  {//<editor-fold desc="desc" defaultstate="collapsed">
    String name = null;
    // There is no default case, so an index outside 0 to 15 returns a null header. Case 15 needs
    // no break because it is last.
    switch (col)
    {
      case 0:
        name = res.getString("Name");
        break;
      case 1:
        name = res.getString("Description");
        break;
      case 2:
        name = res.getString("Single_Task");
        break;
      case 3:
        name = res.getString("Active1");
        break;
      case 4:
        name = res.getString("lblContact_Manager");
        break;
      case 5:
        name = res.getString("System_user");
        break;
      case 6:
        name = res.getString("Timestamp");
        break;
      case 7:
        name = res.getString("colLease_Txt");
        break;
      case 8:
        name = res.getString("lblInvoiced_TillDate");
        break;
      case 9:
        name = res.getString("cbContracts");
        break;
      case 10:
        name = res.getString("cbPriceLists");
        break;
      case 11:
        name = res.getString("lblAllowChangingPaymentTerms");
        break;
      case 12:
        name = res.getString("columnAllowContactMgrReview");
        break;
      case 13:
        name = res.getString("columnAllowContactMgrClose");
        break;
      case 14:
        name = res.getString("colBM6AdvancedFeatures");
        break;
      case 15:
        name = res.getString("colAllowAddInactiveCustCircInv");
      //</editor-fold>
    }
    return name;
  }

  @Override
  public boolean isColumnSuposeToShow(int col)
  {//<editor-fold desc="desc" defaultstate="collapsed">

    // Columns 9 and 10 are shown only with master account management. Columns 0 to 3, 5 to 8 and
    // 15 fall through to the final branch and are always shown.
    if (col == 9 || col == 10) // contracts, price lists
    {
      return hasMasterAccountManagement;
    }
    if (col == 11) // allow changing payment terms
    {
      // This needs both the BNL database code and master account management.
      return bnl && hasMasterAccountManagement;
    }
    else if (col == 4) // Contact Manager
    {
      return hasContactManagement;
    }
    else if (col == 12 /* Allow Contact Manager Review */ || col == 13 /* Allow Contact Manager Close */)
    {
      // Both review and close columns need the contact manager module and the CONTACTSTATUSES
      // setting equal to exactly 1.
      return hasContactManagement && ssContactStatuses == 1;
    }
    else if (col == 14)
    {
      return hasBillingMethod6;
    }
    else
    {
      return true;
    }
    //</editor-fold>
  }

  @Override
  public Class getColumnClass(int col)
  {//<editor-fold desc="desc" defaultstate="collapsed">
    Class cl = null;

    // Columns 2 to 4 and 7 to 15 are Boolean, 0, 1 and 5 are String, and 6 is Timestamp. An
    // unknown index returns null.
    switch (col)
    {
      case 0:
        cl = String.class;
        break;
      case 1:
        cl = String.class;
        break;
      case 5:
        cl = String.class;
        break;
      case 6:
        cl = java.sql.Timestamp.class;
        break;
      case 4:
      case 7:
      case 3:
      case 2:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
        cl = Boolean.class;
        break;
    }
    return cl;
    //</editor-fold>
  }

  @Override
  public Object getValueAt(int row, int col)
  {//<editor-fold desc="desc" defaultstate="collapsed">
    UserGroup userGroup = (UserGroup) getObjectAt(row);

    // The inherited nullValue placeholder row shows null in every column.
    if (userGroup.equals(nullValue))
    {
      return null;
    }
    else
    {
      Object obj = null;
      switch (col)
      {
        case 0:
          obj = userGroup.getGroupName();
          break;
        case 1:
          obj = userGroup.getDescription();
          break;
        case 2:
          obj = userGroup.isSingleTask();
          break;
        case 3:
          obj = userGroup.isActive();
          break;
        case 4:
          obj = userGroup.isContactManagerActive();
          break;
        case 5:
          // Each read of this cell asks the server proxy to resolve the system user ID into a
          // name.
          obj = ProxyAppServer.getInstance().getSysUserName(userGroup.getSystemUserID());
          break;
        case 6:
          obj = userGroup.getTimestamp();
          break;
        case 7:
          obj = userGroup.isEnableLeaseBuyBack();
          break;
        case 8:
          obj = userGroup.isInvoicedTillDate();
          break;
        case 9:
          obj = userGroup.isAuthRightsContract();
          break;
        case 10:
          obj = userGroup.isAuthRightsPricelist();
          break;
        case 11:
          obj = userGroup.isAllowChngCustPaymentTerm();
          break;
        case 12:
          obj = userGroup.isAllowContactMgrReview();
          break;
        case 13:
          obj = userGroup.isAllowContactMgrClose();
          break;
        case 14:
          obj = userGroup.isBm6AdvancedFeatures();
          break;
        case 15:
          obj = userGroup.isAllowAddInactiveCustCircInv();
          break;
      }
      // An index outside 0 to 15 leaves obj null.
      return obj;
    }
    //</editor-fold>
  }

  /**
   * This offers two options, full and limited customer-profile access, with labels from the
   * UserGroup_Res bundle. Label order sets the option order.
   */
  public static class CustomerAccessProfileRBBtnGroup extends ABSRBBtnGroupModel
  {
    public CustomerAccessProfileRBBtnGroup()
    {
      ABSResourceBundle res = ABSResourceBundle.getBundle("UserGroup_Res");
      configureABSRBBtnGroup(false, new String[] { res.getString("rbCustomerProfileFullAccess"), res.getString("rbCustomerProfileLimitedAccess") });
    }
  }
}
