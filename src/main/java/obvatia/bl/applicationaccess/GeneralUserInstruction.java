package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class GeneralUserInstruction extends PersistentObject {
}
