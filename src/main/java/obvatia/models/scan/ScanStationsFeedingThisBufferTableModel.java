/*
 * Displays Workstation rows as a two-column string table of code and description, with headers
 * read from the ProductionProcessBuffer_Res bundle.
 */
package obvatia.models.scan;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ScanStationsFeedingThisBufferTableModel extends ABSPOTableModel {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductionProcessBuffer_Res");
	public ScanStationsFeedingThisBufferTableModel() {}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Each row object is cast to Workstation; column indexes beyond 1 yield null here and an
		// empty header in getColumnName.
		Workstation obj = (Workstation) getObjectAt(rowIndex);
		String value;
		switch (columnIndex) {
			case 0: value = obj.getCode(); break;
			case 1: value = obj.getDescription(); break;
			default: value = null;
		}
		return value;
	}

	public String getColumnName(int col) {
		String name = "";
		switch (col) {
			case 0: name = res.getString("lblCode_Text"); break;
			case 1: name = res.getString("lblDescription_Text"); break;
		}
		return name;
	}
	
	public Class getColumnClass(int col) {
		return String.class;
	}
}
