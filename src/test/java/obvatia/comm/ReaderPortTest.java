package obvatia.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obvatia.ClientTestSupport;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.UhfRegion;
import obvatia.dto.uhfconcentrator.ReaderConfigurationDTO;

import org.junit.jupiter.api.Test;
import org.llrp.ltk.types.LLRPMessage;

import standin.appserver.StandInAppServer;

class ReaderPortTest {

	@Test
	void aTagWhoseFrameArrivesInTwoPartsIsReported() throws Exception {
		try (ServerSocket reader = new ServerSocket(0)) {
			TCPPort port = new TCPPort();
			List<String> tags = new CopyOnWriteArrayList<>();
			port.addBarcodeListener(tags::add);
			port.openReader("localhost", reader.getLocalPort());
			try (Socket connection = reader.accept()) {
				OutputStream out = connection.getOutputStream();
				// a read-tag frame (command 0300) with tag 1234567890ABCDEF, sent in two parts
				out.write("003203000000000012345678".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				Thread.sleep(3000); // the port polls every two seconds
				out.write("90ABCDEF\r".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				for (int wait = 0; wait < 40 && tags.isEmpty(); wait++) {
					Thread.sleep(100);
				}
				assertEquals(List.of("1234567890ABCDEF"), tags);
			} finally {
				port.close();
			}
		}
	}

	@Test
	void theTagPilotReaderIsConnectedAgainAfterItClosesTheConnection() throws Exception {
		try (ServerSocket reader = new ServerSocket(0)) {
			reader.setSoTimeout(5000);
			TCPTagPilotPort port = new TCPTagPilotPort();
			port.openReader("localhost", reader.getLocalPort());
			try {
				reader.accept().close(); // the reader restarts
				try (Socket again = reader.accept()) {
					// connected again (a timeout here means the port never reconnects)
				}
			} finally {
				port.close();
			}
		}
	}

	@Test
	void aReaderConfigurationKeepsItsPowerIncrementThroughItsDTO() {
		UhfReaderConfiguration configuration = new UhfReaderConfiguration();
		configuration.setUhfRegion(new UhfRegion(1));
		configuration.setIncrementPower(5);
		ReaderConfigurationDTO dto = ReaderConfigurationDTO.convertUhfReaderConfigToUhfReaderConfigEntity(configuration);
		assertEquals(5, ReaderConfigurationDTO.convertUhfReaderConfigEntityToUhfReaderConfig(dto).getIncrementPower());
	}

	@Test
	void aSerialPortThatIsNotThereIsReportedAgainOnTheNextOpen() {
		HardwarePort port = new HardwarePort(); // no javax.comm port is numbered 9
		assertThrows(ComPortNotFoundException.class, () -> port.open(9, 9600, 8, 0, 1));
		assertThrows(ComPortNotFoundException.class, () -> port.open(9, 9600, 8, 0, 1));
	}

	@Test
	void aWorkstationWithoutASortingDeviceGivesNoVegaInterface() throws Exception {
		ClientTestSupport.logErrorsToStandardError(Files.createTempDirectory("comm").toString());
		StandInAppServer server = ClientTestSupport.startServer();
		try {
			Workstation workstation = new Workstation();
			workstation.setComportConfigurations(new ArrayList<>());
			assertThrows(BarCodeReaderNotFoundException.class, () -> new VegaInterface(null, workstation, null, "VEGA"));
		} finally {
			server.stop();
		}
	}

	@Test
	void aReaderNamedByItsHostAloneIsConnectedOnTheLLRPPort() throws Exception {
		try (ServerSocket reader = new ServerSocket(5084)) {
			Thread accepting = new Thread(() -> {
				try (Socket connection = reader.accept()) {
					// the reader's connection attempt event, status 0 (success)
					connection.getOutputStream().write(new LLRPMessage(LLRPMessage.READER_EVENT_NOTIFICATION, 1, new byte[] {1, 0, 0, 6, 0, 0}).encodeBinary());
					connection.getInputStream().read(); // until the client disconnects
				} catch (Exception e) {
					// no client came
				}
			});
			accepting.start();
			ABSLLRPConnector connector = new ABSLLRPConnector(null, "localhost");
			connector.connect();
			assertTrue(connector.isConnected());
			connector.disconnect();
		}
	}

	@Test
	void aSortingCabinetReplyThatArrivesInTwoPartsIsReadWhole() throws Exception {
		PaterNosterSortingCabinet cabinet = new PaterNosterSortingCabinet(null);
		PipedInputStream commands = new PipedInputStream();
		PipedOutputStream reply = new PipedOutputStream();
		cabinet.outputStream = new PipedOutputStream(commands);
		cabinet.inputStream = new PipedInputStream(reply);
		Thread device = new Thread(() -> {
			try {
				while (commands.read() != 3) {
					// the command, up to its ETX
				}
				reply.write(new byte[] {2, 'E', '0'});
				Thread.sleep(20); // the rest of the reply follows on the slow line
				reply.write(new byte[] {'1', 3});
			} catch (InterruptedException | IOException e) {
				Thread.currentThread().interrupt();
			}
		});
		device.start();
		assertEquals("\u0002E01\u0003", cabinet.clearDisplay());
		device.join();
	}
}
