package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class UnrelatedLoan extends PersistentObject {
}
