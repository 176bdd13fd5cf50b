/*
 * Shows ResidentialRepair rows as an 18-column table: getValueAt takes the repair at the row and
 * reads each column, walking through the repair's unique item product (product, size definition,
 * finishing method), repair type and invoice header with null-guarded helpers. getColumnName reads
 * header text from a resource bundle, getColumnClass declares each column's type and
 * getColumnProperty gives a fixed key per column. All four switches share the column indices 0 to
 * 17, so adding or reordering a column means changing each of them together with getColumnCount.
 */
package obvatia.models.pwb;

import obvatia.bl.scan.ResidentialRepair;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ClientDeliveryNoteRepairsTableModel extends ABSPOTableModel {
	/**
	 * Source of header text for getColumnName; transient, so Java serialization leaves it out of
	 * the model's serialized form.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ClientDeliveryNoteRepairsTable_Res");

	@Override
	public Object getValueAt(int row, int col) {
		// The cast requires every row object to be a ResidentialRepair; any other type throws
		// ClassCastException here.
		ResidentialRepair item = (ResidentialRepair) getObjectAt(row);

		switch (col) {
		case 0:
			return item.getStartTimestamp();
		case 1:
			// The creation user is turned into a display name through the app-server proxy by its
			// ID; a repair with no creation user shows null and the proxy is not called.
			return item.getCreationUser() != null ? ProxyAppServer.getInstance().getSysUserName(item.getCreationUser().getID()) : null;
		case 2:
			// Like the other product columns, this gives null when the repair has no
			// unique item product.
			return item.getUniqueResidentialItemProduct() != null ? item.getUniqueResidentialItemProduct().getPrimaryid() : null;
		case 3:
			// product description
			return productDescription(item);
		case 4:
			return getRepairTypeCode(item);
		case 5:
			return getRepairTypeDescription(item);
		case 6:
			return item.getQuantity();
		case 7:
			return item.getDuration();
		case 8:
			return item.getStatus();
		case 9:
			return item.getSpecificUnitPrice();
		case 10:
			return getInvoiceHeaderNumber(item);
		case 11:
			return getProductCode(item);
		case 12:
			return getSizeCode(item);
		case 13:
			return getSizeDesc(item);
		case 14:
			return getFinishingMethodCode(item);
		case 15:
			return getFinishingMethodDesc(item);
		case 16:
			// Unlike column 1, the system user ID goes to the proxy with no null check.
			return ProxyAppServer.getInstance().getSysUserName(item.getSystemUserID());
		case 17:
			return item.getTimestamp();
		// Any index outside 0 to 17 yields an empty cell.
		default:
			return null;
		}
	}

	/**
	 * Both links are checked, so a unique item product with no finishing method gives null rather
	 * than a NullPointerException; the size and product helpers below follow the same two-step
	 * guard.
	 */
	private Object getFinishingMethodDesc(ResidentialRepair item) {
		return item.getUniqueResidentialItemProduct() != null && item.getUniqueResidentialItemProduct().getFinishingMethod() != null ? item.getUniqueResidentialItemProduct()
				.getFinishingMethod().getDescription() : null;
	}

	private Object getFinishingMethodCode(ResidentialRepair item) {
		return item.getUniqueResidentialItemProduct() != null && item.getUniqueResidentialItemProduct().getFinishingMethod() != null ? item.getUniqueResidentialItemProduct()
				.getFinishingMethod().getCode() : null;
	}

	private Object getSizeDesc(ResidentialRepair item) {
		return item.getUniqueResidentialItemProduct() != null && item.getUniqueResidentialItemProduct().getSizeDefinition() != null ? item.getUniqueResidentialItemProduct()
				.getSizeDefinition().getDescription() : null;
	}

	private Object getSizeCode(ResidentialRepair item) {
		return item.getUniqueResidentialItemProduct() != null && item.getUniqueResidentialItemProduct().getSizeDefinition() != null ? item.getUniqueResidentialItemProduct()
				.getSizeDefinition().getCode() : null;
	}

	private Object getProductCode(ResidentialRepair item) {
		return item.getUniqueResidentialItemProduct() != null && item.getUniqueResidentialItemProduct().getProduct() != null ? item.getUniqueResidentialItemProduct().getProduct()
				.getCode() : null;
	}

	/**
	 * Returns Long so the value matches the Long class that getColumnClass declares for column 10;
	 * a repair not yet invoiced gives null.
	 */
	private Long getInvoiceHeaderNumber(ResidentialRepair item) {
		return item.getInvoiceHeader() != null ? item.getInvoiceHeader().getInvoiceNumber() : null;
	}

	/**
	 * The repair type code and description both come from getRepairType and are null together when
	 * no repair type is set.
	 */
	private Object getRepairTypeDescription(ResidentialRepair item) {
		return item.getRepairType() != null ? item.getRepairType().getDescription() : null;
	}

	private Object getRepairTypeCode(ResidentialRepair item) {
		return item.getRepairType() != null ? item.getRepairType().getCode() : null;
	}

	private Object productDescription(ResidentialRepair item) {
		return item.getUniqueResidentialItemProduct() != null && item.getUniqueResidentialItemProduct().getProduct() != null ? item.getUniqueResidentialItemProduct().getProduct()
				.getDescription() : null;
	}

	/**
	 * Must stay equal to the number of case labels used in the switches of this class, 0 to 17.
	 */
	public int getColumnCount() {
		return 18;
	}

	/**
	 * An index with no case falls through to an empty header string.
	 */
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colStartTimestamp");
		case 1:
			return res.getString("colCreationUsername");
		case 2:
			return res.getString("colPrimaryID");
		case 3:
			return res.getString("colProductDesc");
		case 4:
			return res.getString("colRepairTypeCode");
		case 5:
			return res.getString("colRepairTypeDesc");
		case 6:
			return res.getString("colQuantity");
		case 7:
			return res.getString("colDuration");
		case 8:
			return res.getString("colStatus");
		case 9:
			return res.getString("colSpecificUnitPrice");
		case 10:
			return res.getString("colInvoiceNumber");
		case 11:
			return res.getString("colProductCode");
		case 12:
			return res.getString("colSizeCode");
		case 13:
			return res.getString("colSizeDesc");
		case 14:
			return res.getString("colFMCode");
		case 15:
			return res.getString("colFMDesc");
		case 16:
			return res.getString("colSystemUser");
		case 17:
			return res.getString("colTimestamp");
		}
		return "";
	}

	/**
	 * Only the timestamp, number and status columns are listed; every other column, including the
	 * user-name, code and description columns, is declared String.
	 */
	public Class<?> getColumnClass(int col) {
		switch (col) {
		case 0:
			return java.sql.Timestamp.class;
		case 6:
			return java.lang.Integer.class;
		case 7:
			return java.lang.Integer.class;
		case 8:
			return StatusResidentialRepairRBGroupModel.class;
		case 9:
			return java.lang.Double.class;
		case 10:
			return java.lang.Long.class;
		case 17:
			return java.sql.Timestamp.class;
		default:
			return String.class;
		}
	}

	/**
	 * Column 1 maps to SC_CREATION_USERNAME and column 16 to SC_USERNAME, so the two user columns
	 * have separate keys; an unknown index gives null.
	 */
	public String getColumnProperty(int col) {
		switch (col) {
		case 0:
			return "SC_START_TIMESTAMP";
		case 1:
			return "SC_CREATION_USERNAME";
		case 2:
			return "SC_URI_PRIMARY_ID";
		case 3:
			return "SC_PRODUCT_DESC";
		case 4:
			return "SC_REPAIR_TYPE_CODE";
		case 5:
			return "SC_REPAIR_TYPE_DESC";
		case 6:
			return "SC_QUANTITY";
		case 7:
			return "SC_DURATION";
		case 8:
			return "SC_STATUS";
		case 9:
			return "SC_SPECIFIC_UNIT_PRICE";
		case 10:
			return "SC_INVOICE_NUMBER";
		case 11:
			return "SC_PRODUCT_CODE";
		case 12:
			return "SC_SIZE_CODE";
		case 13:
			return "SC_SIZE_DESC";
		case 14:
			return "SC_FM_CODE";
		case 15:
			return "SC_FM_DESC";
		case 16:
			return "SC_USERNAME";
		case 17:
			return "SC_TIMESTAMP";
		}
		return null;
	}
}
