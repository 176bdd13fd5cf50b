package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class StatementLine extends PersistentObject {

	private Object transactionReference;

	public zzm.M_StatementLine_TransactionReference getTransactionReference() {
		return null;
	}
}
