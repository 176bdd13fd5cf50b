package obvatia.scan.multiread.tasks;

public enum TaskOperationType {
}
