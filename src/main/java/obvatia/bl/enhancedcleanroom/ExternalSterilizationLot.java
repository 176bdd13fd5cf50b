package obvatia.bl.enhancedcleanroom;

import obvatia.bl.PersistentObject;

public class ExternalSterilizationLot extends PersistentObject {
}
