package obvatia.scan.multiread.tasks;

public class PEDPurgeStackCheckMultiReadTask implements Runnable {
}
