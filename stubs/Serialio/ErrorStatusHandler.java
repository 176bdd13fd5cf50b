// Stand-in for Serialio.ErrorStatusHandler of the SerialIO serial port library: the callback for the port's error codes.
package Serialio;

public interface ErrorStatusHandler {

	void sioErrorEvent(int errorCode);
}
