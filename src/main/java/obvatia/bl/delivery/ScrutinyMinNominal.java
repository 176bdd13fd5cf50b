package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class ScrutinyMinNominal extends PersistentObject {
}
