/*
 * Shows standard stock-room locations per product as DTO rows in a read-only table of 15 columns.
 * addObject and updateObject convert persistent StandardLocationPerProduct objects into DTOs in
 * the current language before passing them on, so every row read by getValueAtColumn is a DTO. The
 * two constructor flags control whether the location and area columns are shown, through
 * isColumnSuposeToShow.
 */
package obvatia.models.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.StandardLocationPerProduct;
import obvatia.dto.garment.DTOStandardLocationPerProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Optional;

public class StandardLocationProductsDtoTableModel extends ABSPOChildTableModel {

	/**
	 * Transient, so it can be null; getColumnName loads it on first use.
	 */
	private transient ABSResourceBundle res;
	private boolean addLocationInfo;
	/**
	 * Stays 0 when the one-argument constructor is used. Column 12 is then shown only if that
	 * value equals the "yes" setting.
	 */
	private int useStockRoomLocationArea;

	public StandardLocationProductsDtoTableModel(boolean addLocationInfo) {
		super();
		this.addLocationInfo = addLocationInfo;
	}

	public StandardLocationProductsDtoTableModel(boolean addLocationInfo, int useStockRoomLocationArea) {
		this(addLocationInfo);
		this.useStockRoomLocationArea = useStockRoomLocationArea;
	}

	@Override
	public Object getValueAtColumn(IPOChild obj, int col) {
		DTOStandardLocationPerProduct po = (DTOStandardLocationPerProduct) obj;
		switch (col) {
		case 0:
			return po.getDtoProduct() == null ? null : po.getDtoProduct().getCode();
		case 1:
			// Prefers the description in the current language and falls back to the product's
			// default description when none exists for that language.
			return po.getDtoProduct() == null ? null
					: po.getDtoProduct().getDescription(ABSSettings.getCurrentLanguage()) != null
							? po.getDtoProduct().getDescription(ABSSettings.getCurrentLanguage())
							: po.getDtoProduct().getDescription();
		case 2:
			return po.isCustomerOwned();
		case 3:
			// Rows without a customer show an empty customer-number cell.
			if (po.getDtoCustomer() == null) {
				return null;
			}
			return po.getDtoCustomer().getNumber();
		case 4:
			return po.getPriority();
		case 5:
			return po.getAllowedGrade();
		case 6:
			return po.isDefinePerSize();
		case 7:
			return po.isActive();
		case 8:
			return ProxyAppServer.getInstance().getSysUserName(po.getSystemUserID());
		case 9:
			return po.getTimestamp();
		case 10:
			// Columns 10–12 are all empty when the row has no stock-room location.
			return po.getStockRoomLocation() == null ? null : po.getStockRoomLocation().getRowCode();
		case 11:
			return po.getStockRoomLocation() == null ? null : po.getStockRoomLocation().getLocationCode();
		case 12:
			return po.getStockRoomLocation() == null ? null : po.getStockRoomLocation().getAreaCode();
		case 13:
			return po.getCurrentStock();
		case 14:
			// Same language fallback as column 1, applied to the long product. The cast to
			// Serializable gives both branches of the conditional one common type, and an absent
			// long product yields null.
			return Optional.ofNullable(po.getDtoProductLong()).map(p -> {
				DescriptionObject desc = p.getDescription(ABSSettings.getCurrentLanguage());
				return desc != null ? (Serializable) desc : p.getDescription();
			}).orElse(null);
		default:
			return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// do nothing
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 15;
	}

	@Override
	public String getColumnName(int col) {
		// Loads the bundle lazily, which also covers a model whose transient field is null after
		// deserialization.
		if (res == null) {
			res = ABSResourceBundle.getBundle("StockRoomLocation_Res");
		}
		String r;
		switch (col) {
		case 0:
			r = res.getString("Product1");
			break;
		case 1:
			r = res.getString("Description1");
			break;
		case 2:
			r = res.getString("Customer_owned");
			break;
		case 3:
			r = res.getString("Customer");
			break;
		case 4:
			r = res.getString("Priority");
			break;
		case 5:
			r = res.getString("Allowed_grade");
			break;
		case 6:
			r = res.getString("Define_per_size");
			break;
		case 7:
			r = res.getString("Active");
			break;
		case 8:
			r = res.getString("System_User");
			break;
		case 9:
			r = res.getString("Timestamp1");
			break;
		case 10:
			r = res.getString("Row1");
			break;
		case 11:
			r = res.getString("Location");
			break;
		case 12:
			r = res.getString("lblAreaCode");
			break;
		case 13:
			r = res.getString("currentStock");
			break;
		case 14:
			r = res.getString("colLongDescription");
			break;
		default:
			r = "";
		}
		return r;
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return Boolean.class;
		case 3:
			return Long.class;
		case 4:
			return Integer.class;
		case 5:
			return String.class;
		case 6:
			return Boolean.class;
		case 7:
			return Boolean.class;
		case 8:
			return String.class;
		case 9:
			return Timestamp.class;
		case 10:
			return String.class;
		case 11:
			return String.class;
		case 12:
			return String.class;
		case 13:
			return Integer.class;
		case 14:
			return String.class;
		default:
			return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {
		// No column maps to a bean property.
		return null;
	}

	@Override
	protected void updateObject(int row, Object obj, boolean fire) throws TableModelConstraintException {
		// Convert persistent object to a DTO class
		if (obj instanceof StandardLocationPerProduct) {
			DTOStandardLocationPerProduct dto = DTOStandardLocationPerProduct
					.fromPersistentObjectToDTO((StandardLocationPerProduct) obj, ABSSettings.getCurrentLanguage());
			super.updateObject(row, dto, fire);
		} else
			super.updateObject(row, obj, fire);
	}

	@Override
	public void addObject(Object obj) throws TableModelConstraintException {
		// Convert persistent object to a DTO class
		if (obj instanceof StandardLocationPerProduct) {
			DTOStandardLocationPerProduct dto = DTOStandardLocationPerProduct
					.fromPersistentObjectToDTO((StandardLocationPerProduct) obj, ABSSettings.getCurrentLanguage());
			super.addObject(dto);
		} else
			super.addObject(obj);
	}

	@Override
	public boolean isColumnSuposeToShow(int col) {
		// location only with location info, area only when areas are in use
		if (col == 11)
			return addLocationInfo;
		// Area needs both the location info flag and the area setting. Every other column,
		// including the row code in column 10, is always shown.
		if (col == 12)
			return addLocationInfo && useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES;
		return true;
	}
}
