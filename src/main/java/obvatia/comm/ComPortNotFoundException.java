/*
 * Thrown when no serial port identifier matches the requested port name.
 */
package obvatia.comm;

public class ComPortNotFoundException extends ABSCommException
{
    public ComPortNotFoundException(String exc)
    {
      super(exc);
    }
}
