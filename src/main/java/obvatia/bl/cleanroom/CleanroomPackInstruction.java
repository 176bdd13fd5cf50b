package obvatia.bl.cleanroom;

import obvatia.bl.PersistentObject;

public class CleanroomPackInstruction extends PersistentObject {
}
