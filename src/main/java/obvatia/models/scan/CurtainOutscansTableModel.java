/*
 * A two-column table model over CurtainOutscanInfo rows kept by the ABSPOTableModel base: column 0
 * gives the outscan date as java.sql.Date, any other column the quantity as an Integer.
 */
package obvatia.models.scan;

import obvatia.bl.delivery.CurtainOutscanInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * The curtain outscans of an object: when and how many.
 */
public class CurtainOutscansTableModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("CurtainOutscans_Res");

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return res.getString(column == 0 ? "colOutscanDate" : "colQuantity");
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == 0 ? Date.class : Integer.class;
	}

	@Override
	public Object getValueAt(int row, int column) {
		CurtainOutscanInfo info = (CurtainOutscanInfo) getObjectAt(row);
		// Any column other than 0 reads the quantity, boxed so the value matches the Integer
		// column class.
		return column == 0 ? info.getOutscanDate() : Integer.valueOf(info.getQuantity());
	}
}
