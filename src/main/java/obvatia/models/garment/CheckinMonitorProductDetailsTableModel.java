/*
 * Shows purchase-order product information in eleven columns: the code and description of up to
 * three modifications, the prewashed and unique-item flags, the audit timestamp and user, and the
 * purchase order number. A missing modification shows as empty strings instead of null. No
 * setValueAt or isCellEditable override is defined here, so edits are left to the base model.
 */
package obvatia.models.garment;

import obvatia.dto.garment.DTOPurchaseOrderInformation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CheckinMonitorProductDetailsTableModel extends ABSPOTableModel 
{
	/**
	 * Loaded on construction; getColumnName reloads it if it is null.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CheckinMonitor_Res");
	
	public CheckinMonitorProductDetailsTableModel()
	{
		super();
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Each row must be a DTOPurchaseOrderInformation, or this cast fails.
		DTOPurchaseOrderInformation dto	= (DTOPurchaseOrderInformation)getObjectAt(rowIndex);
		Object value = null;
		
		switch (columnIndex)
		{
			// A null modification yields "" so the cell always matches the String class declared
			// for the column.
			case 0: value = dto.getModification1() != null ? dto.getModification1().getCode() : "";break;
			case 1: value = dto.getModification2() != null ? dto.getModification2().getCode() : "";break;
			case 2: value = dto.getModification3() != null ? dto.getModification3().getCode() : "";break;
			// Columns 3 and 4 return flags, and getColumnClass declares them Boolean so they
			// render as checkboxes.
			case 3: value = dto.isPrewashedBySupplier();break;
			case 4: value = dto.isUniqueItem();break;
			case 5: value = dto.getModification1() != null ? dto.getModification1().getDescription() : "";break;
			case 6: value = dto.getModification2() != null ? dto.getModification2().getDescription() : "";break;
			case 7: value = dto.getModification3() != null ? dto.getModification3().getDescription() : "";break;
			case 8: value = dto.getTimestamp();break;
			// Resolves the user ID to a name through the application-server singleton each time
			// the cell is read.
			case 9: value = ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());break;
			case 10: value = dto.getPurchaseOrderNumber();break;
		}

		return value;
	}

	public String getColumnName(int column)
	{
		String columnName = "";
		if (res == null) {
			res = ABSResourceBundle.getBundle("CheckinMonitor_Res");
		}
		
		switch (column)
		{
			case 0: columnName = res.getString("colModification1Code1"); break;
			case 1: columnName = res.getString("colModification2Code1"); break;
			case 2: columnName = res.getString("colModification3Code1"); break;
			case 3: columnName = res.getString("colPreWashedBySupplier"); break;
			case 4: columnName = res.getString("colUniquelyCoded"); break;
			case 5: columnName = res.getString("colModification1Desc"); break;
			case 6: columnName = res.getString("colModification2Desc"); break;
			case 7: columnName = res.getString("colModification3Desc"); break;
			case 8: columnName = res.getString("colTimestamp"); break;
			case 9: columnName = res.getString("colSystemUser"); break;
			case 10: columnName = res.getString("colPurchaseOrderNumber"); break;
		}
		
		return columnName;
	}

	/**
	 * Codes and descriptions are Strings, the flags are Boolean, and the order number is Long;
	 * unknown indexes default to String.
	 */
	public Class getColumnClass(int columnIndex)
	{
		Class columnClass = null;
		switch (columnIndex)
		{
			case 0: columnClass = String.class; break;
			case 1: columnClass = String.class; break;	
			case 2: columnClass = String.class; break;
			case 3: columnClass = Boolean.class; break;
			case 4: columnClass = Boolean.class; break;
			case 5: columnClass = String.class; break;
			case 6: columnClass = String.class; break;
			case 7: columnClass = String.class; break;
			case 8: columnClass = Timestamp.class; break;
			case 9: columnClass = String.class; break;
			case 10: columnClass = Long.class; break;
			default: columnClass = String.class; 
			
		}
		return columnClass;
	}

	public String getColumnProperty(int columnIndex) {
		return null;
	}

	public int getColumnCount() {
		return 11;
	}
 
}
