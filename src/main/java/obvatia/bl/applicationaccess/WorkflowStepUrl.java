package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkflowStepUrl extends PersistentObject {
}
