/*
 * Drives up to five signal lights through a native library, which is loaded from a configurable
 * folder, and turns scan events into on/off commands for the light positions configured for the
 * current workstation. Callers obtain the single shared instance through getInstance, which loads
 * the library and reads the configured positions; changing the folder first runs setInstanceNull,
 * which switches every position off and frees the library. Each sendEventSignalLight variant
 * matches configured positions by event code and optional flag. It sends SetSingleIO only when the
 * cached state in components differs from the requested one.
 */
package obvatia.util;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.Flag;
import obvatia.bl.scan.SignalLightsPosition;
import obvatia.proxy.ProxyAppServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ABSLights {

    /**
     * Shared instance returned by getInstance; it is cleared by setInstanceNull and replaced
     * whenever the folder changes.
     */
    private static ABSLights absLights = null;
    /**
     * Prefix joined directly to both library file names, so a non-empty value must already end
     * with a path separator.
     */
    private static String pathFolder = "";
    /**
     * Set by the loadDLL method whenever initialisation returns anything other than -1; only then
     * does setInstanceNull switch lights off and free the library.
     */
    private static boolean loadDLL = false;
    public static final String ABSFILEDLL = "ABSLights.dll";
    public static final String FILEDLL = "slma.dll";
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");

    /**
     * Last state sent per light position: index position-1 holds position 1..5, true meaning on.
     */
    protected boolean[] components;
    /**
     * Positions configured for the current workstation; null until setSignalLightsDefined runs or
     * if that lookup fails.
     */
    protected List<SignalLightsPosition> signalEventDefined = null;

    public static native int SetUsbDevice(String path);

    public native long InitIOStatus(String path, long period);

    public static native long FreeDLL();

    public static native long SetSingleIO(String path, long index, long position, long status);

    public ABSLights(boolean showError) {
        try {
            signalEventDefined = null;
            // Any failure is handled here, so construction always completes even when no library
            // or device is available.
            loadDLL(pathFolder + ABSFILEDLL, pathFolder + ABSLights.FILEDLL, showError);

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        // The instance is registered even after a failed load, so later getInstance calls reuse it
        // without retrying until the folder changes.
        absLights = this;
    }

    public static void setInstanceNull() {
        if (!ProxyAppServer.getInstance().hasModule(ABSModules.SIGNALLIGHTS)) {
            return;
        }
        try {
            if (absLights == null) {
                return;
            }
            absLights = null;
            if (loadDLL) {
                // Turns positions 1 through 5 of index 1 off before the library is freed, so no
                // light is left on.
                for (int pos = 1; pos < 6; pos++) {
                    SetSingleIO(pathFolder + ABSLights.FILEDLL, 1, pos, 0);
                }
                FreeDLL();
                loadDLL = false;
            }
        } catch (Exception e) {
        }
    }

    public static ABSLights getInstance(String pathFolderVal) {
        return getInstance(pathFolderVal, true);
    }

    public static ABSLights getInstance(String pathFolderVal, boolean showError) {
        if (!pathFolderVal.equals(pathFolder)) {
            setInstanceNull();
        }
        // Assigned before construction because the constructor builds the library paths from
        // pathFolder.
        pathFolder = pathFolderVal;

        if (absLights == null) {
            absLights = new ABSLights(showError);
        }
        return absLights;
    }

    /**
     * Returns -2 when the module is absent or no positions are configured, 0 when an error is
     * thrown before initialisation, otherwise the InitIOStatus result; errors are logged only when
     * showError is true.
     */
    int loadDLL(String pathABSDLL, String pathDLL, boolean showError) throws Exception {
        int result = 0;
        try {
            if (!ProxyAppServer.getInstance().hasModule(ABSModules.SIGNALLIGHTS)) {
                return -2;
            }

            // Positions are read first, so a workstation with no configured lights never loads the
            // library.
            this.setSignalLightsDefined();
            if (signalEventDefined == null || signalEventDefined.isEmpty()) {
                return -2;
            }
            File file = new File(pathABSDLL);
            if (!file.exists()) {
                throw new Exception(res.getString("msgErrorABSDll"));
            }
            System.load(pathABSDLL);
            file = new File(pathDLL);
            if (!file.exists()) {
                throw new Exception(res.getString("msgErrorDll"));
            }

            // Period 1 is always used; a positive result means success, and 0 or any negative
            // value is turned into a localized error below.
            result = (int) InitIOStatus(pathFolder + ABSLights.FILEDLL, 1);
            loadDLL = (result != -1);

            switch (result) {
                case 0:
                    throw new Exception(res.getString("msgErrorNoLightDevice"));
                case -1:
                    throw new Exception(res.getString("msgErrorDllError"));
                case -2:
                    throw new Exception(res.getString("msgMethodDllDevice"));
                case -3:
                    throw new Exception(res.getString("msgErrorInitMethodDevice"));
                default:
                    if (result < 1) {
                        throw new Exception(res.getString("msgErrorNoLightDevice"));
                    }
            }  

        } catch (Exception ex) {
            if (showError) {
                ExceptionHandler.handleWithLogOnly(ex, "Error");
            }
        }
        return result;
    }

    /**
     * Result of the native call is not checked here, unlike setStatus.
     */
    public void setStatusOn(int idx, int pos) {
        SetSingleIO(pathFolder + ABSLights.FILEDLL, idx, pos, 1);

    }

    /**
     * Maps the negative codes -1, -2 and -3 to localized exceptions; 0 and positive results pass
     * silently.
     */
    public void setStatus(int idx, int pos, int status) throws Exception {
        int result = (int) SetSingleIO(pathFolder + ABSLights.FILEDLL, idx, pos, status);
        switch (result) {
            case -1:
                throw new Exception(res.getString("msgErrorDllError"));
            case -2:
                throw new Exception(res.getString("msgMethodSetSingleIO"));
            case -3:
                throw new Exception(res.getString("msgErrorInitMethodDevice"));
        }

    }

    public void setStatusOff(int idx, int pos) {
        SetSingleIO(pathFolder + ABSLights.FILEDLL, idx, pos, 0);
    }

    public void InitIOStatus() {
        InitIOStatus(pathFolder + ABSLights.FILEDLL, 1);
    }

    /**
     * Loads the library from a fixed folder and switches position 1 of index 1 on and then off,
     * stopping when SetUsbDevice reports no device.
     */
    static void test() {
        System.load("C:/absolute/client/ABSLights.dll");
        int nDevices = SetUsbDevice("C:/absolute/client/slma.dll");
        if (nDevices <= 0) {
            return;
        }
        SetSingleIO("C:/absolute/client/slma.dll", 1, 1, 1);
        SetSingleIO("C:/absolute/client/slma.dll", 1, 1, 0);
    }

    public void setSignalLightsDefined() throws Exception {
        try {

            // Resets the cached state to all off, so the next event for each position is always
            // sent to the device.
            components = new boolean[5];
            for (int i = 0; i < 5; i++) {
                components[i] = false;
            }
            signalEventDefined = ProxyAppServer.getInstance().getConfigurationMgr(null).getSignalsComponentsPerCurrentWS();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Error");
        }

    }

    public List<SignalLightsPosition> getSignalLightsDefined() {
        return signalEventDefined;
    }

    /**
     * The list parameter shadows the field of the same name. With a null flag, every position
     * listening for the event is a candidate. Example: position 2 cached on and status 1 gives no
     * call, while status 0 turns it off. An exception from setStatus ends the loop and is only
     * logged.
     */
    public void sendEventSignalLight(List<SignalLightsPosition> signalEventDefined, int event, Flag flag, int status) {
        if (signalEventDefined == null) {
            return;
        }
        try {
            Iterator<SignalLightsPosition> it = signalEventDefined.iterator();
            SignalLightsPosition slp;
            boolean setComponentFlag = false;
            while (it.hasNext()) {
                slp = it.next();
                if (slp.getEvents().contains(event)) {
                    if ((flag != null && slp.getFlags().contains(flag)) || flag == null) {
                        setComponentFlag = true;
                        // Sends only on a change: on but asked for anything other than 1, or off
                        // but asked for anything other than 0; any status other than 1 is cached
                        // as off.
                        if ((components[slp.getPosition() - 1] && status != 1) || (!components[slp.getPosition() - 1] && status != 0)) {
                            setComponentFlag = true;
                            components[slp.getPosition() - 1] = (status == 1) ? true : false;
                            setStatus(1, slp.getPosition(), status);
                        }
                    }
                }
            }
            // When a per-flag event (4) matched no position for its flag, the positions configured
            // for event 3 are switched instead.
            if (!setComponentFlag && flag != null && event == 4) {
                it = signalEventDefined.iterator();
                while (it.hasNext()) {
                    slp = it.next();
                    if (slp.getEvents().contains(3)) {
                        if ((components[slp.getPosition() - 1] && status != 1) || (!components[slp.getPosition() - 1] && status != 0)) {
                            components[slp.getPosition() - 1] = (status == 1) ? true : false;
                            setStatus(1, slp.getPosition(), status);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Error");
        }
    }

    public void sendEventSignalLight(List<SignalLightsPosition> signalEventDefined, int event, int status) {
        this.sendEventSignalLight(signalEventDefined, event, null, status);

    }

    public void sendEventSignalLightScanAccepted(int status) {
        this.sendEventSignalLight(this.signalEventDefined, 1, status);

    }

    public void sendEventSignalLightScanAcceptedOn() {
        this.sendEventSignalLight(this.signalEventDefined, 1, 1);

    }

    public void sendEventSignalLightScanAcceptedOff() {
        this.sendEventSignalLight(this.signalEventDefined, 1, 0);

    }

    public void sendEventSignalLightScanRejected(int status) {
        this.sendEventSignalLight(this.signalEventDefined, 2, status);
    }

    public void sendEventSignalLightScanRejectedOn() {
        this.sendEventSignalLight(this.signalEventDefined, 2, 1);
    }

    public void sendEventSignalLightScanRejectedOff() {
        this.sendEventSignalLight(this.signalEventDefined, 2, 0);
    }

    public void sendEventSignalLightScanFlagAll(int status) {
        this.sendEventSignalLight(this.signalEventDefined, 3, status);
    }

    public void sendEventSignalLightScanFlagAllOn() {
        this.sendEventSignalLight(this.signalEventDefined, 3, 1);
    }

    public void sendEventSignalLightScanFlagAllOff() {
        this.sendEventSignalLight(this.signalEventDefined, 3, 0);
        // Event 4 is also sent with a null flag, so every per-flag position is switched off
        // whatever its flags.
        this.sendEventSignalLight(this.signalEventDefined, 4, 0);
    }

    public void sendEventSignalLightScanFlag(Flag flag, int status) {
        this.sendEventSignalLight(this.signalEventDefined, 4, flag, status);
    }

    public void sendEventSignalLightScanFlagOn(Flag flag) {
        this.sendEventSignalLight(this.signalEventDefined, 4, flag, 1);
    }

    /**
     * Raw list whose elements are cast to Flag; any other element type throws ClassCastException.
     */
    public void sendEventSignalLightScanFlagOn(ArrayList flags) {
        Iterator itFlags = flags.iterator();
        Flag flag;
        while (itFlags.hasNext()) {
            flag = (Flag) itFlags.next();
            this.sendEventSignalLightScanFlagOn(flag);
        }
    }

    public void sendEventSignalLightScanFlagOff(Flag flag) {
        this.sendEventSignalLight(this.signalEventDefined, 4, flag, 0);
    }

    public void sendEventSignalLightScanFlagOff(ArrayList flags) {
        Iterator itFlags = flags.iterator();
        Flag flag;
        while (itFlags.hasNext()) {
            flag = (Flag) itFlags.next();
            this.sendEventSignalLightScanFlagOff(flag);
        }
    }

    public void sendEventSignalLightScanALLOff() {
        // Does nothing when the signal-lights module is not licensed; otherwise switches off
        // events 1, 2, 3 and 4.
        if (!ProxyAppServer.getInstance().hasModule(ABSModules.SIGNALLIGHTS)) {
            return;
        }

        this.sendEventSignalLightScanAcceptedOff();
        this.sendEventSignalLightScanRejectedOff();
        this.sendEventSignalLightScanFlagAllOff();
    }

}
