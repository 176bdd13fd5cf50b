package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WorkflowStepDlg extends PersistentObject {
}
