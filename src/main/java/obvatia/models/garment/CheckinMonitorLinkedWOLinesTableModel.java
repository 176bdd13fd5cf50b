/*
 * Presents work-order lines that can be linked to a check-in as a ten-column table in which the
 * user marks rows and sets a quantity to prepare. Marking a row through column 0 fills its
 * quantity to prepare with the ordered quantity, and the quantity column can be edited only while
 * the row is marked. A typed quantity is checked first against the panel's check-in quantity and
 * then against the row's ordered quantity; if either check fails, a dialog is shown and the value
 * is dropped. getLinesForProcessing collects the marked rows whose quantity is positive.
 */
package obvatia.models.garment;

import obvatia.dto.garment.DTOCheckinMonitorLinkedWOLines;
import obvatia.forms.garment.CheckinMonitorLinkedWOLinesTable;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class CheckinMonitorLinkedWOLinesTableModel extends ABSPOTableModel 
{
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CheckinMonitor_Res");
	/**
	 * Supplies getQtyCheckin, the upper bound for quantities to prepare, and serves as the parent
	 * of the error dialogs.
	 */
	CheckinMonitorLinkedWOLinesTable tablePanel;
	
	public CheckinMonitorLinkedWOLinesTableModel(CheckinMonitorLinkedWOLinesTable tablePanel)
	{
		super();
		this.tablePanel = tablePanel;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		DTOCheckinMonitorLinkedWOLines dto	= (DTOCheckinMonitorLinkedWOLines)getObjectAt(rowIndex);
		Object value = null;
		
		switch (columnIndex)
		{
			case 0: value = dto.isSelected();break;
			case 1: value = dto.getWorkOrderNumber();break;	
			case 2: value = dto.getCustomerName();break;
			case 3: value = dto.getCustomerRanking();break;
			case 4: value = dto.getReqDeliveryDate();break;
			case 5: value = dto.getExpDeliveryDate();break;
			case 6: value = dto.getQtyOrdered();break;
			// -999 means no quantity has been set and shows as a blank cell.
			case 7: int qty = dto.getQtyToPrepare();
					value = qty == -999?"":dto.getQtyToPrepare();break;
			case 8: value = dto.getCustomerNumber();break;
			case 9: value = dto.isPrinted();break;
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
			case 0: columnName = res.getString("colMark"); break;
			case 1: columnName = res.getString("colWorkOrderNumber"); break;
			case 2: columnName = res.getString("colCustomerName"); break;
			case 3: columnName = res.getString("colRanking"); break;
			case 4: columnName = res.getString("colReqDeliveryDate"); break;
			case 5: columnName = res.getString("colExpDeliveryDate"); break;
			case 6: columnName = res.getString("colQtyOrdered"); break;
			case 7: columnName = res.getString("colQtyToPrepare"); break;
			case 8: columnName = res.getString("colCustomerNumber"); break;
			case 9: columnName = res.getString("colPrinted"); break;
		}
		
		return columnName;
	}

	/**
	 * The Boolean columns 0 and 9 render as checkboxes; indexes beyond 9 fall back to Long.
	 */
	public Class getColumnClass(int columnIndex)
	{
		Class columnClass = null;
		switch (columnIndex)
		{
			case 0: columnClass = Boolean.class; break;
			case 1: columnClass = Long.class; break;	
			case 2: columnClass = String.class; break;
			case 3: columnClass = String.class; break;
			case 4: columnClass = Date.class; break;
			case 5: columnClass = Date.class; break;
			case 6: columnClass = Integer.class; break;
			case 7: columnClass = Integer.class; break;
			case 8: columnClass = String.class; break;
			case 9: columnClass = Boolean.class; break;
			default: columnClass = Long.class;
		}
		return columnClass;
	}

	public String getColumnProperty(int columnIndex) {
		return null;
	}

	public int getColumnCount() {
		return 10;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		DTOCheckinMonitorLinkedWOLines dto	= (DTOCheckinMonitorLinkedWOLines)getObjectAt(rowIndex);

		// The mark checkbox is always editable, but the quantity cell opens only on a marked row,
		// so a quantity is never typed for an unmarked line.
		return (columnIndex == 7 && dto.isSelected()) || columnIndex == 0;			
	}
	
	/**
	 * Set values to cell
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		DTOCheckinMonitorLinkedWOLines dto	= (DTOCheckinMonitorLinkedWOLines)getObjectAt(rowIndex);
		if (aValue == null) {
			return;
		}
		
		if (columnIndex == 7)
		{
			// Checks run in order. For example, with a check-in quantity of 20 and 15 ordered,
			// entering 25 gives the first message, 18 gives the second, and 12 is stored.
			if ((Integer)aValue > tablePanel.getQtyCheckin()) {
				JOptionPane.showMessageDialog(tablePanel,				
						res.getString("msgCannotPrepareMore1"),
						res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				}
				else if ((Integer)aValue > dto.getQtyOrdered()) {
					JOptionPane.showMessageDialog(tablePanel,				
							res.getString("msgCannotPrepareMore2"),
							res.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
				}
				else {
					dto.setQtyToPrepare((Integer)aValue);
					fireTableDataChanged();
				}
			}
			
			// Marking a row sets its quantity to the full ordered amount. Unmarking leaves the
			// stored quantity in place, but getLinesForProcessing still skips the row because it
			// checks isSelected.
			if (columnIndex == 0) {
				dto.setSelected((Boolean)aValue);
				if (dto.isSelected()) {
					int qty = dto.getQtyOrdered();
					dto.setQtyToPrepare(qty);
				}
				fireTableDataChanged();				
			}
	}
	
	/**
	 * Returns list of dto's which are marked for processing
	 * @return
	 */ 
	public List<DTOCheckinMonitorLinkedWOLines> getLinesForProcessing ()
	{
		List dataArray = getDataArray ();
		if (dataArray == null || dataArray.isEmpty()) {
			return Collections.emptyList();
		}
		
		List<DTOCheckinMonitorLinkedWOLines> rv = new ArrayList<DTOCheckinMonitorLinkedWOLines> ();
		Iterator it = dataArray.iterator ();
		while (it.hasNext ())
		{
			DTOCheckinMonitorLinkedWOLines dto = (DTOCheckinMonitorLinkedWOLines)it.next ();
			// An unset quantity of -999 and a quantity of 0 both fail the positive test, so a
			// marked row counts only once it holds a real quantity.
			if (dto.isSelected() && dto.getQtyToPrepare() > 0) {
				rv.add (dto);
			}
		}

		return rv;
	}
}
