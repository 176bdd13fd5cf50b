package obvatia.newprintingengine.exceptions;

public class NoReportServerFoundException extends Exception {
}
