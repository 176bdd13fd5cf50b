/*
 * Shows the running counts of a stack check (tags scanned, missing, exceeding, exceptions, mixed
 * products, mixed customers) as six caption/value rows. Below the rows it shows a large accept or
 * reject icon and, optionally, panels for a request received over the Wilgengroep interface and
 * the answer sent back. Callers first push state in through the setters: expected tag count,
 * main-table row count, validated and exception lists, interface request and PN-error flag. They
 * then call refreshLabels, which derives the counts, colours each row, sets isStackValid and picks
 * the icon. Configuration flags are read once in the constructor, and clearPanel returns the rows
 * and icon to the empty state.
 */
package obvatia.scan.multiread.view.processinfopanel;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.bl.scan.WilgengroepInterfaceRequest;
import obvatia.forms.scan.FontForJapanese;
import obvatia.forms.scan.WilgengroepInterfaceThread;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.view.infopanel.MultiReadLabelsFont;
import obvatia.swing.ABSGridBagPanel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Of the base class contract, the percentage, rejected and approved setters are left empty here;
 * this panel shows its figures through its own setters and refreshLabels.
 */
public class ProcessScanInfoStackCheckPanel extends GenericProcessScanInfoPanel {
    
    
    /**
     * Supplies every caption text; being transient it is not written out if the panel is
     * serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadStackCheck_Res");
    
    /**
     * Each caption label pairs with a value label that holds a number as text; getValidatedTags
     * parses lblTagsScannedValue back to an int, so that label must only hold a decimal integer.
     */
    private JLabel lblTagsScanned;
    private JLabel lblTagsScannedValue;
    private JLabel lblMissing;
    private JLabel lblMissingValue;
    private JLabel lblExceeding;
    private JLabel lblExceedingValue;
    private JLabel lblExceptions;
    private JLabel lblExceptionsValue;
    private JLabel lblMixedProducts;
    private JLabel lblMixedProductsValue;
    private JLabel lblMixedCustomers;
    private JLabel lblMixedCustomersValue;
    
    // Panel and labels for messages sent/received using Wilgengroep interface...
    private JLabel lblReceivedMessageWInterface;
    /**
     * Filled by setWInterfaceLabels from the stored request: RFID presence, item count and stack
     * ID, one per row of panelReceivedMessageWInterfaceValue.
     */
    private JLabel lblReceivedMessageWInterfaceValueRFID;
    private JLabel lblReceivedMessageWInterfaceValueItemsNo;
    private JLabel lblReceivedMessageWInterfaceValueStackId;
    private JLabel lblSentMessageWInterface;
    private JLabel lblSentMessageWInterfaceValue;
    /**
     * Its background is set red, yellow or green by setWInterfaceLabels according to the
     * correctness code; both message panels start hidden.
     */
    private JPanel panelSentMessageWInterfaceValue;
    private JPanel panelReceivedMessageWInterfaceValue;
    
    /**
     * Fills the centre of the panel; setXVLabel sets its background colour and gives xvLabel the
     * tick or cross icon.
     */
    private JPanel panelAcceptedStackOrNot;
    private JLabel xvLabel;
    
    /**
     * Row panels from top to bottom: scanned, missing, exceeding, exceptions, mixed products,
     * mixed customers; refreshLabels colours them by number, so panel2 is missing, panel3
     * exceeding, panel4 exceptions, panel5 mixed products and panel6 mixed customers.
     */
    private JPanel localProcessScanInfoPanel1;
    private JPanel localProcessScanInfoPanel2;
    private JPanel localProcessScanInfoPanel3;
    private JPanel localProcessScanInfoPanel4;
    private JPanel localProcessScanInfoPanel5;
    private JPanel localProcessScanInfoPanel6;
    
    // This tells if the missing and exceeding numbers are calculated based on removed items in the main table or use the sum of the missing quantities of the validated lines
    private boolean refreshUponRemovedItems;
    // Parameter taken from configuration. If false = no labels for Wilgengroep interface, if true verify further if interface active and use it
    private boolean hasWilgengroepInterface;
    // These tells if the user will be able to confirm incomplete stacks or not
    private boolean allowConfirmIncompleteStacks;
    // Tells if the auto stack check interface module is available or not
    private boolean hasAutoStackCheckInterface;
    
    // Expected number of tags will be set from outside the panel
    private int expectedNumberOfTags = 0;
    
    // Hold the number of items in the main table set from outside the panel
    private int noOfItemsInMainTable = 0;
    
    /**
     * Supplied from outside and only read here; refreshLabels treats null as no data for the
     * matching counts.
     */
    private List<MultiReadStackCheckStackContents> exceptionsList; 
    private List<MultiReadStackCheckStackContents> validatedList; 
    
    // The request received from Wilgengroep interface will contain information like RFID presence, stack ID, etc.
    private WilgengroepInterfaceRequest wilgengroepInterfaceRequest;
    // The Current stack check mode will also help knowing if the Wilgengroep interface has to be used as well...
    private int currentStackCheckMode;
    
    // This is used to check if stack is not valid but has complete status = MISSING units.
    private boolean isStackValid;
    
    // The missing quantity of items
    private int missingQuantity = 0;
    
    /**
     * When true, refreshLabels shows the reject icon even if every count passes; it does not
     * change isStackValid.
     */
    private boolean existPNErrors;
    
    /**
     * Components are built before the configuration flags are read, so initialize must not depend
     * on those flags.
     */
    public ProcessScanInfoStackCheckPanel(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setLayout(new BorderLayout());

        initialize();
        
        // These four flags are read once per panel; later configuration or module changes are not
        // seen by an existing panel.
        refreshUponRemovedItems = ConfigurationFactory.getConfigurationManager().getStackCheckProperties().isRefreshUponRemovedItems();
        hasWilgengroepInterface = ConfigurationFactory.getConfigurationManager().getStackCheckProperties().isWilgengroepInterface();
        allowConfirmIncompleteStacks = ConfigurationFactory.getConfigurationManager().getStackCheckProperties().isAllowConfirmIncompleteStacks();
        hasAutoStackCheckInterface = ProxyAppServer.getInstance().hasModule(ABSModules.AUTOSTACKCHECKINTERFACE);
    }
    
    private void initialize() {
        // Caption labels use the plain stack-check font and value labels a bold version of it.
        MultiReadLabelsFont multiReadLabelsFont = new MultiReadLabelsFont();

        // setLabelFont runs right after each label is created, so the Japanese-font check sees the
        // caption text, or "0" for value labels.
        lblTagsScanned = new JLabel(res.getString("lblTagsScanned"));
        setLabelFont(lblTagsScanned, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont());
        lblTagsScannedValue = new JLabel("0");
        setLabelFont(lblTagsScannedValue, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont().deriveFont(Font.BOLD));

        lblMissing = new JLabel(res.getString("lblMissing"));
        setLabelFont(lblMissing, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont());
        lblMissingValue = new JLabel("0");
        setLabelFont(lblMissingValue, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont().deriveFont(Font.BOLD));

        lblExceeding = new JLabel(res.getString("lblExceeding"));
        setLabelFont(lblExceeding, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont());
        lblExceedingValue = new JLabel("0");
        setLabelFont(lblExceedingValue, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont().deriveFont(Font.BOLD));

        lblExceptions = new JLabel(res.getString("lblExceptions"));
        setLabelFont(lblExceptions, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont());
        lblExceptionsValue = new JLabel("0");
        setLabelFont(lblExceptionsValue, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont().deriveFont(Font.BOLD));

        lblMixedProducts = new JLabel(res.getString("lblMixedProducts"));
        setLabelFont(lblMixedProducts, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont());
        lblMixedProductsValue = new JLabel("0");
        setLabelFont(lblMixedProductsValue, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont().deriveFont(Font.BOLD));

        lblMixedCustomers = new JLabel(res.getString("lblMixedCustomers"));
        setLabelFont(lblMixedCustomers, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont());
        lblMixedCustomersValue = new JLabel("0");
        setLabelFont(lblMixedCustomersValue, multiReadLabelsFont.getStackCheckProcessInfoLabelFontFont().deriveFont(Font.BOLD));
        
        // Interface labels use a fixed 22-point Arial unless the Japanese-font check picks
        // otherwise; the value labels here start empty, so the check sees "".
        lblReceivedMessageWInterface = new JLabel(res.getString("lblReceivedMessageWInterface"));
        setLabelFont(lblReceivedMessageWInterface, new Font("Arial", Font.PLAIN, 22));
        lblReceivedMessageWInterfaceValueRFID = new JLabel();
        setLabelFont(lblReceivedMessageWInterfaceValueRFID, new Font("Arial", Font.PLAIN, 22));
        lblReceivedMessageWInterfaceValueItemsNo = new JLabel();
        setLabelFont(lblReceivedMessageWInterfaceValueItemsNo, new Font("Arial", Font.PLAIN, 22));
        lblReceivedMessageWInterfaceValueStackId = new JLabel();
        setLabelFont(lblReceivedMessageWInterfaceValueStackId, new Font("Arial", Font.PLAIN, 22));
        lblSentMessageWInterface = new JLabel(res.getString("lblSentMessageWInterface"));
        setLabelFont(lblSentMessageWInterface, new Font("Arial", Font.PLAIN, 22));
        lblSentMessageWInterfaceValue = new JLabel();
        setLabelFont(lblSentMessageWInterfaceValue, new Font("Arial", Font.PLAIN, 22));

        localProcessScanInfoPanel1 = new JPanel(new BorderLayout());
        localProcessScanInfoPanel1.add(lblTagsScanned, BorderLayout.WEST);
        localProcessScanInfoPanel1.add(lblTagsScannedValue, BorderLayout.EAST);

        localProcessScanInfoPanel2 = new JPanel(new BorderLayout());
        localProcessScanInfoPanel2.add(lblMissing, BorderLayout.WEST);
        localProcessScanInfoPanel2.add(lblMissingValue, BorderLayout.EAST);

        localProcessScanInfoPanel3 = new JPanel(new BorderLayout());
        localProcessScanInfoPanel3.add(lblExceeding, BorderLayout.WEST);
        localProcessScanInfoPanel3.add(lblExceedingValue, BorderLayout.EAST);

        localProcessScanInfoPanel4 = new JPanel(new BorderLayout());
        localProcessScanInfoPanel4.add(lblExceptions, BorderLayout.WEST);
        localProcessScanInfoPanel4.add(lblExceptionsValue, BorderLayout.EAST);

        localProcessScanInfoPanel5 = new JPanel(new BorderLayout());
        localProcessScanInfoPanel5.add(lblMixedProducts, BorderLayout.WEST);
        localProcessScanInfoPanel5.add(lblMixedProductsValue, BorderLayout.EAST);

        localProcessScanInfoPanel6 = new JPanel(new BorderLayout());
        localProcessScanInfoPanel6.add(lblMixedCustomers, BorderLayout.WEST);
        localProcessScanInfoPanel6.add(lblMixedCustomersValue, BorderLayout.EAST);

        // A 6x1 grid gives the six count rows equal height, stacked in panel order.
        JPanel northPanel = new JPanel(new GridLayout(6,1));

        northPanel.add(localProcessScanInfoPanel1);
        northPanel.add(localProcessScanInfoPanel2);
        northPanel.add(localProcessScanInfoPanel3);
        northPanel.add(localProcessScanInfoPanel4);
        northPanel.add(localProcessScanInfoPanel5);
        northPanel.add(localProcessScanInfoPanel6);

        // Opaque so the background colour that setWInterfaceLabels assigns is painted.
        panelSentMessageWInterfaceValue = new JPanel(new GridLayout(2,1));
        panelSentMessageWInterfaceValue.setOpaque(true);
        panelSentMessageWInterfaceValue.add(lblSentMessageWInterface);
        panelSentMessageWInterfaceValue.add(lblSentMessageWInterfaceValue);
        panelSentMessageWInterfaceValue.setVisible(false);

        // Four rows: heading, RFID, item count and stack ID; the panel stays hidden until
        // setWInterfaceLabels shows it.
        panelReceivedMessageWInterfaceValue = new JPanel(new GridLayout(4,1));
        panelReceivedMessageWInterfaceValue.add(lblReceivedMessageWInterface);
        panelReceivedMessageWInterfaceValue.add(lblReceivedMessageWInterfaceValueRFID);
        panelReceivedMessageWInterfaceValue.add(lblReceivedMessageWInterfaceValueItemsNo);
        panelReceivedMessageWInterfaceValue.add(lblReceivedMessageWInterfaceValueStackId);
        panelReceivedMessageWInterfaceValue.setVisible(false);

        // Only an icon is ever set on xvLabel, centred in panelAcceptedStackOrNot.
        xvLabel = new JLabel();
        xvLabel.setFont(new Font("Arial", Font.PLAIN, 150));
        panelAcceptedStackOrNot = new JPanel();
        panelAcceptedStackOrNot.setLayout(new BorderLayout());
        panelAcceptedStackOrNot.add(xvLabel, BorderLayout.CENTER);
        xvLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // The received-message panel is placed before the sent-message panel in the bottom area.
        ABSGridBagPanel panelWGMessages = new ABSGridBagPanel(getDialogInfo());
        panelWGMessages.addComponent(panelReceivedMessageWInterfaceValue, 1,1);
        panelWGMessages.addComponent(panelSentMessageWInterfaceValue, 2,1);
        
        add(northPanel, BorderLayout.NORTH);
        add(panelAcceptedStackOrNot, BorderLayout.CENTER);
        add(panelWGMessages, BorderLayout.SOUTH);

        // Ten pixels of padding on the left and right, none above or below.
        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        setPreferredSize(multiReadLabelsFont.getProcessScanInfoStackCheckPanelPreferredDimension());
    }
    
    @Override
    public void setPercentageValue(int percentage) {}
    
    @Override
    public void setRejectedValue(long rejected) {}
    
    @Override
    public void setApprovedValue(long approved) {}
    
    @Override
    public void setBackgroundColor(Color color) {
        setBackground(color);
    }
    
    /**
     * Covers only the six count rows; the interface labels keep their own colour.
     */
    @Override
    public void setLabelsForeground(Color color) {
        lblTagsScanned.setForeground(color);
        lblTagsScannedValue.setForeground(color);
        lblMissing.setForeground(color);
        lblMissingValue.setForeground(color);
        lblExceeding.setForeground(color);
        lblExceedingValue.setForeground(color);
        lblExceptions.setForeground(color);
        lblExceptionsValue.setForeground(color);
        lblMixedProducts.setForeground(color);
        lblMixedProductsValue.setForeground(color);
        lblMixedCustomers.setForeground(color);
        lblMixedCustomersValue.setForeground(color);
    }
    
    /**
     * Passing null, as clearPanel does, lets each row fall back to its parent's background.
     */
    public void setLabelsBackground(Color color) {
        localProcessScanInfoPanel1.setBackground(color);
        localProcessScanInfoPanel2.setBackground(color);
        localProcessScanInfoPanel3.setBackground(color);
        localProcessScanInfoPanel4.setBackground(color);
        localProcessScanInfoPanel5.setBackground(color);
        localProcessScanInfoPanel6.setBackground(color);
    }
    
    /**
     * Hides the interface labels and the sent panel; the received panel container keeps its own
     * visibility while its child labels are hidden.
     */
    private void setLabelsForWInterfaceVisible(boolean value) {
        lblReceivedMessageWInterface.setVisible(value);
        lblReceivedMessageWInterfaceValueRFID.setVisible(value);
        lblReceivedMessageWInterfaceValueItemsNo.setVisible(value);
        lblReceivedMessageWInterfaceValueStackId.setVisible(value);
        lblSentMessageWInterface.setVisible(value);
        lblSentMessageWInterfaceValue.setVisible(value);
        panelSentMessageWInterfaceValue.setVisible(value);
    }
    
    /**
     * Shows the interface panels only when the interface is configured, the auto stack check
     * module is present, the mode is 2 and a request is stored; otherwise all interface labels are
     * hidden. A code of -1 shows only the received panel. Any other code shows only the sent
     * panel; 0, 1 and 2 fill it with text and a colour, and other values leave the text empty.
     */
    public void setWInterfaceLabels(int stackCorrectnessWInterface) {
        if (hasWilgengroepInterface && hasAutoStackCheckInterface && currentStackCheckMode == 2 && wilgengroepInterfaceRequest != null ) {
            lblReceivedMessageWInterface.setVisible(true);
            lblReceivedMessageWInterfaceValueRFID.setVisible(true);
            lblReceivedMessageWInterfaceValueItemsNo.setVisible(true);
            lblReceivedMessageWInterfaceValueStackId.setVisible(true);
            panelReceivedMessageWInterfaceValue.setVisible(stackCorrectnessWInterface == -1);
            lblSentMessageWInterface.setVisible(stackCorrectnessWInterface != -1);
            lblSentMessageWInterfaceValue.setVisible(stackCorrectnessWInterface != -1);
            panelSentMessageWInterfaceValue.setVisible(stackCorrectnessWInterface != -1);
            
            // The RFID row reads the caption followed by the yes or no text from the bundle.
            String hasRFIDStr = wilgengroepInterfaceRequest.hasRFID() ? res.getString("lblWInterfaceYes") : res.getString("lblWInterfaceNo");
            lblReceivedMessageWInterfaceValueRFID.setText("<HTML>" + res.getString("lblWInterfaceRFID") + " " + hasRFIDStr + "</HTML>");
            
            // A negative item count blanks the row instead of showing the number.
            if (wilgengroepInterfaceRequest.getNoOfItems() > -1) {
                lblReceivedMessageWInterfaceValueItemsNo.setText("<HTML>" + res.getString("lblWInterfaceItemsNo") + " " + wilgengroepInterfaceRequest.getNoOfItems() + "</HTML>");
            } else {
                lblReceivedMessageWInterfaceValueItemsNo.setText("");
            }
            
            lblReceivedMessageWInterfaceValueStackId.setText("<HTML>" + res.getString("lblWInterfaceStackID") + " " + wilgengroepInterfaceRequest.getStackID() + "</HTML>");
            
            String correctnessStr = ""; 
            // Code 0 gives red, 1 yellow and 2 green; each text is the bundle caption followed by
            // the message formatted by WilgengroepInterfaceThread in parentheses, for example
            // "<caption> (<message>)".
            switch (stackCorrectnessWInterface) {
                case 0:
                    correctnessStr = res.getString("lblWInterfaceNotCorrect") + " (" + WilgengroepInterfaceThread.getFormattedMessageToSend(wilgengroepInterfaceRequest, stackCorrectnessWInterface)  + ")";
                    panelSentMessageWInterfaceValue.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                    break;
                case 1:
                    correctnessStr = res.getString("lblWInterfaceNotComplete") + " (" + WilgengroepInterfaceThread.getFormattedMessageToSend(wilgengroepInterfaceRequest,stackCorrectnessWInterface) + ")";
                    panelSentMessageWInterfaceValue.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
                    break;
                case 2:
                    correctnessStr = res.getString("lblWInterfaceComplete") + " (" + WilgengroepInterfaceThread.getFormattedMessageToSend(wilgengroepInterfaceRequest,stackCorrectnessWInterface)  + ")";
                    panelSentMessageWInterfaceValue.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    break;
                default:
                    break;
            }
            lblSentMessageWInterfaceValue.setText(correctnessStr);
            
        } else {
           setLabelsForWInterfaceVisible(false); 
        }
    }
    
    /**
     * Resets the counts, colours and row count. Because noOfItemsInMainTable is zero and the call
     * passes true, setXVLabel removes the icon and background. The lists, expected tag count,
     * isStackValid and interface panels are left as they are.
     */
    @Override
    public void clearPanel() {
        setBackground(null);
        setLabelsForeground(Color.BLACK);
        
        lblTagsScannedValue.setText("0");
        
        setMissingValue(0);
        lblExceedingValue.setText("0");
        lblExceptionsValue.setText("0");
        lblMixedProductsValue.setText("0");
        lblMixedCustomersValue.setText("0");
        
        setLabelsBackground(null);
        noOfItemsInMainTable = 0;
        setXVLabel(true);
    }
    
    /**
     * Sets only the label; getValidatedTags reads the number back from this text.
     */
    public void setValidatedValue(int no) {
        lblTagsScannedValue.setText(String.valueOf(no));
    }
    
    /**
     * Parses the label text, so it throws NumberFormatException if anything other than an integer
     * was written there.
     */
    public int getValidatedTags(){
        return Integer.parseInt(lblTagsScannedValue.getText());
    }
    
    /**
     * Keeps missingQuantity in step with the label, so getMissingQuantity returns the last missing
     * count shown.
     */
    public void setMissingValue(int no) {
        missingQuantity = no;
        lblMissingValue.setText(String.valueOf(no));
    }
    
     public void setExceedingValue(int no) {
        lblExceedingValue.setText(String.valueOf(no));
    }
    
    public void setMixedProductsValue(int no) {
        lblMixedProductsValue.setText(String.valueOf(no));
    }
    
    public void setMixedCustomersValue(int no) {
        lblMixedCustomersValue.setText(String.valueOf(no));
    }
    
    /**
     * Recomputes every count and colour from the state set earlier, then sets isStackValid and the
     * icon. The stack mode is read from the fixed parameters on each call, overwriting any value
     * from setCurrentStackCheckMode. Any exception goes to ExceptionHandler and the remaining
     * steps are skipped, leaving some rows from the previous refresh.
     */
    public void refreshLabels(boolean acceptedMissingOrExceeding) {
        try {
            currentStackCheckMode = (Integer)MultiReadFixedParametersManager.getInstance().getParams().get("stackmode");
            
            // Both branches below replace these starting values.
            int qtyMissing = expectedNumberOfTags;
            int qtyExceeding = expectedNumberOfTags;
            // In removed-items mode the counts come from the row count of the main table against
            // the expected tag count. Example: 20 expected and 17 rows give 3 missing and 0
            // exceeding, which the offset step below leaves as 3 missing and 0 exceeding.
            if (refreshUponRemovedItems) {
                // Zero rows, zero expected tags or no validated list give 0 and 0. When the first
                // validated line is partly tagged, missing is forced to 0 and only the exceeding
                // count is kept.
                if (noOfItemsInMainTable != 0 && expectedNumberOfTags != 0 && validatedList != null) {
                    if (!validatedList.isEmpty() && validatedList.get(0).isItemsPartlyTagged()) {
                        qtyMissing = 0;
                    } else {
                        qtyMissing = Math.max(0, expectedNumberOfTags - noOfItemsInMainTable);
                    }
                    qtyExceeding = Math.max(0, noOfItemsInMainTable - expectedNumberOfTags);
                } else {
                    qtyMissing = 0;
                    qtyExceeding = 0;
                }
            } else {
                // Per-line mode: positive missing quantities add up as missing and negative ones,
                // sign flipped, as exceeding. Example: lines with 3, -1 and 2 give 5 missing and 1
                // exceeding.
                if (validatedList != null) {
                    List<MultiReadStackCheckStackContents> lines = validatedList;
                    qtyMissing = lines.stream()
                            .filter(v -> v.getMissingQuantity() > 0)
                            .mapToInt(v -> v.getMissingQuantity())
                            .sum();
                    qtyExceeding = lines.stream()
                            .filter(v -> v.getMissingQuantity() < 0)
                            .mapToInt(v -> -v.getMissingQuantity())
                            .sum();
                } else {
                    qtyMissing = 0;
                    qtyExceeding = 0;
                }
            }

            // Missing and exceeding units offset each other
            if (qtyExceeding > qtyMissing) {
                // Continuing the example, 5 missing and 1 exceeding leave 4 missing and 0
                // exceeding, and 2 against 2 leave both at 0, so at most one of the two counts is
                // non-zero after this step.
                qtyExceeding -= qtyMissing;
                qtyMissing = 0;
            } else if (qtyExceeding < qtyMissing) {
                qtyMissing -= qtyExceeding;
                qtyExceeding = 0;
            } else {
                qtyMissing = 0;
                qtyExceeding = 0;
            }
            
            // isStackValid starts true and each failing check clears it; isApproved is kept
            // separately and drives the icon, so accepted missing units can leave the icon green
            // while the stack is invalid.
            isStackValid = true;
            boolean isApproved = true;
            boolean hasItems = noOfItemsInMainTable != 0;
            
            // Missing and exceeding rows are coloured only when the table has rows and either no
            // interface is configured, or a request is stored in mode 2 and reports RFID.
            if (hasItems &&
                    (!hasWilgengroepInterface || 
                    (hasWilgengroepInterface && 
                    wilgengroepInterfaceRequest != null && 
                    currentStackCheckMode == 2 && 
                    wilgengroepInterfaceRequest.hasRFID()))
                    ) 
            {
                // Missing
                if (qtyMissing > 0) {
                    localProcessScanInfoPanel2.revalidate();
                    // With accepted missing or exceeding units the row turns yellow and approval
                    // stands; otherwise it turns red and the icon becomes the reject cross.
                    if (acceptedMissingOrExceeding) {
                        localProcessScanInfoPanel2.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
                    } else {
                        localProcessScanInfoPanel2.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                        isApproved = false;
                    }
                    lblMissing.setForeground(Color.WHITE);
                    lblMissingValue.setForeground(Color.WHITE);
                    lblMissing.setText(res.getString("lblMissing"));
                    // Without the interface, missing units keep the stack valid only if incomplete
                    // stacks may be confirmed; with the interface, missing units always make it
                    // invalid.
                    if (!hasWilgengroepInterface) {
                        isStackValid = allowConfirmIncompleteStacks && isStackValid;
                    } else {
                        isStackValid = false;
                    }
                    setMissingValue(Math.abs(qtyMissing));
                }
                
                // Exceeding
                if (qtyExceeding > 0) {
                    localProcessScanInfoPanel3.revalidate();
                    localProcessScanInfoPanel3.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
                    lblExceeding.setForeground(Color.WHITE);
                    lblExceedingValue.setForeground(Color.WHITE);
                    lblExceeding.setText(res.getString("lblExceeding"));
                    // The exceeding row is always yellow, but it invalidates and rejects the stack
                    // only when acceptedMissingOrExceeding is false.
                    if (!acceptedMissingOrExceeding) {
                        isStackValid = false;
                        isApproved = false;
                    }
                    lblExceedingValue.setText(String.valueOf(Math.abs(qtyExceeding)));
                } else {
                    localProcessScanInfoPanel3.setBackground(null);
                    lblExceeding.setForeground(Color.BLACK);
                    lblExceedingValue.setForeground(Color.BLACK);
                }
                
                //No missing
                if(qtyMissing == 0){
                    // Also reached when missing and exceeding cancelled out to zero, so a balanced
                    // stack shows a green missing row.
                    localProcessScanInfoPanel2.revalidate();
                    localProcessScanInfoPanel2.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    lblMissing.setForeground(Color.WHITE);
                    lblMissingValue.setForeground(Color.WHITE);
                    lblMissing.setText(res.getString("lblMissing"));
                    setMissingValue(0);
                }
                // No exceeding
                if (qtyExceeding == 0) {
                    setExceedingValue(0);
                } else if(refreshUponRemovedItems && qtyExceeding > 0) {
                    localProcessScanInfoPanel2.revalidate();
                }
                
            } else {
                // Outside the coloured case only the text colours are reset to black; backgrounds
                // and numbers from the previous refresh stay.
                lblExceeding.setForeground(Color.BLACK);
                lblExceedingValue.setForeground(Color.BLACK);
                lblMissing.setForeground(Color.BLACK);
                lblMissingValue.setForeground(Color.BLACK);
                localProcessScanInfoPanel2.revalidate();
            }
            
            // The first positive product and customer IDs met in the validated lines become the
            // reference values; -1 means none found yet.
            long firstLineProductID = -1;
            long firstLineCustomerID = -1;
            int noOfMixedProducts = 0;
            int noOfMixedCustomers = 0;
            boolean isPack = false;
            
            if (validatedList != null) {
                List<MultiReadStackCheckStackContents> lines = validatedList;
                int noOfExceptions = 0;
                for (MultiReadStackCheckStackContents line : lines){
                    // Overwritten on each line, so the last line's pack flag picks the caption for
                    // the mixed-products row.
                    isPack = line.isPack();
                    if (firstLineProductID == -1 && line.getProductID() > 0) {
                        firstLineProductID = line.getProductID();
                    }
                    if (firstLineCustomerID == -1 && line.getCustomerID() > 0) {
                        firstLineCustomerID = line.getCustomerID();
                    }

                    // Removed-items mode counts lines with a positive exception ID; per-line mode
                    // takes the size of exceptionsList, 0 when it is null.
                    if (refreshUponRemovedItems) {
                        if(line.getMultiReadExceptionID() > 0) {
                            noOfExceptions++;
                        }
                    } else {
                        noOfExceptions = exceptionsList != null ? exceptionsList.size() : 0;
                    }

                    // Mixed products add up each line's other-products quantity in both modes.
                    noOfMixedProducts += line.getOtherProductsQuantity();

                    if (refreshUponRemovedItems) {
                        // Removed-items mode counts each line whose customer differs from the
                        // reference; for example customer IDs 7, 7, 9 give 1 mixed customer.
                        // Per-line mode adds each line's own mixed-customer count.
                        if (line.getCustomerID() != firstLineCustomerID) {
                            noOfMixedCustomers++;
                        }
                    } else {
                        noOfMixedCustomers += line.getMixedCustomers();
                    }
                }
                
                // With an empty validated list the loop never runs, so per-line mode takes the
                // exception count here; removed-items mode stays at 0.
                if (!refreshUponRemovedItems && validatedList.isEmpty()) {
                    noOfExceptions = exceptionsList != null ? exceptionsList.size() : 0;
                }
                
                lblExceptionsValue.setText(String.valueOf(noOfExceptions));
                // Exceptions turn the row red and reject the stack; zero exceptions with rows give
                // green, and with no rows the row is neutral. This row is only updated when
                // validatedList is not null.
                if (noOfExceptions != 0) {
                    localProcessScanInfoPanel4.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                    lblExceptions.setForeground(Color.WHITE);
                    lblExceptionsValue.setForeground(Color.WHITE);
                    isStackValid = false;
                    isApproved = false;
                } else if (noOfItemsInMainTable != 0) {
                    localProcessScanInfoPanel4.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    lblExceptions.setForeground(Color.WHITE);
                    lblExceptionsValue.setForeground(Color.WHITE);
                } else {
                    localProcessScanInfoPanel4.setBackground(null);
                    lblExceptions.setForeground(Color.BLACK);
                    lblExceptionsValue.setForeground(Color.BLACK);
                }
            }
            
            // Packs use the other-product caption, everything else the mixed-products caption.
            if (isPack) {
             lblMixedProducts.setText(res.getString("lblOtherProduct"));   
            } else {
                 lblMixedProducts.setText(res.getString("lblMixedProducts"));
            }
            
            lblMixedProductsValue.setText(String.valueOf(noOfMixedProducts));
            // Same colouring rule as exceptions. The last branch, no mixed products and no rows,
            // also puts the missing and exceeding rows back to a neutral background with zero
            // values.
            if (noOfMixedProducts != 0) {
                localProcessScanInfoPanel5.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                lblMixedProducts.setForeground(Color.WHITE);
                lblMixedProductsValue.setForeground(Color.WHITE);
                isStackValid = false;
                isApproved = false;
            } else if (noOfItemsInMainTable != 0) {
                localProcessScanInfoPanel5.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                lblMixedProducts.setForeground(Color.WHITE);
                lblMixedProductsValue.setForeground(Color.WHITE);
            } else {
                localProcessScanInfoPanel5.setBackground(null);
                lblMixedProducts.setForeground(Color.BLACK);
                lblMixedProductsValue.setForeground(Color.BLACK);
                
                localProcessScanInfoPanel2.setBackground(null);
                localProcessScanInfoPanel3.setBackground(null);
                lblExceedingValue.setText(String.valueOf(Math.abs(0)));
                setMissingValue(0);
            }
            
            lblMixedCustomersValue.setText(String.valueOf(noOfMixedCustomers));
            // Same colouring rule as the other counts, applied to mixed customers.
            if (noOfMixedCustomers != 0) {
                localProcessScanInfoPanel6.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                lblMixedCustomers.setForeground(Color.WHITE);
                lblMixedCustomersValue.setForeground(Color.WHITE);
                isStackValid = false;
                isApproved = false;
            } else if (noOfItemsInMainTable != 0) {
                localProcessScanInfoPanel6.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                lblMixedCustomers.setForeground(Color.WHITE);
                lblMixedCustomersValue.setForeground(Color.WHITE);
            } else {
                localProcessScanInfoPanel6.setBackground(null);
                lblMixedCustomers.setForeground(Color.BLACK);
                lblMixedCustomersValue.setForeground(Color.BLACK);
            }

            
            // The icon is the tick only when every check approved the stack and no PN errors were
            // reported.
            setXVLabel(isApproved && !existPNErrors);
            
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
    
    /**
     * Picks a green tick or red cross, loading both icons on each call. When the interface is
     * configured, the module is present and the mode is 2, they are scaled to 120x80 to leave room
     * for the message panels.
     */
    private void setXVLabel(boolean isApproved) {
        Color xvColor =  isApproved ?  ABSStyleProperties.NEW_GREEN_COLOR : ABSStyleProperties.NEW_RED_COLOR;
        
        ImageIcon vIcon = new ImageIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/OkayBig.png").getImage());
        ImageIcon xIcon = new ImageIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/BigReject.png").getImage());
        
        // Smaller icons leave room for the Wilgengroep interface messages
        if (hasWilgengroepInterface && hasAutoStackCheckInterface && currentStackCheckMode == 2){
            vIcon = new ImageIcon(vIcon.getImage().getScaledInstance(120, 80, Image.SCALE_SMOOTH));
            xIcon = new ImageIcon(xIcon.getImage().getScaledInstance(120, 80, Image.SCALE_SMOOTH));
        }
        
        // An empty table clears the icon unless the stack is rejected and exceptions exist.
        // Example: zero rows, a two-entry exceptions list and isApproved false still show the red
        // cross.
        if (noOfItemsInMainTable == 0 && (isApproved || exceptionsList == null || exceptionsList.isEmpty())) {
            panelAcceptedStackOrNot.setBackground(null);
            xvLabel.setIcon(null);
        } else {
            panelAcceptedStackOrNot.setBackground(xvColor);
            xvLabel.setIcon(isApproved ? vIcon : xIcon);
        }
    }
    
    /**
     *
     * @param expectedNumberOfTags set expectedNumberOfTags from outside the panel
     */
    public void setExpectedNumberOfTags(int expectedNumberOfTags) {
        this.expectedNumberOfTags = expectedNumberOfTags;
    }

    /**
     *
     * @param noOfItemsInMainTable set noOfItemsInMainTable from outside the panel
     */
    public void setNoOfItemsInMainPanel(int noOfItemsInMainTable) {
        // Zero counts as an empty table, which neutralises row colours and the icon on the next
        // refreshLabels.
        this.noOfItemsInMainTable = noOfItemsInMainTable;
    }

    /**
     *
     * @param exceptionsList set exceptionsList from outside the panel
     */
    public void setExceptionsList(List<MultiReadStackCheckStackContents> exceptionsList) {
        this.exceptionsList = exceptionsList;
    }

    /**
      *
     * @param validatedList set validatedList from outside the panel
     */
    public void setValidatedList(List<MultiReadStackCheckStackContents> validatedList) {
       this.validatedList = validatedList;
    }
    
    public void setWilgengroepInterfaceRequest(WilgengroepInterfaceRequest wilgengroepInterfaceRequest) {
        this.wilgengroepInterfaceRequest = wilgengroepInterfaceRequest;
    }
    
    /**
     * refreshLabels overwrites this from the fixed parameters, so the value set here only affects
     * setWInterfaceLabels and setXVLabel calls made before the next refresh.
     */
    public void setCurrentStackCheckMode(int currentStackCheckMode) {
        this.currentStackCheckMode = currentStackCheckMode;
    }
    
    /**
     * Result of the last refreshLabels unless changed through setStackValid; false before the
     * first refresh.
     */
    public boolean isStackValid() {
        return isStackValid;
    }
    
    public void setStackValid(boolean isStackValid) {
        this.isStackValid = isStackValid;
    }
    
    public int getMissingQuantity(){
        return missingQuantity;
    }
    
    public void setExistPNErrors(boolean existPNErrors) {
        this.existPNErrors = existPNErrors;
    }
    
    /**
     * Runs the Japanese-font check on the label's current text, with null treated as ""; the font
     * is chosen once, so later setText calls do not repeat the check.
     */
    private static void setLabelFont(JLabel label, Font labelFont) {
        FontForJapanese jpFont = new FontForJapanese();
        if (jpFont.shouldUseJapaneseFont(label.getText() != null  ?  label.getText() : "") ) {
            label.setFont(jpFont.getFontForJapanese());
        } else {
            label.setFont(labelFont);
        }
    }
    
}
