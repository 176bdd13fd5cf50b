/*
 * Read-only Swing table model that shows one DTOSupplierPerProductSizes per row across a fixed set
 * of 21 columns. getValueAt, getColumnName and getColumnClass each switch on the same column
 * index, so a column added or moved must be changed in all three switches and in NO_OF_COLUMNS
 * together. Header texts and the ordering and pricing terms level labels come from the
 * "ModelsPerSupplier_Res" bundle held in res. The value for column 20 is fetched through
 * ProxyAppServer each time that cell is read.
 */
package obvatia.forms.product;

import obvatia.dto.product.DTOSupplierPerProductSizes;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class SupplierPerProductSizesTableModel  extends ABSPOTableModel {
	/**
	 * Loaded once per model instance; used for the column headers and by getLevelDescription.
	 */
	ABSResourceBundle res = ABSResourceBundle
			.getBundle("ModelsPerSupplier_Res");

	/**
	 * Must match the cases 0 to 20 in the switches below; an index outside that range falls to
	 * default and gives a null value, an empty header and String.class.
	 */
	public static final int NO_OF_COLUMNS = 21;

	@Override
	public int getColumnCount() {
		return NO_OF_COLUMNS;
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object returnValue = null;
		// The row object is cast without a check, so a row of any other type throws
		// ClassCastException.
		DTOSupplierPerProductSizes sps = (DTOSupplierPerProductSizes) getObjectAt(row);

		returnValue = switch (col) {
            case 0 -> sps.getSupplierNumber();
            case 1 -> sps.getSupplierName();
            case 2 ->
                    sps.getSupplierProductCode();
            case 3 -> sps.getSupplierSizeCode();
            case 4 -> sps.getOtDeliveryDays();
            case 5 -> sps.getMinOrderQuantity();
            case 6 -> sps.getPackageQuantity();
            case 7 -> sps.getOrderQuantity();
            case 8 -> sps.getPtDeliveryDays();
            // Both flags are stored as ints and only the value 1 shows as true, so 0 or 2 display
            // unchecked; this matches Boolean.class for columns 9 and 10 in getColumnClass.
            case 9 -> sps.getCodeUniquely() == 1;
            case 10 -> sps.getPreWash() == 1;
            case 11 -> sps.getPurchasePrice();
            case 12 ->
                    sps.getSupplierProductDescription();
            case 13 ->
                    sps.getSupplierSizeDescription();
            case 14 -> sps.getOtStartDate();
            case 15 -> sps.getPtStartDate();
            // Turns the numeric level into a label; for example level 3 shows the lblSupplierSize
            // text, and an unknown level shows empty text.
            case 16 ->
                    getLevelDescription(sps.getOtOrderTermsLevel());
            case 17 ->
                    getLevelDescription(sps.getPtPriceTermsLevel());
            case 18 ->
                    sps.isVolumePriceDefined();
            case 19 -> sps.getTimestamp();
            // Calls ProxyAppServer on every read of this cell; the user name is not cached in the
            // model.
            case 20 -> ProxyAppServer.getInstance()
                    .getSysUserName(sps.getSystemUserID());
            default -> null;
        };
		return returnValue;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// No cell in this model can be edited in place.
		return false;
	}

	@Override
	public String getColumnName(int col) {
		String columnName = "";
		columnName = switch (col) {
            case 0 ->
                    res.getString("lblSupplierNumber");
            case 1 -> res.getString("lblSupplierName");
            case 2 ->
                    res.getString("lblSupplierProductCode");
            case 3 ->
                    res.getString("lblSupplierSizeCode");
            case 4 ->
                    res.getString("lblOTDeliveryDays");
            case 5 ->
                    res.getString("lblMinOrderQuantity");
            case 6 ->
                    res.getString("lblPackageQuantity");
            case 7 ->
                    res.getString("lblOrderQuantity");
            case 8 ->
                    res.getString("lblPTDeliveryDays");
            case 9 -> res.getString("lblCodeUniquely");
            case 10 -> res.getString("lblPreWash");
            case 11 ->
                    res.getString("lblPurchasePrice");
            case 12 ->
                    res.getString("lblSupplierProductDescription");
            case 13 ->
                    res.getString("lblSupplierSizeDescription");
            case 14 -> res.getString("lblOTStartDate");
            case 15 -> res.getString("lblPTStartDate");
            case 16 ->
                    res.getString("lblOrderingTermsLevel");
            case 17 ->
                    res.getString("lblPricingTermsLevel");
            case 18 ->
                    res.getString("lblVolumePriceDefined");
            case 19 -> res.getString("lblTimestamp");
            case 20 -> res.getString("systemUser");
            default -> "";
        };
		return columnName;
	}

	@Override
	public Class getColumnClass(int col) {
		// The initial value is always replaced by the switch; the default branch also yields
		// String.class.
		Class returnClass = String.class;

		returnClass = switch (col) {
            case 0 -> String.class;
            case 1 -> String.class;
            case 2 -> String.class;
            case 3 -> String.class;
            case 4 -> Integer.class;
            case 5 -> Integer.class;
            case 6 -> Integer.class;
            case 7 -> Integer.class;
            case 8 -> Integer.class;
            case 9 -> Boolean.class;
            case 10 -> Boolean.class;
            case 11 -> Double.class;
            case 12 -> String.class;
            case 13 -> String.class;
            case 14 -> Date.class;
            case 15 -> Date.class;
            case 16 -> String.class;
            case 17 -> String.class;
            case 18 -> Boolean.class;
            case 19 -> Timestamp.class;
            case 20 -> String.class;
            default -> String.class;
        };
		return returnClass;
	}

	@Override
	public String getColumnProperty(int col) {
		// No column is mapped to a property name.
		return null;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// Every column is shown.
		return true;
	}

	/**
	 * Maps 1 to the supplier model label, 2 to the supplier product label and 3 to the supplier
	 * size label; 0, negative or larger values give "".
	 */
	private String getLevelDescription(int level) {
		String description = "";
		
		description = switch (level) {
            case 1 ->
                    res.getString("lblSupplierModel");
            case 2 ->
                    res.getString("lblSupplierProduct");
            case 3 ->
                    res.getString("lblSupplierSize");
            default -> "";
        };
		return description;
	}
}
