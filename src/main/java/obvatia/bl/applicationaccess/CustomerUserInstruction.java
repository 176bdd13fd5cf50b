package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class CustomerUserInstruction extends PersistentObject {
}
