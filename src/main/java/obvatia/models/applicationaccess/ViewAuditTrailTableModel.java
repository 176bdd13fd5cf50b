/*
 * Shows audit-trail records, one ViewTableListDetails per row, as an eighteen-column table. The
 * constructor declares the columns with bundle labels and classes. mapObjectToRow turns each
 * record into a list of cell values, and getColumnProperty gives each column index a property
 * name. All three follow the same column order, which is what lines up values, headers and
 * properties.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.ViewTableListDetails;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * <p>Title: ViewAuditTrailTableModel</p>
 */
public class ViewAuditTrailTableModel extends ABSDefaultTableModel
{
	/**
	 * ViewAuditTrailTableModel
	 */
	public ViewAuditTrailTableModel()
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ViewAuditTrail_Res");

		// mapObjectToRow and getColumnProperty both rely on the columns sitting in the order of
		// these calls, starting with the table name.
		addColumn("COLUMN_0", res.getString("lblTable"), String.class, true, null);
		addColumn("COLUMN_1", res.getString("lblUniqueKey"), String.class, true, null);
		addColumn("COLUMN_2", res.getString("lblTimestamp"), Timestamp.class, true, null);
		addColumn("COLUMN_3", res.getString("lblAction"), String.class, true, null);
		addColumn("COLUMN_4", res.getString("lblColumnName"), String.class, true, null);
		addColumn("COLUMN_5", res.getString("lblOldvalue"), String.class, true, null);
		addColumn("COLUMN_6", res.getString("lblNewdvalue"), String.class, true, null);
		addColumn("COLUMN_7", res.getString("lblBUcode"), String.class, true, null);
		addColumn("COLUMN_8", res.getString("lblBUcodeDesc"), Long.class, true, null);
		addColumn("COLUMN_9", res.getString("lblSysuser"), String.class, true, null);
		addColumn("COLUMN_10", res.getString("lblWorkStation"), String.class, true, null);
		addColumn("COLUMN_11", res.getString("lblEF1"), String.class, true, null);
		addColumn("COLUMN_12", res.getString("lblEF2"), String.class, true, null);
		addColumn("COLUMN_13", res.getString("lblEF3"), String.class, true, null);
		addColumn("COLUMN_14", res.getString("lblEF4"), String.class, true, null);
		addColumn("COLUMN_15", res.getString("lblEF5"), String.class, true, null);
		addColumn("COLUMN_16", res.getString("lblEF6"), String.class, true, null);
		// This last column, index 17, takes its label from lblRowNum.
		addColumn("COLUMN_17", res.getString("lblRowNum"), String.class, true, null);
	}

	@Override
	protected ArrayList mapObjectToRow(Object row)
	{
		// The row object must be a ViewTableListDetails, or this cast throws ClassCastException.
		ViewTableListDetails vd = (ViewTableListDetails) row;
		// Values are added in column order, from the table name at index 0 to the sixth extra
		// field at index 16. The row-number column at index 17 gets no value from this list.
		ArrayList results = new ArrayList();
		results.add(vd.getTablename());
		results.add(vd.getUniqueKey());
		results.add(vd.getTimestamp());
		results.add(vd.getAction());
		results.add(vd.getColumnName());
		results.add(vd.getOldValue());
		results.add(vd.getNew_value());
		results.add(vd.getBusinessUnitCode());
		results.add(vd.getBusinessUnitDesc());
		results.add(vd.getSysuser());
		results.add(vd.getWorkStation());
		results.add(vd.getExtraField1());
		results.add(vd.getExtraField2());
		results.add(vd.getExtraField3());
		results.add(vd.getExtraField4());
		results.add(vd.getExtraField5());
		results.add(vd.getExtraField6());

		return results;
	}

	@Override
	public String getColumnProperty(int col)
	{
		// Column indexes 0 to 17 each map to a property name, and indexes outside that range
		// return null.
		switch (col)
		{
			case 0:
			{
				return "TABLENAME";
			}
			case 1:
			{
				return "UNIQUEKEY";
			}
			case 2:
			{
				return "TIMESTAMP";
			}
			case 3:
			{
				return "ACTION";
			}
			case 4:
			{
				return "COLUMN_NAME";
			}
			case 5:
			{
				return "OLD_VALUE";
			}
			case 6:
			{
				return "NEW_VALUE";
			}
			case 7:
			{
				return "BUSINESSUNIT_CODE";
			}
			case 8:
			{
				return "BUSINESSUNIT_DESC";
			}
			case 9:
			{
				return "SYUSER";
			}
			case 10:
			{
				return "WORKSTATION";
			}
			case 11:
			{
				return "EXTRAFIELD1";
			}
			case 12:
			{
				return "EXTRAFIELD2";
			}
			case 13:
			{
				return "EXTRAFIELD3";
			}
			case 14:
			{
				return "EXTRAFIELD4";
			}
			case 15:
			{
				return "EXTRAFIELD5";
			}
			case 16:
			{
				return "EXTRAFIELD6";
			}
			case 17:
			{
				return "ROW_NUMBER";
			}

		}
		return null;
	}
}
