/*
 * Table model that shows DeliveryPointImage rows in seven columns for LocationImagesTable. Headers
 * come from the LocationImages_Res bundle. Column 3 is typed Boolean and column 6 Timestamp, and
 * every other column is String. getSizeDescription formats the size column, and the system user
 * name is looked up through the app server for each cell read. Inactive images get their own
 * background colour, while active rows alternate colour by view position.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.DeliveryPointImage;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColourCellTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Timestamp;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class LocationImagesTableModel extends ABSPOTableModel implements IABSBackColourCellTableModel {
	private LocationImagesTable table;
	/**
	 * Loaded in the field initializer, unlike the table panel, so headers are available as soon as
	 * the model exists.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LocationImages_Res");

	public LocationImagesTableModel(LocationImagesTable locationImagesTable) {
		table = locationImagesTable;
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int column) {
		String columnName;
		switch (column) {
		case 0:
			columnName = res.getString("colDescription");
			break;
		case 1:
			columnName = res.getString("colFileName");
			break;
		case 2:
			columnName = res.getString("colImageSize");
			break;
		case 3:
			columnName = res.getString("colActive");
			break;
		case 4:
			columnName = res.getString("colDriver");
			break;
		case 5:
			columnName = res.getString("colSystemUser");
			break;
		case 6:
			columnName = res.getString("colTimestamp");
			break;
		default:
			columnName = "";
		}
		return columnName;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		Class<?> columnClass;
		switch (column) {
		case 3:
			columnClass = Boolean.class;
			break;

		case 6:
			columnClass = Timestamp.class;
			break;

		// All other columns data specified as Strings.
		default:
			columnClass = String.class;
		}

		return columnClass;
	}

	/**
	 * Integer division truncates at each step. Example: 1500 skips the loop and gives 1.5 kB;
	 * 2_599_999 loops once to 2599 and gives 2.6 MB. The 999_950 threshold avoids output like
	 * 1000.0 kB: 999_950 becomes 999 and prints 1.0 MB. With an int argument the loop reaches at
	 * most G.
	 */
	public static String getSizeDescription(int bytes) {
		if (-1000 < bytes && bytes < 1000) {
			return bytes + " B";
		}
		CharacterIterator ci = new StringCharacterIterator("kMGTPE");
		while (bytes <= -999_950 || bytes >= 999_950) {
			bytes /= 1000;
			ci.next();
		}
		return String.format("%.1f %cB", bytes / 1000.0, ci.current());
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value;

		DeliveryPointImage deliveryPointImage = (DeliveryPointImage) getObjectAt(rowIndex);
		switch (columnIndex) {
		case 0:
			value = deliveryPointImage.getDescription();
			break;
		case 1:
			value = deliveryPointImage.getImageName();
			break;
		case 2:
			value = getSizeDescription(deliveryPointImage.getImageSize());
			break;
		case 3:
			value = deliveryPointImage.isActive();
			break;
		case 4:
			value = deliveryPointImage.getEmployee() != null ? deliveryPointImage.getEmployee().getName() : "";
			break;
		case 5:
			// A server-side name lookup is made each time this cell is read.
			value = ProxyAppServer.getInstance().getSysUserName(deliveryPointImage.getSystemUserID());
			break;
		case 6:
			value = deliveryPointImage.getTimestamp();
			break;
		default:
			value = "";
			break;
		}

		return value;
	}

	public Color getBackgroundColorForRowColumn(int modelRow, int modelColumn) {
		Color color;

		DeliveryPointImage deliveryPointImage = (DeliveryPointImage) getObjectAt(modelRow);
		if (!deliveryPointImage.isActive()) {
			color = ABSSettings.COLOR_INACTIVE;
		} else if (table.getTable().convertModelRowToViewRow(modelRow) % 2 == 0) {
			color = table.getTable().getBackgroundAlt();
		} else {
			color = table.getTable().getBackground();
		}

		return color;
	}
}
