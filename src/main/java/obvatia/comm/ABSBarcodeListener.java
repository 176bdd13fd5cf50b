package obvatia.comm;

/**
 * Provides the interface for notifying that a barcode has been scanned.
 */
public interface ABSBarcodeListener 
{
	/** Called when a barcode is scanned.
	 */
	void barcodeReceived(MultiReadScanEvent event);

	
	/** Called when a barcode is scanned again.
	 */
	void barcodeReceivedAgain(MultiReadScanEvent event);
}
