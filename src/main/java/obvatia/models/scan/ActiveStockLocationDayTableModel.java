/*
 * Shows the days of an active stock location in a single column. Each cell holds the day's text in
 * the current language, falling back to the day number when no text exists.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.ActiveStockLocationDay;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class ActiveStockLocationDayTableModel extends ABSPOChildTableModel
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");

	public ActiveStockLocationDayTableModel()
	{
		super();
	}

	/**
	 * Private, so only this class can build a model from an existing list; other code uses the
	 * no-argument constructor.
	 */
	private ActiveStockLocationDayTableModel(ArrayList objectList)
	{
		super(objectList);
	}

  @Override
	public int getColumnCount()
	{
		return 1;
	}

	@Override
	public String getColumnName(int col)
	{
		String columnName;
		switch (col)
		{
			case 0:
			{
				columnName = res.getString("lblDayDescription");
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
	public Class getColumnClass(int col)
	{
		Class columnClass;
		switch (col)
		{
			case 0:
			{
				columnClass = String.class;
				break;
			}
			default:
			{
				// Any index other than 0 gets a null class.
				columnClass = null;
			}
		}
		return columnClass;
	}

	@Override
	public Object getValueAtColumn(IPOChild poChild, int col)
	{
		ActiveStockLocationDay day = (ActiveStockLocationDay) poChild;
		switch (col)
		{
			case 0:
			{
				// The text falls back in order: the description for the current language, then the
				// code's description, then the day number as a string. For example, day 3 with
				// neither shows "3". Each lookup is made twice, once to test it and once to read
				// it.
				if (day.getDescription(ABSSettings.getCurrentLanguage()) != null)
				{
					return day.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				}
				else if (day.getCode(ABSSettings.getCurrentLanguage()) != null)
				{
					return day.getCode(ABSSettings.getCurrentLanguage()).getDescription();
				}
				else
				{
					return "" + day.getDayNumber();
				}
			}
			default:
			{
				return null;
			}
		}
	}
}
