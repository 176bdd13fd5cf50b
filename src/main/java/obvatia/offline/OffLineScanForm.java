/*
 * This panel listens for id codes read from com-port scanners and accepts only codes whose length
 * is in a configured comma-separated list. Each accepted code is appended as one line to a
 * timestamped text file. The constructor builds the controls, parses the allowed lengths and opens
 * the file. scanPerformed then validates each code, writes it through addLine, colours the panels
 * and starts a timer; the timer's actionPerformed and clearIDCode reset the field for the next
 * scan. The writer state is shared: processException closes the file after any error, and addLine
 * reopens the same path on the next write. Quitting closes the file and the com ports, restores
 * the UIManager fonts saved at construction and disposes the parent frame.
 */
package obvatia.offline;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.exceptions.ExceptionHandlerBase;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.JScanButton;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSDataEntryField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.ABSSettingsEvent;
import obvatia.swing.EmbeddedPanelIC;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSScrollTablePane;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.FileEncodingWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.KeyEventDispatcher;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.OutputStreamWriter;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Off line scan form: reads the id codes from the com ports, checks their length
 * and writes each accepted code with the station number, date and time to the output file.
 */
public class OffLineScanForm extends JPanel implements EmbeddedPanelIC, IScanListener, ActionListener, WindowListener, KeyEventDispatcher {

    /**
     * All titles, messages and the quit label are read from this bundle; if the bundle cannot be
     * found, getBundle throws MissingResourceException while the panel is being created.
     */
    private ResourceBundle res = ResourceBundle.getBundle("OffLineOutscan_Res"); //NLS-1
    /**
     * Each record ends with a carriage return and line feed, whatever the platform line separator
     * is.
     */
    private static final String NEWLINE = "\r\n"; //NLS-1

    private static final Font MSGOFFLINE_FONT = new Font("Dialog", Font.PLAIN, 18); //NLS-1
    private static final Font MESSAGE_FONT = new Font("Dialog", Font.BOLD, 24); //NLS-1

    private OutputStreamWriter fileOutput = null;
    /**
     * Date and time of a record are formatted separately, giving the two last comma-separated
     * fields, for example yyyyMMdd then HHmmss.
     */
    private SimpleDateFormat sdf = new ABSSimpleDateFormat("yyyyMMdd"); //NLS-1
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss"); //NLS-1 

    private static final String titleException = "Off Line Outscan Dialog "; //NLS-1

    protected Frame parentFrame;

    // Panels
    protected JPanel contentPanel;
    protected JPanel IDCodePanel;

    // Components
    protected JIDCodeScanLabel IDCodeLabel;
    public JIDCodeScanField IDCodeField;

    protected JLabel lblTime;

    protected JTextPane txtMessageArea;
    protected JTextPane txtOffLineArea;

    protected JABSFaddingLabel titleLabel;
    protected JABSFaddingLabel titlePreviousScan;

    protected JABSFaddingLabel msgAreaPanel;
    protected JABSFaddingLabel msgOffLinePanel;

    protected JPanel toolBar;

    private PersistentObject parentObject;

    /**
     * Last accepted code, shown in the previous-scan title line; it keeps its value when a scan is
     * rejected.
     */
    protected String prevIDCode;
    /**
     * Incremented only after addLine succeeds, so a failed write leaves the count unchanged.
     */
    protected int counterIDCode;
    /**
     * Neutral background taken from the id code panel after layout; clearIDCode puts it back on
     * both coloured panels.
     */
    protected Color savColor;

    protected Timer timer;

    /**
     * True while scanPerformed runs; the timer callback skips clearIDCode while it is set, and the
     * finally block of scanPerformed resets it.
     */
    protected boolean processing = false;
    protected boolean countScans = true;

    private Font savOptionPaneFont = null;
    private Font savButtonFont = null;
    private int mode = 2;
    private String stationNumber;
    /**
     * Distinct allowed code lengths built by setIDCodeLengths; if it is empty, validateUniqueItem
     * rejects every scan.
     */
    private ArrayList arrayIDCodeLength = null;
    /**
     * The unparsed length list, appended to the invalid-scan message so the operator sees which
     * lengths are accepted.
     */
    private String idCodeLengths = null;
    private Workstation workstation;
    private JScanButton btnQuit;
    private String outputFilePath = ""; //NLS-1
    /**
     * Set by endOutputFile and cleared by startOutputFile; addLine checks it to decide whether the
     * writer must be reopened before writing.
     */
    private boolean isFileClosed = false;

    public OffLineScanForm(Frame parentFrame, String stationNumber, String idCodeLengths, int scanMessageTime, Workstation workstation) throws Exception {
        this.parentFrame = parentFrame;

        ABSSettings.setDeliveryNoteFont();

        try {
            // The current look-and-feel fonts are saved first so that actionDestroy can put them
            // back; a failure here is only logged and construction goes on.
            savOptionPaneFont = UIManager.getFont("OptionPane.font"); //NLS-1
            savButtonFont = UIManager.getFont("Button.font"); //NLS-1

            UIManager.put("OptionPane.font", ABSScanSettings.OPTIONPANE_FONT); //NLS-1
            UIManager.put("Button.font", ABSScanSettings.IDCODE_FONT); //NLS-1
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, titleException);
        }

        // Must be assigned before initControls, because the id code field is created with this
        // workstation.
        this.workstation = workstation;

        // initControls creates every component and layoutControls only arranges them, so the two
        // calls cannot be swapped.
        initControls();
        layoutControls();

        // The list is parsed before it is handed to the field on the following lines; a malformed
        // entry makes Integer.valueOf throw NumberFormatException out of the constructor.
        setIDCodeLengths(idCodeLengths);
        this.idCodeLengths = idCodeLengths;
        this.stationNumber = stationNumber;

        setTitle(res.getString("OffLine_Title")); //NLS-1
        IDCodeField.setUniqueIdConfigurations(arrayIDCodeLength);

        IDCodeField.addScanListener(this);

        prevIDCode = ""; //NLS-1
        counterIDCode = 0;
        // The background is read after layout so that clearIDCode can return to the look-and-feel
        // colour after a success or error colour.
        savColor = IDCodePanel.getBackground();
        txtMessageArea.setBackground(savColor);

        IDCodeField.setEditable(true);

        // One timer with this panel as its listener; each scan restarts it, and when it fires
        // after scanMessageTime milliseconds, actionPerformed clears the field.
        timer = new Timer(scanMessageTime, this);

        ABSSettings.setWorkstationSettings(workstation);

        // The window listener is registered only with a non-null frame.
        if (parentFrame != null)
            parentFrame.addWindowListener(this);

        UIManager.put("ABSOptionPaneUI_Enter", "Y"); //NLS-1

        btnQuit.setEnabled(true);

        // The output file is opened last; a failure is only logged and leaves fileOutput null.
        createOutputFile();
    }

    private String getPathOutputFile() {
        return outputFilePath;
    }

    /**
     * Open failures are only logged, leaving fileOutput null; later writes then fail in addLine
     * and the scan is reported as an error.
     */
    private void createOutputFile() throws Exception {

        try {

            // If the user folder is empty, the log folder is used directly; otherwise the text
            // offline plus a separator is appended to it.
            String path = ABSFolders.getInstance().getUserFolder();

            //NLS-BEGIN
            if ("".equals(path))
                path = ABSFolders.getInstance().getUserLogFolder();
            else
                path = path + "offline" + File.separatorChar;
            //NLS-END

            File dir = new File(path);
            // mkdir creates only the last directory level, and its result is not checked; if the
            // folder still does not exist, opening the writer fails and is logged.
            if (!dir.isDirectory())
                dir.mkdir();

            // java.io.File drops a trailing separator, so exactly one separator is placed before
            // the file name.
            path = dir.getPath();
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            //NLS-BEGIN
            String fileName = "Offline_" + ABSStringUtils.getTimestampToString(timestamp) + ".txt";
            // The name is Offline_ followed by the creation timestamp text and .txt, so each form
            // instance writes to its own file.
            outputFilePath = path + File.separatorChar + fileName;
            //NLS-END

            fileOutput = new FileEncodingWriter(outputFilePath, true);

            fileOutput.flush();

        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, titleException);
        }
    }

    private void endOutputFile() throws Exception {

        // Returns at once when no file was ever opened or it is already closed, so repeated calls
        // from processException and actionQuit close it only once.
        if (fileOutput == null)
            return;

        if (isFileClosed)
            return;

        try {

            fileOutput.flush();
            fileOutput.close();
            isFileClosed = true;

        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, titleException);
        }
    }

    private void startOutputFile() throws Exception {

        // Reopens the same path only if a writer was created at construction; if it was never
        // created, fileOutput stays null.
        if (fileOutput == null)
            return;

        try {
            fileOutput = new FileEncodingWriter(outputFilePath, true);
            isFileClosed = false;

        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, titleException);
        }
    }

    private void addLine(String line) throws Exception {

        try {
        	//NLS-BEGIN
            if (isFileClosed)
                startOutputFile();

            // A record looks like station,code,yyyyMMdd,HHmmss, for example 3,1234567890 followed
            // by the current date and time fields.
            fileOutput.write(stationNumber + ',' + line + ',' + sdf.format(Calendar.getInstance().getTime()) + ',' + timeFormat.format(Calendar.getInstance().getTime()));
            //NLS-END
            fileOutput.write(NEWLINE);
            // Flushing after every record keeps each accepted scan in the file even if the
            // application stops without quitting.
            fileOutput.flush();

        } catch (Exception ex) {
            // Write errors go back to scanPerformed, which reports the scan as failed through
            // processException.
            throw ex;
        }
    }

    private void setIDCodeLengths(String idCodeLengths) {

        // The list is rebuilt on each call, so earlier lengths are discarded.
        arrayIDCodeLength = new ArrayList();
        this.idCodeLengths = idCodeLengths;

        // For "8,10,8,12" the loop reads 8, then 10, skips the second 8 and leaves "12"; the
        // result is [8, 10, 12]. A leading comma gives index 0, which ends the loop at once.
        int idx = idCodeLengths.indexOf(","); //NLS-1
        while (idx > 0) {
            Integer idCodeLength = Integer.valueOf(idCodeLengths.substring(0, idx));
            if (!arrayIDCodeLength.contains(idCodeLength))
                arrayIDCodeLength.add(idCodeLength);

            // The consumed prefix including its comma is removed, so the next indexOf finds the
            // following separator.
            idCodeLengths = idCodeLengths.replaceFirst(idCodeLengths.substring(0, idx + 1), ""); //NLS-1

            idx = idCodeLengths.indexOf(","); //NLS-1
        }
        // The part after the last comma, or the whole string if there is no comma, is added unless
        // it is empty; an empty input therefore gives an empty list.
        if (!"".equals(idCodeLengths)) {
            Integer idCodeLength = Integer.valueOf(idCodeLengths);
            if (!arrayIDCodeLength.contains(idCodeLength))
                arrayIDCodeLength.add(idCodeLength);
        }
    }

    /////////////////////////////////////////////////////////////////
    // EmbeddedPanel implemented methods
    /////////////////////////////////////////////////////////////////

    public void openComports() throws Exception {

        //  Reset the delivery note font
        ABSSettings.setDeliveryNoteFont();

        // The delivery note font is set again before the ports open, because closeComports
        // switches back to the default font.
        IDCodeField.openComPorts();

    }

    public void closeComports() {

        //  Reset the previous font
        ABSSettings.setDefaultFont();

        IDCodeField.closeComPorts();
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    /////////////////////////////////////////////////////////////////
    // private/protected methods
    /////////////////////////////////////////////////////////////////

    protected void addToToolBar(Component comp) {
        toolBar.add(comp);
    }

    protected void removeFromToolBar(Component comp) {
        toolBar.remove(comp);
    }

    /**
     * This method will initialize the Panels, components and the Layout attached
     * to the related managers.
     * The Layout initialization will be made in the layoutControls method
     */
    protected void initControls() {
        // Title bar
        titleLabel = new JABSFaddingLabel();
        // The title label takes the title font from the look and feel, so its size follows the
        // current theme settings.
        titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font")); //NLS-1

        // IDCode panel
        IDCodeLabel = new JIDCodeScanLabel();

        // The field takes the workstation, which the constructor must set before this method runs.
        IDCodeField = new JIDCodeScanField(workstation);

        lblTime = new JLabel();

        JPanel innerPanel = new JPanel();
        innerPanel.setOpaque(false);
        innerPanel.add(IDCodeLabel);
        innerPanel.add(IDCodeField);
        IDCodePanel = new JPanel();
        IDCodePanel.setLayout(new BorderLayout());
        IDCodePanel.add(innerPanel, BorderLayout.WEST);
        IDCodePanel.add(lblTime, BorderLayout.EAST);

        //  Panel that will contain Main panel and tool bar panel
        contentPanel = new JPanel();

        titlePreviousScan = new JABSFaddingLabel();
        titlePreviousScan.setText(res.getString("titlePreviousScan_Text")); //NLS-1

        //	Message area
        txtMessageArea = new JTextPane();
        txtMessageArea.setEditable(false);
        txtMessageArea.setFont(MESSAGE_FONT);

        // Paragraph attributes start from the pane's character attributes and add centring, bold,
        // the message font and space above; replacing them as a whole keeps the message centred.
        SimpleAttributeSet set = new SimpleAttributeSet(txtMessageArea.getCharacterAttributes());
        txtMessageArea.getStyledDocument();

        StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
        StyleConstants.setBold(set, true);

        StyleConstants.setFontFamily(set, MESSAGE_FONT.getFamily());
        StyleConstants.setFontSize(set, MESSAGE_FONT.getSize());
        StyleConstants.setSpaceAbove(set, 10);

        txtMessageArea.setParagraphAttributes(set, true);

        //	OffLine Message Area
        txtOffLineArea = new JTextPane();
        txtOffLineArea.setEditable(false);
        txtOffLineArea.setFont(MSGOFFLINE_FONT);

        SimpleAttributeSet setOffLine = new SimpleAttributeSet(txtOffLineArea.getCharacterAttributes());
        txtOffLineArea.getStyledDocument();

        StyleConstants.setAlignment(setOffLine, StyleConstants.ALIGN_CENTER);
        StyleConstants.setForeground(setOffLine, Color.WHITE);

        StyleConstants.setFontFamily(setOffLine, MSGOFFLINE_FONT.getFamily());
        StyleConstants.setFontSize(setOffLine, MSGOFFLINE_FONT.getSize());
        StyleConstants.setSpaceAbove(setOffLine, 10);

        txtOffLineArea.setParagraphAttributes(setOffLine, true);

        //  Tool bar panel
        toolBar = new JPanel();
        toolBar.setLayout(new GridLayout(1, 7, 3, 1));
        // quit button
        btnQuit = new JScanButton(KeyEvent.VK_F10, res.getString("Quit"), new QuitAction()); //NLS-1
        // F10 triggers QuitAction, which calls actionQuit.
        btnQuit.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif")); //NLS-1
    }

    /**
     * Returns the component to show right to the scan id code field.
     */
    protected Component getComponentNextToIdCode() {
        // Returns null here, so no extra component is offered beside the id code field.
        return null;
    }

    /**
     * This method will layout the components on the panel.
     */
    protected void layoutControls() {
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(titleLabel, BorderLayout.NORTH);
        headerPanel.add(IDCodePanel, BorderLayout.CENTER);

        // The com devices panel of the scan field is placed on the right of the title bar.
        titleLabel.add(IDCodeField.getCOMDevicesPanel(), BorderLayout.EAST);

        msgAreaPanel = new JABSFaddingLabel();
        msgAreaPanel.setMinimumSize(new Dimension(10, 60));
        msgAreaPanel.setMaximumSize(new Dimension(5000, 100));
        msgAreaPanel.setPreferredSize(new Dimension(780, 90));

        msgAreaPanel.setLayout(new BorderLayout());
        // Vertical struts of seven pixels above and below keep the message text away from the
        // label's edges.
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.NORTH);
        msgAreaPanel.add(txtMessageArea, BorderLayout.CENTER);
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.SOUTH);

        msgOffLinePanel = new JABSFaddingLabel();
        msgOffLinePanel.setMinimumSize(new Dimension(10, 60));
        msgOffLinePanel.setMaximumSize(new Dimension(5000, 100));
        msgOffLinePanel.setPreferredSize(new Dimension(700, 70));

        msgOffLinePanel.setLayout(new BorderLayout());
        msgOffLinePanel.add(Box.createVerticalStrut(7), BorderLayout.NORTH);
        msgOffLinePanel.add(txtOffLineArea, BorderLayout.CENTER);
        msgOffLinePanel.add(Box.createVerticalStrut(7), BorderLayout.SOUTH);

        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new BorderLayout());
        footerPanel.add(msgAreaPanel, BorderLayout.CENTER);
        footerPanel.add(toolBar, BorderLayout.SOUTH);

        this.setLayout(new BorderLayout());
        this.add(headerPanel, BorderLayout.NORTH);
        this.add(contentPanel, BorderLayout.CENTER);
        this.add(footerPanel, BorderLayout.SOUTH);
        
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(null);

        // left column
        gridBagPanel.addFilledComponent(titlePreviousScan, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);

        // Blank labels are used only as spacers to give the grid panels height; they carry no
        // data.
        JLabel lblEmptyLabel1 = new JLabel();
        lblEmptyLabel1.setText(" "); //NLS-1
        gridBagPanel.addComponent(lblEmptyLabel1, 2, 1);
        JLabel lblEmptyLabel2 = new JLabel();
        lblEmptyLabel2.setText(" "); //NLS-1
        gridBagPanel.addComponent(lblEmptyLabel2, 3, 1);
        JLabel lblEmptyLabel3 = new JLabel();
        lblEmptyLabel3.setText(" "); //NLS-1
        gridBagPanel.addComponent(lblEmptyLabel3, 4, 1);

        ABSGridBagPanel gridBagSouthPanel = new ABSGridBagPanel(null);

        JLabel lblEmptyLabel4 = new JLabel();
        lblEmptyLabel4.setText(" "); //NLS-1
        gridBagSouthPanel.addComponent(lblEmptyLabel4, 5, 1);
        JLabel lblEmptyLabel5 = new JLabel();
        lblEmptyLabel5.setText(" "); //NLS-1
        gridBagSouthPanel.addComponent(lblEmptyLabel5, 6, 1);
        JLabel lblEmptyLabel6 = new JLabel();
        lblEmptyLabel6.setText(" "); //NLS-1
        gridBagSouthPanel.addComponent(lblEmptyLabel6, 7, 1);
        JLabel lblEmptyLabel7 = new JLabel();
        lblEmptyLabel7.setText(" "); //NLS-1
        gridBagSouthPanel.addComponent(lblEmptyLabel7, 8, 1);

        // add it to the contentPanel object
        contentPanel.setLayout(new BorderLayout());

        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BorderLayout());
        innerPanel.add(gridBagPanel, BorderLayout.CENTER);

        contentPanel.add(innerPanel, BorderLayout.NORTH);
        contentPanel.add(msgOffLinePanel, BorderLayout.CENTER);
        contentPanel.add(gridBagSouthPanel, BorderLayout.SOUTH);

        // tool bar panel
        addToToolBar(Box.createHorizontalGlue());
        addToToolBar(Box.createHorizontalGlue());
        addToToolBar(Box.createHorizontalGlue());
        addToToolBar(Box.createHorizontalGlue());
        addToToolBar(Box.createHorizontalGlue());
        // With one row set, GridLayout ignores the column count and makes one column for each
        // component: five glue fillers plus the quit button give six cells, with quit in the
        // rightmost one.
        addToToolBar(btnQuit);

        // The offline instruction is shown permanently on the error background, in white text.
        txtOffLineArea.setBackground(ABSScanSettings.COLOR_ERROR);
        txtOffLineArea.setText(res.getString("msgOffLineInstr"));
        txtOffLineArea.setForeground(Color.WHITE);
    }

    /**
     * Processes a scanned id code and shows the result.
     */
    public synchronized void scanPerformed(ScanEvent scanEvent) {
        // The previous message is cleared first, so an old result is never shown during a new
        // scan.
        try {
            txtMessageArea.setText(""); //NLS-1
            processing = true;

            // Initial setup
            scanStart();

            // While the field is not editable, dispatchKeyEvent swallows Enter, so no second scan
            // can start until clearIDCode makes it editable again.
            IDCodeField.setEditable(false);

            boolean scanOk = scanEvent.isScanOk();

            // Process barcode scan
            long ctime = 0;
            long diffTime = 0;
            if (scanOk) {
                ctime = System.currentTimeMillis();
                try {
                    // Only a code whose length is in the allowed list is written; for lengths [8,
                    // 10] a nine-character code is rejected without touching the file.
                    if (validateUniqueItem(scanEvent.getIDCode())) {

                        actionIDCodeScanned(scanEvent.getIDCode());
                    } else {
                        scanOk = false;
                    }
                } catch (Exception ex) {
                    // processException always returns true in this class, so the scan is simply
                    // marked failed; if it returned false, the method would return before
                    // colouring and timer start, and the finally block would clear the field at
                    // once.
                    if (!processException(ex, scanEvent)) {
                        return;
                    }
                    scanOk = false;
                }
                // Measures only the validation and the file write; it stays 0 when the scanner
                // reported a bad read.
                diffTime = System.currentTimeMillis() - ctime;
            }

            // Timing is shown only in debug working mode.
            if (ExceptionHandler.isDebugWorkingMode()) {
                lblTime.setText("Time=" + diffTime + " ms"); //NLS-1
            }

            // Set scan success or error
            if (scanOk) {
                IDCodePanel.setBackground(ABSScanSettings.COLOR_OK);
                txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);

                txtMessageArea.setText(res.getString("msgScanOk"));

                // The previous-code line and the counter are refreshed only on success, so a
                // rejected scan keeps showing the last good one.
                prevIDCode = scanEvent.getIDCode();

                //NLS-BEGIN
                titlePreviousScan.setText(res.getString("titlePreviousScan_Text") + "   "
                        + prevIDCode + "                                                                                                "
                        + res.getString("lblCounter") + "   " + counterIDCode + " " + res.getString("lblPieces"));
                //NLS-END

                // Additional actions
                try {
                    // actionsAfterProcess does nothing here; any exception from it turns the
                    // success display into the scan error display, but the line is already written
                    // and counted.
                    actionsAfterProcess(true);
                } catch (Exception ex) {

                    processException(ex);

                    IDCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
                    txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    txtMessageArea.setText(res.getString("msgScanErr"));

                }

            } else {
                // On failure, data fields in the content panel are cleared and toolbar buttons are
                // disabled; clearIDCode later re-enables quit through scanEnd.
                clearAllFields(contentPanel);
                disableBottomToolBar();

                IDCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
                txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                // This text also replaces any exception message set by processException, so a
                // write failure is shown as an invalid scan with the allowed lengths.
                txtMessageArea.setText(res.getString("msgInvalidScan") + " " + idCodeLengths); //NLS-1

                // If the scanner itself reported a bad read, its own error message is shown
                // instead of the length hint.
                if (!scanEvent.isScanOk()) {
                    txtMessageArea.setText(scanEvent.getErrorMessage());
                }
            }

            // Both success and error messages stay visible until the timer fires.
            timer.start();

        } finally {
            // Put the focus on scan field
            processing = false;
            // If an early return skipped timer.start, the field is reset here at once so that
            // scanning can continue.
            if (!timer.isRunning()) {
                clearIDCode();
            }
        }
    }

    /**
     * This method disable all the bottom toolbar components.
     */
    protected void disableBottomToolBar() {
        JButton button;
        // Only JButton instances are disabled; the glue fillers are left as they are.
        Component[] controls = toolBar.getComponents();
        int nr = toolBar.getComponentCount();
        for (int i = 0; i < nr; i ++) {
            Component component = controls[i];
            if (component instanceof JButton) {
                button = (JButton)component;
                button.setEnabled(false);
            }
        }
    }

    /**
     * Sets the specified dialog location above the specified component.
     */
    private void setLocationAbove(JDialog dialog, JComponent comp) {
        // The dialog's bottom edge is placed on the component's top edge: a component at screen y
        // 500 and a dialog 120 high give a dialog y of 380.
        Point point = comp.getLocationOnScreen();
        dialog.setLocation((int)point.getX(), (int)(point.getY() - dialog.getHeight()));
    }

    /**
     * Process the exception (log and display)
     */
    protected boolean processException(Throwable throwable) {
        return processException(throwable, null);
    }

    /**
     * Process the exception (log and display)
     */
    protected boolean processException(Throwable throwable, ScanEvent scanEvent) {
        // The exception message is shown, or the exception's toString when there is no message.
        txtMessageArea.setText(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
        ExceptionHandler.handleWithLogOnly(throwable, titleException);
        try {
            // The output file is closed after any error, so the next addLine reopens it from the
            // same path.
            endOutputFile();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, titleException);
        }

        // Returning true tells scanPerformed to carry on with the error display.
        return true;
    }

    /**
     * Clears the id code when the message timer expires.
     */
    public synchronized void actionPerformed(ActionEvent e) {
        // The timer repeats by default, so it is stopped here to reset the field only once per
        // scan.
        if (e.getSource() == timer) {
            if (timer.isRunning())
                timer.stop();

            // If a scan is still being processed, the reset is left to that scan's own timer or
            // finally block.
            if (!processing)
                clearIDCode();
        }
    }

    ///////////////////////////////////////////////////////////
    // ---------- WindowListener implemented methods --------------
    ///////////////////////////////////////////////////////////

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
        // A closed notice from the frame is sent back to it as a closing event, so that the
        // frame's closing handlers run.
        WindowEvent windowClosing = new WindowEvent(parentFrame, WindowEvent.WINDOW_CLOSING);
        parentFrame.dispatchEvent(windowClosing);
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
        // Give the focus to the id code field
        IDCodeField.requestFocus();
    }

    public void windowDeactivated(WindowEvent e) {
    }

    ///////////////////////////////////////////////////////////
    // ----------- End Of WindowListener implemented methods --------------
    ///////////////////////////////////////////
    //  Clear IDCode
    ///////////////////////////////////////////
    protected void clearIDCode() {

        IDCodeField.setEditable(true);

        // The colour is read before the reset so the code can tell whether the last scan
        // succeeded.
        Color prevColor = txtMessageArea.getBackground();
        
    	IDCodePanel.setBackground(savColor);
    	txtMessageArea.setBackground(savColor);
    	 // Only success messages are cleared; comparing by reference with COLOR_OK keeps error
    	 // text visible after the colours are reset.
    	 if (prevColor == ABSScanSettings.COLOR_OK)
             txtMessageArea.setText(""); //NLS-1

        IDCodeField.setText(""); //NLS-1

        // scanEnd re-enables the quit button, including after disableBottomToolBar turned it off.
        scanEnd();

        // Give the focus to the parent frame
        parentFrame.requestFocus();
        // Give the focus to the id code field
        IDCodeField.requestFocus();

    }

    public boolean actionDestroy() {
        // The look-and-feel fonts saved in the constructor are restored next, before the com ports
        // are released.
        parentFrame.removeWindowListener(this);

        UIManager.put("OptionPane.font", savOptionPaneFont); //NLS-1
        UIManager.put("Button.font", savButtonFont); //NLS-1
        ABSSettings.setDefaultFont();

        // Important: release the reference to the device
        closeComports();
        // Enter is allowed again on option panes, after the constructor's option pane setting.
        ABSSettings.enableEnterOnOptionPane(true);
        return actionClose();
    }

    public boolean actionClose() {
        return true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setAccessLevel(int accessLevel) {
        // Only access level 0 is accepted; any other value throws, which matches getAccessLevel
        // always returning 0.
        if (accessLevel != 0) {
            throw new UnsupportedOperationException("Scan forms cannot have READONLY access !"); //NLS-1
        }
    }

    public int getAccessLevel() {
        return 0;
    }

    /**
     * Sets the focus on the first field
     */
    public void setFocusFields() {
        IDCodeField.requestFocus();
    }

    /**
    * Returns the parent of the form.
    */
    public PersistentObject getParentObject() {
        return parentObject;
    }

    /**
    * Set the parent of the form.
    */
    public void setParentObject(PersistentObject parentObject) {
        this.parentObject = parentObject;
    }

    /*
     * Returns the table to export by this component or null if
     * the component doesn't have a table or hasn't a table
     * that can be exported.
     */
    public JABSTablePanel getTableToExport() {
        return null;
    }

    public void displayCounter() {
    }

    public void settingChanged(ABSSettingsEvent settingsEvent) {
    }

    /**
     * Use this method to change the value of the <i>countScans</i>.
     */
    public void setCountScans(boolean count) {
        countScans = count;
    }

    /**
     * Clears all the fields in the specified panel.
     */
    protected void clearAllFields(JPanel panel) {
        JABSTable table;
        JABSTablePanel tablePanel;
        JABSDescriptionsGrid descrGrid;
        // The component array and its count are read once before the loop; the method then clears
        // nested panels recursively.
        Component[] controls = panel.getComponents();
        int nr = panel.getComponentCount();
        for (int i = 0; i < nr; i ++) {
            Component component = controls[i];
            // A component that is a JPanel is only recursed into and is never matched by the later
            // branches.
            if (component instanceof JPanel) {
                clearAllFields((JPanel)component);
            } else if (component instanceof JABSTable) {
                table = (JABSTable)component;
                table.removeAll();
            } else if (component instanceof JABSTablePanel) {
                tablePanel = (JABSTablePanel)component;
                tablePanel.clearTable();
            } else if (component instanceof JABSDescriptionsGrid) {
                descrGrid = (JABSDescriptionsGrid)component;
                descrGrid.setAllDescriptions(null);
            } else if (component instanceof JABSScrollTablePane) {
                table = ((JABSScrollTablePane)component).getTable();
                table.removeAll();
            } else if (ABSDataEntryField.class.isAssignableFrom(component.getClass())) {
                ABSDataEntryField field = (ABSDataEntryField)component;
                field.clearField();
            } else if (component instanceof JABSRedisplayField) {
                JABSRedisplayField field = (JABSRedisplayField)component;
                field.clearField();
            } else if (component instanceof JABSRedisplayDate) {
                JABSRedisplayDate field = (JABSRedisplayDate)component;
                field.clearField();
            }
        }
        controls = null;
    }

    ////////////////////////////////////////////////////////////
    // Action Listener for the keyboard functions
    ////////////////////////////////////////////////////////////
    private class QuitAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            actionQuit();
        }
    }

    ////////////////////////////////////////////////////////////
    // Let the subclass implement the following methods
    ////////////////////////////////////////////////////////////

    protected void actionIDCodeScanned(String idCode) throws Exception {
        // The line is written before the count is incremented, so a failed write throws and leaves
        // the count unchanged.
        addLine(idCode);
        counterIDCode++;
    }

    protected boolean validateUniqueItem(String idCode) {

        // Acceptance depends only on the length: "ABC12345" has length 8 and passes when 8 is in
        // the list. A null code throws here, and scanPerformed catches that as a failed scan.
        Integer idLength = new Integer(idCode.length());

        return arrayIDCodeLength.contains(idLength);
    }

    protected void scanStart() {
        // The quit button stays enabled for the whole scan; scanStart and scanEnd both enable it.
        btnQuit.setEnabled(true); 
    }

    protected void scanEnd() {
        btnQuit.setEnabled(true); 
    }

    public void setParentTabbedPane(JTabbedPane tabPane, int index) {
    }

    public void selectParentTab() {
    }

    public void parentTabSelected() {
    }

    public boolean cleanUpAllComponents() {
        return true;
    }

    ////////////////////////////////////////////////////////////
    // KeyEventDispatcher implemented method
    ////////////////////////////////////////////////////////////

    public boolean dispatchKeyEvent(KeyEvent e) {
        //  Swallow the enter key while the id code field is not editable.
        return e.getKeyCode() == KeyEvent.VK_ENTER && !IDCodeField.isEditable();
    }

    ////////////////////////////////////////////////////////////
    // Let the subclass implement these methods
    ////////////////////////////////////////////////////////////

    public void checkAdditionalChecks() throws Exception {
    }

    ////////////////////////////////////////////////////////////
    // Let the subclass implement this method
    ////////////////////////////////////////////////////////////

    public void actionsAfterProcess(boolean accept) {
    }

    ////////////////////////////////////////////////////////////
    // Do this on quit action
    ////////////////////////////////////////////////////////////

    public void actionQuit() {
        // Order matters: the file is flushed and closed and the ports are released before the end
        // time is logged; any exception here is only logged, and shutdown goes on.
        try {
            endOutputFile();

            closeComports();

            ExceptionHandler.addToLog("End time     : " + ABSDateUtils.getDateTime()); //NLS-1
            ExceptionHandler.addToLog(" "); //NLS-1
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, titleException);
        }

        // actionDestroy releases the com ports a second time and restores the look-and-feel fonts
        // before the frame is disposed.
        actionDestroy();
        parentFrame.dispose();
        // The error log is finished last, after the end time lines have been added to it.
        ExceptionHandlerBase.getErrorLog().done();
    }

    ////////////////////////////////////////////////////////////
}
