/*
 * Adapts a list of check-in correction records to an eleven-column Swing table, reading each cell
 * from the record at that row and taking header text from the CheckinMonitor_Res bundle. Only the
 * quantity-to-correct column can be edited, and setValueAt checks each edit against the row's
 * checked-in and prepared quantities, showing an error dialog over the owning table panel when a
 * check fails. The value -999 stands for "no correction entered": it renders as a blank cell and,
 * like zero, keeps a row out of getLinesForProcessing.
 */
package obvatia.models.garment;

import obvatia.dto.garment.DTOCheckinMonitorCorrections;
import obvatia.forms.garment.CheckinMonitorHistoryTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class CheckinMonitorHistoryTableModel extends ABSPOTableModel 
{
	/**
	 * Loaded when the model is built; getColumnName reloads it if the field is ever null.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CheckinMonitor_Res");
	/**
	 * Used as the parent component for the error dialogs shown by setValueAt.
	 */
	CheckinMonitorHistoryTable tablePanel;
	
	public CheckinMonitorHistoryTableModel(CheckinMonitorHistoryTable tablePanel)
	{
		super();
		this.tablePanel = tablePanel;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Every row object is cast to DTOCheckinMonitorCorrections, so any other row type fails
		// here with a ClassCastException.
		DTOCheckinMonitorCorrections dto	= (DTOCheckinMonitorCorrections)getObjectAt(rowIndex);
		Object value = null;
		
		switch (columnIndex)
		{
			case 0: value = dto.getCheckinDate();break;
			case 1: value = dto.getPurchaseOrderNumber();break;
			case 2: value = dto.getSupplierReferenceNumber();break;
			case 3: value = dto.getQTYCheckedIn();break;
			case 4: value = dto.getQTYUniquelyCoded();break;
			// -999 is shown as an empty string so the cell stays blank until a correction is
			// typed, while any real value, including 0, is displayed.
			case 5: value = dto.getQTYToCorrect() != -999?dto.getQTYToCorrect():"";break;
			case 6: value = dto.getReceiptNumber();break;
			case 7: value = dto.getLotNumber();break;
			case 8: value = dto.getTimestamp();break;
			// The user name is looked up through the application-server singleton on every call,
			// so each repaint of this column makes that call again.
			case 9: value = ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());break;
			case 10: value = dto.getQTYPrepared();break;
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
			case 0: columnName = res.getString("colCheckinDate"); break;
			case 1: columnName = res.getString("colPurchaseOrderNumber1"); break;
			case 2: columnName = res.getString("colSupplierReferenceNumber1"); break;
			case 3: columnName = res.getString("colQTYCheckedIn"); break;
			case 4: columnName = res.getString("colQTYUniquelyCoded"); break;
			case 5: columnName = res.getString("colQTYToCorrect"); break;
			case 6: columnName = res.getString("colReceiptNumber"); break;
			case 7: columnName = res.getString("colLotNumber"); break;
			case 8: columnName = res.getString("colTimestamp"); break;
			case 9: columnName = res.getString("colSystemUser"); break;
			case 10: columnName = res.getString("colQTYPrepared"); break;
		}
		
		return columnName;
	}

	/**
	 * These classes let the table choose renderers and editors; column 5 is declared Integer even
	 * though getValueAt returns "" for the -999 case.
	 */
	public Class getColumnClass(int columnIndex)
	{
		Class columnClass = null;
		switch (columnIndex)
		{
			case 0: columnClass = Date.class; break;
			case 1: columnClass = Long.class; break;	
			case 2: columnClass = String.class; break;
			case 3: columnClass = Integer.class; break;
			case 4: columnClass = Integer.class; break;
			case 5: columnClass = Integer.class; break;
			case 6: columnClass = Long.class; break;
			case 7: columnClass = Long.class; break;
			case 8: columnClass = Timestamp.class; break;
			case 9: columnClass = String.class; break;
			case 10: columnClass = Integer.class; break;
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

	/**
	 * Set values to cell
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		DTOCheckinMonitorCorrections dto = (DTOCheckinMonitorCorrections)getObjectAt(rowIndex);
		if (aValue == null) {
			return;
		}
		
		// Only column 5 is handled, so values set on other columns are ignored; the editor must
		// supply an Integer or the casts below fail.
		if (columnIndex == 5)
		{
			// The correction is a signed delta added to the checked-in quantity: for example, 10
			// checked in with a correction of -12 gives -2, which is rejected and leaves the row
			// unchanged.
			if (dto.getQTYCheckedIn() + (Integer)aValue < 0) {
				JOptionPane.showMessageDialog(tablePanel,				
						res.getString("msgQTYCheckedInNegative"),
						res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			// For example, with 10 checked in and 8 prepared, -3 gives 7, below 8, and is
			// rejected; -2 gives exactly 8 and is accepted.
			if (dto.getQTYCheckedIn() + (Integer)aValue < dto.getQTYPrepared()) {
				JOptionPane.showMessageDialog(tablePanel,				
						res.getString("msgQTYCheckedInPrepared"),
						res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			dto.setQTYToCorrect((Integer)aValue);
			fireTableDataChanged();
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return columnIndex == 5;			
	}
	
	/**
	 * Returns list of dto's which are marked for processing
	 * @return
	 */ 
	public List<DTOCheckinMonitorCorrections> getLinesForProcessing ()
	{
		List dataArray = getDataArray ();
		if (dataArray == null || dataArray.isEmpty()) {
			return Collections.emptyList();
		}
		
		List<DTOCheckinMonitorCorrections> rv = new ArrayList<DTOCheckinMonitorCorrections> ();
		Iterator it = dataArray.iterator ();
		while (it.hasNext ())
		{
			DTOCheckinMonitorCorrections dto = (DTOCheckinMonitorCorrections)it.next ();
			// Both -999 (nothing entered) and 0 (no change) mean there is nothing to correct, so
			// only rows with a real nonzero delta are returned.
			if (dto.getQTYToCorrect() != -999 && dto.getQTYToCorrect() != 0) {
				rv.add (dto);
			}
		}

		return rv;
	}
}
