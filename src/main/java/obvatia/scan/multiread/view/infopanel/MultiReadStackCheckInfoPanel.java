/*
 * Shows a reduced info panel for stack-check scans with two rows: reader on/off and the
 * scanned-tags count. Antenna colour changes, custom status messages and virtual-bundle counts are
 * accepted but ignored. Only deviceStatusChanged, setNewValueToTheScannedTagsValueLabel and
 * clearPanel change what is shown. doForEachScan counts reads in an AtomicInteger, and the last
 * reader status is kept for getReadingStatus.
 */
package obvatia.scan.multiread.view.infopanel;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.scan.FontForJapanese;
import obvatia.scan.multiread.devices.AntennaStatus;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;

import java.awt.BorderLayout;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.time.LocalDateTime;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MultiReadStackCheckInfoPanel extends GenericMultiReadInfoPanel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

	private JLabel lblReaderStatusValue;
	private JLabel lblTagsScannedValue;

	private AtomicInteger counterForReadItemsValue = new AtomicInteger(0);

	/**
	 * The last status passed to deviceStatusChanged; it stays null until the first call.
	 */
	private MultiReadDevice.ReadingStatus readingStatus;

	/**
	 * <p>
	 * CheckPanel constructor
	 * 
	 * @param dialogInfo
	 */
	public MultiReadStackCheckInfoPanel(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setLayout(new BorderLayout());
		initialize();
	}

	protected void initialize() {

		MultiReadLabelsFont multiReadLabelsFont = new MultiReadLabelsFont();

		// Captions are local variables because nothing updates them after creation.
		JLabel lblReaderStatus = new JLabel(res.getString("lblReaderStatus"));
		setLabelFont(lblReaderStatus, multiReadLabelsFont.getTagsScannedLabelFont());

		lblReaderStatusValue = new JLabel(res.getString("OFF"));
		setLabelFont(lblReaderStatusValue, multiReadLabelsFont.getreaderStatusFont());

		JLabel lblTagsScanned = new JLabel(res.getString("lblTagsScanned"));
		setLabelFont(lblTagsScanned, multiReadLabelsFont.getTagsScannedLabelFont());

		lblTagsScannedValue = new JLabel("0");
		setLabelFont(lblTagsScannedValue, multiReadLabelsFont.getTagsScannedValueLabelFont());

		JPanel localReaderScanInfoPanel1 = new JPanel(new BorderLayout());
		localReaderScanInfoPanel1.add(lblReaderStatus, BorderLayout.WEST);
		localReaderScanInfoPanel1.add(lblReaderStatusValue, BorderLayout.EAST);

		JPanel localReaderScanInfoPanel2 = new JPanel(new BorderLayout());
		localReaderScanInfoPanel2.add(lblTagsScanned, BorderLayout.WEST);
		localReaderScanInfoPanel2.add(lblTagsScannedValue, BorderLayout.EAST);

		add(localReaderScanInfoPanel1, BorderLayout.NORTH);
		add(localReaderScanInfoPanel2, BorderLayout.CENTER);

		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		setPreferredSize(multiReadLabelsFont.getReaderScanInfoPanelDimension());

	}

	@Override
	public void antennaStatusChanged(AntennaStatus status) {
		try {
			// The call still goes through the event dispatch thread even though the target method
			// does nothing here.
			ABSSystemUtils.executeOnEventDispatchThread(() -> setPanelBackGroundColor(status));
		} catch (InvocationTargetException e) {
			ExceptionHandlerFactory.getFactory().handle(e, "Problem in setting background to green after stable time");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void setPanelBackGroundColor(AntennaStatus status) {
		// nothing required here on check scan
	}

	@Override
	public void deviceStatusChanged(MultiReadDevice.ReadingStatus status) {
		if (status == MultiReadDevice.ReadingStatus.ON)
			lblReaderStatusValue.setText(res.getString("ON"));
		else
			lblReaderStatusValue.setText(res.getString("OFF"));
		// The status is stored after the label update, so getReadingStatus returns whatever was
		// shown last.
		this.readingStatus = status;
	}

	@Override
	public void showVirtualBundlesValue(int value) {
		// nothing to do here
	}

	@Override
	public void doForEachScan() {
		logger.trace("[{}] [{}] [MultiReadStackCheckInfoPanel] -> doForEachScan()", LocalDateTime.now(),
				Thread.currentThread());
		// Only the counter changes; the tags label is set separately through
		// setNewValueToTheScannedTagsValueLabel.
		counterForReadItemsValue.incrementAndGet();
	}

	@Override
	public int getTotalScanned() {
		return counterForReadItemsValue.get();
	}

	@Override
	public int getCurrentlyDisplayedScannedQuantity() {
		// Always 0, even after setNewValueToTheScannedTagsValueLabel has written a larger number
		// to the label.
		return 0; // displayed quantity is not tracked on this panel
	}

	@Override
	public void setNewValueToTheScannedTagsValueLabel(int no) {
		lblTagsScannedValue.setText(String.valueOf(no));
	}

	@Override
	public void displayCustomStatusMessage(AntennaStateEvent antennaStatus) {
		// nothing to do here
	}

	@Override
	public void clearPanel() {
		// Replaces the counter and zeroes the tags label; the reader status row and readingStatus
		// are left unchanged.
		counterForReadItemsValue = new AtomicInteger(0);
		lblTagsScannedValue.setText(String.valueOf(0));
	}

	@Override
	public void resetCounterForReadItems() {
		// Delegates to clearPanel, so unlike MultiReadInfoPanel this also zeroes the tags label.
		clearPanel();
	}

	public MultiReadDevice.ReadingStatus getReadingStatus() {
		return readingStatus;
	}

	/**
	 * Uses the Japanese font when FontForJapanese asks for it based on the label's text (a null
	 * text is checked as empty); otherwise the given font is used.
	 */
	private static void setLabelFont(JLabel label, Font labelFont) {
		FontForJapanese jpFont = new FontForJapanese();
		if (jpFont.shouldUseJapaneseFont(label.getText() != null ? label.getText() : "")) {
			label.setFont(jpFont.getFontForJapanese());
		} else {
			label.setFont(labelFont);
		}
	}

}
