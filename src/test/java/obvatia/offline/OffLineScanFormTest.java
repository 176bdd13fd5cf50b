package obvatia.offline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.type;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.SerialDevice;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSFolders;
import obvatia.util.ExceptionHandler;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The off-line scanner's window with a bar code reader on serial port 1 that a file of three scans
 * feeds: each code is written to the scans file with the station number. Needs a display (xvfb-run).
 */
class OffLineScanFormTest {

	/** The name under which the program looks for port 1 (see HardwarePort.open). */
	private static final String PORT = "linux".equalsIgnoreCase(System.getProperty("os.name")) ? "/dev/ttyS0" : "COM1";

	@TempDir
	static Path home;
	private static Path userDir;
	private static OffLineMain frame;

	@BeforeAll
	static void open() throws Exception {
		// errors go to standard error instead of a log file and an error dialog
		ExceptionHandler.setLogFileName(home.toString(), "OffLineErrorLog", false);
		Path scans = Files.writeString(home.resolve("scans.txt"), "1234567890\r\n2345678901\r\n3456789012\r\n", StandardCharsets.US_ASCII);
		System.setProperty("javax.comm.ports", PORT + "=" + scans);
		// the folders of "-Install <user folder>": the client's Lib beside the users' folders
		userDir = Files.createDirectories(home.resolve("users").resolve("scan"));
		Path lib = Files.createDirectories(home.resolve("client").resolve(ABSFolders.folderJAR));
		OffLineMain.getPropertyFileName(); // the program's own folder settings
		ABSFolders.getInstance().initFolderSettings(lib.toString(), null, userDir.toString());
		new ABSSettings();
		// the workstation of absoffline.properties: StationNumber=07, IDCodeLengths=10, COM1=BAR,9600,N,8,1,13,10
		SerialDevice reader = new SerialDevice();
		reader.setDevicetype("BAR");
		reader.setBaudrate(9600);
		reader.setParity("N");
		reader.setDatabits(8);
		reader.setStopbits(1);
		reader.setEndchar1(13);
		reader.setEndchar2(10);
		ComportConfiguration com1 = new ComportConfiguration();
		com1.setComport(1);
		com1.setSerialDevice(reader);
		Workstation workstation = new Workstation();
		workstation.setCode("07");
		workstation.setComportConfigurations(new ArrayList<>(List.of(com1)));
		frame = onEdt(() -> new OffLineMain("07", "10", 500, workstation));
	}

	@AfterAll
	static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			findByClass(frame.getContentPane(), OffLineScanForm.class).closeComports();
			frame.dispose();
		});
	}

	@Test
	void everyCodeFromTheScannerIsWrittenToTheScansFile() throws Exception {
		List<String> lines = List.of();
		// the port hands the file over a second after it opens, one scan every three seconds
		for (int wait = 0; wait < 60 && lines.size() < 3; wait++) {
			Thread.sleep(200);
			try (Stream<Path> listed = Files.list(userDir.resolve("offline"))) {
				List<Path> files = listed.toList();
				assertTrue(files.size() <= 1, files.toString());
				lines = files.isEmpty() ? lines : Files.readAllLines(files.get(0));
			}
		}
		assertEquals(3, lines.size(), lines.toString());
		for (int i = 0; i < 3; i++) {
			String code = List.of("1234567890", "2345678901", "3456789012").get(i);
			assertTrue(lines.get(i).matches("07," + code + ",\\d{8},\\d{6}"), lines.get(i));
		}
	}

	/** A code put into the field in code, as a reader's message is, while a scan is processed. */
	@Test
	void textSetWhileTheFieldIsReadOnlyIsShown() throws Exception {
		String shown = onEdt(() -> {
			JIDCodeScanField field = new JIDCodeScanField(new Workstation());
			field.setText("1234567890");
			field.setEditable(false);
			field.setText("2345678901");
			return field.getText();
		});
		assertEquals("2345678901", shown);
	}

	/** A bar code reader on port 9, which this machine does not have, is not shown as working. */
	@Test
	void aReaderWhosePortIsMissingIsShownInTheErrorColour() throws Exception {
		SerialDevice reader = new SerialDevice();
		reader.setDevicetype("BAR");
		reader.setParity("N");
		ComportConfiguration com9 = new ComportConfiguration();
		com9.setComport(9);
		com9.setSerialDevice(reader);
		Workstation workstation = new Workstation();
		workstation.setComportConfigurations(new ArrayList<>(List.of(com9)));
		Color shown = onEdt(() -> {
			JIDCodeScanField field = new JIDCodeScanField(workstation);
			field.setEditable(true);
			return field.getCOMDevicesPanel().getComponent(0).getForeground();
		});
		assertEquals(ABSScanSettings.COLOR_ERROR, shown);
	}

	/** A field that checks its code when the TAB key leaves it: a code typed, then TAB. */
	@Test
	void aCodeTypedAndLeftWithTabIsScanned() throws Exception {
		List<String> scanned = new CopyOnWriteArrayList<>();
		JButton next = new JButton("Next");
		JIDCodeScanField field = onEdt(() -> {
			JIDCodeScanField f = new JIDCodeScanField(new Workstation());
			f.setUniqueIdConfigurations(new ArrayList<>(List.of(10)));
			f.addScanListener(event -> scanned.add(event.getIDCode()));
			f.setPerformOnFocusLost(true);
			JFrame window = new JFrame();
			window.getContentPane().setLayout(new FlowLayout());
			window.getContentPane().add(f);
			window.getContentPane().add(next);
			window.pack();
			window.setVisible(true);
			return f;
		});
		try {
			type(field, "1234567890");
			Robot robot = new Robot();
			robot.keyPress(KeyEvent.VK_TAB);
			robot.keyRelease(KeyEvent.VK_TAB);
			Thread.sleep(500);
			assertEquals(List.of("1234567890"), scanned);
			assertTrue(onEdt(next::isFocusOwner), "the focus stays in the field");
		} finally {
			SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(field).dispose());
		}
	}
}
