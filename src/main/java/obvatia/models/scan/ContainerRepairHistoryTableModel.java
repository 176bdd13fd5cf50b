/*
 * Lists container repair history in twenty columns. Cell values are not built here: getValueAt
 * casts the row to ContainerRepairHistory and hands it with the column index to a row helper. This
 * class only names the columns and declares their types, so both lists must match the helper's
 * column order.
 */
package obvatia.models.scan;

import obvatia.bl.scan.ContainerRepairHistory;
import obvatia.bl.scan.ContainerRepairHistoryTableRowHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContainerRepairHistoryTableModel extends ABSPOTableModel
{
	private transient ABSResourceBundle res =  ABSResourceBundle.getBundle("ContainerRepairHistory_Res");
	/**
	 * Built once per model, with the language read only at that moment.
	 */
	private ContainerRepairHistoryTableRowHelper tableRowHelper = new ContainerRepairHistoryTableRowHelper(ABSSettings.getCurrentLanguage());

	public Object getValueAt(int row, int col)
	{
		ContainerRepairHistory containerRepairHistory = (ContainerRepairHistory)getObjectAt(row);
		return tableRowHelper.getValueAtColumn(containerRepairHistory, col);
	}

	public int getColumnCount()
	{
		return 20;
	}

	/**
	 * Indexes outside 0 to 19 return null.
	 */
	public String getColumnName(int col)
	{
		switch (col)
		{
			case 0: return res.getString("col_RepairTimestamp");
			case 1: return res.getString("colCustomer_Number");
			case 2: return res.getString("colCustomer_Name");
			case 3: return res.getString("colContainer_PrimaryId");
			case 4: return res.getString("colContainerType_Code");
			case 5: return res.getString("colContainerRepairType_Code");
			case 6: return res.getString("colQuantity");
			case 7: return res.getString("colStatus");
			case 8: return res.getString("colAmount");
			case 9: return res.getString("colContainerType_Description");
			case 10: return res.getString("colContainerRepairType_Description");
			case 11: return res.getString("colCostCenter_Code");
			case 12: return res.getString("colCostCenter_Description");
			case 13: return res.getString("colUnitPrice");
			case 14: return res.getString("colPricePerMinute");
			case 15: return res.getString("colCalculatedMinutes");
			case 16: return res.getString("colDistributionPoint_Number");
			case 17: return res.getString("colDistributionPoint_Description");
			case 18: return res.getString("colCreationSystemUser");
			case 19: return res.getString("colTimestamp");
		}
		return null;
	}

	/**
	 * Cases share returns by falling through: 1 and 16 are Long, 6 and 15 Integer, 8, 13 and 14
	 * Double, 0 Date and 19 Timestamp; every column not listed, such as 2 to 5, is String.
	 */
	public Class<?> getColumnClass(int col)
	{
		switch (col)
		{
			case 0: return Date.class;
			case 1:
			case 16: return Long.class;
			case 15:
			case 6: return Integer.class;
			case 14:
			case 13:
			case 8: return Double.class;
			case 19: return Timestamp.class;
		}
		return String.class;
	}
}
