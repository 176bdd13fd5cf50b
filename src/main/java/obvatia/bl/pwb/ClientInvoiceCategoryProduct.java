package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ClientInvoiceCategoryProduct extends PersistentObject implements IPOChild {
}
