/*
 * Adapts a TCP barcode or tag reader to the multi-read device interface. The reader is picked by
 * TCPBarcodeReaderFactory and opened with the workstation settings, and its callbacks are
 * forwarded to the inherited listener notifications. Incoming messages go through receiveMessage
 * into barcodeReceived, which filters UHF tag codes, drops a repeat of the last barcode and
 * notifies scan listeners. A single-thread scheduler checks the connection every 5 seconds and
 * reconnects when the reader asks, and each status change goes out through setConnectionStatus.
 * disconnect stops that scheduler before closing the reader.
 */
package obvatia.scan.multiread.devices.hf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.uhf.HFReaderConfiguration;
import obvatia.comm.ABSSocketException;
import obvatia.comm.BarcodeTCPReader;
import obvatia.comm.DeviceEvent;
import obvatia.comm.DeviceListener;
import obvatia.comm.MultiReadScanEvent;
import obvatia.comm.TCPCredentials;
import obvatia.forms.MainFrame;
import obvatia.llrp.ABSGPIChangeEvent;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.devices.ConnectionStatus;
import obvatia.scan.multiread.devices.GeneralMultiReadDevice;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.DeviceConnectionStatusEvent;
import obvatia.scan.multiread.events.SensorStateEvent;
import obvatia.scan.multiread.events.TCPMultiReadScanEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.tagfilters.ScanningFilter;
import obvatia.scan.multiread.tagfilters.ScanningUHFTagFilter;
import obvatia.scan.multiread.tagfilters.ScanningUniqueIDConfigurationsFilter;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TCPMultiReadDevice extends GeneralMultiReadDevice implements DeviceListener {

    private BarcodeTCPReader readerTCPIP;
    /**
     * Starts DISCONNECTED and becomes CONNECTED only after openPortBarcodeReader succeeds;
     * reconnect ignores the reader while this is DISCONNECTED.
     */
    private ConnectionStatus readerConnectionStatus = ConnectionStatus.DISCONNECTED;
    /**
     * Starts as ON; startReading and stopReading update it and notify listeners.
     */
    private MultiReadDevice.ReadingStatus readingStatus = MultiReadDevice.ReadingStatus.ON;
    private ScanningFilter scanningFilter;
    /**
     * Read from the USEUHFTAGFLTERFORIPANDCOM server setting; it decides both which filter is
     * built and whether barcodeReceived passes only valid events.
     */
    private boolean useUhfTagFilterForIPAndCOM;
    /**
     * Only the most recent barcode is kept, so just back-to-back repeats are suppressed.
     */
    private String lastBarcodeScanned;
    private ScheduledExecutorService reconnectionExecutorService;

    public TCPMultiReadDevice(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        readerTCPIP = TCPBarcodeReaderFactory.getTCPBarcodeReader();
        readerTCPIP.addBarCodeReaderListener(this);

        reconnectionExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first check runs 5 seconds after construction, then 5 seconds after each run ends;
        // the single thread means two checks never overlap.
        reconnectionExecutorService.scheduleWithFixedDelay(this::reconnect, 5, 5, TimeUnit.SECONDS);
        initScanningFilter();

        // Opening comes last, after the listener, scheduler and filter are set up; if it fails,
        // the status stays DISCONNECTED and the scheduled checks skip this reader.
        openPortBarcodeReader();
    }

    private void initScanningFilter() {
        useUhfTagFilterForIPAndCOM = ProxyAppServer.getInstance()
                .getBooleanSettingValue("USEUHFTAGFLTERFORIPANDCOM");
        // The filter is set exactly when the setting is on or isUHFTagFiler() is true, the same
        // conditions under which barcodeReceived calls it; otherwise it stays null.
        if (useUhfTagFilterForIPAndCOM) {
            scanningFilter = new ScanningUniqueIDConfigurationsFilter(
                    new ScanningUHFTagFilter(getDialogInfo(), null));
        } else if (readerTCPIP.isUHFTagFiler()) {
            scanningFilter = new ScanningUHFTagFilter(getDialogInfo(), null);
        }
    }

    private void openPortBarcodeReader() {
        try {
            final Workstation workstation = ConfigurationFactory.getConfigurationManager().getWorkstationSettings();
            TCPCredentials credentials = getHFCredentials();
            readerTCPIP.openPortBarCode(
                    workstation.getIPAddress(), workstation.getPortNumber(), credentials);
            readerTCPIP.init("00090010\r");
            readerTCPIP.initReader();
            setConnectionStatus(ConnectionStatus.CONNECTED);
            // GPI sensor changes are listened for only when the HF reader configuration exists and
            // marks a sensor.
            if (workstation.getHfReaderConfiguration() != null
                    && workstation.getHfReaderConfiguration().isSensor()) {
                readerTCPIP.addABSGPIChangeListener(this);
            }
        } catch (ABSSocketException e) {
            // Socket failures go to the shared exception handler, and the connection status is
            // left unchanged.
            ExceptionHandlerFactory.getFactory().handle(e);
        }
    }

    /**
     * Uses the HF reader configuration of the workstation when present; otherwise the credentials stay empty.
     */
    private TCPCredentials getHFCredentials() {
        TCPCredentials credentials = new TCPCredentials();
        HFReaderConfiguration hfReaderConfiguration = ConfigurationFactory.getConfigurationManager()
                .getWorkstationSettings().getHfReaderConfiguration();
        if (hfReaderConfiguration != null) {
            credentials.setUsername(hfReaderConfiguration.getUsername());
            credentials.setPassword(hfReaderConfiguration.getPassword());
            credentials.setReaderID(hfReaderConfiguration.getReaderId());
        }
        return credentials;
    }

    @Override
    public String getDeviceInfo() {
        ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
        Workstation workstation = ConfigurationFactory.getConfigurationManager().getWorkstationSettings();
        // Returns the localized IP address label, a space, then the address and port joined by a
        // colon.
        return res.getString("lblIPAddress")
                + " "
                + workstation.getIPAddress()
                + ":"
                + workstation.getPortNumber();
    }

    @Override
    public ConnectionStatus getReaderConnectionStatus() {
        return readerConnectionStatus;
    }

    @Override
    public MultiReadDevice.ReadingStatus getReadingStatus() {
        return readingStatus;
    }

    @Override
    public void setOutputs(List<Integer> ports) {
        // Without a state argument, the listed ports are switched on.
        setOutputs(ports, true);
    }

    @Override
    public void setOutputs(List<Integer> ports, boolean state) {
        // When GPIO lights are disabled in MainFrame, output changes are dropped without notice.
        if (!MainFrame.isEnableGPIOLights()) return;
        readerTCPIP.setGPOState(ports, state);
    }

    @Override
    public void startReading() {
        readerTCPIP.startReading();
        readingStatus = MultiReadDevice.ReadingStatus.ON;
        notifyDeviceReadingStatusListeners(readingStatus);
    }

    @Override
    public void stopReading() {
        readerTCPIP.stopReading();
        readingStatus = MultiReadDevice.ReadingStatus.OFF;
        notifyDeviceReadingStatusListeners(readingStatus);
    }

    @Override
    public void disconnect() {
        try {
            // The scheduler is stopped first, waiting for a running check to end, so no reconnect
            // runs against the reader while it closes or afterwards.
            stopReconnectionExecutorService();
            readerTCPIP.close();
            // If close throws, this is skipped and the status keeps its previous value.
            setConnectionStatus(ConnectionStatus.DISCONNECTED);
        } catch (ABSSocketException e) {
            ExceptionHandlerFactory.getFactory().handle(e);
        }
    }

    @Override
    public void barcodeReceived(MultiReadScanEvent event) {
        boolean isUHFTagCode = isUHFTagCode(event);
        // The filter runs on every event when the reader filters UHF tags, or on 24-character
        // codes when the setting is on; a null result drops the event.
        if (readerTCPIP.isUHFTagFiler() || (useUhfTagFilterForIPAndCOM && isUHFTagCode)) {
            event = scanningFilter.getValidEvent(event);
        }
        if (event == null) return;
        // Consecutive duplicates are dropped: barcodes A, A, B, A notify A, B, A. A null barcode
        // is never treated as a repeat.
        if (event.getBarcode() != null && event.getBarcode().equals(lastBarcodeScanned)) {
            return;
        }
        // Stored before the validity check, so an invalid event still blocks an identical one
        // right after it; a null barcode resets the stored value.
        lastBarcodeScanned = event.getBarcode();
        // With the setting off, every event that gets this far is notified; with it on, only
        // events marked valid are.
        if (!useUhfTagFilterForIPAndCOM || event.isValid())
            notifyMultiReadScanListeners(event);
    }

    private boolean isUHFTagCode(MultiReadScanEvent event) {
        // Only the length is checked, so any 24-character barcode counts as a UHF tag code.
        return event.getBarcode() != null && event.getBarcode().length() == 24;
    }

    @Override
    public void stateGPIChanged(ABSGPIChangeEvent event) {
        notifySensorStateListeners(new SensorStateEvent(event.getPort(), event.isState(), event.getTime(), 0, false, -1));
    }

    @Override
    public void receiveMessage(DeviceEvent e) {
        // The raw reader text is wrapped together with its status messages and sent through
        // barcodeReceived, so it gets the same filtering and duplicate check.
        TCPMultiReadScanEvent event = new TCPMultiReadScanEvent(e.getString());
        event.setUdStatusMessagesSplitted(e.getStatus());
        barcodeReceived(event);
    }

    @Override
    public void receiveMessageRFID(DeviceEvent e) {
        // RFID messages take the same path as barcode messages.
        receiveMessage(e);
    }

    @Override
    public void clearBarcodeSet() {
        // Only the reader's list is cleared; lastBarcodeScanned is kept, so a repeat of the last
        // barcode is still suppressed.
        readerTCPIP.resetListBarcode();
    }

    @Override
    public void setOutput(Integer port, boolean state) {
        if (!MainFrame.isEnableGPIOLights()) return;
        readerTCPIP.setGPOStateOnePort(port, state);
    }

    @Override
    public void barcodeReceivedAgain(MultiReadScanEvent event) {

    }

    private void reconnect() {
        // Nothing happens before the first successful open or after disconnect.
        if (readerConnectionStatus == ConnectionStatus.DISCONNECTED)
            return;

        // When the reader no longer needs reconnecting, CONNECTED is reported again, which also
        // clears an earlier RECONNECTING or TIMED_OUT status. An escaping exception would cancel
        // all later checks, so it is only reported.
        try {
            if (readerTCPIP.shouldReconnect()) {
                tryToReconnect();
            } else setConnectionStatus(ConnectionStatus.CONNECTED);
        } catch (Exception e) {
            ExceptionHandlerFactory.getFactory().handle(e);
        }
    }

    private void tryToReconnect() {
        // RECONNECTING is reported before the attempt. On success it stays until the next check
        // reports CONNECTED; on failure TIMED_OUT is reported, and the check 5 seconds later tries
        // again if the reader still asks.
        setConnectionStatus(ConnectionStatus.RECONNECTING);
        try {
            readerTCPIP.reconnect();
        } catch (Exception e) {
            setConnectionStatus(ConnectionStatus.TIMED_OUT);
            ExceptionHandlerFactory.getFactory().handle(
                    e, "Failed to reconnect: " + LocalDateTime.now());
        }
    }

    private void setConnectionStatus(ConnectionStatus connectionStatus) {
        readerConnectionStatus = connectionStatus;
        // Listeners are notified on every call, even when the status is unchanged, so a healthy
        // reader produces a CONNECTED event about every 5 seconds.
        notifyDeviceConnectionListeners(new DeviceConnectionStatusEvent(readerConnectionStatus));
    }

    private void stopReconnectionExecutorService() {
        ABSSystemUtils.shutdownAndAwaitTerminationExecutorService(reconnectionExecutorService, 10000);
    }
}
