package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ClientInvoiceCategoryCharge extends PersistentObject implements IPOChild {
}
