package obvatia.comm;

import java.util.EventObject;

/**
 * The notified event for a receive message from barcode scanner or rfid reader.
 */
public class DeviceEvent extends EventObject {
    /**
     * Raw ID text; null for status-only events.
     */
    private String string;
    /**
     * Result of the port's formatBuffer on the raw ID text.
     */
    private String formattedString;
    /**
     * Set only for status messages, otherwise null.
     */
    private String status;  
    

    /**
     * The constructor for an <code>DeviceEvent</code>.
     *
     * @param source the object which fired the event.
     */
    public DeviceEvent(Object source) {
        super(source);
    }

    /**
     * This will set a string that is received from a barcode scanner or rfid reader.
     *
     * @param newString the string received from the barcode scanner or rfid reader.
     */
    public void setString(String newString) {
        string = newString;
    }

    /**
     * This will return the string that is received from a barcode scanner or rfid reader.
     *
     * @return the string received.
     */
    public String getString() {
        return string;
    }
    
     /**
     * This will return the formatted string that is received from a barcode scanner or rfid reader.
     * @return the string received.
     */
    public String getFormattedString()
    {
      return this.formattedString;
    }
    
    
    /**
     * Sets the text after the port's formatBuffer has been applied.
     */
    public void setFormattedString(String formattedString) 
    {
       this.formattedString = formattedString;
    }
    

    /**
     * Holds an informational, error or warning message in place of scan data.
     */
    public void setStatus(String string){
        status = string;
    }
    
    public String getStatus(){
         return status;
    }
}
