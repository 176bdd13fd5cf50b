package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class WorkstationBoxPosition extends PersistentObject {
}
