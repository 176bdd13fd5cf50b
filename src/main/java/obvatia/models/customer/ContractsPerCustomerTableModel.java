/*
 * Presents a customer's contracts as a 36-column table. getColumnName reads each header from the
 * ContractsPerCustomer_Res bundle. getValueAtColumn casts each row's child object to
 * ContractsPerCustomer and returns the property for that column, and getColumnClass tells the
 * table which type each column holds. A column index means the same field in all three switches,
 * so a new column has to be added to each of them and to getColumnCount. isColumnSuposeToShow
 * hides some columns depending on the commission module, the database code checked in the
 * constructor and a server setting, and the nested CPIBasedRBBtnGroup supplies the type for the
 * price update method column.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractsPerCustomer;
import obvatia.bl.customer.CustomerCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContractsPerCustomerTableModel extends ABSPOChildTableModel {

	/**
	 * Transient, so the bundle is not serialized with the model and can be null afterwards;
	 * getColumnName reloads it in that case.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractsPerCustomer_Res");

	/**
	 * Read once when the model is built; when the commission module is absent, columns 28 and 29
	 * are hidden.
	 */
	boolean commission = ProxyAppServer.getInstance().hasModule(ABSModules.COMMISSION);

	/**
	 * True only when the server's database code equals the DFD customer code, ignoring case; it
	 * decides whether column 30 is shown.
	 */
	boolean isDFD;

	public ContractsPerCustomerTableModel() {
		super();
		// Any exception from the lookup is caught and treated as not DFD, so column 30 stays
		// hidden instead of the constructor failing.
		try {
			isDFD = CustomerCode.DFD.getCode().equalsIgnoreCase(
					ProxyAppServer.getInstance().getDatabaseCode());
		} catch (Exception ex) {
			isDFD = false;
		}
	}

	@Override
	public int getColumnCount() {
		// Must stay one more than the highest case in the switches below, which run from 0 to 35.
		return 36;
	}

	@Override
	public String getColumnName(int col) {
		String label;

		// Restores the transient bundle before any header is read.
		if (res == null)
			res = ABSResourceBundle.getBundle("ContractsPerCustomer_Res");

		switch (col) {
		case 0:
			label = res.getString("lblCode");
			break;
		case 1:
			label = res.getString("lblStart_Date");
			break;
		case 2:
			label = res.getString("lblEnd_Date");
			break;
		case 3:
			label = res.getString("lblSign_Date");
			break;
		case 4:
			label = res.getString("lblAnniversary_price_adj");
			break;
		case 5:
			label = res.getString("lblCPI_Based");
			break;
		case 6:
			label = res.getString("lblDocument");
			break;
		case 7:
			label = res.getString("lblContinue_Service");
			break;
		case 8:
			label = res.getString("lblSignaling_Weeks");
			break;
		case 9:
			label = res.getString("lblPurchase_Order");
			break;
		case 10:
			label = res.getString("lblPurchase_Order_Exp");
			break;
		case 11:
			label = res.getString("lblPurchase_Order_Value");
			break;
		case 12:
			label = res.getString("lblNext_Anniversary");
			break;
		case 13:
			label = res.getString("lblFixed_Wash_Perc_");
			break;
		case 14:
			label = res.getString("lblFixed_Rent_Perc_");
			break;
		case 15:
			label = res.getString("lblFixed_Replace_Perc_");
			break;
		case 16:
			label = res.getString("lblFixed_Sales_Perc_");
			break;
		case 17:
			label = res.getString("lblFixed_Weight_Perc_");
			break;
		case 18:
			label = res.getString("lblEstimated_Weekly");
			break;
		case 19:
			label = res.getString("lblContact_Person");
			break;
		case 20:
			label = res.getString("lblGain_Reason");
			break;
		case 21:
			label = res.getString("lblGain_Competitor");
			break;
		case 22:
			label = res.getString("lblLost_Reason");
			break;
		case 23:
			label = res.getString("lblLost_Competitor");
			break;
		case 24:
			label = res.getString("lblSystem_User");
			break;
		case 25:
			label = res.getString("lblTimestamp");
			break;
		case 26:
			label = res.getString("lblSalesPerson_Text");
			break;
		case 27:
			label = res.getString("lblAccountManager_Text");
			break;
		case 28:
			label = res.getString("lblCommissionPayableSales");
			break;
		case 29:
			label = res.getString("lblCommissionPayableAccMngr");
			break;
		case 30:
			label = res.getString("lblNoticeWeeks_Text");
			break;
		case 31:
			label = res.getString("lblDocumentURL_Text");
			break;
		case 32:
			label = res.getString("lblFixed_Spec_Perc_");
			break;
		case 33:
			label = res.getString("lblPriceUpdateMethod");
			break;
		case 34:
			label = res.getString("lblPriceIndexCode");
			break;
		case 35:
			label = res.getString("lblPriceIndexDesc");
			break;
		// An index outside 0 to 35 has no header.
		default:
			label = null;
		}
		return label;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {

		Object value;
		// A child object of any other type throws ClassCastException here.
		ContractsPerCustomer cc = (ContractsPerCustomer) poChild;
		switch (col) {
		case 0:
			value = cc.getCode();
			break;
		case 1:
			value = cc.getDateActive();
			break;
		case 2:
			value = cc.getDateInactive();
			break;
		case 3:
			value = cc.getSignDate();
			break;
		case 4:
			value = cc.getAnniversaryPriceAdj();
			break;
		case 5:
			value = cc.isCpiBased();
			break;
		case 6:
			value = cc.getContractDocument();
			break;
		case 7:
			value = cc.isContinueService();
			break;
		case 8:
			value = cc.getSignalingWeeks();
			break;
		case 9:
			value = cc.getPurchaseOrder();
			break;
		case 10:
			value = cc.getPurchaseOrderExpirationDate();
			break;
		case 11:
			value = cc.getPurchaseOrderValue();
			break;
		case 12:
			value = cc.getNextAnniversaryDate();
			break;
		case 13:
			value = cc.getFixedWashPerc();
			break;
		case 14:
			value = cc.getFixedRentPerc();
			break;
		case 15:
			value = cc.getFixedReplacePerc();
			break;
		case 16:
			value = cc.getFixedSalesPerc();
			break;
		case 17:
			value = cc.getFixedWeightPerc();
			break;
		case 18:
			value = cc.getEstimatedWeeklySales();
			break;
		case 19:
			// Referenced objects are reduced to one display string, and a missing reference gives
			// an empty string, so the cell shows blank instead of null.
			value = cc.getContactPerson() == null ? "" : cc.getContactPerson().getName();
			break;
		case 20:
			value = cc.getGainReason() == null ? "" : cc.getGainReason().getCode();
			break;
		case 21:
			value = cc.getGainCompetitor() == null ? "" : cc.getGainCompetitor()
					.getDescription();
			break;
		case 22:
			value = cc.getLostReason() == null ? "" : cc.getLostReason().getCode();
			break;
		case 23:
			value = cc.getLostCompetitor() == null ? "" : cc.getLostCompetitor()
					.getDescription();
			break;
		case 24:
			// The stored user ID is turned into a name by a server call each time this cell is
			// read.
			value = ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
			break;
		case 25:
			value = cc.getTimestamp();
			break;
		case 26:
			value = cc.getSalesPerson() == null ? "" : cc.getSalesPerson().getName();
			break;
		case 27:
			value = cc.getAccountManager() == null ? "" : cc.getAccountManager().getName();
			break;
		case 28:
			value = cc.isCommissionPayableSales();
			break;
		case 29:
			value = cc.isCommissionPayableAccMngr();
			break;
		case 30:
			value = cc.getNoticeWeeks();
			break;
		case 31:
			value = String.valueOf(cc.getContractDocumentURL());
			break;
		case 32:
			value = cc.getFixedSpecChargePerc();
			break;
		case 33:
			value = cc.getPriceUpdateMethod();
			break;
		case 34:
			// Columns 34 and 35 both read the price index; unlike the reference columns above, a
			// missing index gives null instead of an empty string.
			value = cc.getPriceIndex() != null ? cc.getPriceIndex().getCode() : null;
			break;
		case 35:
			value = cc.getPriceIndex() != null ? cc.getPriceIndex().getDescription() : null;
			break;
		default:
			value = null;
		}
		return value;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Columns not listed below (0, 6, 9, 19 to 24, 26, 27, 31, 34 and 35) fall through to
		// String. The dates are java.sql.Date, from the import.
		Class columnClass;
		switch (columnIndex) {
		case 1:
		case 2:
		case 3:
		case 10:
		case 12:
			columnClass = Date.class;
			break;
		case 4:
		case 8:
		case 30:
			columnClass = Integer.class;
			break;
		case 5:
		case 7:
		case 28:
		case 29:
			columnClass = Boolean.class;
			break;
		case 11:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 32:
			columnClass = Double.class;
			break;
		case 25:
			columnClass = Timestamp.class;
			break;
		case 33:
			// Column 33 is typed as the nested radio-button group model, so the table can look up
			// a renderer or editor by that class.
			columnClass = CPIBasedRBBtnGroup.class;
			break;
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// The checks run in order and the first match hides the column; any column that matches
		// none is shown.
		if ((columnIndex == 28 || columnIndex == 29) && !commission) {
			return false;
		}

		// Uses the flag cached in the constructor, so column 30 appears only on the DFD database.
		if (columnIndex == 30 && !isDFD) {
			return false;
		}

		// Unlike the two cached flags, this setting is read from the server on every call. With
		// SIMPLEINVOICEPO at 1, columns 9, 10 and 11 return false; with any other value they go on
		// to return true.
		if ((columnIndex == 9 || columnIndex == 10 || columnIndex == 11)
				&& ProxyAppServer.getInstance().getIntegerSettingValue(
						"SIMPLEINVOICEPO") == 1) {
			return false;
		}
		return true;
	}

	public static class CPIBasedRBBtnGroup extends ABSRBBtnGroupModel {

		/**
		 * The values 0, 1 and 2 match the positions of the three labels passed in the constructor:
		 * fixed, consumer price index, price index.
		 */
		public static final int RB_FIXED = 0,
				RB_CONSUMER_PRICE_INDEX = 1,
				RB_PRICE_INDEX = 2;
		/**
		 * Kept separately from the outer model's bundle and not transient.
		 */
		private ABSResourceBundle res = ABSResourceBundle
				.getBundle("ContractsPerCustomer_Res");

		public CPIBasedRBBtnGroup() {
			super();
			configureABSRBBtnGroup(false, new String[] {
					res.getString("lblFixed"),
					res.getString("lblConsumer_Price_Index"), res.getString("lblPriceIndex") });
		}

	}
}
