package obvatia.scan.singleread.view;

public class ProcessItemsTogetherForCleanroomBatch extends Thread {
}
