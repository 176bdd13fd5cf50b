package obvatia.models.billing;

import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.billing.RouteTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model with one row per RouteTransaction, showing route check-in invoice adjustments next
 * to the prebilled invoice line values.
 */
public class RouteCheckInInvoiceAdjustmentsTableModel extends ABSPOTableModel {
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
	
	@Override
	public int getColumnCount() {
		// This count must match the 32 cases (0 to 31) in getValueAt, getColumnName,
		// getColumnClass and getColumnProperty. Change all five together.
		return 32;
	}

	@Override
	public Object getValueAt(int row, int col) {
		RouteTransaction rt = (RouteTransaction)getObjectAt(row);
		// ilp is null when the invoice line is not a product line. The product-only columns 11, 16
		// to 20 and 24 then return null.
		InvoiceLineProduct ilp = (rt.getInvoiceLine() instanceof InvoiceLineProduct ? (InvoiceLineProduct)rt.getInvoiceLine() : null);
		switch (col) {
		case 0 : return rt.getStop().getStopNumber();
		case 1 : return rt.getStop().getCustomer().getNumber();
		case 2 : return rt.getStop().getCustomer().getName();
		case 3 : return rt.getRouteTransactionType().getDescription(ABSSettings.getCurrentLanguage());
		case 4 : return rt.getReasonCode() != null ? rt.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()) : "";
		// Lines without their own description fall back to a localised label, or to null.
		case 5 : if (rt.getInvoiceLine().getDescription() != null) 
					return rt.getInvoiceLine().getDescription();
				else
					// 18 marks a pre-distribution adjustment
					return (rt.getNumberValue6() == 18L) ? res.getString("preDistributionAdjustment") : null;
		// The adjustment quantity is narrowed to int for display, while column 22 adds the
		// unnarrowed value.
		case 6 : return (int)rt.getNumberValue1();
		case 7 : return rt.getInvoiceLine().getPrice();
		case 8 : return rt.getDoubleValue1();
		case 9 : return (int)rt.getInvoiceLine().getBilledQty();
		case 10 : return rt.getInvoiceLine().getAmount();
		case 11 : if (ilp != null)
					return ilp.getWearerEmployment() != null ? ilp.getWearerEmployment().getWearer().getFullName() : ilp.getSalesWearerName();
				else
					return null;
		case 12 : return rt.getStop().getDeliveryPoint() != null ? rt.getStop().getDeliveryPoint().getCode() : null;
		case 13 : return rt.getStop().getDeliveryPoint() != null ? rt.getStop().getDeliveryPoint().getDescription() : null;
		case 14 : return rt.getReasonCode() != null ? rt.getReasonCode().getCode() : null;
		case 15 : return rt.getInvoiceLine().getCode();
		case 16 : if (ilp != null)
					return ilp.getSizeDefinition() != null ? ilp.getSizeDefinition().getCode() : null;
				else
					return null;
		case 17 : if (ilp != null)
					return ilp.getSizeDefinition() != null ? ilp.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) : null;
				else
					return null;
		case 18 : if (ilp != null)
					return ilp.getFinishingMethod() != null ? ilp.getFinishingMethod().getCode() : null;
				else
					return null;
		case 19 : if (ilp != null)
					return ilp.getFinishingMethod() != null ? ilp.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) : null;
				else
					return null;
		case 20 : if (ilp != null)
					return ilp.getWearerEmployment() != null ? ilp.getWearerEmployment().getWearer().getWearerNumber() : null;
				else
					return null;
		case 21 : return rt.getInvoiceLine().getInvoiceLineType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		// Adjusted quantity is the prebilled quantity plus the adjustment quantity, for example 10
		// billed plus -2 adjusted gives 8.
		case 22 : return rt.getInvoiceLine().getBilledQty() + rt.getNumberValue1();
		// Adjusted amount is the prebilled amount plus the adjustment amount, for example 100.0
		// plus -15.5 gives 84.5.
		case 23 : return rt.getInvoiceLine().getAmount() + rt.getDoubleValue1();
		case 24 : if (ilp != null) 
					return (long)ilp.getDeliveredQty();
				else 
					return null;
		case 25 : return rt.getNumberValue2();
		// Non-product lines have no delivered quantity, so they count as 0 and the result is the
		// adjustment quantity alone.
		case 26 : double deliveredQty = 0;
				if (ilp != null) 
					deliveredQty = ilp.getDeliveredQty();
				return deliveredQty + rt.getNumberValue1();
		case 27 : return rt.getDoubleValue2();
		case 28 : if (rt.getInvoiceLine() instanceof InvoiceLineVarious)
					return ((InvoiceLineVarious)rt.getInvoiceLine()).getPercentage(); 
				else
					return null;
		case 29 : if (rt.getInvoiceLine() instanceof InvoiceLineProduct)
					return ((InvoiceLineProduct)rt.getInvoiceLine()).getBillingMethod();
				else
					return null;
		// This runs a server lookup each time the cell value is read.
		case 30 : return ProxyAppServer.getInstance().getSysUserName(rt.getSystemUserID());
		case 31 : return rt.getTimestamp();
		}
		return null;
	}
	
	@Override
	public String getColumnName(int col) {
		switch (col) {
			case 0 : return res.getString("colStopNumber");
			case 1 : return res.getString("colCustomerNumber");
			case 2 : return res.getString("colCustomerName");
			case 3 : return res.getString("colTransactionType");
			case 4 : return res.getString("colAdjustmentReason");
			case 5 : return res.getString("colInvoiceLineDesc");
			case 6 : return res.getString("colAdjQty");
			case 7 : return res.getString("colPrice");
			case 8 : return res.getString("colAdjAmount");
			case 9 : return res.getString("colPrebilledQty");
			case 10 : return res.getString("colPrebilledAmount");
			case 11 : return res.getString("colWearer");
			case 12 : return res.getString("colDeliveryPointCode");
			case 13 : return res.getString("colDeliveryPointDesc");
			case 14 : return res.getString("colReasonCode");
			case 15 : return res.getString("colProductCode");
			case 16 : return res.getString("colSizeCode");
			case 17 : return res.getString("colSize");
			case 18 : return res.getString("colFinMethodCode");
			case 19 : return res.getString("colFinMethod");
			case 20 : return res.getString("colWearerNumber");
			case 21 : return res.getString("colInvoiceLineType");
			case 22 : return res.getString("colAdjustedQty");
			case 23 : return res.getString("colAdjustedAmount");
			case 24 : return res.getString("colPrebilledDeliveredQty");
			case 25 : return res.getString("colAdjustmentDeliveredQty");
			case 26 : return res.getString("colAdjustedDeliveredQty");
			case 27 : return res.getString("colBaseAmount");
			case 28 : return res.getString("colPercentage");
			case 29 : return res.getString("colBillingMethod");
			case 30 : return res.getString("colSystemUser");
			case 31 : return res.getString("colTimestamp");
		}
		return "";
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0 : return Integer.class;
		case 1 : return Long.class;
		case 2 : return String.class;
		case 3 : return String.class;
		case 4 : return String.class;
		case 5 : return String.class;
		case 6 : return Integer.class;
		case 7 : return Double.class;
		case 8 : return Double.class;
		case 9 : return Integer.class;
		case 10 : return Double.class;
		case 11 : return String.class;
		case 12 : return String.class;
		case 13 : return String.class;
		case 14 : return String.class;
		case 15 : return String.class;
		case 16 : return String.class;
		case 17 : return String.class;
		case 18 : return String.class;
		case 19 : return String.class;
		case 20 : return String.class;
		case 21 : return String.class;
		case 22 : return Integer.class;
		case 23 : return Double.class;
		case 24 : return Long.class;
		case 25 : return Long.class;
		case 26 : return Long.class;
		case 27 : return Double.class;
		case 28 : return Double.class;
		case 29 : return Integer.class;
		case 30 : return String.class;
		case 31 : return Timestamp.class;
		} 
		// Indexes outside 0 to 31 fall back to String so that a renderer is still found.
		return String.class;
	}

	@Override
	public String getColumnProperty(int col) {
		switch (col) {
			case 0 : return "stop";
			case 1 : return null;
			case 2 : return null;
			case 3 : return null;
			case 4 : return null;
			case 5 : return null;
			case 6 : return null;
			case 7 : return null;
			case 8 : return null;
			case 9 : return null;
			case 10 : return null;
			case 11 : return null;
			case 12 : return null;
			case 13 : return null;
			case 14 : return null;
			case 15 : return null;
			case 16 : return null;
			case 17 : return null;
			case 18 : return null;
			case 19 : return null;
			case 20 : return null;
			case 21 : return null;
			case 22 : return null;
			case 23 : return null;
			case 24 : return null;
			case 25 : return null;
			case 26 : return null;
			case 27 : return null;
			case 28 : return null;
			case 29 : return null;
			case 30 : return null;
			case 31 : return null;
		}
		return null;
	}

	@Override
	public Object getColumnFooterValue(int columnIndex) {
		if (columnIndex == 0) {
			return res.getString("TotalAmounts");
		}
		if (columnIndex == 8 || columnIndex == 10 || columnIndex == 23 || columnIndex == 27) {
			double sum = 0;
			for (int i = 0, rc = getRowCount(); i < rc;) {
				sum += (Double)getValueAt(i++, columnIndex);
			}
			return sum;
		}
		return "";
	}
}
