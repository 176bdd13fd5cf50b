package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** A box location of the clean room. */
public class CleanRoomBoxLocation extends PersistentObject {
}
