/*
 * Handles exchange-cart container scans. For each scan it fetches the container's data from the
 * server and checks it against a chain of rules: business-unit ownership, the server's
 * exchange-cart validation and its message types, an active distribution point, department and
 * customer, and the container's current stay. A scan that passes gets a good sound, a green field
 * and the processing hooks. A scan that fails gets a red field, an error sound and cleared fields.
 * containerScanInfo, exchangeCart and isSubstituteCart are rebuilt on every scan and exposed to
 * callers. The class also builds the header, product and count widgets and the top panel;
 * processScan, actionCount and addExtraComponents do nothing here.
 */
package obvatia.ts.exchangecart;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.ExchangeCartValidationException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.JGenericScanPanelUI;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.newts.JBasePopUpDialogNewTS;
import obvatia.ts.newts.KeypadNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class ContainerScanPanelUI extends JGenericScanPanelUI {

    /** Used for getting localized strings. */
    protected transient ABSResourceBundle res1 = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
    
    /**
     * Set to null at the start of every scan. It is filled only by a successful server lookup and
     * set back to null when validation fails or an exception is swallowed.
     */
    protected ContainerScanInfo containerScanInfo;
    
    /**
     * Stay IDs resolved once in the constructor and compared with the container's stay in
     * isAlreadyScannedIn. Any lookup that did not complete leaves its field at 0.
     */
    protected long stayInscan;
    protected long stayManualExchangeCart;
    protected long stayOutscan;
    protected long stayPackingExchangeCart;
    
    protected TSAppExchangeCart parentFrame;
    
    protected JLabel lblCartID;
    
    protected JLabel lblCustomer;
    protected JABSRoundTextField txtCustomer;
    
    protected JLabel lblDepartment;
    protected JABSRoundTextField txtDepartment;
    
    protected JLabel lblDistributionPoint;
    protected JABSRoundTextField txtDistributionPoint;
    
    protected JLabel lblProduct;
    protected JABSRoundTextField txtProduct;
    
    protected JLabel lblSize;
    protected JABSRoundTextField txtSize;
    
    protected JABSRoundTextField txtCount;
    
    protected KeypadNewTS kp;
    
    /**
     * Cleared before each server validation and filled only from the validation exception. The
     * header-population and inactive-data checks dereference it, so they must run only when it is
     * non-null.
     */
    protected ExchangeCart exchangeCart;
    
    /**
     * Reset to false at the start of every scan and set to true only by server message type 11.
     */
    protected boolean isSubstituteCart;
    
    public ContainerScanPanelUI(DTODialogInfo dialogInfo, Frame parentFrame, int dlgType) throws Exception {
        super(dialogInfo, parentFrame, dlgType);
        
        try {
            // The four lookups run in sequence inside one try block. If one throws, it and the
            // lookups after it are skipped, and the error is only logged, so construction still
            // succeeds.
            stayInscan = ProxyAppServer.getInstance().getStayID(2, 10, Locale.getDefault());
            stayManualExchangeCart = ProxyAppServer.getInstance().getStayID(2, 11, Locale.getDefault());
            stayOutscan = ProxyAppServer.getInstance().getStayID(2, 20, Locale.getDefault());
            stayPackingExchangeCart = ProxyAppServer.getInstance().getStayID(2, 42, Locale.getDefault());
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Error getting stay id for stay number 10");
        }
        
        // Limits the scan field to container codes, so unique-item codes are not accepted here.
        idCodeField.setShouldValidateOnlyContainers();
    }
    
    public ExchangeCart getExchangeCart() {
        return exchangeCart;
    }
    
    public ContainerScanInfo getContainerScanInfo() {
        return containerScanInfo;
    }
    
    /**
     * Unique-item scanning from the base panel has no effect in this class: these overrides do
     * nothing, and validateUniqueItem always refuses.
     */
    @Override
    protected void clearAllFields() {
    }

    @Override
    protected void processScan() throws Exception {
    }

    @Override
    protected boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception {
        return false;
    }

    @Override
    protected void setScreenFields(UniqueItemScanInfo uisi) throws Exception {
    }
    
    @Override
    public void scanPerformed(ScanEvent scanEvent) {
        // Starts as the reader's verdict and is narrowed by the server lookup and by
        // validateContainerScan. The good path runs only if every stage keeps it true.
        boolean isWeightContainerIDValidated = false;

        // Cleared first so that a failed or aborted scan never leaves the previous container
        // visible through getContainerScanInfo.
        containerScanInfo = null;

        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            scanStart();
            
            idCodeField.setEditable(false);
            
            // Reset in the finally block, so it drops back to false on every exit path, including
            // the early return.
            processing = true;
            
            isSubstituteCart = false;
            
            isWeightContainerIDValidated = scanEvent.isScanOk();

            if (isWeightContainerIDValidated) {
                try {
                    containerScanInfo = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getContainerInfoForScan(scanEvent.getIDCode());
                    isWeightContainerIDValidated = validateContainerScan(containerScanInfo);
                } catch (Exception ex) {
                    // When processException returns false, the scan is abandoned without sound or
                    // colour. The finally block still resets processing and the cursor, and it
                    // clears the ID field because the timer has not been started.
                    if (!processException(ex)) {
                        this.setCursor(Cursor.getDefaultCursor());
                        return;
                    } else {
                        isWeightContainerIDValidated = false;

                        containerScanInfo = null;
                    }
                }
            }

            // Reached only after the reader, the server lookup and every validation rule have
            // accepted the container.
            if (isWeightContainerIDValidated) {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false),true);

                idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_GREEN);
                
                try {
                    actionsBeforeProcess();

                    processScan();

                    actionsAfterProcess();
                } catch (Exception ex) {
                    // A failure inside the processing hooks turns the field red with an error
                    // sound. scanEnd is still called with true, because the scan itself was valid.
                    processException(ex);
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(),true);

                    idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_RED);
                }
                
                scanEnd(true);
            } else {
                containerScanInfo = null;

                resetFields();

                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(),true);

                idCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_RED);
                
                // Only reader-level failures show their message here. The validation rules have
                // already shown their own dialogs.
                if (!scanEvent.isScanOk()) {
                    this.showError(scanEvent.getErrorMessage());
                }

                scanEnd(false);
            }
            
            lblPreviousID.setText(res.getString("lblPreviousID") + " : " + scanEvent.getIDCode());

            // Once the timer is running, the finally block leaves the ID field as it is, and the
            // last code stays visible.
            timer.start();
        } finally {
            this.processing = false;
            
            if(!timer.isRunning()) {
                clearIDCode();
            }
            
            this.setCursor(Cursor.getDefaultCursor());
        }
    }
    
    /**
     * Runs its checks in order and stops at the first refusal. The order is: null info, other
     * business unit, server validation, inactive data, then stay. Each refusal shows its own
     * dialog, except for null info.
     */
    public boolean validateContainerScan(ContainerScanInfo containerscan) {
        boolean result = true;
        
        if(containerscan == null) {
            return false; 
        }
        
        if(belongsToOtherBU(containerscan)) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("customerNotProcessedByThisBU"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            result = false;
        } else { 
            // Cleared so that a cart from an earlier scan cannot be checked or displayed for this
            // container.
            exchangeCart = null;
            result = validateAndGetExchangeCart(containerscan, result);

            if(result){
                // exchangeCart is assigned only when the server throws
                // ExchangeCartValidationException. Otherwise it stays null.
                if(exchangeCart != null) {
                    // Runs only when the server returned a cart with a message type that was
                    // accepted.
                    result = checkInactiveData(exchangeCart);
                }
            }

            if (result){
               result = isAlreadyScannedIn(containerscan);
            }
        }
        
        return result;
    }

    /**
     * The result parameter is passed back unchanged unless the server reports a message type other
     * than 6. A ServerArchipelException shows a dialog and refuses the scan.
     */
    protected boolean validateAndGetExchangeCart(ContainerScanInfo containerscan, boolean result) {
        // The current time is converted to the long date form that the server validation expects.
        long dateL = ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis()));
        
        try {
            // If this returns normally, the result is passed back unchanged and exchangeCart stays
            // null.
            ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).validateExchangeCart(containerscan.getContainerID(), dateL, null);
        } catch (ExchangeCartValidationException e) {
           exchangeCart = e.getExchangeCart();
           
            if(e.getMessageType() != 6){
                result = showErrorsAndWarnings(e.getMessageType());
            }
        } catch (ServerArchipelException e) {
            // Any other server failure shows the generic error dialog and refuses the scan.
            // exchangeCart keeps whatever was assigned before.
            ExceptionHandler.handleWithDialog(e, "");
            result = false;
        }
        
        return result;
    }
    
    
    /**
     * A negative owner means no owning business unit, so the result is false. For example, owner
     * 5, current unit 3 and not used by another unit gives true. The same owner and unit gives
     * false.
     */
    protected boolean belongsToOtherBU(ContainerScanInfo containerscan) {
        return containerscan.getOwnerBU_ID() > -1 && 
               containerscan.getOwnerBU_ID() != ABSSettings.getCurrentBusinessUnit().getID() &&
               !containerscan.isUsedByOtherBU();
    }
    
    /**
     * Error types show an error dialog and return false, which refuses the scan. Warning types 4,
     * 5, 11, 12, 13 and 14 show a warning and return true. Unlisted types such as 9 pass silently.
     */
    protected boolean showErrorsAndWarnings(int messageType) {
        String message;
        
        switch (messageType) {
            case 1:
            case 10:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("notAnExchangeCart"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;

            case 2:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("containerUsedAsSubstitute"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;

            case 3:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("customerNotProcessedByThisBU"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;
                
            case 4:
                // Reads exchangeCart, which validateAndGetExchangeCart assigns from the exception
                // before it calls this method.
                message = MessageFormat.format(res1.getString("containerNeedsToBeSwapped"), exchangeCart.getPrimaryID());
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, message, res.getString("msgWarning"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                return true;

            case 5:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("cartHasDelStop"), res.getString("msgWarning"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                return true;

            case 7:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("scannedSwapAlreadyExchangeCart"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;

            case 8:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("scannedSwapIsReplacement"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;

            case 11:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("substituteExchangeCartRemoveContent"), res.getString("msgWarning"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                isSubstituteCart = true;
                return true;

            case 12:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("inactiveDP"), res.getString("msgWarning"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                return true;

            case 13:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("inactiveDep"), res.getString("msgWarning"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                return true;

            case 14:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("inactiveCust"), res.getString("msgWarning"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
                return true;
            case 15:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("msgNotOriginalSwappedContainer"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);                      
                return false;
            case 16:
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("msgContainerIsSubstitute"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);                      
                return false;
                
            case 17:
                // Uses the same text as the warning for type 5, but as a blocking error.
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("cartHasDelStop"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;
                
            default:
                return true;
        }
    }
    
    /**
     * Compares the container's stay with the IDs resolved in the constructor. Only the stay found
     * by the first lookup passes without a prompt. The second lookup's stay asks for confirmation.
     * The third lookup's stay and any other stay are refused; the fourth lookup's ID is not
     * checked here.
     */
    protected boolean isAlreadyScannedIn(ContainerScanInfo containerscan) {
        if (containerscan.getStayID() == stayInscan) {
            return true;
        } else if (containerscan.getStayID() == stayOutscan) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("containerNotScannedIn"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        } else if(containerscan.getStayID() == stayManualExchangeCart) {
            // Closing the dialog or answering No returns something other than YES_OPTION, so the
            // scan is refused.
            int option = JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("containerHasAlreadyBeenScanned"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            return option == JOptionPane.YES_OPTION;
        } else {
            String message = MessageFormat.format(res1.getString("containerHasStay"), containerscan.getStayDescription());
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this, message, res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
    
    /**
     * Checks the distribution point, then its department, then the customer, and shows one error
     * for the first inactive level it finds.
     */
    protected boolean checkInactiveData(ExchangeCart exchangeCart) {
        if(!exchangeCart.getDistributionPoint().isActive()) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("msgCPLInactive"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if(!exchangeCart.getDistributionPoint().getDepartment().isActive()) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("msgDepartmentInactive"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        if(!isCustomerActive(exchangeCart)) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res1.getString("msgCustomerInactive"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        return true;
    }
    
    private static boolean isCustomerActive(ExchangeCart exchangeCart) {
        Customer customer = exchangeCart.getDistributionPoint().getDepartment().getCustomer();
        Date currentDate = new Date(System.currentTimeMillis());
        // The customer must be flagged active and the current date must fall between dateActive
        // and dateInactive, both ends included. For example, with active yesterday and inactive
        // tomorrow, a scan today passes. If the inactive date is yesterday, it fails.
        return customer.isActive() && ABSDateUtils.compareSQLDates(customer.getDateActive(), currentDate) <= 0 && ABSDateUtils.compareSQLDates(customer.getDateInactive(), currentDate) >= 0;
    }
    
    @Override
    public List<UniqueIdConfiguration> getAllUniqueIdConfigurations() {
        SelectionCriteria sc = new SelectionCriteria();
        
        // package type 3 and no business unit
        sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(UniqueIdConfiguration.PACK_CONTAINER), SelectionCriteria.AND);
        sc.addCondition("businessUnit", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);
        
        try {
            // Lists only the configurations that match the criteria above. On failure it reports
            // the error and returns an empty list, so callers never receive null.
            return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return new ArrayList<>();
        }
    }    
    
    /**
     * Must run before northPanel, which measures lblDistributionPoint and lblCartID. It must also
     * run before populateHeaderInfo and clearHeaderInfo, which use the text fields created here.
     */
    protected void initializeCustomerFields() {
        initializeIDCode();
        
        lblCustomer = new JLabel();
        lblCustomer.setText(res1.getString("screen.lblcustomer"));
        lblCustomer.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);
             
        txtCustomer = new JABSRoundTextField(60);
        txtCustomer.setSplitSeparatorWidth(3);
        txtCustomer.setHorizontalAlignment(SwingConstants.LEFT);
        txtCustomer.setFont(TSSettingsNewTS.FONT_TEXT);
        txtCustomer.setPreferredSize(TSAppExchangeCart.DIM_PRODUCT);
        // The header fields are display-only and are filled from the exchange cart.
        txtCustomer.setEnabled(false);
         
        lblDepartment = new JLabel();
        lblDepartment.setText(res1.getString("screen.lbldepartment"));
        lblDepartment.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);
              
        txtDepartment = new JABSRoundTextField(60);
        txtDepartment.setSplitSeparatorWidth(3);
        txtDepartment.setHorizontalAlignment(SwingConstants.LEFT);
        txtDepartment.setFont(TSSettingsNewTS.FONT_TEXT);
        txtDepartment.setPreferredSize(TSAppExchangeCart.DIM_PRODUCT);
        txtDepartment.setEnabled(false);
         
        lblDistributionPoint = new JLabel();
        lblDistributionPoint.setText(res1.getString("screen.lblDistributionPoint"));
        lblDistributionPoint.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);
              
        txtDistributionPoint = new JABSRoundTextField(60);
        txtDistributionPoint.setSplitSeparatorWidth(3);
        txtDistributionPoint.setHorizontalAlignment(SwingConstants.LEFT);
        txtDistributionPoint.setFont(TSSettingsNewTS.FONT_TEXT);
        txtDistributionPoint.setPreferredSize(TSAppExchangeCart.DIM_PRODUCT);
        txtDistributionPoint.setEnabled(false);
    }
    
    protected void initializeIDCode() {  
        lblCartID = new JLabel();
        lblCartID.setText(res1.getString("screen.cartid"));
        lblCartID.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);      
    }
    
    protected void initializeProductSizeFm() {
        lblProduct = new JLabel();
        lblProduct.setText(res1.getString("screen.lblProduct"));
        lblProduct.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);

        txtProduct = new JABSRoundTextField(60);
        txtProduct.setSplitSeparatorWidth(3);
        txtProduct.setHorizontalAlignment(SwingConstants.LEFT);
        txtProduct.setFont(TSSettingsNewTS.FONT_TEXT);
        txtProduct.setPreferredSize(TSAppExchangeCart.DIM_PRODUCT);
        txtProduct.setEnabled(false);

        lblSize = new JLabel();
        lblSize.setText(res1.getString("screen.lblSize"));
        lblSize.setFont(TSSettingsNewTS.TITLED_BORDER_FONT);

        txtSize = new JABSRoundTextField(60);
        txtSize.setSplitSeparatorWidth(3);
        txtSize.setHorizontalAlignment(SwingConstants.LEFT);
        txtSize.setFont(TSSettingsNewTS.FONT_TEXT);
        txtSize.setPreferredSize(TSAppExchangeCart.DIM_PRODUCT);
        txtSize.setEnabled(false);
    }

    protected void initializeCountTool() {

        txtCount = new JABSRoundTextField(60);
        txtCount.setHorizontalAlignment(SwingConstants.LEFT);
        txtCount.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        txtCount.setPreferredSize(new Dimension(330, 50));
        // Unlike the header fields, the count field is enabled for typing or keypad entry.
        txtCount.setEnabled(true);

        kp = new KeypadNewTS(getDialogInfo(), res1.getString("btnOk"), TSSettingsUI.COLOR_BACKGROUND, 2);
        // Enter is bound in both focus scopes, and the keypad's OK button is added as a listener,
        // so either path runs actionCount through its own ActionCount instance.
        kp.getInputMap(KeypadNewTS.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "enter");
        kp.getInputMap(KeypadNewTS.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "enter");
        kp.getActionMap().put("enter", new ActionCount());

        kp.addActionListener(new ActionCount());

        JBasePopUpDialogNewTS.registerInputFields(getDialogInfo(), parentFrame, kp, false, txtCount);

    }
    
    protected JPanel northPanel(String title) {
        ABSGridBagPanel contentGrid = new ABSGridBagPanel(getDialogInfo());
        
        JLabel lblTitle = new JLabel(title);
        lblTitle.setFont(TSSettingsUI.TITLE_FONT);

        // The left inset for idCodeField is the distribution-point label width minus the cart-ID
        // label width. For example, 180 and 80 pixels give an inset of 100, which lines the field
        // up with fields placed after the widest label.
        int width = this.getFontMetrics(TSSettingsNewTS.TITLED_BORDER_FONT).stringWidth(lblDistributionPoint.getText());

        int idCodeLabelWidth = this.getFontMetrics(TSSettingsNewTS.TITLED_BORDER_FONT).stringWidth(lblCartID.getText());
        
        int row = 1;
        
        contentGrid.addComponent(lblTitle, row, 1, 5, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5));
        
        // The title occupies three grid rows starting at row 1, so the cart-ID row is row 4.
        row += 3;
        contentGrid.addComponent(lblCartID, row, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0));
        contentGrid.addComponent(idCodeField, row, 2, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, width - idCodeLabelWidth, 5, 0));

        // Column 4 is the first column after idCodeField, which spans columns 2 and 3. The
        // returned column is ignored here.
        addExtraComponents(contentGrid, row, 4);
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentGrid, BorderLayout.WEST);

        return panel;
    }
    
    /**
     * Adds nothing and returns the starting column unchanged.
     */
    protected int addExtraComponents(ABSGridBagPanel contentGrid, int row, int column) {
        return column;
    }
    
    protected void populateHeaderInfo() {
        // Requires exchangeCart and its distribution point, department and customer to be
        // non-null. Each field gets the number and the name as two parts.
        txtCustomer.setText(String.valueOf(exchangeCart.getDistributionPoint().getDepartment().getCustomer().getNumber()), exchangeCart.getDistributionPoint().getDepartment().getCustomer().getName());
        txtDepartment.setText(String.valueOf(exchangeCart.getDistributionPoint().getDepartment().getNumber()), exchangeCart.getDistributionPoint().getDepartment().getDescription());
        txtDistributionPoint.setText(String.valueOf(exchangeCart.getDistributionPoint().getDistributionPointNumber()), exchangeCart.getDistributionPoint().getDescription());
    }
    
    protected void clearHeaderInfo() {
        txtCustomer.clearField();
        txtDepartment.clearField();
        txtDistributionPoint.clearField();
    }
    
    public void populateProductInfo(String product, String size) {
        txtProduct.setText(product);
        txtSize.setText(size);
    }
    
    public void clearProductInfo() {
        txtProduct.clearField();
        txtSize.clearField();
    }
    
    @Override
    protected void clearIDCode() {
        // The reader is stopped, shut down and started again for each reset. If the ports cannot
        // be opened, this is only logged, and the field is still made editable and focused.
        idCodeField.stopReading();
        idCodeField.shutdown();
        
        try {
            idCodeField.startReading();
        } catch(Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgCannotOpenComports"));
        }
        
        idCodeField.setEditable(true);
        
        idCodeField.setFocused(true);
        
        idCodeField.requestFocus();
        idCodeField.getCaret().setVisible(true);
    }
    
    /**
     * A plus sign is checked before a minus sign, and only the first two tokens are used. "12+3"
     * gives 15, "10-4" gives 6, "7" gives 7 and "1+2+3" gives 3. Input such as "-5" or non-numeric
     * text throws NumberFormatException.
     */
    protected int evaluateExpr(String expresion) {
        if (expresion.contains("+")) {
            String[] tokens = expresion.split("\\+");
            return (Integer.parseInt(tokens[0]) + Integer.parseInt(tokens[1]));
        }
        if (expresion.contains("-")) {
            String[] tokens = expresion.split("\\-");
            return (Integer.parseInt(tokens[0]) - Integer.parseInt(tokens[1]));
        }
        return (Integer.parseInt(expresion));
    }
    
    /**
     * Clears and restarts the scan field and empties the header. The product and count fields are
     * left as they are.
     */
    protected void resetFields() {
        clearIDCode();
       
        clearHeaderInfo();
    }
    
    /**
     * Shared by the Enter bindings and the keypad listener. The two checked exceptions thrown by
     * actionCount are passed to the exception handler. Other exceptions are not caught here.
     */
    private class ActionCount extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e){
            try {
                actionCount();
            } catch (TableModelConstraintException | ServerArchipelException exc) {
                ExceptionHandler.handle(exc);
            }
        }
    }
    
    /**
     * Does nothing here, so Enter and OK have no effect unless this method is overridden.
     */
    protected void actionCount() throws TableModelConstraintException, ServerArchipelException {
    }
}
