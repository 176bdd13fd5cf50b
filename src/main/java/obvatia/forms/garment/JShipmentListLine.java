/*
 * Scans work order numbers into one transport unit of a shipment list. A ShipmentList has to be
 * supplied through setShipmentList first; until then mapObjectToScreen returns without doing
 * anything. jbInit calls initialize, which builds the widgets and starts the scanner reading at
 * once, then lays out a header, the contents table and a bottom scan panel. Each scan enters
 * scanPerformed, which checks that the code is all digits and asks the scan manager whether the
 * work order fits. The answer can move the form to a different shipment list ID and ship-to
 * business unit. The outcome is signalled by sound, panel colour and dialogs. The processing flag
 * and a Swing Timer together decide when clearIDCode unlocks and empties the scan field, and
 * actionDestroy stops both the timer and the scanner.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentList;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.ScanException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.table.TableColumnModel;

/**
 * Page to scan work orders into a transport unit of a shipment list.
 */

public class JShipmentListLine extends JABSPresentationObject implements IScanListener, ActionListener {
    /**
     * Transient, so Java serialization skips it; it is reassigned in initialize.
     */
    private transient ABSResourceBundle res;

    //header components
    private JLabel lblShipmentListNumber;
    private JABSRedisplayField txtShipmentListNumber;

    private JLabel lblSupplyingStockroom;
    private StockRoomComboBox cmbSupplyingStockroom;

    private JLabel lblShipToBusinessUnit;
    private BusinessUnitComboBox cmbShipToBusinessUnit;

    private JLabel lblTransportUnitNumber;
    private JABSRedisplayField txtTransportUnitNumber;

    //line table
    private ShipmentListLineTable shipmentListLineTable;

    private ABSGridBagPanel bottomPanel;

    //scanning components
    private JABSFaddingLabel lblWOEntry;
    private JLabel lblWO;
    private JIDCodeFieldNew idCodeField;
    /**
     * True while scanPerformed runs; actionPerformed reads it so a timer tick in the middle of a
     * scan does not clear the field.
     */
    private boolean processing;
    /**
     * Its delay is the SCANMESSAGETIME setting. Every tick lands in actionPerformed, which stops
     * the timer, so each start gives a single reset.
     */
    private Timer timer;
    /**
     * The bottom panel's colour at build time; clearIDCode restores it after a scan has turned the
     * panel to the OK or error colour.
     */
    private Color savColor;

    /**
     * Set from outside; scanPerformed may overwrite its ID, number and ship-to business unit with
     * what the server returns.
     */
    private ShipmentList shipmentList;

    public JShipmentListLine(DTODialogInfo dialogInfo) {
        this(dialogInfo, null);
    }

    public JShipmentListLine(DTODialogInfo dialogInfo, JDataEntryDialog parentFrame) {
        super(dialogInfo, parentFrame);
        setCurrentObject(new ShipmentListLine());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        if (shipmentList == null) {
            return;
        }

        ShipmentListLine shipmentlistline = (ShipmentListLine) po;
        txtShipmentListNumber.setText(String.valueOf(shipmentList.getShipmentListNumber()));

        cmbSupplyingStockroom.refreshExtraObjectAndSelect(shipmentList.getSupplyingStockroom());
        cmbShipToBusinessUnit.refreshExtraObjectAndSelect(shipmentList.getShipToBusinessUnit());

        // Only mode 1 asks the server for a fresh transport unit number, and it is stored on the
        // line as well as shown. If the call fails, the error is only logged and the field keeps
        // its current text.
        if (getMode() == 1) {
            //get the new transport unit number
            try {
                int transportUnitNo = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getNewTransportUnitNumber(shipmentList.getID());
                txtTransportUnitNumber.setText(String.valueOf(transportUnitNo));
                shipmentlistline.setTransportUnitNumber(transportUnitNo);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleWithLogOnly(e, "Error getting the new transport unit number");
            }
        } else {
            txtTransportUnitNumber.setText(String.valueOf(shipmentlistline.getTransportUnitNumber()));
        }

        //populate WOs
        shipmentListLineTable.populate(shipmentList.getShipmentListLinesForTransportUnit(ABSNumberUtils.toInt(txtTransportUnitNumber.getText(), 0)));
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        //we usually do nothing here
    }

    protected void initialize() {
        this.res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");

        //header components
        this.lblShipmentListNumber = new JLabel();
        lblShipmentListNumber.setText(res.getString("lblShipmentListNo"));
        this.txtShipmentListNumber = new JABSRedisplayField();
        txtShipmentListNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblShipmentListNumber.setLabelFor(txtShipmentListNumber);

        this.lblSupplyingStockroom = new JLabel();
        lblSupplyingStockroom.setText(res.getString("lblStockroom"));
        cmbSupplyingStockroom = StockRoomComboBox.createComboBox(getDialogInfo());
        cmbSupplyingStockroom.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbSupplyingStockroom.setEnabled(false);
        lblSupplyingStockroom.setLabelFor(cmbSupplyingStockroom);

        this.lblShipToBusinessUnit = new JLabel();
        lblShipToBusinessUnit.setText(res.getString("lblShipToBU"));
        cmbShipToBusinessUnit = BusinessUnitComboBox.createComboBox(getDialogInfo());
        cmbShipToBusinessUnit.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbShipToBusinessUnit.setEnabled(false);
        lblShipToBusinessUnit.setLabelFor(cmbShipToBusinessUnit);

        this.lblTransportUnitNumber = new JLabel();
        lblTransportUnitNumber.setText(res.getString("lblTransportUnitNo"));
        txtTransportUnitNumber = new JABSRedisplayField();
        txtTransportUnitNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblTransportUnitNumber.setLabelFor(txtTransportUnitNumber);

        //table components
        shipmentListLineTable = new ShipmentListLineWOTable(this) {
            @Override
            protected TableColumnModel initTableColumnModel() {
                TableColumnModel tcm = super.initTableColumnModel();
                // Drops one column from the inherited column model: the first column it holds.
                tcm.removeColumn(tcm.getColumn(0));
                return tcm;
            }
        };
        shipmentListLineTable.setTitle(res.getString("titleTransportUnitContents"));

        //scanning components
        lblWOEntry = new JABSFaddingLabel();
        lblWOEntry.setText(res.getString("lblWOEntry"));
        lblWO = new JLabel();
        lblWO.setText(res.getString("lblWorkOrderNo"));
        lblWO.setFont(new Font(null, Font.PLAIN, 25));
        idCodeField = new JIDCodeFieldNew(getDialogInfo());
        idCodeField.setUniqueIdConfigurations(null);
        idCodeField.setScanConsumer(this::scanPerformed);
        idCodeField.setEditable(true);
        // Reading starts while the form is still being built, which is why actionDestroy has to
        // stop and shut down the field.
        openComPorts();
        if (idCodeField.isEditable()) {
            idCodeField.requestFocus();
        }

        // javax.swing.Timer takes its delay in milliseconds, so the setting is read as
        // milliseconds.
        int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
        timer = new Timer(scanMessageTime, this);
    }

    @Override
    protected void jbInit() {
        // Every component placed below is created in initialize, so it has to run first.
        initialize();

        //build the top panel -- the header
        int row = 1;
        ABSGridBagPanel headerPanel = new ABSGridBagPanel(getDialogInfo());
        headerPanel.addComponent(lblShipmentListNumber, row, 1);
        headerPanel.addComponent(txtShipmentListNumber, row, 2);

        headerPanel.addComponent(lblSupplyingStockroom, ++row, 1);
        headerPanel.addFilledComponent(cmbSupplyingStockroom, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        headerPanel.addComponent(lblShipToBusinessUnit, ++row, 1);
        headerPanel.addFilledComponent(cmbShipToBusinessUnit, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        //transport unit no
        headerPanel.addComponent(lblTransportUnitNumber, ++row, 1);
        headerPanel.addComponent(txtTransportUnitNumber, row, 2);

        //build the bottom panel - the status bar + the scanning
        row = 1;
        bottomPanel = new ABSGridBagPanel(getDialogInfo());
        bottomPanel.addFilledComponent(lblWOEntry, row, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        bottomPanel.addComponent(lblWO, ++row, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 70, 30, 10));
        bottomPanel.addComponent(idCodeField, row, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 30, 10));
        // Captured after the panel is built, to record its default background before any scan
        // recolours it.
        savColor = bottomPanel.getBackground();

        //add all
        this.setLayout(new BorderLayout());
        this.add(headerPanel, BorderLayout.NORTH);
        this.add(shipmentListLineTable, BorderLayout.CENTER);
        this.add(bottomPanel, BorderLayout.SOUTH);
    }

    @Override
    public void setEnabled(boolean enabled) {
        //no state change
    }

    @Override
    public void actionDestroy() {
        // The timer is stopped first so that no tick can call clearIDCode on a field that is being
        // shut down.
        if (timer.isRunning()) {
            timer.stop();
        }
        idCodeField.stopReading();
        idCodeField.shutdown();
        super.actionDestroy();
    }

    //IScanListener
    @Override
    public void scanPerformed(ScanEvent se) {
        try {
            // The field is locked for the whole scan; it is unlocked only by clearIDCode, either
            // from the finally block or from the timer.
            idCodeField.setEditable(false);
            processing = true;

            // These -1 values mean "no match" and survive unless the server returns at least two
            // values.
            long shipmentListId = -1;
            long shipToBUId = -1;

            //check if scan is ok
            boolean scanOk = se.isScanOk();
            // matches() needs the whole code to be digits. "12345" passes, while "12A45" and an
            // empty code fail, because + needs at least one digit.
            Pattern digitOnlyString = Pattern.compile("\\d+");
            //only codes made of digits are accepted
            if (!digitOnlyString.matcher(se.getIDCode()).matches()) {
                scanOk = false;
            }

            //check the WO number
            if (scanOk) {
                // -2 is sent as the ship-to ID when the shipment list has no ship-to business
                // unit. The transport unit number is parsed from the field with 0 as the fallback.
                try {
                    //check if we can add this work order to this shipment list
                    List<Long> al = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processWOScanForShipmentList(se.getIDCode(),
                            shipmentList.getID(),
                            shipmentList.getShipToBusinessUnit() != null ? shipmentList.getShipToBusinessUnit().getID() : -2,
                            shipmentList.getSupplyingStockroom().getID(),
                            ABSNumberUtils.toInt(txtTransportUnitNumber.getText(), 0));
                    // Element 0 is taken as the shipment list ID and element 1 as the ship-to ID.
                    // A null list or one with fewer than two entries leaves both at -1.
                    if (al != null && al.size() > 1) {
                        shipmentListId = al.get(0);
                        shipToBUId = al.get(1);
                    }

                    //show something ?
                    if (shipmentListId <= 0) {
                        String msg = res.getString("msgNothingToProcess1") + "\n" + res.getString("msgNothingToProcess2");
                        JOptionPane.showConfirmDialog(this, msg, res.getString("msgWarning"),
                                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                    }
                    else {
                        //set the new shipmentlist data
                        shipmentList.setID(shipmentListId);
                        shipmentList.setShipmentListNumber(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getShipmentListNumber(shipmentListId));

                        //...shipment list number
                        txtShipmentListNumber.setText(String.valueOf(shipmentList.getShipmentListNumber()));
                        //...ship to
                        BusinessUnit shipToBU = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).loadPlantAddresInfo(new BusinessUnit(shipToBUId));
                        cmbShipToBusinessUnit.refreshExtraObjectAndSelect(shipToBU);
                        shipmentList.setShipToBusinessUnit(shipToBU);
                    }
                }
                catch (ServerArchipelException e) {
                    // Every branch of processException shown here returns true, so flow drops to
                    // the error branch below. A false return would end the scan before the timer
                    // starts, and the finally block would then clear the field at once.
                    if (!processException(e)) {
                        return;
                    }
                    scanOk = false;
                }
            }

            //decide what to do next, based on scan result
            if (scanOk) {
                // This branch runs for any code that passed the digit check and raised no server
                // error, whether or not a shipment list ID came back.
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false), true);
                bottomPanel.setBackground(ABSScanSettings.COLOR_OK);

                //populate the table
                if (shipmentListId > 0) {
                    // Reloads the table for the possibly new shipment list ID and the displayed
                    // unit number, and marks the form as changed.
                    shipmentListLineTable.populate(shipmentList.getID(), ABSNumberUtils.toInt(txtTransportUnitNumber.getText(), 0));
                    setSomethingChanged(true);
                }
            }
            else {
                //error
                clearIDCode(); //reset the focus on the scanner control
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(), true);
                bottomPanel.setBackground(ABSScanSettings.COLOR_ERROR);

                // The scan's own error message is used when it is not empty. Otherwise the code is
                // shown with the msgNotExist text, so "12A45" failing the digit check shows
                // "12A45" followed by that text.
                String message = (se.getErrorMessage() != null && ! se.getErrorMessage().isEmpty()) ? se.getErrorMessage() : se.getIDCode() + " " + res.getString("msgNotExist");
                JOptionPane.showConfirmDialog(this, message, res.getString("msgError"),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
            //start the timer for showing the OK or ERROR message
            timer.start();
        } finally {
            // timer.start() has already run on every path that reaches this point without
            // returning early, so the field is normally cleared later by actionPerformed rather
            // than here.
            processing = false;
            //if the timer is not running, nothing else will reset the scanner control
            if (!timer.isRunning()) {
                clearIDCode();
            }
        }
    }

    /**
     * Picks the dialog text by exception type: a fixed message for NoDataFoundException, the
     * message or else toString() for ScanException, and getMessage() for anything else. It then
     * logs the error and returns true, which tells scanPerformed to carry on as a failed scan.
     */
    protected boolean processException(Throwable thr) {
        if (thr instanceof NoDataFoundException) {
            JOptionPane.showConfirmDialog(this, res.getString("msgIDNotExists"), res.getString("msgError"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
        else if (thr instanceof ScanException) {
            JOptionPane.showConfirmDialog(this, (thr.getMessage() != null) ? thr.getMessage() : thr.toString(), res.getString("msgError"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
        else {
            //all other exceptions
            JOptionPane.showConfirmDialog(this, thr.getMessage(), res.getString("msgError"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
        ExceptionHandler.handleWithLogOnly(thr, null);
        return true;
    }

    /**
     * Unlocks and empties the scan field, restores the saved background and puts focus back so the
     * next scan is accepted.
     */
    protected void clearIDCode() {
        idCodeField.setEditable(true);
        idCodeField.setText("");
        bottomPanel.setBackground(savColor);
        idCodeField.requestFocus();
    }

    //ActionListener
    @Override
    public void actionPerformed(ActionEvent e) {
        // Ticks from any source other than the timer are ignored. A Swing Timer repeats until
        // stopped, so it is stopped here to make each start act once.
        if (e.getSource() == timer) {
            if (timer.isRunning()) {
                timer.stop();
            }
            if (! processing) {
                clearIDCode();
            }
        }
    }

    //setter
    public void setShipmentList(ShipmentList shipmentList) {
        // Has to be called before mapObjectToScreen does anything and before any scan is
        // processed.
        this.shipmentList = shipmentList;
    }

    public ShipmentList getShipmentList() {
        return shipmentList;
    }

    public void refreshTablePermissions() {
        // Access level 1 passes true to the table toolbar and hides the scanning panel; every
        // other level shows the panel.
        shipmentListLineTable.adjustToolbarButtons(getAccessLevel() == 1);
        //show/hide scanning pannel
        bottomPanel.setVisible(getAccessLevel() != 1);
    }

    public void openComPorts() {
        // Called from initialize; each call asks the ID code field to start reading again.
        idCodeField.startReading();
    }

}
