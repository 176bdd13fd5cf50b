package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.dto.TwoNumbersDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Form used to record the customer container of a cleanroom batch.
 *
 */
public class JCustomerContainer extends JGenericScanPanel
{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("Inscan_Res");

    private JABSFaddingLabel lblCurrentBatch;
    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;
    private JLabel lblBatchNumber;
    private JABSRedisplayField txtBatchNumber;

    private JABSDialog parentDialog;
    private TwoNumbersDTO cleanroomBatchInfo;
    private String scannedContanerID;

    /**
     * Constructor for JCustomerContainer
     *
     * @param dialogInfo The current session's information
     * @param parentFrame The parent frame
     * @throws Exception
     */
    public JCustomerContainer(DTODialogInfo dialogInfo, Frame parentFrame) throws Exception
    {
        this(dialogInfo, parentFrame, null);
    }

    /**
     * Constructor for JCustomerContainer
     *
     * @param dialogInfo The current session's information
     * @param parentFrame The parent frame
     * @param batchInfo Info regarding the batch where the container was scanned
     * @throws Exception
     */
    public JCustomerContainer(DTODialogInfo dialogInfo, Frame parentFrame, TwoNumbersDTO batchInfo) throws Exception
    {
        // The value 13 is passed to the generic scan panel as it stands.
        super(dialogInfo, parentFrame, 13);
        setTitle(res.getString("CustomerContainer_Inscan"));

        // The batch info must be stored before populateBatchInfo runs, and the fields it fills are
        // created by initialize and jbInit, so these calls cannot be reordered.
        this.cleanroomBatchInfo = batchInfo;

        initialize();
        jbInit();

        populateBatchInfo();

    }

    private void populateBatchInfo()
    {

        // Without batch info the form opens empty and the previously recorded container is not
        // looked up.
        if (this.cleanroomBatchInfo == null)
        {
            return;
        }

        //Extract customer container ID from database.
        try
        {
            // If the lookup fails, the error is handled and scannedContanerID stays null, so the
            // ID field is cleared while the batch and customer fields are still filled.
            scannedContanerID = ProxyAppServer.getInstance().getOrsMgr(this.getDialogInfo()).getCustomerContainerForCleanroombatch(cleanroomBatchInfo.getID(), cleanroomBatchInfo.getNumber2());
        }
        catch (ServerArchipelException e)
        {
            ExceptionHandler.handle(e);
        }

        idCodeField.setText(scannedContanerID);
        txtBatchNumber.setText(String.valueOf(this.cleanroomBatchInfo.getNumber()));
        txtCustomer.setText(this.cleanroomBatchInfo.getName());
    }

    private void jbInit()
    {

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        int lineNo = 1;

        gridBagPanel.addFilledComponent(lblCurrentBatch, lineNo, 1, 6, 1, GridBagConstraints.HORIZONTAL);
        lineNo++;

        gridBagPanel.addComponent(lblBatchNumber, lineNo, 1);
        txtBatchNumber.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtBatchNumber, lineNo, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        lineNo++;

        gridBagPanel.addComponent(lblCustomer, lineNo, 1);
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtCustomer, lineNo, 2, 5, 1, GridBagConstraints.HORIZONTAL);

        contentPanel.setLayout(new BorderLayout());
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BorderLayout());
        innerPanel.add(gridBagPanel, BorderLayout.CENTER);
        contentPanel.add(innerPanel, BorderLayout.NORTH);
    }

    private void initialize()
    {
        lblCurrentBatch = new JABSFaddingLabel();

        lblCurrentBatch.setText(res.getString("lblCurrentBatch_Text"));
        lblBatchNumber = new JLabel();
        lblBatchNumber.setText(res.getString("lblBatchNumber_Text"));

        txtBatchNumber = new JABSRedisplayField();

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));

        txtCustomer = new JABSRedisplayField();
    }

    /**
     * This operation sets a reference to the parent dialog (used to invoke the close operation)
     *
     * @param dialog the parent dialog
     */
    public void setParentDialog(JABSDialog dialog)
    {
        this.parentDialog = dialog;

    }

    /**
     * Do nothing
     */
    @Override
    protected void actionIDCodeScanned(UniqueItemScanInfo uniqueItemScanInfo) throws Exception
    {
    }

    /**
     * Do nothing
     */
    protected void actionIDCodeScanned(ContainerScanInfo containerScanInfo) throws Exception
    {
    }

    /**
     * Always return true
     */
    @Override
    protected boolean validateUniqueItem(UniqueItemScanInfo newUniqueItemScanInfo) throws Exception
    {
        return true;
    }

    /**
     * Always return true
     */
    protected boolean validateUniqueItem() throws Exception
    {
        return true;
    }

    /**
     * Do nothing
     */
    @Override
    protected void scanStart()
    {
    }

    /**
     * Accepts the scanned code as the customer container and shows the success message
     */
    @Override
    public synchronized void scanPerformed(ScanEvent scanEvent)
    {
        try
        {
            // The ID is reset first, so getScannedContanerID returns an empty string if anything
            // below throws before the scanned code is stored.
            scannedContanerID = "";
            txtMessageArea.setText(""); //Clear the area
            // processing is true only during this method; the finally block always clears it.
            processing = true;
            scanStart();
            idCodeField.setEditable(false);
            messageFlagPane.setVisible(false);
            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
            this.idCodePanel.setBackground(ABSScanSettings.COLOR_OK);
            txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
            txtMessageArea.setText(res.getString("msgContainerAccepted"));
            scannedContanerID = scanEvent.getIDCode();

            // Once the timer runs out, the generic panel is expected to call scanEnd, which closes
            // the dialog. If the timer did not start, the finally block clears the code straight
            // away.
            timer.start();
        }
        finally
        {
            processing = false;
            if (!timer.isRunning())
            {
                clearIDCode(); //If no timer has been started, clear the screen now
            }
        }
    }

    /**
     * Close the customer container inscan dialog
     */
    @Override
    protected void scanEnd()
    {
        ((CustomerContainerInscanDialog) parentDialog).actionClose();
    }

    /**
     * Return the customer container that has been scanned
     *
     * @return the customer container scanned, null if none has been set
     */
    public String getScannedContanerID()
    {
        return scannedContanerID;
    }

}
