/*
 * Shows user instruction types as a read-only four-column table of code, description, system user
 * name and timestamp. Each cell is read from the row object returned by getObjectAt. The
 * application server proxy turns the stored user ID into a name, and the headers come from the
 * UserInstructionType_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.UserInstructionType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * <p>Title: UserInstructionTypeTableModel</p>
 *
 */
public class UserInstructionTypeTableModel extends ABSPOTableModel
{
	/**
	 * Marked transient, so Java serialization of the model leaves this bundle out.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserInstructionType_Res");

	public int getColumnCount()
	{
		return 4;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		UserInstructionType userInstructionType = (UserInstructionType) getObjectAt(rowIndex);

		switch (columnIndex)
		{
			case 0:
				return userInstructionType.getCode();

			case 1:
				return userInstructionType.getDescription();

			case 2:
				// The proxy is asked for the name on every call, so each rendered cell in this
				// column makes its own lookup.
				return ProxyAppServer.getInstance().getSysUserName(userInstructionType.getSystemUserID());

			case 3:
				return userInstructionType.getTimestamp();

			default:
				return null;
		}
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
			case 0:
				return String.class;

			case 1:
				return String.class;

			case 2:
				return String.class;

			case 3:
				return Timestamp.class;
		}
		// Column indexes past 3 fall back to String, while getValueAt returns null and
		// getColumnName an empty string for them.
		return String.class;
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return res.getString("Code");

			case 1:
				return res.getString("Description");

			case 2:
				return res.getString("System_User");

			case 3:
				return res.getString("Timestamp");
		}

		return "";
	}

}
