/*
 * Presents route transactions as rows of an invoice adjustments table. getValueAt reads each cell
 * from the transaction and from its stop, customer, reason code and invoice line. Columns that
 * only exist for product lines, or for various lines, show null for other kinds of line.
 * getColumnName, getColumnClass and getColumnProperty switch on the same
 * RouteCheckInInvoiceAdjustmentsTableColumns indexes, so a new column needs a case in each and
 * must stay below the count returned by getColumnCount. Localized text comes from the res bundle
 * and from descriptions fetched in ABSSettings' current language, and the footer totals amount
 * columns by reading cells back through getValueAt.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.billing.RouteTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RouteCheckInInvoiceAdjustmentsTableModel extends ABSPOTableModel {
	
	/**
	 * Loaded once per model instance and shared by the column headers, the footer label and the
	 * fallback text in the invoice line description column.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("RouteCheckIn_Res");
	
	@Override
	public int getColumnCount() {
		return RouteCheckInInvoiceAdjustmentsTableColumns.NUMBER_OF_COLUMNS;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Every row object is cast to RouteTransaction, so a row of any other type fails here. ilp
		// is worked out once, before the switch, so each product-only column can test it for null
		// instead of casting again; it is null whenever the invoice line is not an
		// InvoiceLineProduct.
		RouteTransaction rt = (RouteTransaction)getObjectAt(row);
		InvoiceLineProduct ilp = (rt.getInvoiceLine() instanceof InvoiceLineProduct ? (InvoiceLineProduct)rt.getInvoiceLine() : null);
		switch (col) {
		case RouteCheckInInvoiceAdjustmentsTableColumns.STOP_NUMBER : return rt.getStop().getStopNumber();
		case RouteCheckInInvoiceAdjustmentsTableColumns.CUSTOMER_NUMBER : return rt.getStop().getCustomer().getNumber();
		case RouteCheckInInvoiceAdjustmentsTableColumns.CUSTOMER_NAME : return rt.getStop().getCustomer().getName();
		case RouteCheckInInvoiceAdjustmentsTableColumns.TRANSACTION_TYPE_DESC : return rt.getRouteTransactionType().getDescription(ABSSettings.getCurrentLanguage());
		// A transaction may have no reason code; this column then shows an empty string, while the
		// REASON_CODE column further down shows null for the same case.
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_REASON_DESC : return rt.getReasonCode() != null ? rt.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()) : "";
		// The line's own description is used whenever it is non-null. Only without one does the
		// bundle text appear, and only when number value 6 is 18; otherwise the cell is null.
		case RouteCheckInInvoiceAdjustmentsTableColumns.INVOICE_LINE_DESC : if (rt.getInvoiceLine().getDescription() != null) 
					return rt.getInvoiceLine().getDescription();
				else
					// 18 marks a pre-distribution adjustment
					return (rt.getNumberValue6() == 18L) ? res.getString("preDistributionAdjustment") : null;
		// Narrowed to int so the boxed value is an Integer, matching the class that getColumnClass
		// reports for this column.
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_QTY : return (int)rt.getNumberValue1();
		case RouteCheckInInvoiceAdjustmentsTableColumns.PRICE : return rt.getInvoiceLine().getPrice();
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_AMOUNT : return rt.getDoubleValue1();
		case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_QUANTITY : return (int)rt.getInvoiceLine().getBilledQty();
		case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_AMOUNT : return rt.getInvoiceLine().getAmount();
		// For product lines, the name comes from the linked wearer employment when there is one,
		// and otherwise from the wearer name stored on the line itself; all other lines get null.
		case RouteCheckInInvoiceAdjustmentsTableColumns.WEARER_FULL_NAME : if (ilp != null)
					return ilp.getWearerEmployment() != null ? ilp.getWearerEmployment().getWearer().getFullName() : ilp.getSalesWearerName();
				else
					return null;
		// A stop may have no delivery point; both the code column and the description column then
		// return null rather than failing.
		case RouteCheckInInvoiceAdjustmentsTableColumns.DELIVERY_POINT_CODE : return rt.getStop().getDeliveryPoint() != null ? rt.getStop().getDeliveryPoint().getCode() : null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.DELIVERY_POINT_DESC : return rt.getStop().getDeliveryPoint() != null ? rt.getStop().getDeliveryPoint().getDescription() : null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.REASON_CODE : return rt.getReasonCode() != null ? rt.getReasonCode().getCode() : null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.PRODUCT_CODE : return rt.getInvoiceLine().getCode();
		case RouteCheckInInvoiceAdjustmentsTableColumns.SIZE_CODE : if (ilp != null)
					return ilp.getSizeDefinition() != null ? ilp.getSizeDefinition().getCode() : null;
				else
					return null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.SIZE_DESC : if (ilp != null)
					return ilp.getSizeDefinition() != null ? ilp.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) : null;
				else
					return null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.FIN_METHOD_CODE : if (ilp != null)
					return ilp.getFinishingMethod() != null ? ilp.getFinishingMethod().getCode() : null;
				else
					return null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.FIN_METHOD_DESC : if (ilp != null)
					return ilp.getFinishingMethod() != null ? ilp.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) : null;
				else
					return null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.WEARER_NUMBER : if (ilp != null)
					return ilp.getWearerEmployment() != null ? ilp.getWearerEmployment().getWearer().getWearerNumber() : null;
				else
					return null;
		// The description takes two steps: the line type's description object for the current
		// language, then that object's text.
		case RouteCheckInInvoiceAdjustmentsTableColumns.INVOICE_LINE_TYPE : return rt.getInvoiceLine().getInvoiceLineType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		// Prebilled quantity plus the adjustment quantity; for example, 10 billed with an
		// adjustment of -2 shows 8.
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_QUANTITY : return rt.getInvoiceLine().getBilledQty() + rt.getNumberValue1();
		// Prebilled amount plus the adjustment amount; for example, 100.0 with an adjustment of
		// -15.5 shows 84.5.
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_AMOUNT : return rt.getInvoiceLine().getAmount() + rt.getDoubleValue1();
		// Cast to long so the cell boxes to Long, as getColumnClass declares for this column.
		case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_DELIVERED_QUANTITY : if (ilp != null) 
					return (long)ilp.getDeliveredQty();
				else 
					return null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_DELIVERED_QUANTITY : return rt.getNumberValue2();
		// deliveredQty starts at 0, so a non-product line shows number value 1 alone. For example,
		// a product line with 5 delivered and 3 in number value 1 gives 8.0, and a non-product
		// line with 3 gives 3.0.
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_DELIVERED_QUANTITY : double deliveredQty = 0;
				if (ilp != null) 
					deliveredQty = ilp.getDeliveredQty();
				return deliveredQty + rt.getNumberValue1();
		case RouteCheckInInvoiceAdjustmentsTableColumns.BASE_AMOUNT : return rt.getDoubleValue2();
		// The percentage is only read from InvoiceLineVarious lines; the billing method below is
		// only read from product lines. Any other line leaves these cells null.
		case RouteCheckInInvoiceAdjustmentsTableColumns.PERCENTAGE : if (rt.getInvoiceLine() instanceof InvoiceLineVarious)
					return ((InvoiceLineVarious)rt.getInvoiceLine()).getPercentage(); 
				else
					return null;
		case RouteCheckInInvoiceAdjustmentsTableColumns.BILLING_METHOD : if (rt.getInvoiceLine() instanceof InvoiceLineProduct)
					return ((InvoiceLineProduct)rt.getInvoiceLine()).getBillingMethod();
				else
					return null;
		// The user name is looked up through the app server singleton every time this cell is
		// read; nothing is cached in the model.
		case RouteCheckInInvoiceAdjustmentsTableColumns.SYSTEM_USER : return ProxyAppServer.getInstance().getSysUserName(rt.getSystemUserID());
		case RouteCheckInInvoiceAdjustmentsTableColumns.TIMESTAMP : return rt.getTimestamp();
		}
		// A column index with no case above yields null.
		return null;
	}
	
	@Override
	public String getColumnName(int col) {
		// Each header is a bundle lookup keyed per column; an index outside the switch gets an
		// empty header.
		switch (col) {
			case RouteCheckInInvoiceAdjustmentsTableColumns.STOP_NUMBER : return res.getString("colStopNumber");
			case RouteCheckInInvoiceAdjustmentsTableColumns.CUSTOMER_NUMBER : return res.getString("colCustomerNumber");
			case RouteCheckInInvoiceAdjustmentsTableColumns.CUSTOMER_NAME : return res.getString("colCustomerName");
			case RouteCheckInInvoiceAdjustmentsTableColumns.TRANSACTION_TYPE_DESC : return res.getString("colTransactionType");
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_REASON_DESC : return res.getString("colAdjustmentReason");
			case RouteCheckInInvoiceAdjustmentsTableColumns.INVOICE_LINE_DESC : return res.getString("colInvoiceLineDesc");
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_QTY : return res.getString("colAdjQty");
			case RouteCheckInInvoiceAdjustmentsTableColumns.PRICE : return res.getString("colPrice");
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_AMOUNT : return res.getString("colAdjAmount");
			case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_QUANTITY : return res.getString("colPrebilledQty");
			case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_AMOUNT : return res.getString("colPrebilledAmount");
			case RouteCheckInInvoiceAdjustmentsTableColumns.WEARER_FULL_NAME : return res.getString("colWearer");
			case RouteCheckInInvoiceAdjustmentsTableColumns.DELIVERY_POINT_CODE : return res.getString("colDeliveryPointCode");
			case RouteCheckInInvoiceAdjustmentsTableColumns.DELIVERY_POINT_DESC : return res.getString("colDeliveryPointDesc");
			case RouteCheckInInvoiceAdjustmentsTableColumns.REASON_CODE : return res.getString("colReasonCode");
			case RouteCheckInInvoiceAdjustmentsTableColumns.PRODUCT_CODE : return res.getString("colProductCode");
			case RouteCheckInInvoiceAdjustmentsTableColumns.SIZE_CODE : return res.getString("colSizeCode");
			case RouteCheckInInvoiceAdjustmentsTableColumns.SIZE_DESC : return res.getString("colSize");
			case RouteCheckInInvoiceAdjustmentsTableColumns.FIN_METHOD_CODE : return res.getString("colFinMethodCode");
			case RouteCheckInInvoiceAdjustmentsTableColumns.FIN_METHOD_DESC : return res.getString("colFinMethod");
			case RouteCheckInInvoiceAdjustmentsTableColumns.WEARER_NUMBER : return res.getString("colWearerNumber");
			case RouteCheckInInvoiceAdjustmentsTableColumns.INVOICE_LINE_TYPE : return res.getString("colInvoiceLineType");
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_QUANTITY : return res.getString("colAdjustedQty");
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_AMOUNT : return res.getString("colAdjustedAmount");
			case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_DELIVERED_QUANTITY : return res.getString("colPrebilledDeliveredQty");
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_DELIVERED_QUANTITY : return res.getString("colAdjustmentDeliveredQty");
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_DELIVERED_QUANTITY : return res.getString("colAdjustedDeliveredQty");
			case RouteCheckInInvoiceAdjustmentsTableColumns.BASE_AMOUNT : return res.getString("colBaseAmount");
			case RouteCheckInInvoiceAdjustmentsTableColumns.PERCENTAGE : return res.getString("colPercentage");
			case RouteCheckInInvoiceAdjustmentsTableColumns.BILLING_METHOD : return res.getString("colBillingMethod");
			case RouteCheckInInvoiceAdjustmentsTableColumns.SYSTEM_USER : return res.getString("colSystemUser");
			case RouteCheckInInvoiceAdjustmentsTableColumns.TIMESTAMP : return res.getString("colTimestamp");
		}
		return "";
	}

	@Override
	public Class getColumnClass(int col) {
		// These classes decide how the table renders and compares each column, so they must match
		// the boxed types that getValueAt returns. Any unlisted index falls back to String.
		switch (col) {
		case RouteCheckInInvoiceAdjustmentsTableColumns.STOP_NUMBER : return Integer.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.CUSTOMER_NUMBER : return Long.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.CUSTOMER_NAME : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.TRANSACTION_TYPE_DESC : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_REASON_DESC : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.INVOICE_LINE_DESC : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_QTY : return Integer.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.PRICE : return Double.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_AMOUNT : return Double.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_QUANTITY : return Integer.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_AMOUNT : return Double.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.WEARER_FULL_NAME : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.DELIVERY_POINT_CODE : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.DELIVERY_POINT_DESC : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.REASON_CODE : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.PRODUCT_CODE : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.SIZE_CODE : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.SIZE_DESC : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.FIN_METHOD_CODE : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.FIN_METHOD_DESC : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.WEARER_NUMBER : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.INVOICE_LINE_TYPE : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_QUANTITY : return Integer.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_AMOUNT : return Double.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_DELIVERED_QUANTITY : return Long.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_DELIVERED_QUANTITY : return Long.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_DELIVERED_QUANTITY : return Long.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.BASE_AMOUNT : return Double.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.PERCENTAGE : return Double.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.BILLING_METHOD : return Integer.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.SYSTEM_USER : return String.class;
		case RouteCheckInInvoiceAdjustmentsTableColumns.TIMESTAMP : return Timestamp.class;
		} 
		return String.class;
	}

	@Override
	public String getColumnProperty(int col) {
		// Only the stop number column maps to a property name, "stop"; every other listed column,
		// and any unlisted index, returns null.
		switch (col) {
			case RouteCheckInInvoiceAdjustmentsTableColumns.STOP_NUMBER : return "stop";
			case RouteCheckInInvoiceAdjustmentsTableColumns.CUSTOMER_NUMBER : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.CUSTOMER_NAME : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.TRANSACTION_TYPE_DESC : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_REASON_DESC : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.INVOICE_LINE_DESC : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_QTY : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.PRICE : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_AMOUNT : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_QUANTITY : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_AMOUNT : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.WEARER_FULL_NAME : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.DELIVERY_POINT_CODE : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.DELIVERY_POINT_DESC : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.REASON_CODE : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.PRODUCT_CODE : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.SIZE_CODE : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.SIZE_DESC : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.FIN_METHOD_CODE : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.FIN_METHOD_DESC : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.WEARER_NUMBER : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.INVOICE_LINE_TYPE : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_QUANTITY : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_AMOUNT : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_DELIVERED_QUANTITY : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_DELIVERED_QUANTITY : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_DELIVERED_QUANTITY : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.BASE_AMOUNT : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.PERCENTAGE : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.BILLING_METHOD : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.SYSTEM_USER : return null;
			case RouteCheckInInvoiceAdjustmentsTableColumns.TIMESTAMP : return null;
		}
		return null;
	}

	@Override
	public Object getColumnFooterValue(int columnIndex) {
		// The stop number column carries the totals label instead of a number, so the footer row
		// reads as a caption followed by its sums.
		if (columnIndex == RouteCheckInInvoiceAdjustmentsTableColumns.STOP_NUMBER) {
			return res.getString("TotalAmounts");
		}
		// Only these four amount columns are totalled; each of their cells is unboxed as a Double.
		if (columnIndex == RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTMENT_AMOUNT || columnIndex == RouteCheckInInvoiceAdjustmentsTableColumns.PREBILLED_AMOUNT
				|| columnIndex == RouteCheckInInvoiceAdjustmentsTableColumns.ADJUSTED_AMOUNT || columnIndex == RouteCheckInInvoiceAdjustmentsTableColumns.BASE_AMOUNT) {
			double sum = 0;
			// The row count is read once and i is advanced inside the body. For example, two rows
			// holding 12.5 and -2.5 total 10.0, and a table with no rows totals 0.0.
			for (int i = 0, rc = getRowCount(); i < rc;) {
				sum += (Double)getValueAt(i++, columnIndex);
			}
			return sum;
		}
		// Columns that are neither the label column nor a summed amount column get an empty
		// footer.
		return "";
	}
}
