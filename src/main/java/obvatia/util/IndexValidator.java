package obvatia.util;

public interface IndexValidator {
}
