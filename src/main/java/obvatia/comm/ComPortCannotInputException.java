/*
 * Thrown when a serial port opens but supplies no input stream.
 */
package obvatia.comm;

public class ComPortCannotInputException extends ABSCommException
{
    public ComPortCannotInputException(String exc)
    {
        super(exc);
    }
}
