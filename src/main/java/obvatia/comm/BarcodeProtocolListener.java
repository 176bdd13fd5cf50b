package obvatia.comm;

/**
 * Callback for complete barcode messages delivered as text.
 */
public interface BarcodeProtocolListener {


    /**
     * message received by barcode
     * @param message
     */
    public void messageReceived(String message);
}
