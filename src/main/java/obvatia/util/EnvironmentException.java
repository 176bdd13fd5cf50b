package obvatia.util;

public class EnvironmentException extends Exception {
}
