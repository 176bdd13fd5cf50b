package obvatia.util;

public class WrongClassPathOrder extends obvatia.exceptions.ServerArchipelException {
}
