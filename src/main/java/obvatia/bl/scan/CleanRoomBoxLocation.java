package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

public class CleanRoomBoxLocation extends PersistentObject {
}
