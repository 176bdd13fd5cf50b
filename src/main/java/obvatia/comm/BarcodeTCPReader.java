/*
 * Connects to one network reader through an ITCPPort and passes what it reads on to application
 * listeners. The constructor picks the port class from the protocol constant and registers this
 * object as both barcode listener and GPI listener on it. Each scanned string comes in through
 * messageReceived, is turned into a DeviceEvent by addEvent, and fireReceiveMessage hands it to
 * every DeviceListener. GPI changes are relayed to gpiChangeListeners. Operations that only some
 * port classes support are dispatched with instanceof checks, and other port classes skip them
 * silently. The usual order is factory method, openPortBarCode, then init or startReading.
 */
package obvatia.comm;

import obvatia.llrp.ABSGPIChangeEvent;
import obvatia.llrp.ABSGPIChangeListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public class BarcodeTCPReader implements BarcodeProtocolListener, ABSGPIChangeListener {
    private ITCPPort tcpPort;
    /**
     * Copy-on-write list: add and remove install a changed clone under the lock and never mutate
     * the current vector, so fireReceiveMessage can walk it without locking.
     */
    private Vector<DeviceListener> allListeners;
    /**
     * Plain unsynchronized list; duplicates are allowed, and each registration gets its own
     * callback.
     */
    private List<ABSGPIChangeListener> gpiChangeListeners = new ArrayList<>();



    /**
     * Chooses the port class in the constructor; the constants carry no data.
     */
    public enum TCPReaderProtocols {
        DATAMARS (),
        POSITEK(),
        TAGSYS(),
        UDOOR(),
        TAGSYSSTXNG(),
        SICK(),
        TAGPILOT();

        TCPReaderProtocols(){
        }

    }

    /**
     * Each constant maps to exactly one port class, and two of them ignore
     * autoStartReadingAfterOpen. A constant with no case here would leave tcpPort null, and the
     * listener registration below would throw NullPointerException.
     */
    private BarcodeTCPReader(TCPReaderProtocols protocols, boolean autoStartReadingAfterOpen) {
        switch (protocols){
            case DATAMARS: tcpPort =  new TCPPort(); break;
            case POSITEK: tcpPort =  new TCPPositekPort(autoStartReadingAfterOpen); break;
            case TAGSYS: tcpPort =  new TCPTagsysPort(autoStartReadingAfterOpen); break;
            case UDOOR: tcpPort=  new TCPUDoorPort(autoStartReadingAfterOpen); break;
            case TAGSYSSTXNG: tcpPort=  new TCPTagSysSTXNGPort(autoStartReadingAfterOpen); break;
            case SICK: tcpPort=  new TCPSickPort(autoStartReadingAfterOpen); break;
            case TAGPILOT: tcpPort=  new TCPTagPilotPort(); break;
        }
        tcpPort.addABSGPIChangeListener(this);
        tcpPort.addBarcodeListener(this);
    }

    /**
     * Same as the two-argument form with auto-start off.
     */
    public static BarcodeTCPReader getBarcodeTCPReader(TCPReaderProtocols  protocol){
        return getBarcodeTCPReader(protocol, false);
    }


    public static BarcodeTCPReader getBarcodeTCPReader(TCPReaderProtocols  protocol, boolean autoStartReadingAfterOpen){
        return new BarcodeTCPReader(protocol, autoStartReadingAfterOpen);
    }

    public void init(String initString) throws ABSSocketException {
        tcpPort.init(initString);
    }

    /**
     * Only the listed port classes have a start command; for any other port, such as a plain
     * TCPPort, this does nothing.
     */
    public void startReading(){
        if (tcpPort instanceof TCPPositekPort) ((TCPPositekPort) tcpPort).startReading();
        if (tcpPort instanceof TCPTagSysSTXNGPort) ((TCPTagSysSTXNGPort) tcpPort).startReading();
        if (tcpPort instanceof TCPTagsysPort) ((TCPTagsysPort) tcpPort).startReading();
        if (tcpPort instanceof TCPUDoorPort) ((TCPUDoorPort) tcpPort).startReading();
        if (tcpPort instanceof TCPSickPort) ((TCPSickPort)tcpPort).startReading();
        if (tcpPort instanceof TCPTagPilotPort) ((TCPTagPilotPort)tcpPort).startReading();
    }

    public void stopReading(){
        if (tcpPort instanceof TCPPositekPort) ((TCPPositekPort) tcpPort).stopReading();
        if (tcpPort instanceof TCPTagSysSTXNGPort) ((TCPTagSysSTXNGPort) tcpPort).stopReading();
        if (tcpPort instanceof TCPTagsysPort) ((TCPTagsysPort) tcpPort).stopReading();
        if (tcpPort instanceof TCPUDoorPort) ((TCPUDoorPort) tcpPort).stopReading();
        if (tcpPort instanceof TCPSickPort) ((TCPSickPort)tcpPort).stopReading();
        if (tcpPort instanceof TCPTagPilotPort) ((TCPTagPilotPort)tcpPort).stopReading();
    }

    public boolean isActiveCommunication(){
        return tcpPort.isActiveCommunication();
    }

    /**
     * The port is opened only when it has no active communication. For a TagPilot port the login
     * is sent on every call, even when the connection was already open, so credentials must be
     * non-null there; other ports ignore credentials.
     */
    public synchronized void openPortBarCode(String ipAddress, int port, TCPCredentials credentials) throws ABSSocketException {
        if (!tcpPort.isActiveCommunication()) tcpPort.openReader(ipAddress, port);
        if (tcpPort instanceof TCPTagPilotPort){
            String passwordHashed = credentials.getPassword();
            try {
                // The reader receives the MD5 hex of the password. If MD5 is unavailable, the
                // clear password is sent instead.
                passwordHashed = getMD5HashForString(credentials.getPassword());
            }catch (NoSuchAlgorithmException  nsae){
                passwordHashed = credentials.getPassword();
            }
            ((TCPTagPilotPort) tcpPort).
                    sendLoginCommand(credentials.getUsername(),
                            passwordHashed, credentials.getReaderID());
        }

    }

    /**
     * Hashes the string's bytes in the platform default charset and appends each digest byte as
     * lowercase hex. Masking with 0xFF makes the byte unsigned first: byte -1 becomes 255 and is
     * written as "ff".
     */
    private static String getMD5HashForString(String source) throws NoSuchAlgorithmException {
        StringBuilder result = new StringBuilder();
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] toBeHashed = source.getBytes();
        byte[] digested = md.digest(toBeHashed);
        for (int i = 0; i < digested.length; i++) {
            result.append(Integer.toHexString(0xFF & digested[i]));
        }
        return result.toString() ;
    }

    protected boolean verifyBuffer(String dummy) {
       return true;
    }

    public synchronized void close() throws ABSSocketException {
        tcpPort.close();
    }



    /**
     * The flag is stored only on a TCPPort. On a TagPilot port, true starts RFID reading and false
     * does nothing.
     */
    public void setSingleScan(boolean bSingleScan)
    {
        if (tcpPort instanceof TCPPort) {
            TCPPort tp = (TCPPort) tcpPort;
            tp.singleScan = bSingleScan;
        }
        if (bSingleScan && tcpPort instanceof  TCPTagPilotPort) {
            TCPTagPilotPort tp = (TCPTagPilotPort) tcpPort;
            tp.startRFID();
        }
    }

    /**
     * Only the port classes listed have a stored barcode list; for Positek and Sick ports this is
     * a no-op.
     */
    public void resetListBarcode()
    {
        if (tcpPort instanceof TCPPort) {
            TCPPort tp = (TCPPort) tcpPort;
            tp.clearBarcodeList();
        }
        if (tcpPort instanceof  TCPTagSysSTXNGPort) {
            TCPTagSysSTXNGPort tp = (TCPTagSysSTXNGPort) tcpPort;
            tp.clearBarcodeList();
        }

        if (tcpPort instanceof  TCPTagsysPort) {
            TCPTagsysPort tp = (TCPTagsysPort) tcpPort;
            tp.clearBarcodeList();
        }
        if (tcpPort instanceof  TCPUDoorPort) {
            TCPUDoorPort tp = (TCPUDoorPort) tcpPort;
            tp.clearBarcodeList();
        }
        if (tcpPort instanceof  TCPTagPilotPort) {
            TCPTagPilotPort tp = (TCPTagPilotPort)tcpPort;
            tp.clearBarcodeList();
        }
    }

    /**
     * Removes the given IDs only from a TCPPort's list; other ports keep theirs.
     */
    public void clearIDsFromBarcodeList(Collection ids) {
        if (tcpPort instanceof TCPPort) {
            TCPPort tp = (TCPPort) tcpPort;
            tp.barcodeList.removeAll(ids);
        }
    }

    @Override
    public void messageReceived(String strScanned) {
        addEvent(strScanned);
    }

    /**
     * UDoor messages are colon-separated, and the trimmed, upper-cased first field picks the
     * handling. For example "item_read:..." matches ITEM_READ, and the ID is extracted from the
     * whole message. INFO, ERROR and WARNING carry only a status. Any other first field still
     * fires an event with every field null. Every other port puts the raw and formatted string
     * into the event.
     */
    public void addEvent(String strScanned)
    {
        DeviceEvent ev = new DeviceEvent(this);
        if (tcpPort instanceof  TCPUDoorPort) {
            TCPUDoorPort tcpUDP = (TCPUDoorPort)tcpPort;
            String[] messageParts = strScanned.split(":");
            switch (messageParts[0].toUpperCase().trim()) {
                case "ITEM_READ": {
                    if(messageParts[messageParts.length-1] != null) {
                        ev.setString(tcpUDP.getIDCodeFromMessage(strScanned));
                        ev.setFormattedString(tcpPort.formatBuffer(tcpUDP.getIDCodeFromMessage(strScanned)));
                    }
                    break;
                }
                case  "INFO":
                case  "ERROR":
                case  "WARNING": {
                    ev.setString(null);
                    ev.setFormattedString(null);
                    ev.setStatus(strScanned);
                    break;
                }
            }
        }
        else {
            ev.setString(strScanned);
            ev.setFormattedString(tcpPort.formatBuffer(strScanned));
        }
        fireReceiveMessage(ev);
    }

    /**
     * Sends the fixed init string only to a TCPPort; every other port type is left untouched.
     */
    public synchronized void initReader() throws ABSSocketException {
        if (tcpPort instanceof TCPPort){
            TCPPort tp = (TCPPort) tcpPort;
            tp.init("0010");
        }
    }

    /**
     * The listener is removed from a clone that replaces the vector, so an iteration already
     * running keeps the old snapshot.
     */
    public synchronized void removeBarCodeReaderListener(DeviceListener l)
    {
        if (allListeners != null && allListeners.contains(l))
        {
            Vector<DeviceListener> v = (Vector<DeviceListener>) allListeners.clone();
            v.removeElement(l);
            this.allListeners = v;
        }
    }
    public synchronized void addBarCodeReaderListener(DeviceListener l)
    {
        // The first add creates the vector. A duplicate listener is ignored, and the field is
        // replaced only when something was actually added.
        Vector<DeviceListener> v = (allListeners == null) ? new Vector<DeviceListener>(2) : (Vector<DeviceListener>) allListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            allListeners = v;
        }
    }

    /**
     * Not synchronized: the vector reference is read once and the count taken from that snapshot,
     * which is safe because add and remove replace the vector instead of editing it.
     */
    protected void fireReceiveMessage(DeviceEvent e)
    {
        if (allListeners != null)
        {
            Vector<DeviceListener> listeners = allListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
                listeners.elementAt(i).receiveMessage(e);
        }
    }

    public void addABSGPIChangeListener(ABSGPIChangeListener listener){gpiChangeListeners.add(listener);}
    public void removeABSGPIChangeListener(ABSGPIChangeListener listener){gpiChangeListeners.remove(listener);}

    /**
     * Callback from the port; it forwards the event unchanged to each registered listener in
     * registration order.
     */
    @Override
    public void stateGPIChanged(ABSGPIChangeEvent event) {
        for (ABSGPIChangeListener gpiListener: gpiChangeListeners) {
            gpiListener.stateGPIChanged(event);
        }
    }

    /**
     * A null list is ignored. Outputs are set only on a TagPilot port, one call per entry; other
     * ports do nothing.
     */
    public void setGPOState(List<Integer> portNum, boolean state){
        if (portNum == null) return;
        for (Integer port : portNum) {
            if (tcpPort instanceof TCPTagPilotPort)((TCPTagPilotPort)tcpPort).setOutput(port, state);
        }
    }

    public void setGPOStateOnePort(Integer port, boolean state){
        if (port == null) return;
        if (tcpPort instanceof TCPTagPilotPort)((TCPTagPilotPort)tcpPort).setOutput(port, state);
    }

    /**
     * True only when the chosen protocol created a TagPilot port.
     */
    public boolean isUHFTagFiler(){
        return tcpPort instanceof TCPTagPilotPort;
    }

    /**
     * Both reconnect methods delegate directly to the port's Reconnectable implementation.
     */
    public boolean shouldReconnect(){
        return tcpPort.shouldReconnect();
    }

    public void reconnect(){
        tcpPort.reconnect();
    }
}
