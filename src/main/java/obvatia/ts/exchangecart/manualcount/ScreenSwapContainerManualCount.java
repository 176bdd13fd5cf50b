/*
 * Shows a Swing screen where the user scans a replacement container to swap in for the exchange
 * cart's active container. The constructor builds the components first and then the title, form
 * and button panels, which place those components. setInitialMode fills the read-only fields from
 * the parent frame's container info and restarts the scanner. A scanned container goes through the
 * isAlreadyScannedIn and validateAndGetExchangeCart overrides. clearIDCode then shows the scan and
 * enables the swap button. actionSwapContainers sends the swap to the server, records the new ID
 * code on the parent frame and moves to screen 8.
 */
package obvatia.ts.exchangecart.manualcount;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.garment.Stay;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.exceptions.ExchangeCartValidationException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.IScanListener;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.ts.UI.ButtonCancelUI;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.exchangecart.ContainerScanPanelUI;
import obvatia.ts.exchangecart.TSAppExchangeCart;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ScreenSwapContainerManualCount extends ContainerScanPanelUI implements IScanListener {
    private ButtonCancelUI btnCancel;
    private ButtonTSUI btnSwapContainers;

    private JLabel lblContainer;
    private JABSRoundTextField txtContainerCode;
    private JLabel lblType;
    private JABSRoundTextField txtContainerType;
    private JABSCheckBox customerOwned;
    private JABSRoundTextField txtCustomerOwned;
    private JLabel lblSwapContainerType;
    private JABSRoundTextField txtSwapContainerType;
    private JPanel scanPanel;

    /**
     * Applied to all four round text fields in intializeComponents; it is read only there, so
     * changing it afterwards does not affect fields that already exist.
     */
    private int TEXT_FIELD_SEPARATOR_WIDTH = 3;
    
    /**
     * The order matters: intializeComponents must run before the panel builders, because they add
     * the fields it creates, and centerPanel measures the caption of the customerOwned checkbox.
     */
    public ScreenSwapContainerManualCount(DTODialogInfo dialogInfo, TSAppExchangeCart parentFrame) throws Exception {
        super(dialogInfo, parentFrame, 13);
        this.parentFrame = parentFrame;
        res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");

        setAddLineBarToContent(false);

        intializeComponents();

        setNorthToolbar(northPanel());
        setContentNorth(centerPanel());
        setSouthToolbar(buttonsPanel());
    }

    private JPanel northPanel() {
        ABSGridBagPanel contentGrid = new ABSGridBagPanel(getDialogInfo());

        JLabel lblTitleExchangeCartSwapContainer = initializeTitle();
        int row = 1;
        contentGrid.addComponent(lblTitleExchangeCartSwapContainer, row, 1, 5, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentGrid, BorderLayout.WEST);
        return panel;
    }

    private JLabel initializeTitle() {
        JLabel lblTitleExchangeCartSwapContainer = new JLabel(res1.getString("lblSwapContainer"));
        lblTitleExchangeCartSwapContainer.setFont(TSSettingsUI.TITLE_FONT);
        return lblTitleExchangeCartSwapContainer;
    }

    private JPanel buttonsPanel() {
        JPanel buttonsPanel = new JPanel(new FlowLayout());
        buttonsPanel.add(btnSwapContainers);
        buttonsPanel.add(btnCancel);
        JPanel content = new JPanel(new BorderLayout());
        content.add(buttonsPanel, BorderLayout.CENTER);
        return content;
    }

    /**
     * Every display field and the checkbox are disabled, since they only show data that
     * setInitialMode and clearIDCode write. The swap button starts disabled and is enabled only by
     * clearIDCode once a scan is present. idCodeLabel, idCodeField and lblPreviousID are inherited
     * and only styled here.
     */
    private void intializeComponents() {
        //Fields for Active Container
        lblContainer = new JLabel(res1.getString("lblContainer"));
        lblContainer.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        txtContainerCode = new JABSRoundTextField(120);
        txtContainerCode.setSplitSeparatorWidth(TEXT_FIELD_SEPARATOR_WIDTH);
        txtContainerCode.setHorizontalAlignment(SwingConstants.LEFT);
        txtContainerCode.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        txtContainerCode.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);
        txtContainerCode.setEnabled(false);

        lblType = new JLabel(res1.getString("lblType"));
        lblType.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        txtContainerType = new JABSRoundTextField(80);
        txtContainerType.setSplitSeparatorWidth(TEXT_FIELD_SEPARATOR_WIDTH);
        txtContainerType.setHorizontalAlignment(SwingConstants.LEFT);
        txtContainerType.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        txtContainerType.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);
        txtContainerType.setEnabled(false);

        customerOwned = new JABSCheckBox();
        customerOwned.setText(res1.getString("lblCustomerOwned"));
        customerOwned.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        customerOwned.setEnabled(false);

        txtCustomerOwned = new JABSRoundTextField(80);
        txtCustomerOwned.setSplitSeparatorWidth(TEXT_FIELD_SEPARATOR_WIDTH);
        txtCustomerOwned.setHorizontalAlignment(SwingConstants.LEFT);
        txtCustomerOwned.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        txtCustomerOwned.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);
        txtCustomerOwned.setEnabled(false);

        //Fields for Swap Container
        lblSwapContainerType = new JLabel(res1.getString("lblType"));
        lblSwapContainerType.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        txtSwapContainerType = new JABSRoundTextField(80);
        txtSwapContainerType.setSplitSeparatorWidth(TEXT_FIELD_SEPARATOR_WIDTH);
        txtSwapContainerType.setHorizontalAlignment(SwingConstants.LEFT);
        txtSwapContainerType.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);
        txtSwapContainerType.setEnabled(false);

        //scan IDCODE
        idCodeLabel.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);

        idCodeField.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);
        idCodeField.setHorizontalAlignment(SwingConstants.LEFT);
        idCodeField.setColumns(20);

        //Button Swap Container
        btnSwapContainers = new ButtonTSUI(res1.getString("button.swapContainer"), true);
        btnSwapContainers.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON_LARGE);
        btnSwapContainers.setFont(TSSettingsUI.MENU_FONT);
        // The lambda defers to actionSwapContainers, so the button stays inert until clearIDCode
        // enables it.
        btnSwapContainers.addActionListener(e -> actionSwapContainers());
        btnSwapContainers.setEnabled(false);

        //Cancel button
        btnCancel = new ButtonCancelUI();
        btnCancel.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON_LARGE);
        btnCancel.setFont(TSSettingsUI.MENU_FONT);
        btnCancel.addActionListener(e -> actionCancel());
        btnCancel.setIcon(null);
    }

    /**
     * Stops the scanner before leaving so the field does not keep reading while another screen is
     * shown; it ends on the same screen 8 as a completed swap.
     */
    public void actionCancel() {
        closeComPorts();
        showScreen(8);
    }

    private JPanel centerPanel() {
        JSeparator sep1 = new JSeparator(SwingConstants.HORIZONTAL);
        sep1.setBackground(TSSettingsNewTS.BORDER_COLOR);
        JSeparator sep2 = new JSeparator(SwingConstants.HORIZONTAL);
        sep2.setBackground(TSSettingsNewTS.BORDER_COLOR);

        // These two pixel widths set the left inset of the scan field in createScanPanel, so the
        // field's start depends on the checkbox caption rather than on its own label.
        int width = getFontMetrics(TSSettingsNewTS.TEXTFIELD_LOGIN).stringWidth(customerOwned.getText());
        int idCodeLabelWidth = getFontMetrics(TSSettingsNewTS.TEXTFIELD_LOGIN).stringWidth(idCodeLabel.getText());
        createScanPanel(width, idCodeLabelWidth);

        ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());

        int row = 1;

        // The returned row is two past the start, so the customer-owned pair that follows lands on
        // the next free row.
        row = addReplacedContainerFields(mainPanel, row);
        mainPanel.addComponent(customerOwned, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10));
        // The checkbox gets the current row value and the text field the same value before the
        // post-increment, so both share one row and row then advances.
        mainPanel.addComponent(txtCustomerOwned, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(sep1, row++, 1, 5, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        //scan panel
        mainPanel.addComponent(scanPanel, row++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0));
        //add fields
        mainPanel.addComponent(sep2, row++, 1, 5, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        // The row value returned here is not needed because this is the last pair placed on the
        // grid.
        addReplacementContainerTypeFields(mainPanel, row);

        mainPanel.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);

        return createMainPanel(mainPanel);
    }

    private JPanel createMainPanel(ABSGridBagPanel mainPanel) {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
        pane.add(mainPanel, BorderLayout.CENTER);
        pane.setBorder(new EmptyBorder(10, 10, 10, 10));

        return pane;
    }

    private void addReplacementContainerTypeFields(ABSGridBagPanel mainPanel, int row) {
        mainPanel.addComponent(lblSwapContainerType, row, 1, 1, 2, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        // The post-increment only changes the local copy of row, so the label and the field share
        // the same row value.
        mainPanel.addComponent(txtSwapContainerType, row++, 2, 1, 2, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 5));
    }

    /**
     * Places the scan label and field side by side, with lblPreviousID below them. The field's
     * left inset is the caption width minus the label width: a 150 px caption and a 60 px label
     * give a 90 px inset, and the inset becomes negative if the label is wider.
     */
    private void createScanPanel(int width, int idCodeLabelWidth) {
        scanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ABSGridBagPanel contentGrid = new ABSGridBagPanel(getDialogInfo());
        contentGrid.addComponent(idCodeLabel, 1, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 25));
        contentGrid.addComponent(idCodeField, 1, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, width - idCodeLabelWidth, 0, 5));
        contentGrid.addComponent(lblPreviousID, 2, 1, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10));
        scanPanel.add(contentGrid);
    }

    /**
     * Adds the container code pair and then the type pair, each pair sharing one row, and returns
     * the starting row plus two.
     */
    private int addReplacedContainerFields(ABSGridBagPanel mainPanel, int row) {
        mainPanel.addComponent(lblContainer, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtContainerCode, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));

        mainPanel.addComponent(lblType, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtContainerType, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        return row;
    }

    /**
     * Despite its name, when a scan is stored this shows that container's ID code, locks the
     * field, fills the swap type and enables the swap button. With no scan it restarts reading
     * through resetIDCodeField instead.
     */
    @Override
    protected void clearIDCode() {
        ContainerScanInfo scanInfo = getContainerScanInfo();

        if (scanInfo != null) {
            idCodeField.setEditable(true);
            idCodeField.setText(scanInfo.getContainerIDCode());
            idCodeField.setEnabled(false);
            txtSwapContainerType.setText(scanInfo.getContainerTypeCode(), scanInfo.getContainerTypeDescr());
            btnSwapContainers.setEnabled(true);
        }
        else {
            resetIDCodeField();
        }
    }

    /**
     * The null check lets this run before the inherited field exists; reading is stopped before
     * the field is shut down.
     */
    protected void closeComPorts() {
        if (idCodeField != null) {
            idCodeField.stopReading();
            idCodeField.shutdown();
        }
    }

    /**
     * Closing first means startReading is never called on ports that are still open. A failure to
     * open is only logged, and the field is still emptied, enabled and focused so the user can
     * keep working on the screen.
     */
    protected void resetIDCodeField() {
        closeComPorts();
        try {
            idCodeField.startReading();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgCannotOpenComports"));
        }
        idCodeField.setText("");
        idCodeField.setEditable(true);
        idCodeField.setEnabled(true);
        idCodeField.setFocused(true);
        idCodeField.requestFocus();
        idCodeField.getCaret().setVisible(true);
    }

    /**
     * Returns the screen to its pre-scan state: every field is empty, the checkbox is cleared, the
     * swap button is disabled and the scanner is listening again.
     */
    private void clearScreen(){
        txtContainerCode.clearField();
        txtContainerType.clearField();
        txtSwapContainerType.clearField();
        txtCustomerOwned.clearField();

        btnSwapContainers.setEnabled(false);
        customerOwned.setSelected(false);

        resetIDCodeField();
    }


    /**
     * Relies on a scan being present, which holds because only clearIDCode enables this button.
     * The cart is marked with replacement type 2 and a fresh Stay numbered 11 before the server
     * call, which receives the active container's ID from the parent frame and the scanned
     * container's ID. The ID code is recorded and the screen changed only if that call succeeds;
     * any exception goes to ExceptionHandler.handle and the screen stays.
     */
    protected void actionSwapContainers() {
        closeComPorts();
        try {
            ExchangeCart exchangeCart = parentFrame.getExchangeCart();
            exchangeCart.setReplacementType(2); // Swap container
            exchangeCart.setStay(new Stay());
            exchangeCart.getStay().setStayNr(11);
            ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateContainerForReplacement(parentFrame.getContainerInfo().getContainerID(), getContainerScanInfo().getContainerID(), exchangeCart);
            parentFrame.setContainerReplacementIDCode(String.valueOf(getContainerScanInfo().getContainerIDCode()));
            showScreen(8);
        }
        catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    /**
     * The replacement ID code is reset to null first so a value from an earlier swap does not
     * survive, and clearScreen runs before the active container's data is filled in.
     */
    @Override
    public void setInitialMode() {
        super.setInitialMode();
        parentFrame.setContainerReplacementIDCode(null);
        clearScreen();

        ContainerScanInfo scanInfo = parentFrame.getContainerInfo();
        txtContainerCode.setText(scanInfo.getContainerIDCode());
        txtContainerType.setText(scanInfo.getContainerTypeCode(), scanInfo.getContainerTypeDescr());

        // An owner ID greater than zero counts as customer-owned; zero or a negative ID clears
        // both the checkbox and the owner field.
        if (scanInfo.getOwnerCustomer_ID() > 0) {
            customerOwned.setSelected(true);
            txtCustomerOwned.setText(String.valueOf(scanInfo.getOwnerCustomerNumber()), scanInfo.getOwnerCustomerName());
        }
        else {
            customerOwned.setSelected(false);
            txtCustomerOwned.clearField();
        }
    }

    /**
     * A validation exception whose message type is 6 leaves the incoming result unchanged, and any
     * other type replaces it with the answer from showErrorsAndWarnings. A ServerArchipelException
     * shows a dialog and forces false.
     */
    @Override
    public boolean validateAndGetExchangeCart(final ContainerScanInfo containerScan, boolean result) {
        try {
            ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).validateExchangeCartReplacement(containerScan.getContainerID(), parentFrame.getExchangeCart().getID());
        }
        catch (ExchangeCartValidationException e) {
            if (e.getMessageType() != 6) {
                result = showErrorsAndWarnings(e.getMessageType());
            }
        }
        catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, "");
            result = false;
        }

        // Even after validation passes, a container owned by a different customer is rejected: an
        // owner of 42 against a cart customer of 17 shows the error and returns false, while an
        // owner ID of 0 skips this check.
        if (result && containerScan.getOwnerCustomer_ID() > 0 && containerScan.getOwnerCustomer_ID() != parentFrame.getCustomerId()) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res.getString("scannedSwapBelongsToAnotherCustomer"), res.getString("msgError"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return result;
    }

    /**
     * Returns true only for stay numbers 10, 11 and 50. Any other stay shows an error built from
     * the container's stay description and returns false.
     */
    @Override
    protected boolean isAlreadyScannedIn(final ContainerScanInfo containerScan) {
        if (containerScan.getStayNr() == 10
                || containerScan.getStayNr() == 11
                || containerScan.getStayNr() == 50) {
            return true;
        }
        else {
            String message = MessageFormat.format(res.getString("scannedSwapHasStay"), containerScan.getStayDescription());
            
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this, message, res.getString("msgError"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Only the scan field is emptied; the other fields, the checkbox and the swap button keep
     * their state.
     */
    @Override
    protected void resetFields() {
        idCodeField.setText("");
    }
}
