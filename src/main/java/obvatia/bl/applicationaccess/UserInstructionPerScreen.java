package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class UserInstructionPerScreen extends PersistentObject {
}
