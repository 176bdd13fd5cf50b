package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Schedule of an invoice job. */
public class InvoiceJobSchedule extends PersistentObject {
}
