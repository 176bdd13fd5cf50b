package obvatia.util;

public class ABSEncryptionFactory {
}
