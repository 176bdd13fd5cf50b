package obvatia.util;

public class ReadLicenseException extends Exception {
}
