package obvatia.bl.pwb;

public class PWBException extends Exception {
}
