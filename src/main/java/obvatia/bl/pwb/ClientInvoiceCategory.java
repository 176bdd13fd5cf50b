package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientInvoiceCategory extends PersistentObject {
}
