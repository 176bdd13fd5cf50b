package obvatia.bl.scan;

public class UniquePoolItemException extends ScanException {
}
