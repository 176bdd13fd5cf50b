/*
 * Table model with one row per wearer inventory entry: product code and description, the current
 * finishing method's code and description, and an editable column for a new finishing method. The
 * editable column reports the chosen method's ID. The nested renderer turns that ID back into
 * "code | description" text by searching a static map that getFMList loads from the garment
 * manager. The map is shared by every instance and stays null until getFMList succeeds, so lookups
 * find nothing before it is loaded. Edits store the chosen FinishingMethod directly on the
 * inventory entry.
 */
package obvatia.forms.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.FinishingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ProductFMConversionTableModel extends ABSPOTableModel {

	/**
	 * Index of the only editable column; the value, name and class methods all branch on it.
	 */
	public static final int NEW_FM_INDEX = 4;

	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("ProductFMConversion_Res");

	/**
	 * Maps string keys to lists of FinishingMethod; each successful getFMList call replaces it for
	 * all instances.
	 */
	private static HashMap fmComboBoxHashTable;

	public Object getValueAt(int row, int col) {
		final WearerInventory wi = (WearerInventory) getObjectAt(row);
		Object code;
		switch (col) {
		case 0:
			code = wi.getProduct().getCode();
			break;
		case 1:
			DescriptionObject dObj = wi.getProduct().getDescription(ABSSettings.getCurrentLanguage());
			code = dObj != null ? dObj.getDescription() : "";
			break;
		case 2:
			code = wi.getFinishingMethod().getCode();
			break;
		case 3:
			DescriptionObject dObj2 = wi.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
			code = dObj2 != null ? dObj2.getDescription() : "";
			break;
		case 4:
			// Gives the chosen method's ID, or -1 when none is set; the renderer casts this value
			// to Long and looks it up in the shared map.
			code = wi.getNewFinishingMethod() != null ? wi.getNewFinishingMethod().getID() : -1;
			break;
		default:
			code = null;
		}
		return code;
	}

	public void setValueAt(final Object value, final int row, final int col) {
		final WearerInventory wi = (WearerInventory) getObjectAt(row);
		// Null values are ignored, so an edit can set or change the new method but never clear it.
		if (col == NEW_FM_INDEX && value != null) {
			FinishingMethod fm = (FinishingMethod) value;
			wi.setNewFinishingMethod(fm);
		}
	}

	public boolean isCellEditable(final int row, final int col) {
		return col == NEW_FM_INDEX;
	}

	public int getColumnCount() {
		return 5;
	}

	public String getColumnName(final int col) {
		String string;
		switch (col) {
		case 0:
			string = res.getString("colProductCode");
			break;
		case 1:
			string = res.getString("colProductDesc");
			break;
		case 2:
			string = res.getString("colFMCode");
			break;
		case 3:
			string = res.getString("colFMDesc");
			break;
		case NEW_FM_INDEX:
			string = res.getString("colNewFM");
			break;
		default:
			string = "";
		}
		return string;
	}

	public Class getColumnClass(final int col) {
		Class c;
		switch (col) {
		case 0:
			c = String.class;
			break;
		case 1:
			c = String.class;
			break;
		case 2:
			c = String.class;
			break;
		case 3:
			c = String.class;
			break;
		case NEW_FM_INDEX:
			c = FinishingMethod.class;
			break;
		default:
			c = null;
		}
		return c;
	}

	public static FinishingMethodComboBoxRenderer createFinishingMethodRenderer() {
		return new FinishingMethodComboBoxRenderer();
	}

	private static final class FinishingMethodComboBoxRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(final JTable table, final Object value,
				final boolean isSelected, final boolean hasFocus, final int row, final int col) {

			if (value != null) {
				// Relies on this column's values being Long, as getValueAt supplies them.
				long val = ((Long) value).longValue();
				// desc is null when the ID is not in the map, and super then shows empty text.
				String desc = getFinishingMethodDescriptionForID(val);
				return super.getTableCellRendererComponent(table, desc, isSelected, hasFocus, row, col);
			}
			return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
		}
	}

	private static String getDescForFm(FinishingMethod fm) {
		if (fm == null) {
			return null;
		}
		String description = "";
		final DescriptionObject desc = fm.getDescription(ABSSettings.getCurrentLanguage());
		// A missing description object or text both become empty, so code "FM1" without a
		// description renders as "FM1 | ".
		description = desc != null ? (desc.getDescription() != null ? desc.getDescription() : "") : "";
		return fm.getCode() + " | " + description;
	}

	private static String getFinishingMethodDescriptionForID(long id) {
		FinishingMethod fm = getFinishingMethodFromID(id);
		if (fm != null) {
			return getDescForFm(fm);
		}
		return null;
	}

	private static FinishingMethod getFinishingMethodFromID(long id) {
		// Every lookup misses until getFMList has stored a non-empty map.
		if (fmComboBoxHashTable == null || fmComboBoxHashTable.isEmpty()) {
			return null;
		}
		// Linear scan over every list under every key; the first match wins, so an ID listed under
		// several keys resolves through whichever key the HashMap yields first.
		for (Iterator it = fmComboBoxHashTable.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			ArrayList data = (ArrayList) fmComboBoxHashTable.get(key);
			for (Iterator it2 = data.iterator(); it2.hasNext();) {
				FinishingMethod fm = (FinishingMethod) it2.next();
				if (id == fm.getID()) {
					return fm;
				}
			}
		}
		return null;

	}

	/**
	 * Returns nothing; it refills the shared map for the given customer and inventories, and a
	 * null inventory list leaves the previous map in place.
	 */
	public static void getFMList(DTODialogInfo dialogInfo, long customer2ID, ArrayList wearerInventories) {
		if (wearerInventories == null) {
			return;
		}
		try {
			fmComboBoxHashTable = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo)
					.getProductListPerCustomerForMoveWearer(customer2ID, wearerInventories);
		} catch (Exception ex) {
			// On failure the previous map is kept and the error goes to ExceptionHandler.
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Hands out the shared map itself, the same one the renderer searches.
	 */
	public static HashMap getFmComboBoxHashTable() {
		return fmComboBoxHashTable;
	}

}
