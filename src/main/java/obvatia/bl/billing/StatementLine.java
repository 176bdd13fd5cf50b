/*
 * A persistent statement line that carries only a read-only transaction reference string.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Line of a statement. */
public class StatementLine extends PersistentObject {

	private String transactionReference;

	public String getTransactionReference() {
		return transactionReference;
	}
}
