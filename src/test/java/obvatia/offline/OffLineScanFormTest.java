package obvatia.offline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.comm.CommPortIdentifier;
import javax.swing.SwingUtilities;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.SerialDevice;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSFolders;
import obvatia.util.ExceptionHandler;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The off-line scanner's window with a bar code reader on serial port 1: a code that the reader
 * sends is written to the scans file with the station number. Needs a display (xvfb-run).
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
		System.setProperty("javax.comm.ports", PORT);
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
	void aCodeFromTheScannerIsWrittenToTheScansFile() throws Exception {
		CommPortIdentifier.feed(PORT, "1234567890\r\n".getBytes(StandardCharsets.US_ASCII));

		List<Path> files;
		try (Stream<Path> listed = Files.list(userDir.resolve("offline"))) {
			files = listed.toList();
		}
		assertEquals(1, files.size(), files.toString());
		List<String> lines = Files.readAllLines(files.get(0));
		assertEquals(1, lines.size(), lines.toString());
		assertTrue(lines.get(0).matches("07,1234567890,\\d{8},\\d{6}"), lines.get(0));
	}
}
