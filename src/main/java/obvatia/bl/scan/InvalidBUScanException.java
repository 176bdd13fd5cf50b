package obvatia.bl.scan;

public class InvalidBUScanException extends ScanException {
}
