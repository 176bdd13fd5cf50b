/*
 * Lists plants in thirteen read-only columns: code, name, street, zip code, city, country, phone,
 * fax, head office, language, system user, timestamp and keyword file format. setScrutinyModule
 * sets the flag that isColumnSuposeToShow reads to show or hide column 12. The flag starts false,
 * so the caller must set it before that column can appear. getColumnName and getValueAt share the
 * same column numbering.
 */
package obvatia.models.plant;

import obvatia.bl.plant.Plant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * The plants with their address, phone, fax, head office and language; the keyword file format
 * (column 12) only counts, and shows, with the scrutiny module.
 */
public class PlantTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");
	/**
	 * Defaults to false, which hides column 12 until setScrutinyModule(true) is called.
	 */
	private boolean scrutinyModule = false;

	/** Whether a plant has the scrutiny module, which uses the keyword file format. */
	public void setScrutinyModule(boolean scrutinyModule) {
		this.scrutinyModule = scrutinyModule;
	}

	@Override
	public int getColumnCount() {
		return 13;
	}

	@Override
	public boolean isColumnSuposeToShow(int col) {
		// Only column 12 depends on the flag; every other column, including one out of range,
		// reports true.
		return col != 12 || scrutinyModule;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("Code");
		case 1:
			return res.getString("Name");
		case 2:
			return res.getString("Address");
		case 3:
			return res.getString("Zipcode");
		case 4:
			return res.getString("City");
		case 5:
			return res.getString("Country");
		case 6:
			return res.getString("Phone");
		case 7:
			return res.getString("Fax");
		case 8:
			return res.getString("HeadOffice");
		case 9:
			return res.getString("Language");
		case 10:
			return res.getString("System_user");
		case 11:
			return res.getString("Timestamp");
		case 12:
			return res.getString("KeywordFileFormat");
		default:
			return null;
		}
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// Only column 11 is a Timestamp; all other columns, including the keyword file format, are
		// treated as String.
		return col == 11 ? Timestamp.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		Plant plant = (Plant) getObjectAt(row);
		if (plant == null) {
			return null;
		}
		switch (col) {
		case 0:
			return plant.getCode();
		case 1:
			return plant.getName();
		case 2:
			// Address, country, head office and language are each checked for null, so a plant
			// without them shows empty cells instead of throwing.
			return plant.getAddress() == null ? null : plant.getAddress().getStreet();
		case 3:
			return plant.getAddress() == null ? null : plant.getAddress().getZipCode();
		case 4:
			return plant.getAddress() == null ? null : plant.getAddress().getCity();
		case 5:
			return plant.getCountry() == null ? null : plant.getCountry().getDescription();
		case 6:
			return plant.getPhoneNo();
		case 7:
			return plant.getFaxNo();
		case 8:
			return plant.getHeadOffice() == null ? null : plant.getHeadOffice().getName();
		case 9:
			return plant.getLanguage() == null ? null : plant.getLanguage().getDescription();
		case 10:
			// Looks up the system user's name through the application server proxy on every read
			// of this cell.
			return ProxyAppServer.getInstance().getSysUserName(plant.getSystemUserID());
		case 11:
			return plant.getTimestamp();
		case 12:
			return plant.getKeywordFileFormat();
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Every cell is read-only, whatever the scrutiny flag is.
		return false;
	}
}
