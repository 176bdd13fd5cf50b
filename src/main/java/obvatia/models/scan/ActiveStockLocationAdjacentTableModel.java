/*
 * Lists the adjacent stock locations of an active stock location in three columns: section,
 * location and distance factor. The COLUMN_ constants tie together the value, header and class
 * switches. Headers come from the ActiveStockLocation_Res bundle. Rows are handed to
 * getValueAtColumn as IPOChild objects and cast to ActiveStockLocationAdjacnt.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.ActiveStockLocationAdjacnt;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class ActiveStockLocationAdjacentTableModel extends ABSPOChildTableModel
{
	/**
	 * Column count; the three index constants below run from 0 to 2 and must stay below it.
	 */
	private static final int COLUMN_NUMBER = 3;
	private static final int COLUMN_SECTION = 0;
	private static final int COLUMN_LOCATION = 1;
	private static final int COLUMN_DISTANCE_FACTOR = 2;
	private ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");

  @Override
	public int getColumnCount()
	{
		return COLUMN_NUMBER;
	}

	@Override
	public Object getValueAtColumn(IPOChild poChild, int columnIndex)
	{
		ActiveStockLocationAdjacnt activeStockLocationAdjacent = (ActiveStockLocationAdjacnt) poChild;
		Object value;
		switch (columnIndex)
		{
			case COLUMN_SECTION:
			{
				// Section and location are read from the linked adjacent location, not from the
				// row itself. A row whose getAdjActiveStockLocation returns null throws
				// NullPointerException here.
				value = activeStockLocationAdjacent.getAdjActiveStockLocation().getSection();
				break;
			}
			case COLUMN_LOCATION:
			{
				value = activeStockLocationAdjacent.getAdjActiveStockLocation().getLocation();
				break;
			}
			case COLUMN_DISTANCE_FACTOR:
			{
				value = activeStockLocationAdjacent.getDistanceFactor();
				break;
			}
			default:
			{
				value = null;
			}
		}
		return value;
	}

  @Override
	public String getColumnName(int col)
	{
		String columnName;
		switch (col)
		{
			case COLUMN_SECTION:
			{
				columnName = res.getString("Section");
				break;
			}
			case COLUMN_LOCATION:
			{
				columnName = res.getString("Location");
				break;
			}
			case COLUMN_DISTANCE_FACTOR:
			{
				columnName = res.getString("DistanceFactor");
				break;
			}
			default:
			{
				columnName = null;
			}
		}
		return columnName;
	}

  @Override
	public Class<?> getColumnClass(int col)
	{
		Class columnClass;
		switch (col)
		{
			case COLUMN_SECTION:
			{
				columnClass = String.class;
				break;
			}
			case COLUMN_LOCATION:
			{
				columnClass = String.class;
				break;
			}
			case COLUMN_DISTANCE_FACTOR:
			{
				// Declaring Integer lets a JTable choose its number renderer for the distance
				// factor.
				columnClass = Integer.class;
				break;
			}
			default:
			{
				columnClass = String.class;
			}
		}
		return columnClass;
	}

}
