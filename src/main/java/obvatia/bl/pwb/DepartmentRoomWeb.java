package obvatia.bl.pwb;

import java.io.Serializable;

/** A department room as the web portal shows it. */
public class DepartmentRoomWeb implements Serializable {
}
