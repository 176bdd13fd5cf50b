/*
 * No-op DeviceListener; subclasses override only the callbacks they need.
 */
package obvatia.comm;

public class DeviceAdapter implements DeviceListener {
    public void receiveMessage(DeviceEvent e) {
    }

    public void receiveMessageRFID(DeviceEvent e) {
    }

    
}
