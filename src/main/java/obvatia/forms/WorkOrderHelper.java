package obvatia.forms;

public class WorkOrderHelper {
}
