package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.IDeliveryMgr;
import obvatia.bl.delivery.PackingNote;
import obvatia.dto.DTONumber;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.ts.pwb.PWBGenericScanPanel;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.SoundPlayer;

import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;

/**
 * Scan field for the packing notes put on a shipped cart: a scanned note number is looked up,
 * locked for this workstation and loaded with its calculated weight. The weight barcode instead
 * asks the screen to capture the cart weight, after which the cart is processed at once.
 */
public class PackingNoteIDCodeTS extends ContainerIDCodeTS {

	/** Barcode that triggers the weight capture instead of a packing note. */
	public static final String WEIGHT_BARCODE = "BARCODEWEIGHT";

	private transient PackingNote packingNote;
	private boolean barcodeWeightScanned;

	/**
	 * Scans are handled as out-scans, and the serial devices allowed are the ones passed in.
	 */
	public PackingNoteIDCodeTS(DTODialogInfo dialogInfo, String[] supportedSerialDevices) {
		super(dialogInfo, SCANFIELD_TYPE_OUTSCAN, supportedSerialDevices);
		// Packing note numbers are not container codes, so the container filter is dropped.
		idCodeField.clearFilter();
	}

	public PackingNote getPackingNote() {
		return packingNote;
	}

	/** The last scan was the weight barcode. */
	public boolean isBarcodeWeightScanned() {
		return barcodeWeightScanned;
	}

	/** Shares another field's message area, so one area shows the messages of both. */
	public void setMessageArea(JTextPane messageArea) {
		txtError = messageArea;
	}

	@Override
	public void clear() {
		super.clear();
		packingNote = null;
		barcodeWeightScanned = false;
	}

	@Override
	public void scanPerformed(ScanEvent evt) {
		// Reset before anything else, so a refused or failed scan never leaves the note or weight
		// flag of the previous scan behind.
		packingNote = null;
		barcodeWeightScanned = false;
		txtError.setText(evt.isScanOk() ? null : evt.getErrorMessage());
		idCodeField.setEditable(false);
		boolean scanOk = evt.isScanOk();
		// The weight barcode is matched after trimming and ignoring case. It skips the note
		// lookup, the sound and the colours, but it still starts the timer.
		if (scanOk && WEIGHT_BARCODE.equalsIgnoreCase(evt.getIDCode().trim())) {
			barcodeWeightScanned = true;
			timer.start();
			if (parent instanceof ScreenContainerScan screen) {
				screen.processAfterBARCODEWEIGHT();
			}
			return;
		}
		if (scanOk) {
			try {
				scanOk = loadPackingNote(evt.getIDCode().trim());
			} catch (Exception ex) {
				scanOk = false;
				packingNote = null;
				// When processException returns false, handling stops here with no sound, no
				// colour and no timer start.
				if (!PWBGenericScanPanel.processException(ex, evt, txtError)) {
					return;
				}
			}
		}
		SoundPlayer.playSound(scanOk ? ABSSoundsProvider.getInstance().getGoodScanningSound(false)
				: ABSSoundsProvider.getInstance().getErrorScanningSound(false));
		panel.setBackground(scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		panelB.setBackground(scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		txtError.setBackground(scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		if (scanOk) {
			parent.stateChanged(new ChangeEvent(this));
		}
		timer.start();
	}

	/**
	 * Validates the note number against the notes on the cart, locks the note for this workstation
	 * and loads it; the reason of a refusal goes to the message area.
	 */
	private boolean loadPackingNote(String code) throws Exception {
		// Only digits reach Long.parseLong. A digit string too long for a long still throws
		// NumberFormatException, which scanPerformed catches.
		if (!code.matches("\\d+")) {
			txtError.setText(res.getString("error.invalidpackingnote"));
			return false;
		}
		// With a parent of another type, the duplicate and customer checks are skipped.
		ScreenContainerScan screen = parent instanceof ScreenContainerScan s ? s : null;
		if (screen != null && screen.isPackingNoteAlreadyScanned(code)) {
			txtError.setText(res.getString("error.packingnotealreadyscanned"));
			return false;
		}
		IDeliveryMgr deliveryMgr = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo());
		PackingNote found = deliveryMgr.getPackingNoteByNumber(Long.parseLong(code));
		if (found == null) {
			txtError.setText(res.getString("error.packingnotenotfound"));
			return false;
		}
		// A note without a customer passes, and so does any note while the screen has no customer
		// (zero or less).
		if (screen != null && screen.getCustomerOfPackingNotes() > 0 && found.getCustomer() != null
				&& found.getCustomer().getID() != screen.getCustomerOfPackingNotes()) {
			txtError.setText(res.getString("error.packingnoteothercustomer"));
			return false;
		}
		// The lock is taken before loading. A positive number refuses the note, and the message
		// names the lock by its name, or by its number when it has none.
		DTONumber lock = deliveryMgr.checkOrLockPnOnWorkstation(found.getID());
		if (lock != null && lock.getNumber() > 0) {
			txtError.setText(res.getString("error.packingnotelocked") + " " + (lock.getName() == null ? lock.getNumber() : lock.getName()));
			return false;
		}
		packingNote = deliveryMgr.loadPackingNoteForContainerShipping(found.getID());
		// A note that cannot be loaded counts as a refused scan.
		return packingNote != null;
	}
}
