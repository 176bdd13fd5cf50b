// Stand-in for javax.comm.SerialPort of the Java Communications API: no device behind it. Its input is what
// the port's feed file hands it, announced to the listener as DATA_AVAILABLE; what is written to it is dropped.
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.TooManyListenersException;

public class SerialPort {

	public static final int PARITY_NONE = 0;
	public static final int PARITY_ODD = 1;
	public static final int PARITY_EVEN = 2;
	public static final int FLOWCONTROL_RTSCTS_IN = 1;

	private final CommPortIdentifier id;
	final String owner;
	private byte[] data = new byte[0];
	private int pos;
	private SerialPortEventListener listener;
	private boolean notifyOnData;

	private final InputStream in = new InputStream() {
		@Override
		public int read() {
			synchronized (SerialPort.this) {
				// With no data, reads return -1 at once, where a javax.comm port's stream blocks
				// until data comes unless a receive timeout is set.
				return pos < data.length ? data[pos++] & 0xFF : -1;
			}
		}

		@Override
		public int read(byte[] b, int off, int len) {
			synchronized (SerialPort.this) {
				int n = Math.min(len, data.length - pos);
				if (n <= 0) {
					return len == 0 ? 0 : -1;
				}
				System.arraycopy(data, pos, b, off, n);
				pos += n;
				return n;
			}
		}

		@Override
		public int available() {
			synchronized (SerialPort.this) {
				return data.length - pos;
			}
		}
	};

	SerialPort(CommPortIdentifier id, String owner) {
		this.id = id;
		this.owner = owner;
	}

	void feed(byte[] bytes) {
		SerialPortEventListener l;
		synchronized (this) {
			byte[] rest = Arrays.copyOfRange(data, pos, data.length + bytes.length);
			System.arraycopy(bytes, 0, rest, data.length - pos, bytes.length);
			data = rest;
			pos = 0;
			l = notifyOnData ? listener : null;
		}
		// the listener runs outside this port's lock, as on a device's event thread
		if (l != null) {
			l.serialEvent(new SerialPortEvent(this, SerialPortEvent.DATA_AVAILABLE));
		}
	}

	public InputStream getInputStream() throws IOException {
		return in;
	}

	public OutputStream getOutputStream() throws IOException {
		return OutputStream.nullOutputStream();
	}

	public void setDTR(boolean dtr) {
		// no modem lines without a device
	}

	public synchronized void addEventListener(SerialPortEventListener l) throws TooManyListenersException {
		if (listener != null) {
			throw new TooManyListenersException();
		}
		listener = l;
	}

	public synchronized void removeEventListener() {
		listener = null;
	}

	public synchronized void notifyOnDataAvailable(boolean enable) {
		notifyOnData = enable;
	}

	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException {
		if (baudrate <= 0 || dataBits < 5 || dataBits > 8 || stopBits < 1 || stopBits > 3 || parity < PARITY_NONE || parity > PARITY_EVEN) {
			throw new UnsupportedCommOperationException("Unsupported port settings " + baudrate + "/" + dataBits + "/" + stopBits + "/" + parity);
		}
	}

	public void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException {
		// no handshake lines without a device
	}

	public void close() {
		removeEventListener();
		CommPortIdentifier.closed(id, this);
	}
}
