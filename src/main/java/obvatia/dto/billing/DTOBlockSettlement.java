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

	public void setRoutesAlreadySettled(boolean routesAlreadySettled) {
		this.routesAlreadySettled = routesAlreadySettled;
	}

	public boolean hasFirstAidTransactionsNotApproved() {
		return firstAidTransactionsNotApproved;
	}

	public void setFirstAidTransactionsNotApproved(boolean firstAidTransactionsNotApproved) {
		this.firstAidTransactionsNotApproved = firstAidTransactionsNotApproved;
	}

	public boolean hasInvoiceAdjustmentsNotApproved() {
		return invoiceAdjustmentsNotApproved;
	}

	public void setInvoiceAdjustmentsNotApproved(boolean invoiceAdjustmentsNotApproved) {
		this.invoiceAdjustmentsNotApproved = invoiceAdjustmentsNotApproved;
	}

	public boolean hasOpenTransactionsForContract() {
		return openTransactionsForContract;
	}

	public void setOpenTransactionsForContract(boolean openTransactionsForContract) {
		this.openTransactionsForContract = openTransactionsForContract;
	}
}
