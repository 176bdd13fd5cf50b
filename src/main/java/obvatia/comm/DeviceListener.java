package obvatia.comm;

import java.util.EventListener;

/**
 * A Sender listener listens to messages received from barcode scanner or rfid reader and forwards them to an user of these objects.
 */
public interface DeviceListener extends EventListener {

    /**
     * Receive a typed message from the barcode scanner and process it.
     *
     * @param e the event which contains the string message.
     */
    public void receiveMessage(DeviceEvent e);  
    
    /**
     * Called for RFID reads; DeviceAdapter leaves it empty.
     */
    public void receiveMessageRFID(DeviceEvent e);

}
