package obvatia.bl.cleanroom;

import obvatia.bl.PersistentObject;

public class CleanroomPackInstrCat extends PersistentObject {
}
