package obvatia.bl.pwb;

public class ClientDeletionException extends Exception {
}
