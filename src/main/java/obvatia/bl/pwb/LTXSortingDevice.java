package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * LTXSortingDevice is the data artifact describing a possible sorting device
 * for any presorting operation.
 */
public class LTXSortingDevice extends PersistentObject {
    /**
     * This constant sets the maximum capacity (number of commands) blocking queue for sorting device commands.
     */
    public static final int MAX_CAPACITY_OF_COMMANDS_BLOCKING_QUEUE = 100;
    /**
     * Possible I/O (connection) types specifying how we want to output the presorting commands
     */
    public static final int IOType_XML = 0;
    /**
     * These codes are stored as plain ints; setIOType does not check that a value is one of them.
     */
    public static final int IOType_CSV = 1;
    public static final int IOType_LPT = 2;
    public static final int IOType_COM = 3;
    public static final int IOType_ADAM_PARALLEL = 4;
    public static final int IOType_ADAM_SERIAL = 5;
    public static final int IOType_USB = 6;

    /**
     * A list of possible check type algorithms, calculating an extra check digit for a sorting code string.
     */
    public static final int CHECK_DIGIT_NONE = 0;
    /**
     * calculateCheckDigits switches on these values; any other number yields 0.
     */
    public static final int CHECK_ALBA_SORTING = 1;

    /*
      * Allowed values for serialParity.
      * They are stored as numbers in integer representation:
     * 0 -> EVEN
     * 1 -> ODD
     * -1 -> NULL.
     */
    public static final int SERIAL_PARITY_NULL = -1;
    /**
     * This constant is null, and the integer conversions treat a null serialParity as
     * SERIAL_PARITY_NULL.
     */
    public static final String SERIAL_PARITY_NULL_STRING = null;
    public static final int SERIAL_PARITY_EVEN = 0;
    /**
     * 'E' maps to SERIAL_PARITY_EVEN and 'N' maps to SERIAL_PARITY_ODD in both conversion methods,
     * so these two pairs must stay consistent.
     */
    public static final char SERIAL_PARITY_EVEN_STRING = 'E';
    public static final int SERIAL_PARITY_ODD = 1;
    public static final char SERIAL_PARITY_ODD_STRING = 'N';


    /**
     * The name of the property telling whether presorting is allowed
     */
    public static final String PRESORTALLOWED = "presortallowed";

    private String code;
    private String description;
    private int maxLocations;
    private int IOType;
    private int serialBaudrate;
    private String serialParity;
    private int serialDatabits;
    private int serialStopbits;
    private Boolean preSortAllowed;
    private int checkDigit;

    /**
     * This list may be null; makeCopy skips the message handling in that case.
     */
    private List allSortingDeviceMessages;

    public LTXSortingDevice() {
        // -1L is passed as the id for a device created without one.
        this(-1L);
    }

    public LTXSortingDevice(long id) {
        super(id);
        // Defaults are applied on every construction, so a new device starts as XML output,
        // presorting allowed, no check digit and one location.
        fillDefaultValues();
    }

    /**
     * Set some settings with default values that are stored in private fields.
     */
    @Override
    public void fillDefaultValues() {
        preSortAllowed = Boolean.TRUE;
        IOType = IOType_XML; // Per default, XML
        // For the serial settings, 0 stands for "not set". serialParity is left null, which
        // getSerialParityInt reports as SERIAL_PARITY_NULL.
        serialBaudrate = 0; // set to default value: NULL.
        serialDatabits = 0; // set to default value: NULL.
        serialStopbits = 0; // set to default value: NULL.
        checkDigit = CHECK_DIGIT_NONE;
        maxLocations = 1;
    }


    /**
     * Returns a description of all settings of this sorting device.
     */
    @Override
    public String toString() {
        // serialParity prints as "null" when unset; the numeric serial fields print 0 when unset.
        return "SortingDevice : code=" + code + ", description=" + description + ", maxLocations=" + maxLocations + ", IOType=" + IOType +
                ", serialBaudrate=" + serialBaudrate + ", serialParity=" + serialParity + ", serialDatabits=" + serialDatabits +
                ", serialStopbits=" + serialStopbits + ", preSortAllowed=" + preSortAllowed + ", checkDigit=" + checkDigit;
    }

    /**
     * Returns 0 unless checkDigit is CHECK_ALBA_SORTING. Only the digits found in checkString
     * count toward the sum; other characters are skipped, so a string with no digits gives 0.
     */
    public int calculateCheckDigits(String checkString) {
        int result = 0;
        switch (checkDigit) {
          case CHECK_ALBA_SORTING:
            {
              // Alba sorting algorithm
              Pattern aDigit = Pattern.compile("(\\d)");
              Matcher m = aDigit.matcher(checkString);
              // Each match adds one digit's value to the running sum before the reduction below.
              while (m.find()) {
                result += Integer.parseInt(m.group(1));
              }
              // Integer division takes 6 off for every full 16 in the sum. For example, digits
              // summing to 20 give 20 - 1*6 = 14, and a sum of 35 gives 35 - 2*6 = 23.
              result -= (result / 16) * 6;
            }
            break;
          case CHECK_DIGIT_NONE:
          // Unknown checkDigit values fall through here as well, so they behave like
          // CHECK_DIGIT_NONE.
          default:
            // Don't calculate anything => result = 0!!!
            result = 0;
        }

        return result;
    }

    /**
     * Sets the value of the property code of an element.
     */
    public void setCode(final String code) {
        this.code = code;
    }
    /**
     * Returns the value of the property code of an element.
     */
    public String getCode() {
        return code;
    }
    /**
     * Sets the value of the property description of an element.
     */
    public void setDescription(final String description) {
        this.description = description;
    }
    /**
     * Returns the value of the property description of an element.
     */
    public String getDescription() {
        return description;
    }
    /**
     * Sets the value of the property maxLocations of an element. This property specifies
     * the maximum number of locations supported by the sorter device.
     */
    public void setMaxLocations(final int maxLocations) {
        this.maxLocations = maxLocations;
    }
    /**
     * Returns the value of the property maxLocations of an element. This property specifies
     * the maximum number of locations supported by the sorter device.
     */
    public int getMaxLocations() {
        return maxLocations;
    }

    /**
     * Sets the value of the I/O property:
     * Here we can select which (connection) I/O type driver class to use for handling the batch output data.
     */
    public void setIOType(int IOType) {
        this.IOType = IOType;
    }

    /**
     * Returns the value of the I/O property: Here we can select which (connection) I/O type driver class to use for handling the batch output data.
     */
    public int getIOType() {
        return IOType;
    }

    /**
     * Set Serial baudrate for communication with sorters
     */
    public void setSerialBaudrate(int serialBaudrate) {
        this.serialBaudrate = serialBaudrate;
    }

    /**
     * Return Serial baudrate for communication with sorters
     */
    public int getSerialBaudrate() {
        return serialBaudrate;
    }

    /**
     * Set parity for serial communication
     */
    public void setSerialParity(String serialParity) {
        this.serialParity = serialParity;
    }

    /**
     * Get parity for serial communication
     */
    public String getSerialParity() {
        return serialParity;
    }

    /**
     * Set parity for serial communication using integer representation
     */
    public void setSerialParityInt(int serialParity) {
        // Values other than -1, 0 and 1 match no branch and leave the current serialParity
        // unchanged.
        if (serialParity == SERIAL_PARITY_NULL)
          this.serialParity = SERIAL_PARITY_NULL_STRING;
        else
          switch (serialParity) {
            // Stored as a one-character string so getSerialParityInt can read it back through
            // charAt(0).
            case (SERIAL_PARITY_EVEN): this.serialParity = (new Character(SERIAL_PARITY_EVEN_STRING)).toString(); break;
            case (SERIAL_PARITY_ODD): this.serialParity = (new Character(SERIAL_PARITY_ODD_STRING)).toString(); break;
          }
    }

    /**
     * Get parity for serial communication in integer representation
     * @return int parity
     */
    public int getSerialParityInt() {
        int result;
        // Reference comparison works here because SERIAL_PARITY_NULL_STRING is the null literal,
        // so this is a null check.
        if (serialParity == SERIAL_PARITY_NULL_STRING)
          result = SERIAL_PARITY_NULL;
        else
          switch (serialParity.charAt(0)) {
            case (SERIAL_PARITY_EVEN_STRING): result = SERIAL_PARITY_EVEN; break;
            case (SERIAL_PARITY_ODD_STRING): result = SERIAL_PARITY_ODD; break;
            // Any first character other than 'E' or 'N' is reported as ODD, so unknown stored
            // parities read back as 1.
            default: result = SERIAL_PARITY_ODD; break;
          }
          return result;
    }

    /**
     * Set number of databits for serial communication
     */
    public void setSerialDatabits(int serialDatabits) {
        this.serialDatabits = serialDatabits;
    }

    public int getSerialDatabits() {
        return serialDatabits;
    }

    /**
     * Set number of stopbits for serial communication
     */
    public void setSerialStopbits(int serialStopbits) {
        this.serialStopbits = serialStopbits;
    }

    public int getSerialStopbits() {
        return serialStopbits;
    }

    public void setPreSortAllowed(Boolean preSortAllowed) {
        this.preSortAllowed = preSortAllowed;
    }

    public Boolean getPreSortAllowed() {
        return preSortAllowed;
    }

    public void setCheckDigit(int checkDigit) {
        this.checkDigit = checkDigit;
    }

    public int getCheckDigit() {
        return checkDigit;
    }

    /**
     * Sets the value of the property allSortingDeviceMessages of an element.
     * This property collects together all SortingDeviceMessages of this sorting device.
     */
    public void setAllSortingDeviceMessages(List allSortingDeviceMessages) {
        this.allSortingDeviceMessages = allSortingDeviceMessages;
    }
    /**
     * Returns the value of the property allSortingDeviceMessages of an element.
     * This property collects together all SortingDeviceMessages of this sorting device.
     */
    public List getAllSortingDeviceMessages() {
        return allSortingDeviceMessages;
    }

    /**
     * makeCopy() overridden method to also flag the sorting device messages as new children of this device.
     */
    @Override
    public PersistentObject makeCopy() {
        // The copy is made first; the loop then changes the message objects held in the copy's
        // list.
        PersistentObject po = super.makeCopy();
        LTXSortingDevice copy = (LTXSortingDevice) po;
        // Fix all child objects:
        if (copy.allSortingDeviceMessages != null) {
          Iterator it = copy.allSortingDeviceMessages.iterator();
          while (it.hasNext()) {
              LTXSortingDeviceMessage c = (LTXSortingDeviceMessage)it.next();
              // Flag 'I' marks each message as having no database entry yet, so it must be
              // inserted rather than updated.
              c.setDbFlag('I'); // This copied object has no db entries
              // Each message is pointed back at the copied device; the list order is kept.
              c.setSortingDevice(copy);
          }
        }

        return po;
    }
}
