/*
 * Abstract TCPPort whose subclasses decide buffer validity; close and run only delegate to
 * TCPPort.
 */
package obvatia.comm;

public abstract class ABSTCPInterface extends TCPPort {

    protected abstract boolean verifyBuffer(String buffer);


    @Override
    public synchronized void close() throws ABSSocketException {
        super.close();
    }


    @Override
    public void run() {
        super.run();
    }
}
