/*
 * Shows the delivery stops of an exchange cart as a five-column child table: start date, end date,
 * remark, last system user and timestamp. The ABSPOChildTableModel base hands each row's child
 * object to getValueAtColumn, and the headers come from the ExchangeCart_Res bundle loaded in the
 * constructor.
 */
package obvatia.models.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.ExchangeCartDeliveryStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ExchangeCartDeliveryStopsTableModel
		extends ABSPOChildTableModel {

	private ABSResourceBundle res;

	/**
	 * Must stay in step with the cases in getColumnName, getColumnClass and getValueAtColumn,
	 * which cover indices 0 to 4.
	 */
	private static final int NO_OF_COLUMNS = 5;

	/**
	 * @constructor
	 */
	public ExchangeCartDeliveryStopsTableModel() {
		res = ABSResourceBundle.getBundle("ExchangeCart_Res");
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOChildTableModel#getColumnName(int)
	 */
	public String getColumnName(int aColumn) {
		// Starts empty, so an index outside 0 to 4 returns an empty header.
		String columnName = "";
		switch (aColumn) {
		case 0:
			columnName = res.getString("lblStartDate");
			break;
		case 1:
			columnName = res.getString("lblEndDate");
			break;
		case 2:
			columnName = res.getString("lblRemark");
			break;
		case 3:
			columnName = res.getString("lblSystemUser");
			break;
		case 4:
			columnName = res.getString("lblTimestamp");
			break;
		}
		return (columnName);
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOChildTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return (NO_OF_COLUMNS);
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOChildTableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int columnIndex) {
		// Columns 0 and 1 are dates and column 4 is a timestamp; every other index, including the
		// remark and user columns, is reported as String.
		Class<?> columnClass = String.class;
		switch (columnIndex) {
		case 0:
			columnClass = Date.class;
			break;
		case 1:
			columnClass = Date.class;
			break;
		case 4:
			columnClass = Timestamp.class;
			break;

		default:
			columnClass = String.class;
		}
		return (columnClass);
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOChildTableModel#getValueAtColumn(obvatia.bl.IPOChild, int)
	 */
	public Object getValueAtColumn(IPOChild poChild,
			int aColumn) {
		Object value = null;
		// Every child passed in must be an ExchangeCartDeliveryStop; any other IPOChild type makes
		// this cast throw ClassCastException.
		ExchangeCartDeliveryStop exchangeCartDeliveryStop = (ExchangeCartDeliveryStop) poChild;
		switch (aColumn) {
		case 0:
			value = exchangeCartDeliveryStop.getStartDate();
			break;
		case 1:
			value = exchangeCartDeliveryStop.getEndDate();
			break;
		case 2:
			// The remark column is filled from the stop's description.
			value = exchangeCartDeliveryStop.getDescription();
			break;
		case 3:
			value = ProxyAppServer.getInstance().getSysUserName(
					exchangeCartDeliveryStop.getSystemUserID());
			break;
		case 4:
			value = exchangeCartDeliveryStop.getTimestamp();
			break;
		}

		return (value);
	}
}
