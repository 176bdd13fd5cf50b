/*
 * Provides a modal dialog for testing a UHF reader configuration by connecting to the reader and
 * counting the tags it reports. Start builds a WorkstationUHFReader from the configuration's
 * address and port, and loads the tag filters that have a non-zero RSSI offset. It then opens a
 * NewRFIDReader whose listener feeds scanRFIDPerformed, which increments a counter shown in a
 * read-only field. Stop and Quit both tear down the reader through closeUhfReaderConnection and
 * reset the counter. The buttons are enabled and disabled so that Quit is only available while no
 * test is running.
 */
package obvatia.forms.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.uhf.UHFTagFilter;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.UhfRegion;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.comm.ABSBarcodeListener;
import obvatia.comm.MultiReadScanEvent;
import obvatia.comm.NewRFIDReader;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.IScanRFIDListener;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TestReaderConnectionDialog extends JABSDialog implements IScanRFIDListener {

    private static final Logger logger = LogManager.getLogger();

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");

    private JLabel lblConnectionScanned;
    private JABSRedisplayField txtConnectionScanned;
    private JLabel lblIDCodes;
    private JABSButton btnStart;
    private JABSButton btnStop;
    private JABSButton btnQuit;

    private UhfReaderConfiguration uhfReaderConfiguration;

    private JIDCodeFieldNew fakeTCPIDCodeField;
    /**
     * Number of scan events received since the last reset; it starts at 0 and is set back to 0
     * whenever the connection is closed.
     */
    private int scannedRFID;
    /**
     * The reader opened by Start, or null when no test connection is open.
     */
    private transient NewRFIDReader readerRFID;

    public TestReaderConnectionDialog(DTODialogInfo dialogInfo, Frame parent, UhfReaderConfiguration uhfReaderConfiguration) {
        super(dialogInfo, parent);

        setModal(true);
        setTitle(res.getString("titleTestUHFReaderConfiguration"));

        initializeControls();
        paintControls();

        pack();
        validate();
        setLocationRelativeTo(parent);

        // The configuration is stored after the UI is built, and actionStart reads it; the ID code
        // field below is given the parameter directly.
        this.uhfReaderConfiguration = uhfReaderConfiguration;

        initializeIDCodeField(uhfReaderConfiguration);
    }

    private void initializeControls() {
        lblConnectionScanned = new JLabel();
        lblConnectionScanned.setText(res.getString("lblConnectionScanned_Text"));

        txtConnectionScanned = new JABSRedisplayField();
        txtConnectionScanned.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblIDCodes = new JLabel();
        lblIDCodes.setText(res.getString("lblIDCodes"));

        btnStart = new JABSButton(false);
        btnStart.setText(res.getString("btnStart_Text"));
        btnStart.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveRight.gif"));
        btnStart.addActionListener(e -> actionStart());
        btnStart.setEnabled(true);

        btnStop = new JABSButton(false);
        btnStop.setText(res.getString("btnStop_Text"));
        btnStop.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
        btnStop.addActionListener(e -> actionStop());
        btnStop.setEnabled(false);

        btnQuit = new JABSButton(false);
        btnQuit.setText(res.getString("btnQuit_Text"));
        btnQuit.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
        btnQuit.addActionListener(e -> actionQuit());
        btnQuit.setEnabled(true);

    }

    private void paintControls() {
        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        int line = 1;
        panel.addComponent(lblConnectionScanned, line, 1);
        panel.addComponent(txtConnectionScanned, line, 2);
        // The post-increment does not move these controls: the label, the count field and the ID
        // codes label all go on row 1, in columns 1 to 3.
        panel.addComponent(lblIDCodes, line++, 3);
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.add(btnStart);
        buttonsPanel.add(btnStop);
        buttonsPanel.add(btnQuit);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.NORTH);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
    }

    /**
     * Wraps a JIDCodeFieldNew so that, before it starts reading, the configuration's region is
     * replaced by the server's unique region of that name and then saved with genericUpdate. A
     * server error is reported, and reading starts anyway. Scans from this field go to the same
     * counter as reader events.
     */
    private void initializeIDCodeField(final UhfReaderConfiguration ufConfiguration) {
        this.fakeTCPIDCodeField = new JIDCodeFieldNew(getDialogInfo()) {
            @Override
            public void startReading() {
                try {
                    if (ufConfiguration != null && ufConfiguration.getUhfRegion() != null) {
                        UhfRegion region = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                                getUniqueUhfRegionByName(ufConfiguration.getUhfRegion(), true);
                        ufConfiguration.setUhfRegion(region);
                        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                                genericUpdate(ufConfiguration.getUhfRegion());
                    }
                } catch (ServerArchipelException e) {
                    ExceptionHandler.handle(e);
                }
                super.startReading();
            }
        };
        fakeTCPIDCodeField.setScanConsumer(this::scanRFIDPerformed);
    }

    private void connectToTheReader(String  ipAddress, int portNumber, UhfReaderConfiguration uhfreaderconfiguration) {
        // The local name refers to the same configuration object, so the address and port are
        // written into the caller's configuration. From actionStart those are the values it
        // already holds.
        final UhfReaderConfiguration dummy = uhfreaderconfiguration;
        dummy.setIpAddress(ipAddress);
        dummy.setPortNumber(portNumber);

        WorkstationUHFReader wsReader = new WorkstationUHFReader();
        wsReader.setUseFilter(false);
        wsReader.setUhfReaderConfiguration(dummy);

        try {
            openRFIDReader(wsReader);
        } catch (Exception e) {
            // Any failure to open the reader is only logged, and the caller still switches the
            // buttons to the running state.
            ExceptionHandler.handleWithLogOnly(e, "");
        }
    }

    public void closeUhfReaderConnection(){

        // Listener lists and the barcode set are cleared before disconnecting, so nothing reaches
        // the dialog afterwards. The field is then nulled, so a second call only resets the
        // counter.
        if (readerRFID != null) {
            //disconnect en garbage collection
            readerRFID.clearBarcodeSet();
            readerRFID.clearListenersList();
            readerRFID.clearBarcodesListenersList();
            readerRFID.disconnect();
            readerRFID = null;
        }
        resetConnectionScanned();
    }

    private void resetConnectionScanned() {
        scannedRFID = 0;
        txtConnectionScanned.setText("");
    }
    
    @Override
    public void scanRFIDPerformed(final ScanEvent event) {
        // The event is never read, which is why reader events can pass null here.
        scannedRFID++;
        txtConnectionScanned.setText(String.valueOf(scannedRFID));
    }

    /**
     * Start and Quit are disabled before connecting. Stop is enabled afterwards even if the
     * configuration was null or the connection failed, so Stop is the only way back.
     */
    private void actionStart() {

        btnStart.setEnabled(false);
        btnQuit.setEnabled(false);

        if (uhfReaderConfiguration != null) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                connectToTheReader(uhfReaderConfiguration.getIpAddress(), uhfReaderConfiguration.getPortNumber(), uhfReaderConfiguration);
            } finally {
                setCursor(Cursor.getDefaultCursor());
            }
        }

        btnStop.setEnabled(true);
    }

    private void actionStop() {
        closeUhfReaderConnection();

        btnStop.setEnabled(false);

        btnStart.setEnabled(true);
        btnQuit.setEnabled(true);
    }

    private void actionQuit() {
        closeUhfReaderConnection();

        this.dispose();
    }

    /**
     * Address and port come from the reader's configuration, not from the dialog field.
     */
    public void openRFIDReader(final WorkstationUHFReader workstationUHFReader) throws Exception {
        String ipAddress = workstationUHFReader.getUhfReaderConfiguration().getIpAddress();
        int port = workstationUHFReader.getUhfReaderConfiguration().getPortNumber();

        // If fetching the filters fails, the list stays empty and the reader is started without
        // RSSI filters.
        List<UHFTagFilter> filterData = new ArrayList<>();

        try {
            filterData = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                    genericGetAll(null, UHFTagFilter.class);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithLogOnly(e, "UHFTagFilter collection cannot be retrieved!");
        }

        // only filters with an RSSI offset are passed to the reader
        List<UHFTagFilter> tagFilterListRSSIOffset = new ArrayList<>();
        // For example, filters with offsets 0, -5 and 3 give a list of two: the -5 and 3 filters.
        for (UHFTagFilter tagFilter : filterData) {
            if (tagFilter.getRSSIOffset() != 0) {
                tagFilterListRSSIOffset.add(tagFilter);
            }
        }
        readerRFID = new NewRFIDReader();
        readerRFID.setTagFilterListRSSIOffset(tagFilterListRSSIOffset);
        readerRFID.setWorkstationUHFReader(workstationUHFReader);
        readerRFID.addBarcodeListener(new ABSBarcodeListener() {
            @Override
            public void barcodeReceived(MultiReadScanEvent event) {
                // Each first read of a tag adds one to the counter. barcodeReceivedAgain is empty,
                // so repeated reads of the same tag are not counted.
                scanRFIDPerformed(null);
            }

            @Override
            public void barcodeReceivedAgain(MultiReadScanEvent event) {

            }
        });
        // The connection is run on the given address and port before the ROSpec is enabled and
        // started. The listener and filters are set up first, so the earliest reads are already
        // counted.
        readerRFID.run(ipAddress, port);
        readerRFID.enableAndStartROSpec();
    }

}
