/*
 * Shows active stock locations in a read-only table of 22 columns. Each column index maps to a
 * value, a localized header and a class, and the first ten also map to a bean property name.
 * Whether the app server reports the bulk packing assistant module decides which columns are meant
 * to show and the wording of one header; that check is made once, when the model instance is
 * created. In the five description columns, a "Multiple" marker is shown as localized text inside
 * angle brackets.
 */
package obvatia.models.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.scan.ActiveStockLocation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class ActiveStockLocationTableModel extends ABSPOTableModel
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");
	/**
	 * Read once at construction, so a change of modules on the server only shows up in a newly
	 * created model.
	 */
	boolean hasBulkPackingAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.BULKPACKINGASSISTANT);

  @Override
	public Object getValueAt(int row, int col)
	{
		ActiveStockLocation stockLocation = (ActiveStockLocation) getObjectAt(row);
		Object value;
		switch (col)
		{
			case 0:
				value = stockLocation.getSection();
				break;
			case 1:
				value = stockLocation.getLocation();
				break;
			case 2:
				value = stockLocation.getUniqueID();
				break;
			case 3:
				value = stockLocation.getPriority();
				break;
			case 4:
				value = stockLocation.isActive();
				break;
			case 5:
				value = stockLocation.getMaximumLength();
				break;
			case 6:
				value = stockLocation.getMaximumWidth();
				break;
			case 7:
				value = stockLocation.isMultipleStorageAllowed();
				break;
			case 8:
				value = stockLocation.isMultipleCustomersAllowed();
				break;
			case 9:
				value = stockLocation.isMultipleProductSizeAllowed();
				break;
			case 10:
				value = stockLocation.getDaysToDisplay();
				break;
			case 11:
				value = stockLocation.getDelSchemesToDisplay();
				break;
			case 12:
				// Asks the app server for the user name each time this cell is read. Rendering the
				// column therefore makes one getSysUserName call per row read.
				value = ProxyAppServer.getInstance().getSysUserName(stockLocation.getSystemUserID());
				break;
			case 13:
				value = stockLocation.getTimestamp();
				break;
			case 14:
				value = getDescriptionValue(stockLocation.getDescriptionCustomerNumberToDisplay());
				break;
			case 15:
				value = getDescriptionValue(stockLocation.getDescriptionCustomerNameToDisplay());
				break;
			case 16:
				value = getDescriptionValue(stockLocation.getDescriptionProductCodeToDisplay());
				break;
			case 17:
				value = getDescriptionValue(stockLocation.getDescriptionProductDescriptionToDisplay());
				break;
			case 18:
				value = getDescriptionValue(stockLocation.getDescriptionSizeCodeToDisplay());
				break;
			case 19:
				value = stockLocation.getRouteDescription();
				break;
			case 20:
				// The reserved date is held as a long and converted with ABSDateUtils.
				// getColumnClass declares java.sql.Date for column 20.
				value = ABSDateUtils.fromLongToDate(stockLocation.getReservedDate());
				break;
			case 21:
				value = stockLocation.isInUse();
				break;
			default:
			{
				value = null;

			}
		}
		return value;
	}

  @Override
	public boolean isCellEditable(int row, int col)
	{
		// Every cell is read-only, whatever its row or column.
		return false;
	}

  @Override
	public int getColumnCount()
	{
		// Must equal the 22 cases (0 to 21) handled in getValueAt, getColumnName and
		// getColumnClass.
		return 22;
	}

	@Override
	public String getColumnName(int col)
	{
		String columnName;
		switch (col)
		{
			case 0:
				columnName = res.getString("lblSection");
				break;
			case 1:
				columnName = res.getString("lblLocation");
				break;
			case 2:
				columnName = res.getString("lblUniqueID");
				break;
			case 3:
				columnName = res.getString("lblPriority");
				break;
			case 4:
				columnName = res.getString("lblActive");
				break;
			case 5:
				columnName = res.getString("lblMaximumLength");
				break;
			case 6:
				columnName = res.getString("lblMaximumWidth");
				break;
			case 7:
				// Only this header's wording depends on the bulk packing assistant module. Column
				// 7 shows the same isMultipleStorageAllowed flag either way.
				columnName = hasBulkPackingAssistant ? res.getString("lblMultipleStorageAllowedBulk") : res.getString("lblMultipleStorageAllowed");
				break;
			case 8:
				columnName = res.getString("lblMultipleCustomersAllowed");
				break;
			case 9:
				columnName = res.getString("lblMultipleProductSizeAllowed");
				break;
			case 10:
				columnName = res.getString("lblAllDays");
				break;
			case 11:
				columnName = res.getString("lblAllDelSchemes");
				break;
			case 12:
				columnName = res.getString("lblSystemUserID");
				break;
			case 13:
				columnName = res.getString("lblTimestamp");
				break;
			case 14:
				columnName = res.getString("lblCustomerNumberStockLocation");
				break;
			case 15:
				columnName = res.getString("lblCustomerNameStockLocation");
				break;
			case 16:
				columnName = res.getString("lblProductCodeStockLocation");
				break;
			case 17:
				columnName = res.getString("lblProductDescStockLocation");
				break;
			case 18:
				columnName = res.getString("lblSizeCodeStockLocation");
				break;
			case 19:
				columnName = res.getString("lblRouteDescription");
				break;
			case 20:
				columnName = res.getString("lblReservedDate");
				break;
			case 21:
				columnName = res.getString("lblInUse");
				break;
			default:
				columnName = "";
				break;
		}
		return columnName;
	}

  @Override
	public Class<?> getColumnClass(int col)
	{
		Class columnClass;
		switch (col)
		{
			case 0:
				columnClass = String.class;
				break;
			case 1:
				columnClass = String.class;
				break;
			case 2:
				columnClass = String.class;
				break;
			case 3:
				columnClass = Integer.class;
				break;
			case 4:
				columnClass = Boolean.class;
				break;
			case 5:
				columnClass = Double.class;
				break;
			case 6:
				columnClass = Double.class;
				break;
			case 7:
				columnClass = Boolean.class;
				break;
			case 8:
				columnClass = Boolean.class;
				break;
			case 9:
				columnClass = Boolean.class;
				break;
			case 10:
				// Columns 10 and 11 hold the days and delivery schemes to display, declared as
				// ArrayList.
				columnClass = ArrayList.class;
				break;
			case 11:
				columnClass = ArrayList.class;
				break;
			case 12:
				columnClass = String.class;
				break;
			case 13:
				columnClass = Timestamp.class;
				break;
			case 14:
				columnClass = String.class;
				break;
			case 15:
				columnClass = String.class;
				break;
			case 16:
				columnClass = String.class;
				break;
			case 17:
				columnClass = String.class;
				break;
			case 18:
				columnClass = String.class;
				break;
			case 19:
				columnClass = String.class;
				break;
			case 20:
				columnClass = Date.class;
				break;
			case 21:
				columnClass = Boolean.class;
				break;
			default:
				columnClass = String.class;
				break;
		}
		return columnClass;
	}

  @Override
	public String getColumnProperty(int col)
	{
		// Only columns 0 to 9 map to a property name. Every other index, including the labelled
		// cases 12 and 13, gives null.
		String property;
		switch (col)
		{
			case 0:
				property = "section";
				break;
			case 1:
				property = "location";
				break;
			case 2:
				property = "uniqueID";
				break;
			case 3:
				property = "priority";
				break;
			case 4:
				property = "active";
				break;
			case 5:
				property = "maximumLength";
				break;
			case 6:
				property = "maximumWidth";
				break;
			case 7:
				property = "multipleStorageAllowed";
				break;
			case 8:
				property = "multipleCustomersAllowed";
				break;
			case 9:
				property = "multipleProductSizeAllowed";
				break;
			case 12:
				property = null;
				break; // system user id
			case 13:
				property = null;
				break; // timestamp
			default:
				property = null;
				break;
		}
		return property;
	}



	@Override
	public boolean isColumnSuposeToShow(int columnIndex)
	{
		// With the module, columns 14 to 21 show and columns 5, 6, 8, 9, 10 and 11 are hidden;
		// without it, the reverse. Columns 0 to 4, 7, 12 and 13 show in both modes. For example,
		// column 7 always shows, with its header chosen in getColumnName.
		if (columnIndex == 14 || columnIndex == 15 || columnIndex == 16 || columnIndex == 17 || columnIndex == 18 || columnIndex == 20
				|| columnIndex == 19 || columnIndex == 21)
		{
			return hasBulkPackingAssistant;
		}
		else if (columnIndex == 10 || columnIndex == 11 || columnIndex == 8 || columnIndex == 9 || columnIndex == 5 || columnIndex == 6)
		{
			return !hasBulkPackingAssistant;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Only the exact string "Multiple" is replaced: its bundle text, looked up with "Multiple" as
	 * the key, is wrapped in angle brackets. Any other value, null included, is returned
	 * unchanged.
	 */
	public String getDescriptionValue(String desc)
	{
		if ("Multiple".equals(desc))
		{
			return "<" + res.getString(desc) + ">";
		}
		else
		{
			return desc;
		}
	}

}
