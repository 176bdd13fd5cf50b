/*
 * Lists the mobile devices attached to a stock count schedule in two String columns, code and
 * description. Both values are read from each StockCountScheduleMobileDevice's device, and the
 * headings come from the StockCountSchedule_Res bundle.
 */
package obvatia.models.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.StockCountScheduleMobileDevice;
import obvatia.models.POSequenceTableModel;
import obvatia.util.ABSResourceBundle;

public class StockCountScheduleDevicesTableModel extends POSequenceTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountSchedule_Res");
	
	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {
		String ret = null;
		switch (col) {
			case 0:
				ret = res.getString("Code");
				break;
			case 1:
				ret = res.getString("Description");
				break;
		}
		return ret;
	}

	@Override
	public Class getColumnClass(int col) {
		// Starts as null, so any index other than 0 or 1 reports no class.
		Class ret = null;
		switch (col) {
			case 0:
				ret = String.class;
				break;
			case 1:
				ret = String.class;
				break;
		}
		return ret;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Object ret = null;
		// The child is cast without a check, and its device is dereferenced directly for both
		// columns.
		StockCountScheduleMobileDevice md = (StockCountScheduleMobileDevice) poChild;
		switch (col) {
			case 0:
				ret = md.getDevice().getCode();
				break;
			case 1:
				ret = md.getDevice().getDescription();
				break;
		}
		return ret;
	}
}
