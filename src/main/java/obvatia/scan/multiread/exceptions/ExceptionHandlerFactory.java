package obvatia.scan.multiread.exceptions;

public class ExceptionHandlerFactory {
}
