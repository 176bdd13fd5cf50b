package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkflowStepInst extends PersistentObject {
}
