package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class GeneralUserInstructionPerCust extends PersistentObject {
}
