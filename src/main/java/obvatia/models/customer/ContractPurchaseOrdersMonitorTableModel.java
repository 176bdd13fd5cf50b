/*
 * Shows contract purchase orders for monitoring in 21 columns, with headers from
 * ContractPurchaseOrderMonitor_Res. getValueAtColumn accepts either a ContractPurchaseOrder
 * business object or a DTOContractPOMonitor and maps both onto the same indexes. For the business
 * object, the invoiced percentage, product-PO flag and customer number are worked out here, while
 * the DTO already carries them. A static factory also supplies a radio-button group model for
 * three other choices taken from the same bundle.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.dto.contract.DTOContractPOMonitor;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

@SuppressWarnings("serial")
public class ContractPurchaseOrdersMonitorTableModel extends ABSPOChildTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("ContractPurchaseOrderMonitor_Res");

	@Override
	public int getColumnCount() {
		// Valid column indexes run from 0 to 20, matching each switch below.
		return 21;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colStartDate");
		case 1:
			return res.getString("colPONumber");
		case 2:
			return res.getString("colExpirationDate");
		case 3:
			return res.getString("colValue");
		case 4:
			return res.getString("colInvoicedAmount");
		case 5:
			return res.getString("colWarnPercentage");
		case 6:
			return res.getString("colWarnDays");
		case 7:
			return res.getString("colBuCode");
		case 8:
			return res.getString("colBuDesc");
		case 9:
			return res.getString("colSystemUser");
		case 10:
			return res.getString("colTimestamp");
		case 11:
			return res.getString("colPercInvoicedAmount");
		case 12:
			return res.getString("colCloseAction");
		case 13:
			return res.getString("colMaxPercentage");
		case 14:
			return res.getString("colSingleCustomerPO");
		case 15:
			return res.getString("colContractCode");
		case 16:
			return res.getString("colContractDescription");
		case 17:
			return res.getString("colPercRemaining");
		case 18:
			return res.getString("colEstWeekRemaining");
		case 19:
			return res.getString("colProductPO");
		case 20:
			return res.getString("colCustomerNumber");
		default:
			return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// Column 12 uses the close-action radio group from ContractPurchaseOrdersTableModel.
		// Unlike the other models, an unknown index yields a null class here rather than String.
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return Long.class;
		case 2:
			return String.class;
		case 3:
			return Double.class;
		case 4:
			return Double.class;
		case 5:
			return Double.class;
		case 6:
			return Integer.class;
		case 7:
			return String.class;
		case 8:
			return String.class;
		case 9:
			return String.class;
		case 10:
			return Timestamp.class;
		case 11:
			return Double.class;
		case 12:
			return ContractPurchaseOrdersTableModel.CloseActionRBGroup.class;
		case 13:
			return Double.class;
		case 14:
			return Boolean.class;
		case 15:
			return String.class;
		case 16:
			return String.class;
		case 17:
			return Double.class;
		case 18:
			return Long.class;
		case 19:
			return Boolean.class;
		case 20:
			return Long.class;
		default:
			return null;
		}
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		// For a ContractPurchaseOrder, every column from 0 to 20 returns inside this block.
		if (poChild instanceof ContractPurchaseOrder) {
			ContractPurchaseOrder cpo = (ContractPurchaseOrder) poChild;
			switch (col) {
			case 0:
				return cpo.getStartDate();
			case 1:
				return cpo.getPurchaseOrderNumber();
			case 2:
				return cpo.getExpirationDate();
			case 3:
				return cpo.getValue();
			case 4:
				return cpo.getInvoicedAmount();
			case 5:
				return cpo.getWarnPercentage();
			case 6:
				return cpo.getWarnDays();
			case 7:
				return cpo.getBusinessUnit() != null ? cpo.getBusinessUnit().getCode() : null;
			case 8:
				return cpo.getBusinessUnit() != null ? cpo.getBusinessUnit().getDescription() : null;
			case 9:
				return ProxyAppServer.getInstance().getSysUserName(cpo.getSystemUserID());
			case 10:
				return cpo.getTimestamp();
			case 11:
				// Computed only when both the invoiced amount and the value are positive. For
				// example, invoiced 250 against a value of 1000 gives 250 / 1000 * 100 = 25.0;
				// otherwise 0.0 is shown.
				return cpo.getInvoicedAmount() > 0 && cpo.getValue() > 0 ? Double.valueOf(cpo.getInvoicedAmount() / cpo.getValue() * 100) : 0.0;
			case 12:
				return cpo.getCloseAction();
			case 13:
				return cpo.getMaxPercentage();
			case 14:
				return cpo.isSingleCustomerPO();
			case 15:
				return cpo.getContract() != null ? cpo.getContract().getCode() : null;
			case 16:
				return cpo.getContract() != null ? cpo.getContract().getDescription() : null;
			case 17:
				// The remaining percentage is not computed for the business object and reads as
				// null. Only the DTO path supplies it.
				return null;
			case 18:
				return cpo.getEstimatedWeeksRemaining();
			case 19:
				// True when the order has at least one purchase order line, judged through
				// ABSCollectionsUtils.isEmpty.
				return !ABSCollectionsUtils.isEmpty(cpo.getContractPurchaseOrderLines());
			case 20:
				// Delegates to getSingleCustomerField with the order's customers, the value 15 and
				// this bundle; what the cell shows is decided there.
				return ContractPurchaseOrdersTableModel.getSingleCustomerField(cpo.getContractPOCustomers(), 15, res);
			}
		}

		// Any child that is not a ContractPurchaseOrder is cast to the DTO, whose getters supply
		// every column directly.
		DTOContractPOMonitor cpo = (DTOContractPOMonitor) poChild;
		switch (col) {
		case 0:
			return cpo.getStartDate();
		case 1:
			return cpo.getPurchaseOrderNumber();
		case 2:
			return cpo.getExpirationDate();
		case 3:
			return cpo.getValue();
		case 4:
			return cpo.getInvoicedAmount();
		case 5:
			return cpo.getWarnPercentage();
		case 6:
			return cpo.getWarnDays();
		case 7:
			return cpo.getBusinessUnit() != null ? cpo.getBusinessUnit().getCode() : null;
		case 8:
			return cpo.getBusinessUnit() != null ? cpo.getBusinessUnit().getDescription() : null;
		case 9:
			return ProxyAppServer.getInstance().getSysUserName(cpo.getSystemUserID());
		case 10:
			return cpo.getTimestamp();
		case 11:
			return cpo.getPercInvoicedAmount();
		case 12:
			return cpo.getCloseAction();
		case 13:
			return cpo.getMaxPercentage();
		case 14:
			return cpo.isSingleCustomerPO();
		case 15:
			return cpo.getContractCode();
		case 16:
			return cpo.getContractDescription();
		case 17:
			return cpo.getPercentageRemaining();
		case 18:
			return cpo.getEstimatedWeeksRemaining();
		case 19:
			return cpo.isProductPO();
		case 20:
			return cpo.getCustomerNumber();
		}

		// Reached only by a DTO with a column index outside 0 to 20.
		return null;
	}

	/**
	 * Returns a new OthersRBGroup on every call, so callers do not share a group model.
	 */
	public static ABSRBBtnGroupModel createOthersRBGroupModel() {
		return new OthersRBGroup();
	}

	/**
	 * Builds its three button labels from its own bundle instance and passes them in the order
	 * Chain, ContractType, ExternalOwnerName to configureABSRBBtnGroup in the constructor.
	 */
	public static class OthersRBGroup extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractPurchaseOrderMonitor_Res");
		
		public OthersRBGroup() {
			configureABSRBBtnGroup(new String[] {
					res.getString("Chain"),
					res.getString("ContractType"),
					res.getString("ExternalOwnerName")
			});
		}
	}
	
}
