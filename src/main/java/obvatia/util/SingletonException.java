package obvatia.util;

public class SingletonException extends Exception {
}
