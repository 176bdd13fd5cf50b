package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class LedgerAccountsPerProduct extends PersistentObject {
}
