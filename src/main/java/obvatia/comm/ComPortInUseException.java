/*
 * Thrown when a serial port is held elsewhere, optionally carrying its cause.
 */
package obvatia.comm;

public class ComPortInUseException extends ABSCommException
{
    public ComPortInUseException(String exc)
    {
        super(exc);
    }

    public ComPortInUseException(String exc, Throwable e) {
        super(exc, e);
    }
}
