package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Cost center report line of an invoice line. */
public class CostCenterReport extends PersistentObject {
}
