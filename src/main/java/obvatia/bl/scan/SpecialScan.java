package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** A special scan that a workstation may offer, by its transaction type. */
public class SpecialScan extends PersistentObject {

    /**
     * No setter exists; callers can only read the transaction type.
     */
    private TransactionType transactionType;

    public TransactionType getTransactionType() {
        return transactionType;
    }
}
