/*
 * Offers user roles to a combo box as a two-column model of code and description. Headers come
 * from the UserRole_Res bundle, and values are read from the UserRole held at each row.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.UserRole;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * <p>Title: UserRoleComboModel</p>
 */
public class UserRoleComboModel extends POCodeMLDescriptionTableModel
{

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");

	public UserRoleComboModel()
	{
	}

	public int getColumnCount()
	{
		return 2;
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
			{
				return res.getString("colCode");
			}
			case 1:
			{
				return res.getString("colDescription");
			}
			default:
			{
				return null;
			}
		}
	}

	/**
	 * Any column other than 0 or 1 yields null. Each case casts the row object, so a row holding
	 * anything but a UserRole throws ClassCastException.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		switch (columnIndex)
		{
			case 0:
				return ((UserRole) getObjectAt(rowIndex)).getCode();
			case 1:
				return ((UserRole) getObjectAt(rowIndex)).getDescription();
			default:
				break;
		}
		return null;
	}

}
