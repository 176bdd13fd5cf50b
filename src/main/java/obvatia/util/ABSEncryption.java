package obvatia.util;

public interface ABSEncryption {
}
