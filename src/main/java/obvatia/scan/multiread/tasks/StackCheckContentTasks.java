package obvatia.scan.multiread.tasks;

public class StackCheckContentTasks {
}
