/*
 * Keeps one shared connection to a paternoster sorting cabinet and relays tray positions,
 * quantities, display text and unloading to it. The cabinet must be found with initializeCabinet
 * and opened with open before other calls act; while communicationOk is false most operations
 * return at once or report NOK. A per-box item counter feeds the quantity sent with each tray
 * position and is cleared after an unload. unloadForCountScreen wraps open, unload and close so
 * the port is closed even when unloading fails.
 */
package obvatia.comm;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.util.ExceptionHandler;

import java.util.HashMap;

public class PaterNosterInterface {
    /**
     * Created lazily in the synchronized getInstance, so all callers share the device, the
     * connection flag and the box counters.
     */
    private static PaterNosterInterface instance;
    private static final String NOK = "NOK";


    private PaterNosterSortingCabinet devicePaterNosterSortingCabinet = null;
    /**
     * True only between a successful open and the next close; guards the device commands.
     */
    private boolean communicationOk;
    /**
     * Box number to the number of items counted for it so far.
     */
    private HashMap<Integer, Integer> itemsPerBox = new HashMap<Integer, Integer>();
    private boolean debug = false;

    private PaterNosterInterface() {

    }

    public static synchronized PaterNosterInterface getInstance() {
        if (instance == null)
            instance = new PaterNosterInterface();

        return instance;
    }

    /**
     * Any failure, including a null search result that makes setWorkstationBoxPosition throw,
     * leaves the device null so a later open does nothing.
     */
    public void initializeCabinet(DTODialogInfo dialogInfo, Workstation wsSettings) {
        try {
            final PortManager portMgr = new PortManager(dialogInfo);
            devicePaterNosterSortingCabinet = portMgr.searchPaterNosterSortingCabinet(wsSettings);
            devicePaterNosterSortingCabinet.setWorkstationBoxPosition(wsSettings.getID());
        } catch (Exception e) {
            devicePaterNosterSortingCabinet = null;
            ExceptionHandler.handleWithLogOnly(e, "");
        }
    }

    /**
     * Unloading or a box number of 0 or less yields 0 without touching the counter. Otherwise the
     * count rises unless the item was rescanned: two scans of box 3 return 1 then 2, and a rescan
     * after that returns 2 again.
     */
    public int determineQuantity(int boxNumber, boolean forUnload, boolean rescanned) {
        if ((forUnload) || (boxNumber <= 0))
            return 0;

        if (itemsPerBox == null)
            itemsPerBox = new HashMap<Integer, Integer>();

        Integer key = boxNumber;
        Integer value = itemsPerBox.remove(key);
        if (value == null)
            value = 0;
        if (!rescanned)
            value++;
        itemsPerBox.put(key, value);
        return value;
    }

    public void deliverTrayPosition(int boxNumber, String sortingInfo) {
        deliverTrayPosition(boxNumber, sortingInfo, false);
    }

    private void deliverTrayPosition(int boxNumber, String sortingInfo, boolean forUnload) {
        deliverTrayPosition(boxNumber, sortingInfo, forUnload, false);
    }

    /**
     * Device errors are logged and swallowed, so a failed delivery never reaches the caller.
     */
    public void deliverTrayPosition(int boxNumber, String sortingInfo, boolean forUnload, boolean rescanned) {
        if (!communicationOk)
            return;
        if (debug)
            System.out.println("paterNosterDeliverTrayPosition");
        String answer = "";
        try {
            final int quantity = determineQuantity(boxNumber, forUnload, rescanned);
            if (debug)
                System.out.println("Quantity " + quantity);
            answer = devicePaterNosterSortingCabinet.deliverTrayPosition(boxNumber, quantity, sortingInfo);
            if (answer != null)
                ExceptionHandler.addToLog("PNTechnico - deliverTrayPosition:  " + answer);
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "");
        }
    }

    /**
     * Unlike the overloads above, this one passes position and quantity straight through and lets
     * device exceptions propagate.
     */
    public String deliverTrayPosition(int traynumber, int position, int qty, String displayedText) {

        if (!communicationOk)
            return NOK;
        if (debug)
            System.out.println("paterNosterDeliverTrayPosition");
        return devicePaterNosterSortingCabinet.deliverTrayPosition(traynumber, position, qty, displayedText);
    }


    public void unload(DTODialogInfo dialogInfo, IUnloader unloader, long batchId, boolean printDeliveryNotes, boolean printCustomerStickers, boolean bInscan) {
        if (!communicationOk)
            return;
        if (debug)
            System.out.println("paterNosterUnload " + batchId);
        // Clears the cabinet's buffers and display before the unloader starts sending box
        // positions.
        init();
        UnloaderForDevice unloaderPN = new UnloaderForDevice() {

            protected int getTrayNumber(int boxNumber) {
                return devicePaterNosterSortingCabinet.getTrayNumber(boxNumber);
            }

            // Goes through the private overload with forUnload true, so the quantity sent during
            // unloading is 0.
            protected void runCommand(int boxNumber) {
                if (communicationOk) {
                    deliverTrayPosition(boxNumber, "", true);
                }
            }
        };
        unloaderPN.execute(dialogInfo, unloader, batchId, printDeliveryNotes, printCustomerStickers, bInscan);

        // Counts restart after each unload; if execute throws, the old counts remain.
        itemsPerBox = new HashMap<Integer, Integer>();
    }


    public void close() {
        if (!communicationOk)
            return;
        if (debug)
            System.out.println("paterNosterClose");
        // The flag is cleared before the port closes, so later calls stop even when the close
        // itself throws.
        communicationOk = false;
        try {
            devicePaterNosterSortingCabinet.close();
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "");
        }
    }

    public void open() {
        if (devicePaterNosterSortingCabinet == null)
            return;
        // Reset to false below if openPort throws, so a failed open leaves commands disabled.
        communicationOk = true;
        if (debug)
            System.out.println("paterNosterOpen");
        try {
            devicePaterNosterSortingCabinet.openPort();
        } catch (Exception e) {
            communicationOk = false;
            ExceptionHandler.handleWithLogOnly(e, "");
        }
    }

    public void init() {
        if (!communicationOk)
            return;
        if (debug)
            System.out.println("paterNosterInit");
        String answer = "";
        try {
            // Each step has its own try, so a failing buffer clear still lets the display be
            // cleared.
            answer = devicePaterNosterSortingCabinet.clearBuffers();
            if (answer != null)
                ExceptionHandler.addToLog("PNTechnico - clearBuffers:  " + answer);
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "");
        }

        try {
            answer = devicePaterNosterSortingCabinet.clearDisplay();
            if (answer != null)
                ExceptionHandler.addToLog("PNTechnico - clearDisplay:  " + answer);
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "");
        }
    }


    /**
     * True only for readers whose serial device reports the brand type "PNTechnico".
     */
    public boolean shouldAddScanListenerToReader(BarCodeReader reader) {
        return ("PNTechnico".equals(reader.getSerialDevice().getBrandtype()));
    }


    public void unloadForCountScreen(DTODialogInfo dialogInfo, IUnloader unloader, long batchId, boolean printDeliveryNotes, boolean printCustomerStickers, boolean bWithInscan) {
        try {
            open();

            unload(dialogInfo, unloader, batchId, printDeliveryNotes, printCustomerStickers, bWithInscan);
        } finally {
            close();
        }
    }

    /**
     * Queries the device even when the port is not open; returns 0 when no cabinet was found.
     */
    public int getTrayNumber(int boxNumber) {
        if (devicePaterNosterSortingCabinet == null)
            return 0;
        return devicePaterNosterSortingCabinet.getTrayNumber(boxNumber);
    }

    public int getPositionNumber(int boxNumber) {
        if (devicePaterNosterSortingCabinet == null)
            return 0;

        return devicePaterNosterSortingCabinet.getPositionNumber(boxNumber);
    }

}
