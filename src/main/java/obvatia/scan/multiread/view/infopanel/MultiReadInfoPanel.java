/*
 * Shows a reader-scan info panel in three rows: reader on/off, the tag count with an optional
 * virtual-bundle line beneath it, and the reading-process status. The panel is recoloured as
 * antenna events arrive. antennaStatusChanged and displayCustomStatusMessage hand their work to
 * the Swing event dispatch thread, where setPanelBackGroundColor or
 * displayCustomStatusMessageOnPanels update texts and colours. doForEachScan bumps a read counter
 * held in an AtomicInteger. The DONE and OUT_TOO_FAST colours appear only while that counter is
 * nonzero, and clearPanel resets it together with every label.
 */
package obvatia.scan.multiread.view.infopanel;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.scan.FontForJapanese;
import obvatia.scan.multiread.adapters.UDoorStatusToAntennaStatusMessageAdapter;
import obvatia.scan.multiread.devices.AntennaStatus;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ABSSystemUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.time.LocalDateTime;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>
 * Info panel showing reader status, scanned tags and reading process status
 */
public class MultiReadInfoPanel extends GenericMultiReadInfoPanel {

	/**
	 * Marked transient so the bundle is left out when this Swing panel is serialized; every
	 * caption and status text (ON, OFF, IDLE, READING, DONE and so on) is looked up here by key.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

	private JLabel lblReadingProcessStatus;
	private JLabel lblReadingProcessStatusValue;
	private JLabel lblVirtualScanned;
	protected JLabel lblReaderStatus;
	protected JLabel lblReaderStatusValue;
	protected JLabel lblTagsScanned;
	protected JLabel lblTagsScannedValue;

	/**
	 * Counts doForEachScan calls since the last clearPanel or resetCounterForReadItems; it gates
	 * the DONE and OUT_TOO_FAST colours and is what getTotalScanned returns.
	 */
	private AtomicInteger counterForReadItemsValue = new AtomicInteger(0);
	/**
	 * Mirrors the number last written to lblTagsScannedValue, which callers set directly, so it
	 * can differ from the read counter.
	 */
	private AtomicInteger currentlyScannedDisplayedValue = new AtomicInteger(0);

	/**
	 * <p>
	 * Info panel constructor
	 * 
	 * @param dialogInfo
	 */
	public MultiReadInfoPanel(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The layout must be in place before initialize, which adds the three rows at NORTH,
		// CENTER and SOUTH.
		setLayout(new BorderLayout());
		initialize();
	}

	protected void initialize() {

		MultiReadLabelsFont multiReadLabelsFont = new MultiReadLabelsFont();

		JPanel localReaderScanInfoPanel1 = new JPanel(new BorderLayout());
		// Inner panels are transparent so the status colour set on this outer panel shows behind
		// every row.
		localReaderScanInfoPanel1.setOpaque(false);

		JPanel localReaderScanInfoPanel2 = new JPanel(new BorderLayout());
		localReaderScanInfoPanel2.setOpaque(false);

		JPanel localReaderScanInfoPanelTagsVirtual = new JPanel(new BorderLayout());
		localReaderScanInfoPanelTagsVirtual.setOpaque(false);

		JPanel localReaderScanInfoPanel3 = new JPanel(new BorderLayout());
		localReaderScanInfoPanel3.setOpaque(false);

		lblReaderStatus = new JLabel(res.getString("lblReaderStatus"));
		setLabelFont(lblReaderStatus, multiReadLabelsFont.getTagsScannedLabelFont());

		lblTagsScanned = new JLabel(res.getString("lblTagsScanned"));
		setLabelFont(lblTagsScanned, multiReadLabelsFont.getTagsScannedLabelFont());
		lblTagsScannedValue = new JLabel("0");
		setLabelFont(lblTagsScannedValue, multiReadLabelsFont.getTagsScannedValueLabelFont());

		// Starts hidden with a count of 0; showVirtualBundlesValue reveals it with the real count.
		lblVirtualScanned = new JLabel(res.getString("lblVirtualScanned") + "   0");
		lblVirtualScanned.setVisible(false);
		setLabelFont(lblVirtualScanned, multiReadLabelsFont.getVitualTagsScannedLabelFont());

		lblReadingProcessStatus = new JLabel(res.getString("lblReadingProcessStatus"));
		setLabelFont(lblReadingProcessStatus, multiReadLabelsFont.getTagsScannedLabelFont());
		lblReadingProcessStatusValue = new JLabel(res.getString("IDLE"));
		setLabelFont(lblReadingProcessStatusValue, multiReadLabelsFont.getreaderStatusFont());

		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		lblReaderStatusValue = new JLabel(res.getString("OFF"));
		setLabelFont(lblReaderStatusValue, multiReadLabelsFont.getreaderStatusFont());

		localReaderScanInfoPanel1.add(lblReaderStatus, BorderLayout.WEST);
		localReaderScanInfoPanel1.add(lblReaderStatusValue, BorderLayout.EAST);

		// The caption goes in the centre with the virtual line below it, so the virtual count sits
		// under the caption on the left of the tags row.
		localReaderScanInfoPanelTagsVirtual.add(lblTagsScanned, BorderLayout.CENTER);
		localReaderScanInfoPanelTagsVirtual.add(lblVirtualScanned, BorderLayout.SOUTH);

		lblVirtualScanned.setVisible(false);

		localReaderScanInfoPanel2.add(localReaderScanInfoPanelTagsVirtual, BorderLayout.WEST);
		localReaderScanInfoPanel2.add(lblTagsScannedValue, BorderLayout.EAST);

		localReaderScanInfoPanel3.add(lblReadingProcessStatus, BorderLayout.WEST);
		localReaderScanInfoPanel3.add(lblReadingProcessStatusValue, BorderLayout.EAST);
		localReaderScanInfoPanel3.add(new JLabel(), BorderLayout.SOUTH);

		add(localReaderScanInfoPanel1, BorderLayout.NORTH);
		add(localReaderScanInfoPanel2, BorderLayout.CENTER);
		add(localReaderScanInfoPanel3, BorderLayout.SOUTH);

		setPreferredSize(multiReadLabelsFont.getReaderScanInfoPanelDimension());
	}

	@Override
	public void deviceStatusChanged(MultiReadDevice.ReadingStatus status) {
		// Any status other than ON, including null, shows OFF.
		if (status == MultiReadDevice.ReadingStatus.ON)
			lblReaderStatusValue.setText(res.getString("ON"));
		else
			lblReaderStatusValue.setText(res.getString("OFF"));
	}

	@Override
	public void doForEachScan() {
		logger.trace("[{}] [{}] [MultiReadInfoPanel] -> doForEachScan()", LocalDateTime.now(),
				Thread.currentThread());
		// Only the counter changes here; the tags label is updated separately through
		// setNewValueToTheScannedTagsValueLabel.
		counterForReadItemsValue.incrementAndGet();
	}

	@Override
	public void antennaStatusChanged(AntennaStatus status) {
		try {
			// Label and colour changes run on the event dispatch thread; exceptions from the
			// dispatched work go to the shared handler.
			ABSSystemUtils.executeOnEventDispatchThread(() -> setPanelBackGroundColor(status));
		} catch (InvocationTargetException e) {
			ExceptionHandlerFactory.getFactory().handle(e, "Problem in setting background to green after stable time");
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the calling thread can still see that it was
			// interrupted.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Method to change background color based on Antenna State
	 * 
	 * @param status : Current Antenna State
	 */
	public void setPanelBackGroundColor(AntennaStatus status) {
		if (status == AntennaStatus.READING) {
			this.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
			this.setLabelsForeground(Color.BLACK);
			lblReadingProcessStatusValue.setText(res.getString("READING"));
		}
		// With no reads counted, DONE and OUT_TOO_FAST change nothing; for example, READING
		// followed by DONE with a zero counter leaves the yellow READING look in place.
		if (status == AntennaStatus.DONE && counterForReadItemsValue.get() != 0) {
			this.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
			this.setLabelsForeground(Color.WHITE);
			lblReadingProcessStatusValue.setText(res.getString("DONE"));
		}
		if (status == AntennaStatus.OUT_TOO_FAST && counterForReadItemsValue.get() != 0) {
			this.setBackground(ABSStyleProperties.NEW_RED_COLOR);
			this.setLabelsForeground(Color.WHITE);
			lblReadingProcessStatusValue.setText(res.getString("OUT_TOO_FAST"));
		}
		// APPROACHING uses the same yellow and black as READING and differs only in its text.
		if (status == AntennaStatus.APPROACHING) {
			this.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
			this.setLabelsForeground(Color.BLACK);
			lblReadingProcessStatusValue.setText(res.getString("APPROACHING"));
		}
		// IDLE resets the counter, labels and colours through clearPanel; any other status, or
		// null, leaves the panel as it is.
		if (status == AntennaStatus.IDLE) {
			this.clearPanel();
		}
	}

	@Override
	public void displayCustomStatusMessage(AntennaStateEvent antennaStatus) {
		try {
			ABSSystemUtils.executeOnEventDispatchThread(() -> displayCustomStatusMessageOnPanels(antennaStatus));
		} catch (InvocationTargetException e) {
			ExceptionHandlerFactory.getFactory().handle(e, "Problem in setting background to green after stable time");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void displayCustomStatusMessageOnPanels(AntennaStateEvent antennaStatus) {
		// The adapter maps the event's scan event to a message and a pair of colours, any of which
		// may be null.
		UDoorStatusToAntennaStatusMessageAdapter adapter = new UDoorStatusToAntennaStatusMessageAdapter(
				antennaStatus.getScanEvent());
		String message = adapter.getAntennaStatus();
		Color backgroundColor = adapter.getBackgroundColor();
		Color foregroundColor = adapter.getForegroundColor();
		// A null from the adapter leaves the current text or colour untouched, so an event can
		// change the message alone.
		if (message != null) {
			lblReadingProcessStatusValue.setText(message);
		}

		if (backgroundColor != null)
			setBackground(backgroundColor);
		if (foregroundColor != null)
			setLabelsForeground(foregroundColor);
	}

	@Override
	public void setNewValueToTheScannedTagsValueLabel(int no) {
		lblTagsScannedValue.setText(String.valueOf(no));
		// Keeps the mirror in step so getCurrentlyDisplayedScannedQuantity reports exactly what
		// the label shows.
		currentlyScannedDisplayedValue.set(no);
	}

	@Override
	public int getCurrentlyDisplayedScannedQuantity() {
		return currentlyScannedDisplayedValue.get();
	}

	@Override
	public void clearPanel() {
		// Zeroes the counter, the tags label and its mirror, hides the virtual line and sets the
		// IDLE text; setBackground(null) makes Swing take the background from the parent, which
		// removes any status colour.
		counterForReadItemsValue.set(0);
		setNewValueToTheScannedTagsValueLabel(0);
		showVirtualBundlesValue(0);
		lblReadingProcessStatusValue.setText(res.getString("IDLE"));
		setBackground(null);
		setLabelsForeground(Color.BLACK);
	}

	@Override
	public int getTotalScanned() {
		return counterForReadItemsValue.get();
	}

	/**
	 * Covers all seven labels so that text stays readable against each status background: black on
	 * yellow or the default, white on green or red.
	 */
	public void setLabelsForeground(Color color) {
		lblReadingProcessStatus.setForeground(color);
		lblReadingProcessStatusValue.setForeground(color);
		lblVirtualScanned.setForeground(color);
		lblReaderStatus.setForeground(color);
		lblReaderStatusValue.setForeground(color);
		lblTagsScanned.setForeground(color);
		lblTagsScannedValue.setForeground(color);
	}

	@Override
	public void showVirtualBundlesValue(int value) {
		// Zero hides the line; any other value shows the caption, three spaces and the number, so
		// 3 gives the caption followed by "   3".
		if (value == 0)
			lblVirtualScanned.setVisible(false);
		else {
			lblVirtualScanned.setVisible(true);
			lblVirtualScanned.setText(res.getString("lblVirtualScanned") + "   " + value);
		}
	}

	@Override
	public void resetCounterForReadItems() {
		// Swaps in a fresh counter instead of calling clearPanel, so the labels and colours stay
		// as they are.
		counterForReadItemsValue = new AtomicInteger(0);
	}

	/**
	 * Uses the Japanese font when FontForJapanese asks for it based on the label's current text (a
	 * null text is checked as empty); otherwise the given font is used.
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
