package obvatia.bl.pwb;

public class BatchNotFoundException extends Exception {
}
