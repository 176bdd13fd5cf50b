/*
 * Shows the details of the deposit OR pack row selected in the parent dialog's table, and lets the
 * user scan an ID code to go straight to a pack and open its contents. load takes the selected
 * row's DTO from the parent table model, and mapObjectToScreen fills the read-only fields and
 * repopulates the details table. jbInit calls initialize first because the layout uses the
 * components that initialize creates. Each scan goes through scanPerformed, which asks the server
 * for the pack, selects its row if the pack is listed, opens a contents dialog, and then colours
 * the scanning panel and starts the timer. The processing flag and the timer decide together when
 * actionPerformed or scanPerformed resets the ID field.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.ors.UniqueORPack;
import obvatia.bl.scan.ScanException;
import obvatia.dto.ors.DTODepositORPackContents;
import obvatia.dto.ors.DTODepositORPacks;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTable;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Registers itself both as the scan listener of the ID field and as the listener of its own
 * message timer, so scan callbacks and timer ticks both arrive in this class.
 */
public class JDepositORPackDetails extends JABSPresentationObject implements IScanListener, ActionListener {

    private transient ABSResourceBundle res;
    private JLabel lblProduct;
    private JABSRedisplayField txtProduct;
    private JLabel lblSize;
    private JABSRedisplayField txtSize;
    private JLabel lblFinishingMethod;
    private JABSRedisplayField txtFinishingMethod;
    private JLabel lblProducedByBU;
    private JABSRedisplayField txtProducedByBU;
    private JLabel lblAvailableQty;
    private JABSRedisplayField txtAvailableQty;
    private JLabel lblOrderedQty;
    private JABSRedisplayField txtOrderedQty;
    private JLabel lblInTransitQty;
    private JABSRedisplayField txtInTransitQty;
    private JLabel lblDepositInQty;
    private JABSRedisplayField txtDepositInQty;
    private DepositORPackDetailsTable depositORPackDetailsTable;
    private ABSGridBagPanel scanningPanel;
    private JABSFaddingLabel lblDirectSearchORPack;
    private JLabel lblIDCode;
    private JIDCodeFieldNew IDCodeField;
    /**
     * True while scanPerformed is handling a scan, so a timer tick in that window leaves the ID
     * field alone.
     */
    private boolean processing;
    /**
     * Started after each scan; actionPerformed stops it on its first tick, so it acts as a
     * one-shot delay even though a Swing Timer repeats by default.
     */
    private Timer timer;
    /**
     * Background of the scanning panel before any scan coloured it, restored by clearIDCode.
     */
    private Color savColor;

    public JDepositORPackDetails(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }

    @Override
    public PersistentObject load(long pID) throws Exception {
        // pID is ignored; the object is taken from the selection in the parent dialog's table,
        // which requires the parent to be a JDataEntryDialog.
        JABSTable abstable = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel().getTable();
        int viewRow = abstable.getSelectedRow();
        // With no selection, null is returned, and mapObjectToScreen then returns early, so the
        // fields keep their previous values.
        if (viewRow == -1) {
            return null;
        }
        IABSTableModel tableModel = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel().getTableModel();
        // View and model rows can differ once the table is sorted or filtered; for example, view
        // row 0 may be model row 5, so the row index is converted before the model is read.
        int modelRow = abstable.convertViewRowToModelRow(viewRow);
        return (DTODepositORPacks) tableModel.getObjectAt(modelRow);
    }

    /**
     * The persistence actions do nothing because this form only displays data and never saves it.
     */
    @Override
    public void create() throws Exception {
    }

    @Override
    public void remove() throws Exception {
    }

    @Override
    public void store() throws Exception {
    }

    @Override
    protected void mapScreenToObject(PersistentObject pPO) {
        //Nothing to do
    }

    @Override
    protected void mapObjectToScreen(PersistentObject pPO) {
        if (pPO == null) {
            return;
        }

        // Only a DTODepositORPacks is mapped; an object of any other type leaves the screen
        // unchanged.
        if (pPO instanceof DTODepositORPacks dto) {

            // The two-argument setText shows a code together with its description; the quantities
            // below are shown as plain decimal strings.
            txtProduct.setText(dto.getProductCode(), dto.getProductDesc());
            txtSize.setText(dto.getSizeDefinitionCode(), dto.getSizeDefinitionDesc());
            txtFinishingMethod.setText(dto.getFinishingMethodCode(), dto.getFinishingMethodDesc());
            txtProducedByBU.setText(dto.getProdBuCode(), dto.getProdBuDesc());
            txtAvailableQty.setText(String.valueOf(dto.getAvailableQty()));
            txtOrderedQty.setText(String.valueOf(dto.getOrderedQty()));
            txtInTransitQty.setText(String.valueOf(dto.getTransferQty()));
            txtDepositInQty.setText(String.valueOf(dto.getDepositInQty()));

            depositORPackDetailsTable.populate();
        }
    }

    protected void initialize() {
        // Kept in a field because scanPerformed and processException read the error title from it
        // long after initialization.
        res = ABSResourceBundle.getBundle("DepositORPacks_Res");

        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct"));
        txtProduct = new JABSRedisplayField();
        txtProduct.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

        lblSize = new JLabel();
        lblSize.setText(res.getString("lblSize"));
        txtSize = new JABSRedisplayField();
        txtSize.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

        lblFinishingMethod = new JLabel();
        lblFinishingMethod.setText(res.getString("lblFinishingMethod"));
        txtFinishingMethod = new JABSRedisplayField();
        txtFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

        lblProducedByBU = new JLabel();
        lblProducedByBU.setText(res.getString("lblProducedByBU"));
        txtProducedByBU = new JABSRedisplayField();
        txtProducedByBU.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);

        lblAvailableQty = new JLabel();
        lblAvailableQty.setText(res.getString("lblAvailableQty"));
        txtAvailableQty = new JABSRedisplayField();
        txtAvailableQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtAvailableQty.setHorizontalAlignment(SwingConstants.RIGHT);

        lblOrderedQty = new JLabel();
        lblOrderedQty.setText(res.getString("lblOrderedQty"));
        txtOrderedQty = new JABSRedisplayField();
        txtOrderedQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtOrderedQty.setHorizontalAlignment(SwingConstants.RIGHT);

        lblInTransitQty = new JLabel();
        lblInTransitQty.setText(res.getString("lblInTransitQty"));
        txtInTransitQty = new JABSRedisplayField();
        txtInTransitQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtInTransitQty.setHorizontalAlignment(SwingConstants.RIGHT);

        lblDepositInQty = new JLabel();
        lblDepositInQty.setText(res.getString("lblDepositInQty"));
        txtDepositInQty = new JABSRedisplayField();
        txtDepositInQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtDepositInQty.setHorizontalAlignment(SwingConstants.RIGHT);

        depositORPackDetailsTable = new DepositORPackDetailsTable(this, res.getString("titleDepositORPackDetailsTable"));
        depositORPackDetailsTable.setPreferredSize(new Dimension(800, 400));

        lblDirectSearchORPack = new JABSFaddingLabel();
        lblDirectSearchORPack.setText(res.getString("lblDirectSearchORPack"));

        lblIDCode = new JLabel();
        lblIDCode.setText(res.getString("lblIDCode"));
        lblIDCode.setFont(new Font(null, Font.PLAIN, 25));

        // Stays null if the server call fails; in that case the ID field is created but is neither
        // made editable nor started.
        List<UniqueIdConfiguration> allUniqueIdConfigurations = null;
        try {
            allUniqueIdConfigurations = ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_OR);
        } catch (ServerArchipelException sae) {
            ExceptionHandler.handle(sae);
        }

        IDCodeField = new JIDCodeFieldNew(getDialogInfo());
        IDCodeField.setUniqueIdConfigurations(allUniqueIdConfigurations);
        // Routes the field's scans to scanPerformed.
        IDCodeField.setScanConsumer(this::scanPerformed);

        if (allUniqueIdConfigurations != null) {
            IDCodeField.setEditable(true);
            IDCodeField.startReading();
            IDCodeField.requestFocus();
        }

        // The setting gives the timer delay in milliseconds, which is how long the OK or error
        // colour stays before the field is reset; the timer is only created here and started per
        // scan.
        int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
        timer = new Timer(scanMessageTime, this);
    }

    @Override
    protected void jbInit() {
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        // The post-increment on the last call of each group moves to the next row, which gives
        // four rows, each holding two label and value pairs in columns 1 to 4.
        int index = 1;
        gridBagPanel.addComponent(lblProduct, index, 1);
        gridBagPanel.addComponent(txtProduct, index, 2);
        gridBagPanel.addComponent(lblAvailableQty, index, 3);
        gridBagPanel.addComponent(txtAvailableQty, index++, 4);

        gridBagPanel.addComponent(lblSize, index, 1);
        gridBagPanel.addComponent(txtSize, index, 2);
        gridBagPanel.addComponent(lblOrderedQty, index, 3);
        gridBagPanel.addComponent(txtOrderedQty, index++, 4);

        gridBagPanel.addComponent(lblFinishingMethod, index, 1);
        gridBagPanel.addComponent(txtFinishingMethod, index, 2);
        gridBagPanel.addComponent(lblInTransitQty, index, 3);
        gridBagPanel.addComponent(txtInTransitQty, index++, 4);

        gridBagPanel.addComponent(lblProducedByBU, index, 1);
        gridBagPanel.addComponent(txtProducedByBU, index, 2);
        gridBagPanel.addComponent(lblDepositInQty, index, 3);
        gridBagPanel.addComponent(txtDepositInQty, index++, 4);

        // The scanning panel restarts at row 1: the banner spans three columns on row 1, and the
        // ID label and field share row 2.
        index = 1;
        scanningPanel = new ABSGridBagPanel(getDialogInfo());

        scanningPanel.addFilledComponent(lblDirectSearchORPack, index++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        scanningPanel.addComponent(lblIDCode, index, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 70, 30, 10));

        scanningPanel.addComponent(IDCodeField, index, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 30, 10));
        // Read right after the scanning panel is built, before any scan has changed its colour.
        savColor = scanningPanel.getBackground();

        JPanel panelNorth = new JPanel(new BorderLayout());
        panelNorth.add(gridBagPanel, BorderLayout.WEST);

        setLayout(new BorderLayout());
        add(panelNorth, BorderLayout.NORTH);
        // The details table sits in the centre, so it takes whatever space the header and scanning
        // panels leave.
        add(depositORPackDetailsTable, BorderLayout.CENTER);
        add(scanningPanel, BorderLayout.SOUTH);
    }

    @Override
    public void actionDestroy() {
        // Stops the timer before the reader is shut down, so no later tick calls clearIDCode on a
        // closed field.
        if (timer.isRunning()) {
            timer.stop();
        }
        closeConnectionIDCodeField();

        super.actionDestroy();
    }

    private void closeConnectionIDCodeField() {
        // Reading is stopped before the field is shut down.
        IDCodeField.stopReading();
        IDCodeField.shutdown();
    }

    @Override
    public void scanPerformed(ScanEvent se) {
        try {
            // Locks the field and sets processing so that a tick left over from an earlier scan
            // cannot clear the field in the middle of this one.
            IDCodeField.setEditable(false);
            processing = true;

            // Starts from the reader's own verdict and turns false when the server lookup returns
            // null or throws.
            boolean scanOk = se.isScanOk();

            if (scanOk) {
                try {
                    UniqueORPack uorp = getORPackScan(se.getIDCode());

                    if (uorp == null) {
                        scanOk = false;
                    } else {
                        // The row is selected only if the pack is in the details table, but the
                        // contents dialog opens in either case.
                        setSelectedRowIfExistsInTable(uorp);
                        showDepositORPackContent(uorp);
                    }
                } catch (ServerArchipelException | ScanException e) {
                    // The exception is shown and logged by processException, and the scan then
                    // counts as failed.
                    if (!processException(e)) {
                        return;
                    }
                    scanOk = false;
                }
            }

            if (scanOk) {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false), true);
                scanningPanel.setBackground(ABSScanSettings.COLOR_OK);
            } else {
                clearIDCode();
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(), true);
                scanningPanel.setBackground(ABSScanSettings.COLOR_ERROR);

                // The reader's message is shown only when the reader rejected the scan; a null
                // lookup result gives just the error sound and colour.
                if (!se.isScanOk()) {
                    JOptionPane.showConfirmDialog(this, se.getErrorMessage(), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                }
            }
            // Started for both outcomes; when it ticks, actionPerformed restores the colour and
            // clears the field.
            timer.start();
        } finally {
            processing = false;

            // If the timer is not running at this point (the code returned or threw before
            // timer.start), the field is reset at once so it does not stay locked.
            if (!timer.isRunning()) {
                clearIDCode();
            }
        }
    }

    private UniqueORPack getORPackScan(String idCode) throws ServerArchipelException, ScanException {
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueORPackForDepositQuickScan(idCode);
    }

    private void setSelectedRowIfExistsInTable(UniqueORPack uorp) {
        // getIndexOf gives a model index, or a negative value when the pack is absent; the index
        // is converted to a view row before selecting, since sorting can reorder rows.
        int newRow = depositORPackDetailsTable.getTableModel().getIndexOf(uorp.getID());
        if (newRow >= 0) {
            newRow = depositORPackDetailsTable.getTable().convertModelRowToViewRow(newRow);
            depositORPackDetailsTable.getTable().setRowSelectionInterval(newRow, newRow);
        }
    }

    private void showDepositORPackContent(UniqueORPack uorp) {
        // The DTO holds the pack's primary ID, its business unit, the producing business unit and
        // its stay number as text, which together identify the contents to show.
        DTODepositORPackContents dto = new DTODepositORPackContents();

        dto.setPrimaryID(uorp.getPrimaryID());
        dto.setBuID(uorp.getBusinessUnit().getID());
        dto.setProdBuID(uorp.getProducedByBU().getID());
        dto.setStayCode(String.valueOf(uorp.getStay().getStayNr()));

        DepositORPackContentsDialog dialog = new DepositORPackContentsDialog(getDialogInfo(), getParentFrame(), dto);
        dialog.setVisible(true);
    }

    /**
     * Shows the caught exception to the user and logs it.
     *
     * @param pThr Throwable
     * @return boolean
     */
    protected boolean processException(Throwable pThr) {
        // The branches differ only in that a ScanException without a message shows its toString
        // instead.
        if (pThr instanceof NoDataFoundException) {
            JOptionPane.showConfirmDialog(this, pThr.getMessage(), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        } else if (pThr instanceof ScanException) {
            JOptionPane.showConfirmDialog(this, (pThr.getMessage() != null ? pThr.getMessage() : pThr.toString()), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        } else {
            JOptionPane.showConfirmDialog(this, pThr.getMessage(), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
        // Logs the exception after the user has closed the dialog.
        ExceptionHandler.handleWithLogOnly(pThr, null);
        return true;
    }

    /**
     * Undoes what scanPerformed set: it makes the field editable again, empties it, restores the
     * saved colour and gives it focus for the next scan.
     */
    protected void clearIDCode() {
        IDCodeField.setEditable(true);
        IDCodeField.setText("");
        scanningPanel.setBackground(savColor);
        IDCodeField.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any source other than the timer are ignored.
        if (e.getSource() == timer) {
            if (timer.isRunning()) {
                timer.stop();
            }
            // If a scan is still in progress, the field is left alone here; scanPerformed starts
            // the timer again when it finishes.
            if (!processing) {
                clearIDCode();
            }
        }
    }
}
