/*
 * Presents sorting-cabinet box DTOs as a seven-column table. Headers come from the
 * SortingCabinetDlg_Res bundle and each column has a fixed class, while cell values are handed to
 * UnloadRowHelper with the row's DTO and the column index. The header switch, the class switch and
 * UnloadRowHelper are keyed by the same indexes, so moving or adding a column means changing all
 * three.
 */
package obvatia.models.pwb;

import obvatia.dto.pwb.DTOSortingCabinetBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class UnloadTableModel extends ABSPOTableModel
{
	private transient UnloadRowHelper tableRowHelper;
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortingCabinetDlg_Res");

	{
		tableRowHelper = new UnloadRowHelper();
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		// The cast expects every object in the model's list to be a DTOSortingCabinetBox; any
		// other type throws ClassCastException here.
		DTOSortingCabinetBox dto = (DTOSortingCabinetBox) getObjectAt(row);
		return tableRowHelper.getValueAtColumn(dto, col);
	}

	@Override
  public int getColumnCount()
	{
		// Matches cases 0 to 6 in getColumnName and getColumnClass; any other index gets an empty
		// header and String as its class.
		return 7;
	}

	@Override
	public String getColumnName(int col)
	{
		String columnName;
		switch (col)
		{
			case 0:
				columnName = res.getString("custSearchName");
				break;
			case 1:
				columnName = res.getString("custName");
				break;
			case 2:
				columnName = res.getString("custCity");
				break;
			case 3:
				// Column 3 holds a time, which is why getColumnClass declares Timestamp for it.
				columnName = res.getString("scbLastInTmp");
				break;
			case 4:
				columnName = res.getString("scbRow");
				break;
			case 5:
				columnName = res.getString("scbPos");
				break;
			case 6:
				columnName = res.getString("scbQty");
				break;
			default:
				columnName = "";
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
				columnClass = Timestamp.class;
				break;
			case 4:
				columnClass = Integer.class;
				break;
			case 5:
				columnClass = Integer.class;
				break;
			case 6:
				columnClass = Integer.class;
				break;
			default:
				columnClass = String.class;
				break;
		}
		return columnClass;
	}

}
