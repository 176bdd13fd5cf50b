package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class EDI_I_CustPurchaseOrderLinePO extends PersistentObject {
}
