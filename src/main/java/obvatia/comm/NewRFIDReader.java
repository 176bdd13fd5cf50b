/*
 * Drives one LLRP reader in a set call order. run connects, then sends the reader configuration, a
 * delete of every ROSpec and the ROSpec add; enableAndStartROSpec starts the inventory, and
 * disableAndStopROSpec, stop or disconnect end it. Each request goes through send, which waits for
 * the reader's answer and throws on a non-zero status. Reports the reader sends unasked arrive in
 * messageReceived, where forEachParameter splits them into tags and GPI changes. The connector,
 * host and port that run sets are used by every later call, and barcodeSet keeps the tags already
 * seen across reports until clearBarcodeSet.
 */
package obvatia.comm;

import obvatia.bl.uhf.UHFTagFilter;
import obvatia.bl.uhf.UhfAntennaConfiguration;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.llrp.ABSGPIChangeEvent;
import obvatia.llrp.ABSGPIChangeListener;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.llrp.ltk.net.LLRPConnectionAttemptFailedException;
import org.llrp.ltk.net.LLRPEndpoint;
import org.llrp.ltk.types.LLRPMessage;
import org.llrp.ltk.types.UnsignedShort;

/**
 * LLRP (UHF RFID) reader of a workstation. It configures the reader's antennas (power and
 * sensitivity of the configuration) and GPI events, adds one ROSpec reading on the active antennas
 * that reports every tag, and starts and stops it. Each tag is reported once to the barcode
 * listeners (later reads as "again"), unless its RSSI stays under the offset of its tag filter;
 * GPI changes go to the GPI listeners. The LLRP messages are written and read in LLRP's binary
 * form here.
 */
public class NewRFIDReader implements LLRPEndpoint {

	private static final Logger logger = LogManager.getLogger();

	// message types (LLRP 1.0.1)
	private static final int SET_READER_CONFIG = 3;
	private static final int CLOSE_CONNECTION = 14;
	private static final int ADD_ROSPEC = 20;
	private static final int DELETE_ROSPEC = 21;
	private static final int START_ROSPEC = 22;
	private static final int STOP_ROSPEC = 23;
	private static final int ENABLE_ROSPEC = 24;
	private static final int DISABLE_ROSPEC = 25;
	private static final int RO_ACCESS_REPORT = 61;
	private static final int ENABLE_EVENTS_AND_REPORTS = 64;
	// parameter types
	private static final int P_ANTENNA_ID = 1;
	private static final int P_PEAK_RSSI = 6;
	private static final int P_EPC_96 = 13;
	private static final int P_UTC_TIMESTAMP = 128;
	private static final int P_ROSPEC = 177;
	private static final int P_RO_BOUNDARY_SPEC = 178;
	private static final int P_ROSPEC_START_TRIGGER = 179;
	private static final int P_ROSPEC_STOP_TRIGGER = 182;
	private static final int P_AI_SPEC = 183;
	private static final int P_AI_SPEC_STOP_TRIGGER = 184;
	private static final int P_INVENTORY_PARAMETER_SPEC = 186;
	private static final int P_GPO_WRITE_DATA = 219;
	private static final int P_ANTENNA_CONFIGURATION = 222;
	private static final int P_RF_RECEIVER = 223;
	private static final int P_RF_TRANSMITTER = 224;
	private static final int P_RO_REPORT_SPEC = 237;
	private static final int P_TAG_REPORT_CONTENT_SELECTOR = 238;
	private static final int P_TAG_REPORT_DATA = 240;
	private static final int P_EPC_DATA = 241;
	private static final int P_READER_EVENT_NOTIFICATION_SPEC = 244;
	private static final int P_EVENT_NOTIFICATION_STATE = 245;
	private static final int P_READER_EVENT_NOTIFICATION_DATA = 246;
	private static final int P_GPI_EVENT = 248;
	private static final int P_LLRP_STATUS = 287;

	/**
	 * The only ROSpec this class adds; enable, start, stop and disable all address it by this ID.
	 */
	private static final int ROSPEC_ID = 1;
	private static final int GPI_EVENT_TYPE = 1;
	/**
	 * Milliseconds to wait for the connection in run and for each answer in send; the configured
	 * timeout period is a separate value given to the connector.
	 */
	private static final long TIMEOUT = 5000;

	/**
	 * Each message takes the next value, so the first message sent carries ID 1.
	 */
	private final AtomicInteger messageID = new AtomicInteger();
	/**
	 * EPCs already reported; the result of add on this set chooses between barcodeReceived and
	 * barcodeReceivedAgain, and only clearBarcodeSet empties it.
	 */
	private final Set<String> barcodeSet = ConcurrentHashMap.newKeySet();
	private final List<ABSBarcodeListener> barcodeListeners = new CopyOnWriteArrayList<>();
	private final List<ABSGPIChangeListener> gpiListeners = new CopyOnWriteArrayList<>();
	/**
	 * Empty until set, so isStrongEnough then accepts every tag.
	 */
	private List<UHFTagFilter> tagFilterListRSSIOffset = new ArrayList<>();
	private WorkstationUHFReader workstationUHFReader;
	private ABSLLRPConnector connector;
	private String host;
	private int port;

	public WorkstationUHFReader getWorkstationUHFReader() {
		return workstationUHFReader;
	}

	public void setWorkstationUHFReader(WorkstationUHFReader workstationUHFReader) {
		this.workstationUHFReader = workstationUHFReader;
	}

	/** Filters whose tags must reach the antenna's sensitivity plus the filter's RSSI offset. */
	public void setTagFilterListRSSIOffset(List<UHFTagFilter> tagFilterListRSSIOffset) {
		// Copied, so later changes to the caller's list do not change the filtering; order matters
		// because isStrongEnough uses the first matching filter.
		this.tagFilterListRSSIOffset = new ArrayList<>(tagFilterListRSSIOffset);
	}

	public void addBarcodeListener(ABSBarcodeListener listener) {
		barcodeListeners.add(listener);
	}

	public void addABSGpiListener(ABSGPIChangeListener listener) {
		gpiListeners.add(listener);
	}

	public void clearBarcodesListenersList() {
		barcodeListeners.clear();
	}

	/**
	 * Clears only the GPI listeners; the barcode listeners are cleared by
	 * clearBarcodesListenersList.
	 */
	public void clearListenersList() {
		gpiListeners.clear();
	}

	/** Forgets the tags seen, so they are reported as new again. */
	public void clearBarcodeSet() {
		barcodeSet.clear();
	}

	/** Connects to the reader of the workstation configuration and prepares it. */
	public void run() throws Exception {
		// workstationUHFReader and its configuration must be set before this overload is called,
		// whereas run(host, port) accepts a null workstation reader.
		UhfReaderConfiguration configuration = workstationUHFReader.getUhfReaderConfiguration();
		run(configuration.getIpAddress(), configuration.getPortNumber());
	}

	/**
	 * Connects (closing a connection another reader object still holds on that port), configures
	 * the reader and adds the ROSpec; reading starts with enableAndStartROSpec.
	 */
	public void run(String host, int port) throws Exception {
		this.host = host;
		this.port = port;
		// Runs before the new connection is made, so a port still held by another reader object is
		// freed first; the new connector is registered for the port only after it has connected.
		ABSRFIDPortMonitor.getInstance().checkIfOpenAndClose(host, port);
		UhfReaderConfiguration configuration = workstationUHFReader == null ? null : workstationUHFReader.getUhfReaderConfiguration();
		// The configured timeout period is used only when positive; with zero, a negative value or
		// no configuration the connector gets 1000.
		int timeout = configuration != null && configuration.getTimeOutPeriod() > 0 ? configuration.getTimeOutPeriod() : 1000;
		connector = new ABSLLRPConnector(this, host, port, timeout);
		connector.connect(TIMEOUT);
		ABSRFIDPortMonitor.getInstance().addPortInUse(host, port, connector);
		send(SET_READER_CONFIG, readerConfiguration(configuration));
		// In LLRP, ROSpec ID 0 addresses every ROSpec, so any ROSpec already on the reader,
		// including one with ID 1, is removed before ADD_ROSPEC uses that ID.
		send(DELETE_ROSPEC, ByteBuffer.allocate(4).putInt(0).array());
		send(ADD_ROSPEC, roSpec(configuration));
		// Sent last, once the configuration and ROSpec are in place.
		sendEnableEventsAndReportsMessage();
	}

	public boolean isReaderConnected() {
		return connector != null && connector.isConnected();
	}

	/** Opens the connection again on the same address. */
	public void reconnect() throws LLRPConnectionAttemptFailedException {
		// A null connector, as after stop, and a failed reconnect both end in the same exception.
		if (connector == null || !connector.reconnect()) {
			throw new LLRPConnectionAttemptFailedException("Cannot reconnect to " + host + ":" + port);
		}
	}

	/** Closes the session, keeping the connector for reconnect. */
	public void closeReaderConnection() {
		// Unlike stop, no stop or close message is sent and the port stays registered with the
		// port monitor.
		if (connector != null) {
			connector.disconnect();
		}
	}

	public void enableAndStartROSpec() throws TimeoutException, LLRPConnectionAttemptFailedException {
		// The ROSpec is enabled first because LLRP only starts an enabled ROSpec.
		send(ENABLE_ROSPEC, roSpecID());
		send(START_ROSPEC, roSpecID());
	}

	public void disableAndStopROSpec() throws TimeoutException, LLRPConnectionAttemptFailedException {
		// The reverse of enableAndStartROSpec: stop first, then disable.
		send(STOP_ROSPEC, roSpecID());
		send(DISABLE_ROSPEC, roSpecID());
	}

	/** Lets the reader send the events and reports it held back (e.g. after a reconnect). */
	public void sendEnableEventsAndReportsMessage() {
		if (isReaderConnected()) {
			// Uses send on the connector rather than transact, so no answer is awaited or checked;
			// while disconnected nothing is sent and no error is raised.
			connector.send(new LLRPMessage(ENABLE_EVENTS_AND_REPORTS, messageID.incrementAndGet(), new byte[0]));
		}
	}

	/** Switches the given GPO ports on or off. */
	public void setGPOState(List<Integer> ports, boolean state) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The leading zero byte of SET_READER_CONFIG keeps the reset-to-factory-defaults bit
		// clear, so only the GPO values change.
		body.write(0);
		for (Integer gpo : ports) {
			// Each port becomes a GPO write parameter of a 2-byte port number and a byte whose
			// high bit is the state; for ports 1 and 2 the body is the zero byte plus two 7-byte
			// parameters, 15 bytes in all.
			body.writeBytes(tlv(P_GPO_WRITE_DATA, ByteBuffer.allocate(3).putShort(gpo.shortValue()).put((byte) (state ? 0x80 : 0)).array()));
		}
		try {
			send(SET_READER_CONFIG, body.toByteArray());
		} catch (Exception e) {
			// Every failure, including a refusal that send raises as IllegalStateException, is
			// only logged, so callers never see it.
			logger.error("Setting the GPO ports {} failed", ports, e);
		}
	}

	public void setGPOStateOnePort(Integer gpo, boolean state) {
		setGPOState(List.of(gpo), state);
	}

	/** Stops reading, closes the connection and frees the port. */
	public void stop() throws Exception {
		// A second stop, or a stop before run, returns here.
		if (connector == null) {
			return;
		}
		try {
			// The stop and close messages need a live connection; when it is down they are skipped
			// and only the cleanup below runs.
			if (connector.isConnected()) {
				disableAndStopROSpec();
				send(CLOSE_CONNECTION, new byte[0]);
			}
		} finally {
			// Runs even when stopping the ROSpec fails, so the port is still released; with
			// connector cleared, reconnect throws until run is called again.
			connector.disconnect();
			ABSRFIDPortMonitor.getInstance().checkForPortClose(host, port);
			connector = null;
		}
	}

	/** Like stop; a failure is only logged. */
	public void disconnect() {
		try {
			stop();
		} catch (Exception e) {
			logger.error("Disconnecting the reader {}:{} failed", host, port, e);
		}
	}

	@Override
	public void messageReceived(LLRPMessage message) {
		if (message.getType() == RO_ACCESS_REPORT) {
			// Only top-level tag report data parameters are handed on, and tagReported treats each
			// one as a single tag.
			forEachParameter(message.getBody(), 0, message.getBody().length, (type, body, from, to) -> {
				if (type == P_TAG_REPORT_DATA) {
					tagReported(body, from, to);
				}
			});
		} else if (message.getType() == LLRPMessage.READER_EVENT_NOTIFICATION) {
			// GPI changes come inside reader event notification data; other message types are
			// ignored.
			forEachParameter(message.getBody(), 0, message.getBody().length, (type, body, from, to) -> {
				if (type == P_READER_EVENT_NOTIFICATION_DATA) {
					eventReported(body, from, to);
				}
			});
		}
	}

	@Override
	public void errorOccured(String message) {
		logger.error("LLRP reader {}:{}: {}", host, port, message);
	}

	private void tagReported(byte[] body, int from, int to) {
		// One-element arrays let the visitor lambda fill these values; when a parameter is absent
		// they stay as no EPC, antenna 0 and no RSSI.
		String[] epc = new String[1];
		int[] antenna = { 0 };
		int[] rssi = { Integer.MIN_VALUE };
		forEachParameter(body, from, to, (type, data, start, end) -> {
			switch (type) {
				// EPC data begins with a 2-byte bit length that is skipped, while the 96-bit EPC
				// parameter is only the 12 EPC bytes; both become upper-case hex, e.g. bytes 0x30
				// 0x0a become "300A".
				case P_EPC_96, P_EPC_DATA -> epc[0] = HexFormat.of().withUpperCase().formatHex(data, type == P_EPC_DATA ? start + 2 : start, end);
				case P_ANTENNA_ID -> antenna[0] = ByteBuffer.wrap(data, start, 2).getShort() & 0xFFFF;
				// The peak RSSI byte is signed, so 0xC4 gives -60, not 196.
				case P_PEAK_RSSI -> rssi[0] = data[start];
				default -> { }
			}
		});
		// A tag without an EPC is dropped, and a weak tag is dropped before it is counted or
		// marked as seen, so a later stronger read of it still counts as new.
		if (epc[0] == null || !isStrongEnough(epc[0], antenna[0], rssi[0])) {
			return;
		}
		// Counted per antenna for every accepted read, whether new or repeated.
		TagReportDataPool.getInstance().addAntennaCount(new UnsignedShort(antenna[0]));
		UHFMultiReadScanEvent event = new UHFMultiReadScanEvent(epc[0]);
		event.setUhfReaderConfiguration(workstationUHFReader == null ? null : workstationUHFReader.getUhfReaderConfiguration());
		// add returns true only for the first read of an EPC since the last clearBarcodeSet; the
		// one result is used for all listeners of this read.
		boolean isNew = barcodeSet.add(epc[0]);
		for (ABSBarcodeListener listener : barcodeListeners) {
			if (isNew) {
				listener.barcodeReceived(event);
			} else {
				listener.barcodeReceivedAgain(event);
			}
		}
	}

	/** A tag of a filter with an RSSI offset must reach the antenna's sensitivity plus that offset. */
	private boolean isStrongEnough(String epc, int antenna, int rssi) {
		// Integer.MIN_VALUE is the value tagReported leaves when the report has no peak RSSI, and
		// such tags always pass.
		if (rssi == Integer.MIN_VALUE) {
			return true;
		}
		for (UHFTagFilter filter : tagFilterListRSSIOffset) {
			// Only the first filter whose prefix matches decides, and a null prefix matches every
			// EPC; with sensitivity -70 and offset 10 the threshold is -60, so an RSSI of -62 is
			// refused and -60 accepted.
			if (filter.getScanPrefixFilter() == null || epc.startsWith(filter.getScanPrefixFilter())) {
				return rssi >= antennaSensitivity(antenna) + filter.getRSSIOffset();
			}
		}
		// A tag that matches no filter passes whatever its strength.
		return true;
	}

	private int antennaSensitivity(int antenna) {
		for (UhfAntennaConfiguration configuration : antennaConfigurations(workstationUHFReader == null ? null
				: workstationUHFReader.getUhfReaderConfiguration())) {
			if (configuration.getAntennaNumber() == antenna) {
				// The comparison uses getRxSensitivity, while readerConfiguration sends
				// getRxSensitivityIndex to the reader.
				return configuration.getRxSensitivity();
			}
		}
		// Fallback for an antenna without a configuration, including antenna 0 from a report
		// without an antenna ID.
		return -80;
	}

	private void eventReported(byte[] body, int from, int to) {
		// Starts as the local clock; a UTC timestamp changes the time only of GPI events that come
		// after it in the same notification.
		long[] time = { System.currentTimeMillis() };
		forEachParameter(body, from, to, (type, data, start, end) -> {
			if (type == P_UTC_TIMESTAMP) {
				// The LLRP UTC timestamp counts microseconds, so dividing by 1000 gives
				// milliseconds, the unit of System.currentTimeMillis.
				time[0] = ByteBuffer.wrap(data, start, 8).getLong() / 1000;
			} else if (type == P_GPI_EVENT) {
				ABSGPIChangeEvent event = new ABSGPIChangeEvent();
				event.setPort(ByteBuffer.wrap(data, start, 2).getShort() & 0xFFFF);
				// The port is in the first two bytes and the state is the high bit of the third,
				// the same layout that setGPOState writes.
				event.setState((data[start + 2] & 0x80) != 0);
				event.setTime(time[0]);
				gpiListeners.forEach(l -> l.stateGPIChanged(event));
			}
		});
	}

	/** Sends a request and checks the reader's status in its answer. */
	private void send(int type, byte[] body) throws TimeoutException, LLRPConnectionAttemptFailedException {
		if (!isReaderConnected()) {
			throw new LLRPConnectionAttemptFailedException("Not connected to the reader " + host + ":" + port);
		}
		// A null answer from transact is reported as a timeout.
		LLRPMessage answer = connector.transact(new LLRPMessage(type, messageID.incrementAndGet(), body), TIMEOUT);
		if (answer == null) {
			throw new TimeoutException("No answer of the reader to message " + type);
		}
		// A status parameter with a non-zero code becomes an IllegalStateException; it is
		// unchecked, so it reaches the caller outside the exceptions that send declares.
		forEachParameter(answer.getBody(), 0, answer.getBody().length, (paramType, data, start, end) -> {
			int status = paramType == P_LLRP_STATUS ? ByteBuffer.wrap(data, start, 2).getShort() & 0xFFFF : 0;
			if (status != 0) {
				int length = ByteBuffer.wrap(data, start + 2, 2).getShort() & 0xFFFF;
				// The status value holds a 2-byte code, a 2-byte text length and the text; the
				// length is capped at the parameter's end so that the read stays inside it.
				String description = new String(data, start + 4, Math.min(length, end - start - 4), StandardCharsets.UTF_8);
				throw new IllegalStateException("The reader refused message " + type + ": " + status + " " + description);
			}
		});
	}

	private static byte[] roSpecID() {
		// The four-byte body shared by enable, start, stop and disable.
		return ByteBuffer.allocate(4).putInt(ROSPEC_ID).array();
	}

	/** Transmit power and sensitivity of the active antennas, and GPI events switched on. */
	private static byte[] readerConfiguration(UhfReaderConfiguration configuration) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// A zero first byte keeps the reset-to-factory-defaults bit clear.
		body.write(0);
		body.writeBytes(tlv(P_READER_EVENT_NOTIFICATION_SPEC,
				tlv(P_EVENT_NOTIFICATION_STATE, ByteBuffer.allocate(3).putShort((short) GPI_EVENT_TYPE).put((byte) 0x80).array())));
		for (UhfAntennaConfiguration antenna : antennaConfigurations(configuration)) {
			// Inactive antennas get no antenna configuration parameter here.
			if (antenna.isActive()) {
				byte[] receiver = tlv(P_RF_RECEIVER, ByteBuffer.allocate(2).putShort((short) antenna.getRxSensitivityIndex()).array());
				byte[] transmitter = tlv(P_RF_TRANSMITTER,
						ByteBuffer.allocate(6).putShort((short) 1).putShort((short) 1).putShort((short) antenna.getTxPowerIndex()).array());
				// Each antenna configuration is its 2-byte antenna number followed by the receiver
				// and transmitter parameters.
				body.writeBytes(tlv(P_ANTENNA_CONFIGURATION, concat(ByteBuffer.allocate(2).putShort((short) antenna.getAntennaNumber()).array(),
						receiver, transmitter)));
			}
		}
		return body.toByteArray();
	}

	/** A ROSpec inventorying (EPC C1G2) on the active antennas until stopped, reporting each tag. */
	private static byte[] roSpec(UhfReaderConfiguration configuration) {
		List<Integer> antennas = new ArrayList<>();
		for (UhfAntennaConfiguration antenna : antennaConfigurations(configuration)) {
			if (antenna.isActive()) {
				antennas.add(antenna.getAntennaNumber());
			}
		}
		if (antennas.isEmpty()) {
			// With no active antenna the list holds antenna 0, which LLRP treats as every antenna,
			// so the ROSpec always names at least one.
			antennas.add(0);
		}
		// The antenna count comes first, then one short per ID; for antennas 1 and 3 this is 00 02
		// 00 01 00 03.
		ByteBuffer antennaIDs = ByteBuffer.allocate(2 + 2 * antennas.size()).putShort((short) antennas.size());
		antennas.forEach(a -> antennaIDs.putShort(a.shortValue()));
		byte[] boundary = tlv(P_RO_BOUNDARY_SPEC, concat(tlv(P_ROSPEC_START_TRIGGER, new byte[] { 0 }),
				tlv(P_ROSPEC_STOP_TRIGGER, ByteBuffer.allocate(5).put((byte) 0).putInt(0).array())));
		byte[] aiSpec = tlv(P_AI_SPEC, concat(antennaIDs.array(), tlv(P_AI_SPEC_STOP_TRIGGER, ByteBuffer.allocate(5).put((byte) 0).putInt(0).array()),
				tlv(P_INVENTORY_PARAMETER_SPEC, ByteBuffer.allocate(3).putShort((short) 1).put((byte) 1).array())));
		byte[] reportSpec = tlv(P_RO_REPORT_SPEC, concat(ByteBuffer.allocate(3).put((byte) 2).putShort((short) 1).array(),
				tlv(P_TAG_REPORT_CONTENT_SELECTOR, ByteBuffer.allocate(2).putShort((short) 0x1400).array())));
		// The ROSpec starts with its ID and zero priority and current state, followed by the
		// boundary, AI and report specs in that order.
		return tlv(P_ROSPEC, concat(ByteBuffer.allocate(6).putInt(ROSPEC_ID).put((byte) 0).put((byte) 0).array(), boundary, aiSpec, reportSpec));
	}

	private static List<UhfAntennaConfiguration> antennaConfigurations(UhfReaderConfiguration configuration) {
		// A missing configuration or antenna list yields an empty list, so callers can loop over
		// it without checking for null.
		return configuration == null || configuration.getAllUhfAntennaConfiguration() == null ? List.of()
				: configuration.getAllUhfAntennaConfiguration();
	}

	/** A TLV parameter: type, length (with the 4 header bytes), value. */
	private static byte[] tlv(int type, byte[] value) {
		// The length counts the 4 header bytes, so a 2-byte value gives a 6-byte parameter whose
		// length field is 6.
		return ByteBuffer.allocate(4 + value.length).putShort((short) type).putShort((short) (4 + value.length)).put(value).array();
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.writeBytes(part);
		}
		return out.toByteArray();
	}

	/**
	 * Receives the parameter type and the bounds of its value, without the header, inside the
	 * shared array.
	 */
	private interface ParameterVisitor {
		void visit(int type, byte[] data, int valueStart, int valueEnd);
	}

	/**
	 * Visits the parameters in data[from, to): TV parameters (high bit set, fixed length by type)
	 * and TLV parameters; unknown TV types end the walk.
	 */
	private static void forEachParameter(byte[] data, int from, int to, ParameterVisitor visitor) {
		int position = from;
		while (position < to) {
			if ((data[position] & 0x80) != 0) {
				// A TV parameter's type is the low 7 bits of its single header byte; for example
				// 0x81 is the antenna ID, with a 2-byte value.
				int type = data[position] & 0x7F;
				int length = switch (type) {
					case P_ANTENNA_ID -> 2;
					case P_PEAK_RSSI -> 1;
					case P_EPC_96 -> 12;
					case 2, 3, 4, 5 -> 8;
					case 7, 8, 10, 11, 12, 14, 15 -> 2;
					case 9, 16 -> 4;
					default -> -1;
				};
				// A parameter that would run past to ends the walk instead of being read.
				if (length < 0 || position + 1 + length > to) {
					return;
				}
				visitor.visit(type, data, position + 1, position + 1 + length);
				position += 1 + length;
			} else {
				if (position + 4 > to) {
					return;
				}
				// The TLV type is the low 10 bits of the first short; the bits above it are
				// reserved and masked off.
				int type = ByteBuffer.wrap(data, position, 2).getShort() & 0x3FF;
				int length = ByteBuffer.wrap(data, position + 2, 2).getShort() & 0xFFFF;
				// A length under 4 would not cover the header and could stop position from
				// advancing, so it ends the walk just as an overrun does.
				if (length < 4 || position + length > to) {
					return;
				}
				// Nested parameters are reached by calling forEachParameter again on this value
				// range, as tagReported and eventReported do.
				visitor.visit(type, data, position + 4, position + length);
				position += length;
			}
		}
	}
}
