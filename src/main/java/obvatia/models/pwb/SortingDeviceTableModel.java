/*
 * Presents sorting-device objects as a twelve-column Swing table, where the header, the column
 * class and the cell value are each picked by a switch on the same column index. Header texts and
 * the labels for the numeric IO type and check-digit codes come from the SortingDevice_Res bundle.
 * The system user column is turned into a name through the application server proxy. The three
 * switches and the column count must stay aligned, so adding a column means changing all four
 * together.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.LTXSortingDevice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SortingDeviceTableModel extends ABSPOTableModel {

	/**
	 * Loaded once per model and shared by the headers and both code-to-label helpers.
	 */
	private ABSResourceBundle i18n = ABSResourceBundle.getBundle("SortingDevice_Res");

	@Override
	public int getColumnCount() {
		// Matches cases 0 to 11 below; any other index falls to the defaults, giving an empty
		// header or value and String as class.
		return 12;
	}

	@Override
	public String getColumnName(int col) {

		switch (col) {
		case 0:
			return i18n.getString("lblCode");
		case 1:
			return i18n.getString("lblDescription");
		case 2:
			return i18n.getString("lblMaxLocations");
		case 3:
			return i18n.getString("lblIOType");
		case 4:
			return i18n.getString("lblCheckDescription");
		case 5:
			return i18n.getString("lblSerialBaudRate");
		case 6:
			return i18n.getString("lblSerialParity");
		case 7:
			return i18n.getString("lblSerialDatabits");
		case 8:
			return i18n.getString("lblSerialStopBits");
		case 9:
			return i18n.getString("lblPreSortAllowed");
		case 10:
			return i18n.getString("lblSystemUser");
		case 11:
			return i18n.getString("lblTimestamp");
		default:
			return "";
		}

	}

	/**
	 * Columns 3 and 4 are declared String because getValueAt turns their stored numeric codes into
	 * labels.
	 */
	@Override
	public Class getColumnClass(int col) {

		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return Integer.class;
		case 3:
			return String.class;
		case 4:
			return String.class;
		case 5:
			return Integer.class;
		case 6:
			return String.class;
		case 7:
			return Integer.class;
		case 8:
			return Integer.class;
		case 9:
			return Boolean.class;
		case 10:
			return String.class;
		case 11:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {

		switch (col) {
		case 0:
			// Each case fetches and casts the row object again, so every row object must be an
			// LTXSortingDevice.
			return ((LTXSortingDevice) getObjectAt(row)).getCode();
		case 1:
			return ((LTXSortingDevice) getObjectAt(row)).getDescription();
		case 2:
			return ((LTXSortingDevice) getObjectAt(row)).getMaxLocations();
		case 3:
			return getIOTypeAsString(((LTXSortingDevice) getObjectAt(row)));
		case 4:
			return getCheckDigitAsString((LTXSortingDevice) getObjectAt(row));
		case 5:
			return ((LTXSortingDevice) getObjectAt(row)).getSerialBaudrate();
		case 6:
			return ((LTXSortingDevice) getObjectAt(row)).getSerialParity();
		case 7:
			return ((LTXSortingDevice) getObjectAt(row)).getSerialDatabits();
		case 8:
			return ((LTXSortingDevice) getObjectAt(row)).getSerialStopbits();
		case 9:
			return ((LTXSortingDevice) getObjectAt(row)).getPreSortAllowed();
		case 10:
			// The stored user ID is resolved to a name by a proxy call each time this cell is
			// read.
			return ProxyAppServer.getInstance().getSysUserName(((LTXSortingDevice) getObjectAt(row)).getSystemUserID());
		case 11:
			return ((LTXSortingDevice) getObjectAt(row)).getTimestamp();
		default:
			return "";
		}
	}

	/**
	 * Turns the stored IO type code into a translated label; for example, code 3 gives the
	 * IOType_COM text, and any code outside 0 to 6 gives an empty string.
	 */
	private String getIOTypeAsString(LTXSortingDevice device) {

		switch (device.getIOType()) {
		case 0:
			return i18n.getString("IOType_XML");
		case 1:
			return i18n.getString("IOType_CSV");
		case 2:
			return i18n.getString("IOType_LPT");
		case 3:
			return i18n.getString("IOType_COM");
		case 4:
			return i18n.getString("IOType_ADAM_PARALLEL");
		case 5:
			return i18n.getString("IOType_ADAM_SERIAL");
		case 6:
			return i18n.getString("IOType_USB");
		default:
			return "";
		}
	}

	/**
	 * Only codes 0 and 1 have labels; any other check-digit code shows as an empty string.
	 */
	private String getCheckDigitAsString(LTXSortingDevice device) {

		switch (device.getCheckDigit()) {
		case 0:
			return i18n.getString("CHECK_DIGIT_NONE");
		case 1:
			return i18n.getString("CHECK_DIGIT_ALBA_SORTING");
		default:
			return "";
		}
	}

}
