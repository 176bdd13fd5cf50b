package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Ledger accounts of a product. */
public class LedgerAccountsPerProduct extends PersistentObject {
}
