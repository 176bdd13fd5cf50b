package obvatia.newprintingengine.exceptions;

public class ReportServerTimeoutException extends Exception {
}
