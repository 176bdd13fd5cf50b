package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class GeneralUserInstructionExclPlantDep extends PersistentObject {
}
