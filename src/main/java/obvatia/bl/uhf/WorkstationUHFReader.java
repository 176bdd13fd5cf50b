package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class WorkstationUHFReader extends PersistentObject {
}
