package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserInstructionType extends PersistentObject {
}
