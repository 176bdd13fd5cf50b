package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.util.ABSDateUtils;

/**
 * The aging periods that a statement report shows: limits per calendar month (ARAGINGMETHOD 2, from
 * the end of the statement's month) or per 30 days (the other methods, from the statement date).
 */
public final class ARAgingReportParamCalculator {

	private ARAgingReportParamCalculator() {
	}

	/**
	 * statement must not be null; its invoice date is the reference date.
	 */
	public static ReportParam getReportParamBasedOn(DTODialogInfo dialogInfo, InvoiceHeader statement, int arAgingMethod) {
		// Any method other than 2, including unknown values, uses 30-day periods.
		boolean perMonth = arAgingMethod == 2;
		return ABSDateUtils.fillDateValuesForAggingMethodPerMonth(statement.getInvoiceDate(), perMonth ? 1 : 0, perMonth);
	}
}
