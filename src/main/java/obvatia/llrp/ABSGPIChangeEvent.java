/*
 * Holds one GPI change as a plain bean: the port number, its boolean state and a long time value,
 * each set and read through its own accessor with no checks.
 */
package obvatia.llrp;

/**
 * Description:
 * this class store the event informations of one GPI change.
 * 
 */
public class ABSGPIChangeEvent
{
    private int port;
    private boolean state;
    private long time;

    public void setPort(int port)
    {
        this.port = port;
    }

    public int getPort()
    {
        return port;
    }

    public void setState(boolean state)
    {
        this.state = state;
    }

    public boolean isState()
    {
        return state;
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }
}
