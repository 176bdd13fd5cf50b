package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class MultiReadExchangeCartSoilInscans extends PersistentObject {
}
