/*
 * Drives the clean-return scanning screen. A scanned container is validated against the server,
 * and the resulting exchange cart, pickup date and substitute flag are kept in fields that every
 * action shares. Once a container is accepted, actionsAfterProcess fills the details panel and the
 * multi-read content table, and publishes the cart parameters to the shared
 * MultiReadFixedParametersManager. Stop and Next container save the contents through
 * processExchangeCart. Details and soil weighing instead store the cart state on the parent frame
 * and switch screens, and repopulateFieldsAndTables later restores that state from the frame. The
 * soil-weighing switch comes as an event from the details panel, which this screen listens to
 * until close removes the listener.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.bl.scan.MultiReadExchangeCartCleanReturn;
import obvatia.exceptions.ExchangeCartValidationException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;
import obvatia.scan.multiread.view.listeners.ContentDetailsPanelListener;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.exchangecart.ContainerScanPanelUI;
import obvatia.ts.exchangecart.TSAppExchangeCart;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.ts.newts.uhf.GeneralMultiReadPanelTS;
import obvatia.ts.newts.uhf.MultiReadToolBarPanelAllowConfirm;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.sql.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * TS screen used for registering the scanned containers (if they not already scanned in) and register weight from all
 * contents of the scanned containers.
 */
public class ScreenExchangeCartCleanReturn extends ContainerScanPanelUI implements ContentDetailsPanelListener
{
    /**
     * Passed as the message text to the ExceptionHandler calls, which add no extra text here.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Keys under which actionsAfterProcess and repopulateFieldsAndTables publish the pickup date,
     * cart ID and container ID code to MultiReadFixedParametersManager.
     */
    private static final String PICKUPDATE = "PICKUPDATE";
    private static final String EXCHANGECART_ID = "EXCHANGECART_ID";
    private static final String PRIMARYID = "PRIMARYID";

    private ButtonTSUI btnExit;
    private ButtonTSUI btnDetails;
    private ButtonTSUI btnNextContainer;
    /**
     * Customer of the cart's distribution point department. It is set to -1 when no container is
     * loaded and is passed to the parent frame by actionDetails.
     */
    private long       customerId;
    /**
     * Taken from the validation exception, or from the parent frame when fields are repopulated.
     */
    private Date       pickupDate;
    private GeneralMultiReadPanelTS multiReadPanel;
    /**
     * Stays null when the multi-read panel's batch contents panel is of another type.
     */
    private MultiReadCleanReturnDetailsPanel details;
    /**
     * Cleared by isAlreadyScannedIn when the cart already has a clean-return weighing ticket;
     * processExchangeCart then sends 0.0 instead of the measured gross weight.
     */
    private boolean doRegisterWeigh = true;

    public ScreenExchangeCartCleanReturn(DTODialogInfo dialogInfo, TSAppExchangeCart parentFrame) throws Exception
    {
        super(dialogInfo, parentFrame, 1);
        this.parentFrame = parentFrame;
        setAddLineBarToContent(false);
        // northPanel lays out lblCartID and idCodeField, so initializeIDCode runs before it.
        initializeIDCode();
        setNorthToolbar(northPanel(res1.getString("titleCleanReturn")));
        // Builds multiReadPanel, so it must come before setNorthLine and toolbarPanel, which both
        // read that field.
        setContentNorth(contentPanelNorth());
        setNorthLine(multiReadPanel.getAddressPanel());
        setSouthToolbar(toolbarPanel());
    }

    private JPanel toolbarPanel()
    {
        btnDetails = new ButtonTSUI(res1.getString("button.details"), true);
        btnDetails.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
        btnDetails.setFont(TSSettingsUI.MENU_FONT);
        btnDetails.addActionListener(ev -> actionDetails());
        btnDetails.setEnabled(true);

        // Starts disabled. actionsAfterProcess and repopulateFieldsAndTables enable it once a cart
        // is loaded, and resetFields disables it again.
        btnNextContainer = new ButtonTSUI(res1.getString("button.nextContainer"), true);
        btnNextContainer.setPreferredSize(TSAppExchangeCart.DIM_SMALL_BUTTON);
        btnNextContainer.setFont(TSSettingsUI.LABEL_HEADER_FONT);
        btnNextContainer.addActionListener(ev -> actionNextContainer());
        btnNextContainer.setEnabled(false);

        btnExit = new ButtonTSUI(res1.getString("button.stop"), true);
        btnExit.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON);
        btnExit.setFont(TSSettingsUI.MENU_FONT);
        btnExit.addActionListener(ev -> actionStop());
        btnExit.setEnabled(true);
        JPanel content = new JPanel(new BorderLayout());
        content.add(btnDetails, BorderLayout.WEST);

        JPanel centerContent = new JPanel(new FlowLayout());
        // The multi-read panel's own south controls sit next to the Next container button in the
        // middle of the toolbar.
        centerContent.add(multiReadPanel.getSouthPanel());
        centerContent.add(btnNextContainer);
        content.add(centerContent, BorderLayout.CENTER);

        content.add(btnExit, BorderLayout.EAST);
        return content;
    }

    @Override
    protected JPanel northPanel(final String title)
    {
        ABSGridBagPanel contentGrid = new ABSGridBagPanel(getDialogInfo());
        JLabel lblTitle = new JLabel(title);
        lblTitle.setFont(TSSettingsUI.TITLE_FONT);
        // The ID field's left inset is the text width of the distribution point label minus that
        // of the cart ID label; for example, 120 px and 80 px give an inset of 40 px.
        int width = getFontMetrics(TSSettingsNewTS.TITLED_BORDER_FONT).stringWidth(res1.getString("screen.lblDistributionPoint"));
        int idCodeLabelWidth = getFontMetrics(TSSettingsNewTS.TITLED_BORDER_FONT).stringWidth(res1.getString("screen.cartid"));

        int row = 1;
        // The title spans five columns and three rows starting at row 1, so the cart ID row is row
        // 4.
        contentGrid.addComponent(lblTitle, row, 1,5, 3, GridBagConstraints.NORTHWEST,
                                  GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5));
        row = row + 3;
        contentGrid.addComponent(lblCartID, row, 1,1, 1, GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, new Insets(0, 0, 5, 0));
        contentGrid.addComponent(idCodeField, row, 2, 2, 1, GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, new Insets(0, width - idCodeLabelWidth, 5, 0));
        // Further components follow the ID field, starting at column 4 of the same row.
        addExtraComponents(contentGrid, row, 4);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentGrid, BorderLayout.WEST);
        return panel;
    }

    /**
     * Stop sends the current container to the server before the screen closes and the user is
     * logged out. The parent frame is disposed in the finally block, so it is disposed even when
     * logout throws; the return in the catch does not skip it. When the server refuses the
     * container, the screen stays with its contents and its reader is started again.
     */
    private void actionStop()
    {
        // Reading stops before the save so that no new code is taken in while the contents are
        // sent.
        idCodeField.stopReading();
        idCodeField.shutdown();
        if(!processExchangeCart())
        {
            clearIDCode();
            return;
        }
        // close shuts down the multi-read panel, detaches the details listener and stops the timer
        // before logout.
        close();
        try
        {
            ProxyAppServer.getInstance().logoutAndUpdateUserTimestamp();
        }
        catch(Exception e)
        {
            // A logout error is only logged; no dialog is shown because the frame is being
            // disposed.
            ExceptionHandler.handleWithLogOnly(e, EMPTY_STRING);
           return;
        }
        finally
        {
            parentFrame.dispose();
        }
    }

    /**
     * Sends the scanned contents to the server. A substitute cart is sent by container id alone,
     * even with an empty table. Otherwise nothing is sent while the table is empty.
     * @return false when the server refused the contents; the error has been shown
     */
    private boolean processExchangeCart()
    {
        try
        {
            // The content table is cast to the clean-return table type, whose data array holds the
            // scanned contents.
            List<MultiReadExchangeCartCleanReturn> list =  ((ExchangeCartCleanReturnProductsTable) multiReadPanel.getContentTable()).getTableModel().getDataArray();
            // For a substitute cart, the table contents are not sent; only the container ID and
            // cart go to the server.
            if(isSubstituteCart)
            {
                ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processExchangeCartFromCleanReturnSubstitute(getContainerScanInfo().getContainerID(), exchangeCart);
            }
            else if(!list.isEmpty())
            {
                // Weight, decimals and sequence number all come from the weighing held by the
                // details panel. Only the weight is replaced when doRegisterWeigh is false, so a
                // gross weight of 12.5 is sent as 0.0 for a cart that was already weighed.
                double cleanReturnWeight = details.getCleanReturnWeight().getGrossWeight();
                int noOfDecimals = details.getCleanReturnWeight().getWeightDecimals();
                String weighingSequenceNo = details.getCleanReturnWeight().getSequenceNr();
                WeighingTicket wt = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processExchangeCartFromCleanReturn(
                        list, getContainerScanInfo().getContainerID(), exchangeCart, doRegisterWeigh ? cleanReturnWeight : 0.0, noOfDecimals, weighingSequenceNo);
                // The server may return no ticket; a ticket is only processed when one comes back.
                if(wt != null)
                {
                    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processWeighingTicket(wt);
                }
            }
        }
        catch(ServerArchipelException e)
        {
            ExceptionHandler.handleWithDialog(e, EMPTY_STRING);
            return false;
        }
        return true;
    }

    /**
     * Saves the current container, then swaps in a fresh instance of this screen under index 15.
     * The fresh instance starts with empty fields and doRegisterWeigh set back to true. A container
     * that the server refused stays on the screen.
     */
    private void actionNextContainer()
    {
        if(!processExchangeCart())
        {
            return;
        }
        try
        {
            super.closeCurrentScreen();
            // addScreen and showScreen use the same constant, so the new instance takes the place
            // of the screen just closed.
            addScreen(new ScreenExchangeCartCleanReturn(getDialogInfo(), parentFrame), TSAppExchangeCart.SCREEN_CLEAN_RETURN);
            showScreen(TSAppExchangeCart.SCREEN_CLEAN_RETURN);
        }
        catch(Exception e)
        {
            ExceptionHandler.handle(e);
        }
    }

    private JPanel contentPanelNorth()
    {
        multiReadPanel = new MultiReadToolBarPanelAllowConfirm(getDialogInfo(), 17);
        multiReadPanel.initializeMultiReadController(17);
        // Scanning stays disabled until actionsAfterProcess accepts a container.
        multiReadPanel.enableStartScanButton(false);
        // The listener is registered only for the clean-return details type; otherwise details
        // stays null and no soil-weighing event reaches this screen.
        if(multiReadPanel.getBatchContentsDetailsPanel() instanceof MultiReadCleanReturnDetailsPanel)
        {
            details = (MultiReadCleanReturnDetailsPanel) multiReadPanel.getBatchContentsDetailsPanel();
        }
        if(details != null)
        {
            details.addContentDetailPanelListener(this);
        }
        return multiReadPanel;
    }

    private void actionSoilWeighing()
    {
        try
        {
            super.closeCurrentScreen();
            // Cart, container, pickup date and substitute flag are stored on the parent frame,
            // where repopulateFieldsAndTables reads them back. Unlike actionDetails, customer info
            // is not stored here.
            parentFrame.setExchangeCart(exchangeCart);
            parentFrame.setContainerInfo(getContainerScanInfo());
            parentFrame.setPickUpDate(pickupDate);
            parentFrame.setSubstitute(isSubstituteCart);
            ScreenExchangeCartSoilWeighing screenSoilWeighing = new ScreenExchangeCartSoilWeighing(getDialogInfo(), parentFrame);
            addScreen(screenSoilWeighing, 16);
            showScreen(16);
        }
        catch(Exception e)
        {
            ExceptionHandler.handle(e);
        }
    }

    private void actionDetails()
    {
        try
        {
            // Customer info is passed only when the customer field exists; otherwise
            // setCustomerInfo is not called.
            if(txtCustomer != null)
            {
                parentFrame.setCustomerInfo(customerId, txtCustomer.getText());
            }
            parentFrame.setExchangeCart(exchangeCart);
            parentFrame.setContainerInfo(getContainerScanInfo());
            parentFrame.setPickUpDate(pickupDate);
            parentFrame.setSubstitute(isSubstituteCart);
            // The frame state is set before the current screen closes and the details screen is
            // constructed with that frame.
            super.closeCurrentScreen();
            addScreen(new ScreenExchangeCartCleanCountDetails(getDialogInfo(), parentFrame), 17);
            showScreen(17);
        }
        catch(Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex, "Error " + ex.getMessage());
        }
    }

    @Override
    protected void clearAllFields()
    {
    }

    @Override
    protected void resetFields()
    {
        // Returns the screen to its pre-scan state: the ID code, details panel and content table
        // are cleared and Next container is disabled. details is used without a null check.
        clearIDCode();
        details.clearFields();
        multiReadPanel.getContentTable().init(null);
        multiReadPanel.getContentTable().clearTable();
        btnNextContainer.setEnabled(false);
    }

    @Override
    protected void actionsAfterProcess()
    {
        ContainerScanInfo scanInfo = getContainerScanInfo();
        // A null scan info means no container was accepted, so the screen is reset and customerId
        // is set to -1.
        if(scanInfo != null)
        {
            // Needs the cart set by validateAndGetExchangeCart, with its distribution point,
            // department and customer all present, since the chain is dereferenced.
            customerId = exchangeCart.getDistributionPoint().getDepartment().getCustomer().getID();
            details.setSubstituteCart(isSubstituteCart);
            details.setHeaderInfo(exchangeCart, pickupDate);
            details.populateExpectedAndScannedIn();

            details.enableSoilWeighingButton(true);
            // The pickup date is published as the string of its long form, next to the cart ID and
            // the container ID code.
            MultiReadFixedParametersManager.getInstance().setParamter(PICKUPDATE,  String.valueOf(ABSDateUtils.fromDateToLong(pickupDate)));
            MultiReadFixedParametersManager.getInstance().setParamter(EXCHANGECART_ID,  String.valueOf(exchangeCart.getID()));
            MultiReadFixedParametersManager.getInstance().setParamter(PRIMARYID,  String.valueOf(scanInfo.getContainerIDCode()));
            multiReadPanel.enableStartScanButton(true);
            // The content table gets the cart before populate fills it, and only then is Next
            // container enabled.
            multiReadPanel.getContentTable().init(exchangeCart);
            multiReadPanel.getContentTable().populate();
            btnNextContainer.setEnabled(true);
        }
        else
        {
            resetFields();
            customerId = -1L;
        }
    }

    public void repopulateFieldsAndTables()
    {
        // Restores the state stored on the parent frame by actionDetails or actionSoilWeighing,
        // then repeats the setup of actionsAfterProcess. The frame's container info and cart must
        // be non-null, because both are dereferenced.
        containerScanInfo = parentFrame.getContainerInfo();
        idCodeField.setText(containerScanInfo.getContainerIDCode());
        exchangeCart = parentFrame.getExchangeCart();
        pickupDate = parentFrame.getPickUpDate();
        isSubstituteCart = parentFrame.isSubstitute();
        customerId = exchangeCart.getDistributionPoint().getDepartment().getCustomer().getID();
        details.setSubstituteCart(isSubstituteCart);
        details.setHeaderInfo(exchangeCart, pickupDate);
        details.populateExpectedAndScannedIn();

        details.enableSoilWeighingButton(true);
        MultiReadFixedParametersManager.getInstance().setParamter(PICKUPDATE,  String.valueOf(ABSDateUtils.fromDateToLong(pickupDate)));
        MultiReadFixedParametersManager.getInstance().setParamter(EXCHANGECART_ID,  String.valueOf(exchangeCart.getID()));
        MultiReadFixedParametersManager.getInstance().setParamter(PRIMARYID,  String.valueOf(containerScanInfo.getContainerIDCode()));
        multiReadPanel.enableStartScanButton(true);
        multiReadPanel.getContentTable().init(exchangeCart);
        multiReadPanel.getContentTable().populate();
        btnNextContainer.setEnabled(true);
    }

    @Override
    protected boolean isAlreadyScannedIn(ContainerScanInfo containerscan)
    {
        // Reset on every check so that an earlier container's already-weighed state does not carry
        // over.
        doRegisterWeigh = true;
        // A stay other than out-scan or in-scan is refused with an error dialog. An out-scan
        // container passes without a prompt, and an in-scan one needs a Yes from the user.
        if(containerscan.getStayID() != stayOutscan &&
           containerscan.getStayID() != stayInscan)
        {

            JABSOptionPane.showConfirmDialog(getDialogInfo(), this,  res1.getString("containerAlreadyScanned"),
                    res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else if(containerscan.getStayID() == stayInscan)
        {
            // check if it has already been weighed.
            if(existsCleanReturnWeighingTicket())
            {
               // No second weight is registered for a cart that already has a clean-return ticket,
               // even when the user answers Yes.
               doRegisterWeigh = false;
               return JABSOptionPane.showConfirmDialog(getDialogInfo(), this,  res1.getString("containerHasAlreadyBeenScannedAndWeighed"),
                       res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
            }
            else
            {
                return JABSOptionPane.showConfirmDialog(getDialogInfo(), this,  res1.getString("containerHasAlreadyBeenScannedInCleanReturn"),
                        res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
            }
        }
        return true;
    }

    private boolean existsCleanReturnWeighingTicket()
    {
        try
        {
            return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).existsCleanReturnWeighingTicket(exchangeCart);
        }
        catch(ServerArchipelException e)
        {
            ExceptionHandler.handleWithDialog(e, EMPTY_STRING);
            return false;
        }
    }

    @Override
    protected boolean validateAndGetExchangeCart(ContainerScanInfo containerscan, boolean result)
    {
        try
        {
            // The server reports the cart through ExchangeCartValidationException, so the cart and
            // pickup date are read from the exception. If none is thrown, both fields keep their
            // former values and result is returned unchanged.
            ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).validateExchangeCartForCleanReturn(containerscan.getContainerID());
        }
        catch(ExchangeCartValidationException e)
        {
            exchangeCart = e.getExchangeCart();
            pickupDate = e.getPickupDate();
            // Message type 6 shows nothing and leaves result as passed in. Any other type goes to
            // showErrorsAndWarnings, whose answer becomes the result.
            if(e.getMessageType() != 6)
            {
                result = showErrorsAndWarnings(e.getMessageType());
            }
        }
        catch(ServerArchipelException e)
        {
            ExceptionHandler.handleWithDialog(e, EMPTY_STRING);
            result = false;
        }
        return result;
    }

    @Override
    protected boolean checkInactiveData(ExchangeCart exchangeCart)
    {
        // Accepts every cart without looking at it.
        return true;
    }

    @Override
    public void contentDetailsPanelEventOccurred(ContentDetailsPanelEvent event)
    {
        // Only the Soil Weighing event code switches screens; other codes are ignored.
        if("Soil Weighing".equals(event.getEventCode()))
        {
            actionSoilWeighing();
        }
    }
    @Override
    public void close()
    {
        // Removing the listener keeps the details panel from calling back into a closed screen.
        // The timer is stopped only if it is running.
        multiReadPanel.shutdown();
        if(details != null)
        {
            details.removeContentDetailPanelListener(this);
        }
        if(timer.isRunning())
        {
            timer.stop();
        }
    }
}
