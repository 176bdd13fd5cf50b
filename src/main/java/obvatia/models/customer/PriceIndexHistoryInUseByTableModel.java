/*
 * Lists the contracts and customers that use a price index history, one
 * PriceIndexHistoryInUseByDTO per row, in six columns. getValueAt reads the DTO fields by column,
 * getColumnName takes headers from the PriceIndex_Res bundle, and getColumnClass types each
 * column. All three share one column order, so a change to one must be mirrored in the others and
 * in getColumnCount.
 */
package obvatia.models.customer;

import obvatia.dto.price.PriceIndexHistoryInUseByDTO;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class PriceIndexHistoryInUseByTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res;
	
	
	public PriceIndexHistoryInUseByTableModel() {
		super();
		res = ABSResourceBundle.getBundle("PriceIndex_Res");
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// contractCode + contractDescription + customerNumber + customerName
		// + contractStartDate + contractEndDate
		return 6;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows must be PriceIndexHistoryInUseByDTO objects; another type makes this cast throw
		// ClassCastException.
		PriceIndexHistoryInUseByDTO priceIndexHistoryInUseByDTO =
			(PriceIndexHistoryInUseByDTO) getObjectAt(rowIndex);
		
		switch (columnIndex) {
			case 0 : return priceIndexHistoryInUseByDTO.getContractCode(); 
			case 1 : return priceIndexHistoryInUseByDTO.getContractDescription(); 
			case 2 : return priceIndexHistoryInUseByDTO.getCustomerNumber(); 
			case 3 : return priceIndexHistoryInUseByDTO.getCustomerName(); 			
			case 4 : return priceIndexHistoryInUseByDTO.getContractStartDate(); 
			case 5 : return priceIndexHistoryInUseByDTO.getContractEndDate();
		}
		// Indexes beyond 5 return null; for the same indexes the header is empty and the class is
		// String.
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
			case 0 : return res.getString("colContractCode");
			case 1 : return res.getString("colContractDescription");
			case 2 : return res.getString("colCustomerNumber");
			case 3 : return res.getString("colCustomerName");
			case 4 : return res.getString("colContractStartDate");
			case 5 : return res.getString("colContractEndDate");
		}
		return "";
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0 : return String.class;
			case 1 : return String.class; 
			// The customer number is typed Long, so a JTable renders it with its number renderer
			// rather than as text.
			case 2 : return Long.class;
			case 3 : return String.class;
			// Both contract dates use java.sql.Date, as imported.
			case 4 : return Date.class;
			case 5 : return Date.class; 
		}
		return String.class;
	}
}
