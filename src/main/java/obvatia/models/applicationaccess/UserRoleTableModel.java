/*
 * Shows user roles as a twelve-column grid covering role group, active and MFA flags, and creation
 * and audit stamps. The COL_ constants fix each column's position, and getValueAt, getColumnName,
 * getColumnClass and getColumnProperty all switch on them, so the five must stay in step. The
 * multi-factor setting is read once from the application server when the model is built, and it
 * decides whether the MFA column is shown.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.applicationaccess.UserRole;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * <p>Title: UserRoleTableModel</p>
 */
public class UserRoleTableModel extends ABSPOTableModel
{
	/**
	 * These are column positions. NUMBER_OF_COLUMNS must be one more than the highest index, here
	 * 11 + 1 = 12, because getColumnCount returns it.
	 */
	public static final int COL_CODE = 0;
	public static final int COL_DESC = 1;
	public static final int COL_ACTIVE = 2;
	public static final int COL_RG_CODE = 3;
	public static final int COL_RG_DESC = 4;
	public static final int COL_SYSUSER = 5;
	public static final int COL_TIMESTAMP = 6;
	public static final int COL_MFA_REQUIRED = 7;
	public static final int COL_CREATION_SYSUSER = 8;
	public static final int COL_CREATION_TIMESTAMP = 9;
	public static final int COL_AUDIT_SYSUSER = 10;
	public static final int COL_AUDIT_TIMESTAMP = 11;
	public static final int NUMBER_OF_COLUMNS = 12;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
	/**
	 * The setting is fetched at construction and never refreshed, so a change to it only affects
	 * models created afterwards.
	 */
	private int ssMULTIFACTORAUTHENTICATION = ProxyAppServer.getInstance().getIntegerSettingValue("MULTIFACTORAUTHENTICATION");

	@Override
	public int getColumnCount()
	{
		return NUMBER_OF_COLUMNS;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		UserRole ur = (UserRole) getObjectAt(rowIndex);
		switch (columnIndex)
		{
			case COL_CODE:
				return ur.getCode();
			case COL_DESC:
				return ur.getDescription();
			case COL_ACTIVE:
				return ur.isActive();
			case COL_RG_CODE:
				// The role is assumed to have a role group; a null group throws
				// NullPointerException here and in the next case.
				return ur.getRoleGroup().getCode();
			case COL_RG_DESC:
				return ur.getRoleGroup().getDescription();
			case COL_SYSUSER:
				// User IDs are resolved to names through the proxy on every call, and the creation
				// and audit IDs below are resolved the same way.
				return ProxyAppServer.getInstance().getSysUserName(ur.getSystemUserID());
			case COL_TIMESTAMP:
				return ur.getTimestamp();
			case COL_MFA_REQUIRED:
				return ur.isMfaRequired();
			case COL_CREATION_SYSUSER:
				return ProxyAppServer.getInstance().getSysUserName(ur.getCreationSystemUserID());
			case COL_CREATION_TIMESTAMP:
				return ur.getCreationTimestamp();
			case COL_AUDIT_SYSUSER:
				return ProxyAppServer.getInstance().getSysUserName(ur.getAuditSystemUserID());
			case COL_AUDIT_TIMESTAMP:
				return ur.getAuditTimestamp();
			default:
				return null;
		}
	}

	@Override
	public String getColumnName(int column)
	{
		switch (column)
		{
			case COL_CODE:
			{
				return res.getString("colCode");
			}
			case COL_DESC:
			{
				return res.getString("colDescription");
			}
			case COL_ACTIVE:
			{
				return res.getString("colActive");
			}
			case COL_RG_CODE:
			{
				return res.getString("colRoleGroupCode");
			}
			case COL_RG_DESC:
			{
				return res.getString("colRoleGroupDescription");
			}
			case COL_SYSUSER:
			{
				return res.getString("colSystemUser");
			}
			case COL_TIMESTAMP:
			{
				return res.getString("colTimestamp");
			}
			case COL_MFA_REQUIRED:
			{
				return res.getString("colMFARequired");
			}
			case COL_CREATION_SYSUSER:
			{
				return res.getString("colCreatedBy");
			}
			case COL_CREATION_TIMESTAMP:
			{
				return res.getString("colCreatedOn");
			}
			case COL_AUDIT_SYSUSER:
			{
				return res.getString("colAuditedBy");
			}
			case COL_AUDIT_TIMESTAMP:
			{
				return res.getString("colAuditedOn");
			}
			default:
				return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
			// Reporting Boolean lets a Swing JTable render these two columns with its default
			// checkbox renderer, which matches the isActive and isMfaRequired values.
			case COL_ACTIVE:
			case COL_MFA_REQUIRED:
			{
				return Boolean.class;
			}
			case COL_TIMESTAMP:
			case COL_CREATION_TIMESTAMP:
			case COL_AUDIT_TIMESTAMP:
			{
				return Timestamp.class;
			}
			default:
				return String.class;
		}
	}

	/**
	 * Only the system user and timestamp columns have a property name; every other column returns
	 * null.
	 */
	@Override
	public String getColumnProperty(int col)
	{
		switch (col)
		{
			case COL_SYSUSER:
			{
				return "SYSUSER";
			}
			case COL_TIMESTAMP:
			{
				return "TIMESTAMP";
			}
			default:
				break;
		}
		return null;
	}

	@Override
	public boolean isColumnSuposeToShow(int col)
	{
		// The MFA column is shown only when the setting equals
		// SS_MULTIFACTORAUTHENTICATION_AVAILABLE; every other column is always shown.
		if (col == COL_MFA_REQUIRED)
		{
			return ssMULTIFACTORAUTHENTICATION == SystemSettingValues.SS_MULTIFACTORAUTHENTICATION_AVAILABLE;
		}
		return true;
	}
}
