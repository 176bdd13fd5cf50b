package obvatia.bl.enhancedcleanroom;

import obvatia.bl.PersistentObject;

public class CleanroomCustomerType extends PersistentObject {
}
