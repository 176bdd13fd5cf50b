/*
 * Four flags, each one a reason that blocks settling routes; a route can be settled only when all
 * of them read false. The class declares no serialVersionUID, so Java derives one from the class
 * shape.
 */
package obvatia.dto.billing;

import java.io.Serializable;

/** Reasons why routes can't be settled yet. */
public class DTOBlockSettlement implements Serializable {

	private boolean routesAlreadySettled;
	private boolean firstAidTransactionsNotApproved;
	private boolean invoiceAdjustmentsNotApproved;
	private boolean openTransactionsForContract;

	public boolean hasRoutesAlreadySettled() {
		return routesAlreadySettled;
	}

	public boolean hasFirstAidTransactionsNotApproved() {
		return firstAidTransactionsNotApproved;
	}

	public boolean hasInvoiceAdjustmentsNotApproved() {
		return invoiceAdjustmentsNotApproved;
	}

	public boolean hasOpenTransactionsForContract() {
		return openTransactionsForContract;
	}
}
