package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkflowStepText extends PersistentObject {
}
