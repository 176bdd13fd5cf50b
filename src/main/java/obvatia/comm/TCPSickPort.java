package obvatia.comm;

/**
 * TCP client of a SICK barcode scanner: like the Positek scanner, but its trigger commands are
 * framed with STX and ETX.
 */
public class TCPSickPort extends TCPPositekPort {

	private static final char STX = 0x02;
	private static final char ETX = 0x03;

	public TCPSickPort(boolean autoStartReadingAfterOpen) {
		super(autoStartReadingAfterOpen);
	}

	@Override
	protected String getStartCommand() {
		// A char plus a String concatenates as text, giving the four characters STX, '2', '1',
		// ETX.
		return STX + "21" + ETX;
	}

	@Override
	protected String getStopCommand() {
		return STX + "22" + ETX;
	}
}
