/*
 * Displays sorting device messages, one LTXSortingDeviceMessage child per row, in seven columns.
 * Two helpers turn the numeric message type and action into translated labels, and the meaning of
 * an action number depends on the message type. Sequence number and delay time are shown as
 * integers, followed by the editing user and a timestamp.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.LTXSortingDeviceMessage;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class SortingDeviceMessageTableModel extends ABSPOChildTableModel {
	
	private ABSResourceBundle i18n = ABSResourceBundle.getBundle("SortingDevice_Res");
	
	public SortingDeviceMessageTableModel() {
		super();
	}
	
	public int getColumnCount() {
		return 7;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 : return i18n.getString("lblType");
			case 1 : return i18n.getString("lblAction");
			case 2 : return i18n.getString("lblSequenceNr");
			case 3 : return i18n.getString("lblMessage");
			case 4 : return i18n.getString("lblDelayTime");
			case 5 : return i18n.getString("lblSystemUser");
			case 6 : return i18n.getString("lblTimestamp");
			default : return "";
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
			case 0 : return String.class;
			case 1 : return String.class;
			case 2 : return Integer.class;
			case 3 : return String.class;
			case 4 : return Integer.class;
			case 5 : return String.class;
			case 6 : return java.sql.Timestamp.class;
			default : return String.class;
		}
	}
	
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		LTXSortingDeviceMessage message = (LTXSortingDeviceMessage) poChild;

		switch (col) {
			// Type 0 is labelled as a command and type 1 as a message; any other type shows an
			// empty string.
			case 0 : return getMessageTypeAsString(message);
			// The action label also needs the message type, because the same action number names
			// different actions for commands and messages: action 1 is go to row and position for
			// a command but confirmation for a message.
			case 1 : return getActionAsString(message);
			case 2 : return message.getSequenceNumber();
			case 3 : return message.getMessage();
			case 4 : return message.getDelayTime();
			// The user name is fetched from the application server for the stored user ID each
			// time the cell is read.
			case 5 : return ProxyAppServer.getInstance().getSysUserName(message.getSystemUserID());
			case 6 : return message.getTimestamp();
			default : return "";
		}
	}
	
	private String getMessageTypeAsString(LTXSortingDeviceMessage message) {
		switch(message.getMessageType()) {
			case 0:
				return i18n.getString("TYPE_COMMAND");
			case 1:
				return i18n.getString("TYPE_MESSAGE");
			default:
				return "";
		}
	}

	// Message type 0 is a command sent to the device, 1 a message received from it
	private String getActionAsString(LTXSortingDeviceMessage message) {
		if(message.getMessageType() == 0) {
			switch (message.getAction()) {
				case 0 : return i18n.getString("ACTION_RESET");	
				case 1 : return i18n.getString("ACTION_GOTO_ROW_POS");
				case 2 : return i18n.getString("ACTION_GOTO_ROW");
				case 3 : return i18n.getString("ACTION_GOTO_POS");
				case 4 : return i18n.getString("ACTION_DISPLAY");
				case 5 : return i18n.getString("ACTION_START_UNLOAD");
				case 6 : return i18n.getString("ACTION_GOTO_ROW_POS_WAIT_USER");
				case 7 : return i18n.getString("ACTION_GOTO_ROW_WAIT_USER");
				case 8 : return i18n.getString("ACTION_GOTO_POS_WAIT_USER");
				case 9 : return i18n.getString("ACTION_SCAN_ERROR");
			}
		}
		else if(message.getMessageType() == 1) {
			switch (message.getAction()) {
				case 0 : return i18n.getString("ACTION_IGNORE_MESSAGE");
				case 1 : return i18n.getString("ACTION_CONFIRMATION");
				case 2 : return i18n.getString("ACTION_DEVICE_BUSY");
				case 3 : return i18n.getString("ACTION_DEVICE_READY");
				case 4 : return i18n.getString("ACTION_ERROR");
				case 5 : return i18n.getString("ACTION_FATAL_ERROR");
				case 6 : return i18n.getString("ACTION_USER_PRESSED_READY");
			}
		}
		// Reached when no case returns: a type other than 0 or 1, a command action above 9, a
		// message action above 6, or a negative action all give an empty label.
		return "";
	}
}
