/*
 * Table model for multi-read reject reasons, with two columns, reason and quantity, and a total of
 * rejected items over all rows.
 */
package obvatia.ts.newts.uhf;

import obvatia.bl.scan.MultiReadExceptionReasonInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

public class MultiReadExceptionReasonInfoTableModelTS extends ABSPOTableModel {
	
	private static final int NUMBER_OF_COLUMNS = 2;

	private ABSResourceBundle res;
	
	@Override
	public String getColumnName(int col) {

		// The resource bundle is loaded on the first header request and then reused.
		if(res==null){
			res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
		}
		String string;
		switch(col){
		  case 0: string = res.getString("colRejectedReason"); break;
		  case 1: string = res.getString("colQuantity"); break;
		  default: string = "";
		}
		return string;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Every column is declared as String, whatever value getValueAt returns.
		return String.class;
	}
	
	@Override
	public int getColumnCount() {
		return NUMBER_OF_COLUMNS;
	}

	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Every row object must be a MultiReadExceptionReasonInfo, or this cast fails.
		MultiReadExceptionReasonInfo info = (MultiReadExceptionReasonInfo)getObjectAt(rowIndex);
		Object value;
		switch(columnIndex){
		  case 0: value = info.getReasonDescription(); break;
		  case 1: value = info.getQuantity(); break;
		  default: value = null;
		}
		return value;
	}

	/**
	 * Adds up the quantity of every row; an empty model gives 0.
	 */
	public long getNoOfRejectedItems() {
		Iterator iterator = getDataArray().iterator();
		long sum = 0;
		while(iterator.hasNext()){
			MultiReadExceptionReasonInfo line = (MultiReadExceptionReasonInfo)iterator.next();
			sum += line.getQuantity();
		}
		return sum;
	}
}
