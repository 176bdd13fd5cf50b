/*
 * Read-only table of garments held in dispensers at a customer, with twenty columns per item.
 * Every row object must be a UniqueItem that is also a UniqueItemNonPool, because getValueAt casts
 * it to reach the wearer employment and its garment dispenser. getValueAt, getColumnName and
 * getColumnClass each switch on the same column index from 0 to 19, and getColumnCount returns 20.
 * A new column therefore needs a case in all three methods and a new count. Writes are ignored and
 * no cell is editable.
 */
package obvatia.models.garment;

import obvatia.bl.garment.GarmentDispenser;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerEmploymentLink;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class DispenserGarmentsAtCustomerTableModel extends ABSPOTableModel {

	/**
	 * Header labels, looked up by key in getColumnName.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("DispenserGarmentsAtCustomer_Res");

	@Override
	public Object getValueAt(int row, int col) {

		Object value;
		// Every call resolves the item, its employment, the dispenser and the wearer fields before
		// choosing the column, so a missing employment or dispenser fails every column of that
		// row.
		UniqueItem uniqueItem = (UniqueItem) getObjectAt(row);
		WearerEmployment wearerEmployment = ((UniqueItemNonPool) uniqueItem).getWearerEmployment();
        GarmentDispenser gd = wearerEmployment.getGarmentDispenser();

		WearerEmploymentLink lastWearerEmploymentLink = uniqueItem.getLastWearerEmpLink();

		// If the stay test fails and there is no last wearer link, column 6 shows 0 and columns 7
		// and 13 show null.
		long wearerNo = 0;
		String wearerName = null;
		String wearerSearchName = null;

		// In stays 23 and 25 a non-pool item shows its current wearer, otherwise the last linked wearer
		if ((uniqueItem.getStay().getStayNr() == 23 || uniqueItem.getStay().getStayNr() == 25)
				&& !wearerEmployment.getWearer().isDummyForPool()) {
			wearerNo = wearerEmployment.getWearer().getWearerNumber();
			wearerName = wearerEmployment.getWearer().getFullName();
			wearerSearchName = wearerEmployment.getWearer().getSearchName();

		} else {
			if (lastWearerEmploymentLink != null) {
				wearerNo = lastWearerEmploymentLink.getWearerNumber();
				wearerName = lastWearerEmploymentLink.getWearerName();
				wearerSearchName = lastWearerEmploymentLink.getWearerSearchName();
			}
		}

		switch (col) {
		case 0:
			value = gd.getDispenserNumber();
			break;
		case 1:
			value = uniqueItem.getProduct().getCode();
			break;
		case 2:
			// The product, stay, size and previous stay descriptions each become an empty string
			// when no text exists in the current language. Each one is looked up twice, once to
			// test it and once to read it.
			value = uniqueItem.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? uniqueItem
					.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
			break;
		case 3:
			value = uniqueItem.getSizeDefinition().getCode();
			break;
		case 4:
			value = uniqueItem.getStay().getDescription(ABSSettings.getCurrentLanguage()) != null ? uniqueItem
					.getStay().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
			break;
		case 5:
			// The pool flag always comes from the employment's wearer, whichever wearer the number
			// and name columns show.
			value = wearerEmployment.getWearer().isDummyForPool();
			break;
		case 6:
			// The long wearer number is boxed to Long, which matches the class given for column 6.
			value = wearerNo;
			break;
		case 7:
			value = wearerName;
			break;
		case 8:
			value = uniqueItem.getPrimaryID();
			break;
		case 9:
			value = uniqueItem.getLastScanDate();
			break;
		case 10:
			value = gd.getCode();
			break;
		case 11:
			value = gd.getDescription();
			break;
		case 12:
			value = uniqueItem.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? uniqueItem
					.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription()
					: "";
			break;
		case 13:
			value = wearerSearchName;
			break;
		case 14:
			value = uniqueItem.getSecondaryID();
			break;
		case 15:
			value = uniqueItem.getLastInScanDate();
			break;
		case 16:
			value = uniqueItem.getStayChangeDate();
			break;
		case 17:
			value = uniqueItem.getPrevStay().getDescription(ABSSettings.getCurrentLanguage()) != null ? uniqueItem
					.getPrevStay().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
			break;
		case 18:
			// The user name is fetched through the application server proxy on each read of this
			// cell.
			value = ProxyAppServer.getInstance().getSysUserName(uniqueItem.getSystemUserID());
			break;
		case 19:
			value = uniqueItem.getTimestamp();
			break;
		default:
			value = null;
			break;
		}

		return value;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		// Must stay equal to the number of cases, 0 to 19, in the three switch methods.
		return 20;
	}

	@Override
	public String getColumnName(int col) {
		String name;
		switch (col) {
		case 0:
			name = res.getString("lblDispenser");
			break;
		case 1:
			name = res.getString("lblProduct");
			break;
		case 2:
			name = res.getString("lblProductDesc");
			break;
		case 3:
			name = res.getString("lblSize");
			break;
		case 4:
			name = res.getString("lblStay");
			break;
		case 5:
			name = res.getString("lblPoolYN");
			break;
		case 6:
			name = res.getString("lblWearerNumber");
			break;
		case 7:
			name = res.getString("lblWearerName");
			break;
		case 8:
			name = res.getString("lblPrimaryID");
			break;
		case 9:
			name = res.getString("lblLastScanDate");
			break;
		case 10:
			name = res.getString("lblDispenserCode");
			break;
		case 11:
			name = res.getString("lblDispenserDescr");
			break;
		case 12:
			name = res.getString("lblSizeDesc");
			break;
		case 13:
			name = res.getString("lblWearerSearchName");
			break;
		case 14:
			name = res.getString("lblSecondaryID");
			break;
		case 15:
			name = res.getString("lblLastInscanDate");
			break;
		case 16:
			name = res.getString("lblStayChangeDate");
			break;
		case 17:
			name = res.getString("lblPrevStay");
			break;
		case 18:
			name = res.getString("lblSystem_User_ID");
			break;
		case 19:
			name = res.getString("lblTimestamp");
			break;
		default:
			name = "";
			break;
		}
		return name;
	}

	@Override
	public Class getColumnClass(int col) {
		// Column 0 is declared Integer and column 6 Long. Columns 9, 15 and 16 are java.sql.Date
		// and column 19 is Timestamp.
		Class columnClass;
		switch (col) {
		case 0:
			columnClass = Integer.class;
			break;
		case 1:
			columnClass = String.class;
			break;
		case 2:
			columnClass = String.class;
			break;
		case 3:
			columnClass = String.class;
			break;
		case 4:
			columnClass = String.class;
			break;
		case 5:
			columnClass = Boolean.class;
			break;
		case 6:
			columnClass = Long.class;
			break;
		case 7:
			columnClass = String.class;
			break;
		case 8:
			columnClass = String.class;
			break;
		case 9:
			columnClass = Date.class;
			break;
		case 10:
			columnClass = String.class;
			break;
		case 11:
			columnClass = String.class;
			break;
		case 12:
			columnClass = String.class;
			break;
		case 13:
			columnClass = String.class;
			break;
		case 14:
			columnClass = String.class;
			break;
		case 15:
			columnClass = Date.class;
			break;
		case 16:
			columnClass = Date.class;
			break;
		case 17:
			columnClass = String.class;
			break;
		case 18:
			columnClass = String.class;
			break;
		case 19:
			columnClass = Timestamp.class;
			break;
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	@Override
	public String getColumnProperty(int col) {
		// No column is mapped to a property name.
		return null;
	}
}
