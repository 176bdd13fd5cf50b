package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class DepartmentRoomWeb extends PersistentObject {
}
