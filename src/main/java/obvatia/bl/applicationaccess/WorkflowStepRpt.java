package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkflowStepRpt extends PersistentObject {
}
