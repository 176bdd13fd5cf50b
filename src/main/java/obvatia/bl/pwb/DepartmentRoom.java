package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class DepartmentRoom extends PersistentObject implements IPOChild {
}
