/*
 * Shows supplier ordering terms, one DTOSupplierOrderingTerm per row, in 22 columns where only two
 * can be edited: the purchase-order tick in column 0 and the delivery term in column 10. The two
 * edits exclude each other: changing column 10 sets the inherited isAnythingEdited flag, which
 * locks column 0, and ticking column 0 sets isAnySelectionChanged, which locks column 10. Loading
 * new data through setDataArray clears the selection flag. The constructor reads one integer
 * system setting through ProxyAppServer, and isColumnSuposeToShow uses it to show or hide the
 * aggregate delivery-term and price columns 12 and 13.
 */
package obvatia.models.garment;

import obvatia.bl.customer.SupplierDelDays;
import obvatia.bl.product.DTOSupplierOrderingTerm;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public abstract class AggPurchaseRequisitionsTableModel extends ABSPOTableModel {

	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseRequisition_Res");
	/**
	 * Holds the value of the latest tick in column 0; while true, column 10 cannot be edited.
	 */
	private boolean isAnySelectionChanged;
	/**
	 * Integer setting read once at construction; a non-zero value makes columns 12 and 13 visible.
	 */
	private int ssADVPURCHPRICETERMSPRIO;

	public AggPurchaseRequisitionsTableModel() {
		super();
		// The setting is read only here, so a later change to it is not seen by an existing model.
		initSystemSettings();
	}

	/**
	 * Column 1 and columns 16-21 are not listed and fall through to String, as do unknown indexes.
	 */
	@Override
	public Class<?> getColumnClass(int col) {
		Class columnClass;
		switch (col) {
			case 0:
				columnClass = Boolean.class;
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				columnClass = Integer.class;
				break;
			case 7:
				columnClass = Double.class;
				break;
			case 8:
				columnClass = String.class;
				break;
			case 9:
				columnClass = Boolean.class;
				break;
			case 10:
				columnClass = Integer.class;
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
			case 15:
				columnClass = Boolean.class;
				break;
			default:
				columnClass = String.class;
		}
		return columnClass;
	}

	@Override
	public String getColumnName(int col) {
		String text;
		switch (col) {
			case 0:
				text = res.getString("colSelectedForPO");
				break;
			case 1:
				text = res.getString("lblSupplierName");
				break;
			case 2:
				text = res.getString("lblMinOrderQty");
				break;
			case 3:
				text = res.getString("lblPackageQty");
				break;
			case 4:
				text = res.getString("lblQtyOrdered");
				break;
			case 5:
				text = res.getString("colQtyToMakeUp");
				break;
			case 6:
				text = res.getString("lblDeliveryDays");
				break;
			case 7:
				text = res.getString("colDefaultPurchasePrice");
				break;
			case 8:
				text = res.getString("colLaundryProductCode");
				break;
			case 9:
				text = res.getString("colVolumePriceDefined");
				break;
			case 10:
				text = res.getString("colDeliveryTerm");
				break;
			case 11:
				text = res.getString("lblPriceTermsLevel");
				break;
			case 12:
				text = res.getString("lblAggregateDeliveryTerm");
				break;
			case 13:
				text = res.getString("lblAggregatePriceforDT");
				break;
			case 14:
				text = res.getString("lblUniquelyCoded");
				break;
			case 15:
				text = res.getString("lblPrewash");
				break;
			case 16:
				text = res.getString("lblSupplierModelCode");
				break;
			case 17:
				text = res.getString("lblSupplierModelDesc");
				break;
			case 18:
				text = res.getString("lblSupplierProductCode");
				break;
			case 19:
				text = res.getString("lblSupplierProductDesc");
				break;
			case 20:
				text = res.getString("lblSizeCode");
				break;
			case 21:
				text = res.getString("lblSizeDefDescription");
				break;
			// Indexes outside 0-21 give a null header.
			default:
				text = null;
		}
		return text;
	}

	@Override
	public void setDataArray(List dataArray) {
		super.setDataArray(dataArray);
		// New data resets the selection lock, so column 10 becomes editable again unless
		// isAnythingEdited is still set.
		isAnySelectionChanged = false;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// A null value is ignored, so neither the row nor the edit flags change.
		if (value == null) {
			return;
		}
		DTOSupplierOrderingTerm supplierModelOT = (DTOSupplierOrderingTerm) this.getObjectAt(row);
		// Column 10 expects a SupplierDelDays; its days are stored as the changed delivery days,
		// the row is marked 'U', the row is repainted and isAnythingEdited is set, which locks
		// column 0.
		if (col == 10) {
			supplierModelOT.setChangedDeliveryDays(((SupplierDelDays) value).getDays());
			supplierModelOT.setDbFlag('U');
			this.fireTableRowsUpdated(row, row);
			isAnythingEdited = true;
		}
		// The flag takes the tick's value, so unticking any row sets it back to false and reopens
		// column 10, even while other rows are still ticked.
		if (col == 0) {
			supplierModelOT.setSelectedForPO((Boolean) value);
			isAnySelectionChanged = (Boolean) value;
		}

	}

	@Override
	public Object getValueAt(int row, int col) {
		DTOSupplierOrderingTerm supplierModelOT = (DTOSupplierOrderingTerm) this.getObjectAt(row);
		switch (col) {
			case 0:
				return supplierModelOT.isSelectedForPO();
			case 1:
				return supplierModelOT.getSupplierName();
			case 2:
				return supplierModelOT.getMinOrderQuantity();
			case 3:
				return supplierModelOT.getPackageQuantity();
			case 4:
				return supplierModelOT.getQtyOrdered();
			case 5:
				return supplierModelOT.getQtyShort();
			case 6:
				return supplierModelOT.getDeliveryDays();
			case 7:
				return supplierModelOT.getPurchasePrice();
			case 8:
				// No codes gives an empty cell, one code shows that code, and two or more show the
				// localized "multiple" text.
				if (supplierModelOT.getLaundryProductCodes() == null
						|| supplierModelOT.getLaundryProductCodes().isEmpty()) {
					return "";
				} else if (supplierModelOT.getLaundryProductCodes().size() == 1) {
					return supplierModelOT.getLaundryProductCodes().get(0);
				} else {
					return res.getString("multiple");
				}
			case 9:
				return supplierModelOT.isVolumePriceDefined();
			case 10:
				// A positive changed delivery days value, set through column 10, overrides the
				// stored term: changed 5 with term 10 shows 5, while changed 0 shows 10.
				return supplierModelOT.getChangedDeliveryDays() > 0 ? supplierModelOT.getChangedDeliveryDays()
						: supplierModelOT.getDeliveryTerm();
			case 11:
				// Level 0 shows blank; any other level is turned into text by
				// PurchaseRequisitionsTableModel.getPriceTermsLevel.
				return supplierModelOT.getAggSupplierPriceTermLevel() != 0
						? PurchaseRequisitionsTableModel.getPriceTermsLevel(supplierModelOT
								.getAggSupplierPriceTermLevel())
						: "";
			case 12:
				// The aggregate delivery term appears as text only when positive; 0 or less shows
				// blank.
				return supplierModelOT.getAggDeliveryTerm() > 0 ? String
						.valueOf(supplierModelOT.getAggDeliveryTerm()) : "";
			case 13:
				// A positive aggregate price is formatted with the row's own number of decimals,
				// so 12.5 with 2 decimals becomes 12.50 in an English locale; 0 or less shows
				// blank.
				if (supplierModelOT.getAggPurchasePrice() > 0) {
					return valueFormat(((supplierModelOT.getAggPurchasePrice())), supplierModelOT.getPriceDecimals());
				} else {
					return "";
				}
			case 14:
				// Only a value of exactly 1 counts as true, here and for prewash below.
				return supplierModelOT.getCodeUniquely() == 1;
			case 15:
				return supplierModelOT.getPreWash() == 1;
			case 16:
				return supplierModelOT.getSupplierModelCode();
			case 17:
				return supplierModelOT.getSupplierModelDescription();
			case 18:
				return supplierModelOT.getSupplierProductCode();
			case 19:
				return supplierModelOT.getSupplierProductDescription();
			case 20:
				return supplierModelOT.getSupplierProductSizeCode();

			case 21:
				return supplierModelOT.getSupplierProductSizeDescription();
		}

		// Indexes outside 0-21 give a null cell.
		return null;
	}

	@Override
	public int getColumnCount() {
		return 22;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Column 10 is editable only while no row has just been ticked, column 0 only until a
		// delivery term has been changed, and every other column is read-only.
		return (columnIndex == 10 && !isAnySelectionChanged)
				|| (columnIndex == 0 && !isAnythingEdited);
	}

	/**
	 * Reads the setting that decides whether the aggregate delivery term and
	 * aggregate price columns are shown.
	 */
	private int initSystemSettings() {
		// Stores the value in the field that isColumnSuposeToShow checks; the constructor ignores
		// the returned copy.
		ssADVPURCHPRICETERMSPRIO = ProxyAppServer.getInstance().getIntegerSettingValue("ADVPURCHPRICETERMSPRIO");
		return ssADVPURCHPRICETERMSPRIO;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// Columns 12 and 13 depend only on the setting; every other column is decided by the
		// superclass.
		if (columnIndex == 12 || columnIndex == 13) {
			return ssADVPURCHPRICETERMSPRIO != 0;
		}

		return super.isColumnSuposeToShow(columnIndex);
	}

	private String valueFormat(double value, int decimals) {
		// A new format is built on each call in the default locale; setting the minimum and
		// maximum fraction digits to the same value fixes the digit count, so 3.14159 with 2
		// decimals gives 3.14 and 3 gives 3.00.
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
		numberFormat.setMinimumFractionDigits(decimals);
		numberFormat.setMaximumFractionDigits(decimals);

		return numberFormat.format(value);
	}
}
