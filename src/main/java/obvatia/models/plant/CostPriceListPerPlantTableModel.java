/*
 * Read-only eight-column table of CostPriceListPerPlant rows, starting with a price type column.
 * That column's number is turned into text through the inner PriceTypeRBBtnGroup. The other
 * columns show the linked cost price list's code and description, priority, start and end dates,
 * system user and timestamp.
 */
package obvatia.models.plant;

import obvatia.bl.plant.CostPriceListPerPlant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CostPriceListPerPlantTableModel extends ABSPOTableModel
{
	/**
	 * Instance bundle read both by the column headers and by the inner option group.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("PlantCostPriceDefinition_Res");

	/**
	 * Non-static inner class, so it can read the enclosing model's res; it maps four price type
	 * values to localized option texts.
	 */
	private class PriceTypeRBBtnGroup extends ABSRBBtnGroupModel
	{
		PriceTypeRBBtnGroup()
		{
			super();
			// Both arrays have four slots, and optionText[i] labels optionValues[i].
			optionValues = new int[4];
			optionText = new String[4];
			// the index is taken before the increment, so the stored values run from 1 to length
			for (int i = 0; i < optionValues.length; )
			{
				optionValues[i++] = i;
			}
			// The order of these texts matters: the first labels value 1 and the last labels value
			// 4.
			optionText[0] = res.getString("merchPriceType");
			optionText[1] = res.getString("procePriceType");
			optionText[2] = res.getString("internalCalcPriceType");
			optionText[3] = res.getString("standardPriceTypeCIW");
		}

		/**
		 * Linear search that returns the text paired with the value. Example: 3 matches index 2
		 * and returns the internalCalcPriceType text. A value outside 1 to 4 yields an empty
		 * string.
		 */
		public String getOptionText(int optionValue)
		{
			for (int index = 0; index < optionValues.length; index++)
			{
				if (optionValue == optionValues[index])
				{
					return optionText[index];
				}
			}
			return "";
		}
	}

	public CostPriceListPerPlantTableModel()
	{
		super();
	}

	public Object getValueAt(int row, int col)
	{
		CostPriceListPerPlant costpricelistperplant = (CostPriceListPerPlant) getObjectAt(row);
		Object value;
		switch (col)
		{
			case 0:
				// A new group is built for every read of this cell, so the four resource strings
				// are fetched again each time column 0 is rendered.
				value = new PriceTypeRBBtnGroup().getOptionText(costpricelistperplant.getPriceType());
				break;
			case 1:
				// Columns 1 and 2 are null when no cost price list is linked.
				value = costpricelistperplant.getCostPriceList() == null ? null
						: costpricelistperplant.getCostPriceList().getCode();
				break;
			case 2:
				value = costpricelistperplant.getCostPriceList() == null ? null
						: costpricelistperplant.getCostPriceList().getDescription();
				break;
			case 3:
				value = costpricelistperplant.getPriority();
				break;
			case 4:
				value = costpricelistperplant.getStartDate();
				break;
			case 5:
				value = costpricelistperplant.getEndDate();
				break;
			case 6:
				value = ProxyAppServer.getInstance().getSysUserName(costpricelistperplant.getSystemUserID());
				break;
			case 7:
				value = costpricelistperplant.getTimestamp();
				break;
			default:
				value = null;
		}
		return value;
	}

	public void setValueAt(Object value, int row, int col)
	{
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public int getColumnCount()
	{
		return 8;
	}

	public String getColumnName(int col)
	{
		String name;
		switch (col)
		{
			case 0:
				name = res.getString("Type");
				break;
			case 1:
				name = res.getString("Code");
				break;
			case 2:
				name = res.getString("Description");
				break;
			case 3:
				name = res.getString("Priority");
				break;
			case 4:
				name = res.getString("Start_Date");
				break;
			case 5:
				name = res.getString("End_Date");
				break;
			case 6:
				// The last two headers are fixed English text, not taken from the bundle.
				name = "System User ID";
				break;
			case 7:
				name = "Timestamp";
				break;
			default:
				name = "";
		}
		return name;
	}

	public Class getColumnClass(int col)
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
				columnClass = Date.class;
				break;
			case 5:
				columnClass = Date.class;
				break;
			case 6:
				columnClass = String.class;
				break;
			case 7:
				columnClass = Timestamp.class;
				break;
			default:
				columnClass = String.class;
		}
		return columnClass;
	}

}
