/*
 * Shows an exchange cart's schedule entries as a seven-column child table: day description,
 * action, delivery scheme description and code, day code, last system user and timestamp. Each
 * row's ExchangeCartSchedule reaches getValueAtColumn from the ABSPOChildTableModel base. Day and
 * scheme texts are taken in the language from ABSSettings.getCurrentLanguage, and
 * getActionDescription turns the numeric action into a label. Headers and action labels share the
 * ExchangeCart_Res bundle loaded in the constructor.
 */
package obvatia.models.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.ExchangeCartSchedule;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ExchangeCartSchemesTableModel
		extends ABSPOChildTableModel {

	private ABSResourceBundle res;

	private static final int NO_OF_COLUMNS = 7;

	/**
	 * @constructor
	 */
	public ExchangeCartSchemesTableModel() {
		res = ABSResourceBundle.getBundle("ExchangeCart_Res");
	}

	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOChildTableModel#getColumnName(int)
	 */
	public String getColumnName(int aColumn) {
		String columnName = "";
		switch (aColumn) {
		case 0:
			columnName = res.getString("lblDayDesc");
			break;
		case 1:
			columnName = res.getString("lblActionType");
			break;
		case 2:
			columnName = res.getString("lblDeliverySchemeDesc");
			break;
		case 3:
			columnName = res.getString("lblDeliverySchemeCode");
			break;
		case 4:
			columnName = res.getString("lblDayCode");
			break;
		case 5:
			columnName = res.getString("lblSystemUser");
			break;
		case 6:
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
		// Only the timestamp column (6) is typed; all other indices, including those beyond 6,
		// report String.
		Class<?> columnClass = String.class;
		switch (columnIndex) {
		case 6:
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
		ExchangeCartSchedule exchangeCartSchedule = (ExchangeCartSchedule) poChild;
		switch (aColumn) {
		case 0:
			// Requires the schedule to have a day with a description for the current language,
			// since the chain is followed without null checks.
			value = exchangeCartSchedule.getDay().getDescription(
					ABSSettings.getCurrentLanguage()).getDescription();
			break;
		case 1:
			value = getActionDescription(exchangeCartSchedule.getAction());
			break;
		case 2:
			value = exchangeCartSchedule.getDeliveryScheme().getDescription(
					ABSSettings.getCurrentLanguage()).getDescription();
			break;
		case 3:
			value = exchangeCartSchedule.getDeliveryScheme().getCode();
			break;
		case 4:
			// The day code column also ends in getDescription(), called on the object that getCode
			// returns for the current language.
			value = exchangeCartSchedule.getDay().getCode(
					ABSSettings.getCurrentLanguage()).getDescription();
			break;
		case 5:
			value = ProxyAppServer.getInstance().getSysUserName(
					exchangeCartSchedule.getSystemUserID());
			break;
		case 6:
			value = exchangeCartSchedule.getTimestamp();
			break;
		}

		return (value);
	}

	/**
	 * Maps action 1 to the deliver label and action 2 to the pick-up label; any other value, such
	 * as 0 or 3, gives an empty string.
	 */
	private String getActionDescription(long action) {
		String actionDescription = "";

		if (action == 1) {
			actionDescription = res.getString("lblDeliver");
		} else if (action == 2) {
			actionDescription = res.getString("lblPickUp");
		}

		return (actionDescription);
	}
}
