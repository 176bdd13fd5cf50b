package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ClientContactPerson extends PersistentObject implements IPOChild {
}
