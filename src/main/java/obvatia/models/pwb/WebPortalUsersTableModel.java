/*
 * Shows web-portal users (WEBUser) in a twelve-column table, mapping each column index to a header
 * from the Customer_Res bundle, a column class and a value read from the user. Flag columns are
 * typed Boolean, column 7 is a Timestamp and the rest are Strings. The bundle is loaded lazily on
 * the first getColumnName call, and getValueAt reuses the same field for the text in column 9.
 */
package obvatia.models.pwb;

import obvatia.bl.customer.WEBUser;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class WebPortalUsersTableModel extends ABSPOTableModel
{
	/**
	 * Set lazily by getColumnName; getValueAt also reads it for column 9.
	 */
	ABSResourceBundle res;

  @Override
	public int getColumnCount()
	{
		return 12;
	}

	@Override
	public String getColumnName(int col)
	{
		if (res == null)
		{
			res = ABSResourceBundle.getBundle("Customer_Res");
		}

		String columnName;
		switch (col)
		{
			case 0:
				columnName = res.getString("colLoginName");
				break;
			case 1:
				columnName = res.getString("colActive");
				break;
			case 2:
				columnName = res.getString("colPlantCode");
				break;
			case 3:
				columnName = res.getString("colReadOnly");
				break;
			case 4:
				columnName = res.getString("colAccessGarments");
				break;
			case 5:
				columnName = res.getString("colAccessNonGarments");
				break;
			case 6:
				columnName = res.getString("colAccessSalesItems");
				break;
			case 7:
				columnName = res.getString("colLastLoginTimestamp");
				break;
			case 8:
				columnName = res.getString("colPlantName");
				break;
			case 9:
				columnName = res.getString("colShowGarments");
				break;
			case 10:
				columnName = res.getString("colUsesApp");
				break;
			case 11:
				columnName = res.getString("colPayInvoices");
				break;
			default:
				columnName = null;
				break;
		}
		return columnName;
	}

	@Override
	public Class getColumnClass(int col)
	{
		Class columnClass;
		switch (col)
		{
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 10:
			case 11:
				columnClass = Boolean.class;
				break;
			case 7:
				columnClass = Timestamp.class;
				break;
			default:
				columnClass = String.class;
				break;
		}
		return columnClass;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		WEBUser webUser = (WEBUser) getObjectAt(row);
		// Any NullPointerException in a column's chain of calls is caught below and gives null for
		// that cell. For example, a user with no plant gives null in columns 2 and 8.
		try
		{
			switch (col)
			{
				case 0:
					return webUser.getLoginName();
				case 1:
					return webUser.isActive();
				case 2:
					return webUser.getPlant().getCode();
				case 3:
					return webUser.isReadOnly();
				case 4:
					return webUser.isAccessGarments();
				case 5:
					return webUser.isAccessNonGarments();
				case 6:
					return webUser.isAccessSalesItems();
				case 7:
					return webUser.getLastinLogTimestamp();
				case 8:
					return webUser.getPlant().getName();
				case 9:
				{
					// Show-garments codes 0, 1 and 2 each map to a localized label. A code of 3
					// matches none of them, so execution runs on into case 10 and returns that
					// column's Boolean.
					if (webUser.getShowGarments() == 0)
					{
						return res.getString("showGarmentsAll");
					}
					else if (webUser.getShowGarments() == 1)
					{
						return res.getString("showGarmentsRentOnly");
					}
					else if (webUser.getShowGarments() == 2)
					{
						return res.getString("showGarmentsCOGOnly");
					}
					// unknown values fall through to the next column
				}
				case 10:
					// True whenever the user has any phone ID, whatever its value.
					return webUser.getPhoneID() != null;
				case 11:
					return webUser.isPayInvoices();
			}
		}
		catch (NullPointerException npe)
		{
			return null;
		}
		// Reached for a column index outside 0 to 11.
		return null;
	}

}
