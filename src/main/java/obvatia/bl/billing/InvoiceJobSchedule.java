package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceJobSchedule extends PersistentObject {
}
