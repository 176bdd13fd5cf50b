/*
 * Lists the UserGroupRole child entries of a user group: role code, description, active and
 * inactive dates, the name of the editing user and the timestamp. The COL_ constants fix the
 * column order that the getters share. Two paths reject a role whose date range overlaps another
 * entry for the same role. The first is a pairwise constraint registered in the constructor with
 * the inherited constraint mechanism. The second is checkDuplicate, which scans the whole data
 * array. Both report the same "msgPeriodOverlaps" message. updateObject refreshes the visible rows
 * after each update.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.UserGroupRole;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

public class UserGroupRoleTableModel extends ABSPOActiveChildTableModel
{

  public static final int COL_CODE = 0;
  public static final int COL_DESC = 1;
  public static final int COL_DATE_ACTIVE = 2;
  public static final int COL_DATE_INACTIVE = 3;
  public static final int COL_SYSUSER = 4;
  public static final int COL_TIMESTAMP = 5;
  /**
   * This must stay one past the highest COL_ index, since getColumnCount returns it directly.
   */
  public static final int NUMBER_OF_COLUMNS = 6;
  private final transient ABSResourceBundle tableModelRes = ABSResourceBundle.getBundle("UserRole_Res");

  public UserGroupRoleTableModel()
  {
    //<editor-fold desc="desc" defaultstate="collapsed">
	addTableModelConstraint(new MyTableModelConstraint());
	//</editor-fold>
  }


  @Override
  public int getColumnCount()
  {//<editor-fold desc="desc" defaultstate="collapsed">
	return NUMBER_OF_COLUMNS;
	//</editor-fold>
  }

  @Override
  protected Object getValueAtColumn(IPOChild iPOChild, int col)
  {//<editor-fold desc="desc" defaultstate="collapsed">
	// Rows reach this method as IPOChild and must be UserGroupRole instances.
	UserGroupRole ugr = (UserGroupRole) iPOChild;
	Object obj;
	switch (col)
	{
	// Code and description come from the linked role, so every entry must have a user role set.
	case COL_CODE: obj = ugr.getUserRole().getCode();
	  break;
	case COL_DESC: obj = ugr.getUserRole().getDescription();
	  break;
	case COL_DATE_ACTIVE: obj = ugr.getDateActive();
	  break;
	case COL_DATE_INACTIVE: obj = ugr.getDateInactive();
	  break;
	// Each read of this cell asks the application server proxy to resolve the system user ID into
	// a name.
	case COL_SYSUSER: obj = ProxyAppServer.getInstance().getSysUserName(ugr.getSystemUserID());
	  break;
	case COL_TIMESTAMP: obj = ugr.getTimestamp();
	  break;
	default: obj = null;
	}

	return obj;
	//</editor-fold>
  }


  @Override
  public String getColumnName(int column)
  {//<editor-fold desc="desc" defaultstate="collapsed">
	String name;
	switch (column)
	{
	case COL_CODE: name = tableModelRes.getString("colCode");
	  break;
	case COL_DESC: name = tableModelRes.getString("colDescription");
	  break;
	case COL_DATE_ACTIVE: name = tableModelRes.getString("lblDateActive");
	  break;
	case COL_DATE_INACTIVE: name = tableModelRes.getString("lblDateInactive");
	  break;
	case COL_SYSUSER: name = tableModelRes.getString("colSystemUser");
	  break;
	case COL_TIMESTAMP: name = tableModelRes.getString("colTimestamp");
	  break;
	default: name = "";
	}
	return name;
	//</editor-fold>
  }

  @Override
  public Class<?> getColumnClass(int col)
  {//<editor-fold desc="desc" defaultstate="collapsed">
	Class clas;
	switch (col)
	{
	// Both date columns are declared as java.sql.Date, while the timestamp column is declared as
	// Timestamp.
	case COL_DATE_ACTIVE: clas = java.sql.Date.class;
	  break;
	case COL_DATE_INACTIVE: clas = java.sql.Date.class;
	  break;
	case COL_TIMESTAMP: clas = java.sql.Timestamp.class;
	  break;
	default: clas = String.class;
	}
	return clas;
	//</editor-fold>
  }

  @Override
  public void updateObject(int row, Object obj) throws TableModelConstraintException
  {//<editor-fold desc="desc" defaultstate="collapsed">
	// The visible rows are recomputed only after the base update has stored the new object, so the
	// displayed rows reflect the edited values.
	super.updateObject(row, obj);
	updateVisibleRows();
	//</editor-fold>
  }

  @Override
  public void checkDuplicate(Object currentUgrObj) throws TableModelConstraintException
  {//<editor-fold desc="desc" defaultstate="collapsed">
	UserGroupRole current = (UserGroupRole) currentUgrObj;
	// Two entries overlap when they share a role ID and each starts on or before the day the other
	// ends. The test is inclusive. For example, a stored entry from 1 Jan to 31 Mar against a new
	// entry from 31 Mar to 30 Jun matches, because 31 Mar >= 31 Mar and 1 Jan <= 30 Jun. Both
	// dates must be non-null on every entry.
	UserGroupRole ugr = ((java.util.List<?>) getDataArray()).stream()
			.map(UserGroupRole.class::cast)
			.filter(userRole -> userRole.getUserRole().getID() == current.getUserRole().getID()
					&& userRole.getDateInactive().compareTo(current.getDateActive()) >= 0
					&& userRole.getDateActive().compareTo(current.getDateInactive()) <= 0)
			.findAny().orElse(null);

	// A single matching entry is enough to reject the object.
	if (ugr != null)
		throw new TableModelConstraintException(tableModelRes.getString("msgPeriodOverlaps")); //</editor-fold>
  }


  //*****************************************************************************
  //-----------------------------------------------------------------------------
  //                     Nested classes and interfaces
  //-----------------------------------------------------------------------------
  //*****************************************************************************

  //<editor-fold desc="desc" defaultstate="collapsed">
  private class MyTableModelConstraint implements IABSTableModelConstraint
  {
	@Override
	public boolean check(Object obj1, Object obj2)
	{
	  UserGroupRole ugr1 = (UserGroupRole) obj1;
	  UserGroupRole ugr2 = (UserGroupRole) obj2;

	  // This returns true, meaning the pair is allowed, when the roles differ or one period ends
	  // strictly before the other starts. Because the comparison is strict, 1 Jan to 31 Mar and 31
	  // Mar to 30 Jun fail the check, which matches the inclusive test in checkDuplicate.
	  return ugr1.getUserRole().getID() != ugr2.getUserRole().getID() ||
			  (ugr1.getDateActive().compareTo(ugr2.getDateInactive()) > 0 ||
					  ugr1.getDateInactive().compareTo(ugr2.getDateActive()) < 0);
	}

	@Override
	public String getErrorMessage()
	{
	  // This uses the same message key as checkDuplicate, so both paths show the same error.
	  return tableModelRes.getString("msgPeriodOverlaps");
	}
  }
  //</editor-fold>

}
