/*
 * A read-only Swing table model that shows one SupplierProduct per row in 14 columns. The column
 * index has the same meaning in getColumnName, getColumnClass, getColumnProperty and getValueAt.
 * To add or move a column, change all four switches and getColumnCount together. Row objects come
 * from the inherited getObjectAt. Header and packing texts are looked up in the "Supplier_Res"
 * bundle.
 */
package obvatia.forms.garment;

import obvatia.bl.product.SupplierProduct;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SearchSupplierTableModel extends ABSPOTableModel {
	/**
	 * Shared by the header lookups and the packing labels. It is transient, so after
	 * deserialization it is null and every lookup would fail.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("Supplier_Res");

	@Override
	public boolean isCellEditable(int row, int col) {
		// Every cell is locked, so the table is display-only whatever the column class.
		return false;
	}

	@Override
	public int getColumnCount() {
		// Must match the highest case in each switch plus one: cases 0 to 13 give 14.
		return 14;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colSupplierNumber");
		case 1:
			return res.getString("colSupplierProduct");
		case 2:
			return res.getString("colSupplierSize"); 
		case 3:
			return res.getString("colDeliveryDays");
		case 4:
			return res.getString("colMinQty");
		case 5:
			return res.getString("colBoxQty");
		case 6:
			return res.getString("colCurrency");
		case 7:
			return res.getString("colPurchasePrice");
		case 8:
			return res.getString("colSupplier");
		case 9:
			return res.getString("colSupplierDescription");
		case 10:
			return res.getString("colUnique");
		case 11:
			return res.getString("colRemark");
		case 12:
			return res.getString("colPreferred");
		case 13:
			return res.getString("colPacking");
		default:
			// Out-of-range indexes get an empty header rather than an exception.
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return Long.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return Long.class;
		case 5:
			return Long.class;
		case 6:
			return String.class;
		case 7:
			return Double.class;
		case 8:
			return String.class;
		case 9:
			return String.class;
		case 10:
			return Boolean.class;
		case 11:
			return String.class;
		case 12:
			return Boolean.class;
		case 13:
			return String.class;
		default:
			// Unknown columns fall back to String so the renderer still has a class.
			return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {
		switch (col) {
		case 0:
			return "supplierNumber";
		case 1:
			return "supplierProductCode";
		case 2:
			return "supplierSizeCode";
		case 3:
			return "deliveryDays";
		case 4:
			return "minOrderQty";
		case 5:
			return "boxQuantity";
		case 6:
			return "currency";
		case 7:
			return "Price";
		case 8:
			return "name";
		case 9:
			return "supplierProductDescription";
		case 10:
			return "unique";
		case 11:
			return "remark";
		case 12:
			return "Preferred";
		case 13:
			return "Packing";
		default:
			// Returns null for indexes with no mapped property.
			return null;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Assumes every row object is a SupplierProduct; any other type fails with a
		// ClassCastException here.
		SupplierProduct sp = (SupplierProduct)getObjectAt(rowIndex);
		switch(columnIndex) {
		case 0:
			// Cast to long so the boxed value is a Long, matching the Long.class declared for
			// column 0.
			return (long)sp.getSupplier().getSupplierNumber();
		case 1:
			return sp.getSupplierProductCode();
		case 2:
			return sp.getSupplierSizeCode();
		case 3:
			return sp.getDeliveryDay().getDays();
		case 4:
			return sp.getMinOrderQty();
		case 5:
			return sp.getBoxQuantity();
		case 6:
			// A supplier without a currency shows an empty cell rather than failing on the null.
			return sp.getSupplier().getCurrency()!=null ? sp.getSupplier().getCurrency().getDescription() : "";
		case 7:
			return sp.getActualPrice().getPrice();
		case 8:
			return sp.getSupplier().getName();
		case 9:
			return sp.getSupplierProductDescription();
		case 10:
			return sp.isUnique();
		case 11:
			return sp.getRemark();
		case 12:
			return sp.isPreferedSupplier();
		case 13:
			return getLabelForSupplierProductPacking(sp);
		}
		// Reached only for indexes outside 0 to 13.
		return null;
	}
	
	// packing codes: 0 each, 1 box, 2 case, 3 dozen
	private String getLabelForSupplierProductPacking(SupplierProduct sp) {
		switch(sp.getPacking()) {
		case 0: return res.getString("lblEach");
		case 1: return res.getString("lblBox");
		case 2: return res.getString("lblCase");
		case 3: return res.getString("lblDozen");
		// Any code other than 0 to 3 shows as an empty cell.
		default: return "";
		}
	}
}
