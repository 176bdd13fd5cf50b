package obvatia.util;

public class ProcessCancelledException extends obvatia.exceptions.ServerArchipelException {
}
