package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class CreditCardFixedPayDates extends PersistentObject {
}
