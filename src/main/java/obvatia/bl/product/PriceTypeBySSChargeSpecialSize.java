package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class PriceTypeBySSChargeSpecialSize extends PersistentObject {
}
