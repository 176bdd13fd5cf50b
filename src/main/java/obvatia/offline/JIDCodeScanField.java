package obvatia.offline;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.comm.BarCodeReader;
import obvatia.comm.DeviceEvent;
import obvatia.comm.DeviceListener;
import obvatia.comm.PortManager;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This component is common for all ID code scanning. This component validates the
 * length of the entered ID code and notifies the attached scan listeners.
 * All bar code and chip code readers of the workstation are used as input devices
 * and represented as labels.
 * <p>
 * To use this component the method <code>setUniqueIdConfigurations(uniqueIdConfigurations)</code>
 * has to be called.
 */
public class JIDCodeScanField extends JTextField implements ActionListener, DeviceListener, FocusListener
{

    private ResourceBundle res = ResourceBundle.getBundle("OffLineOutscan_Res");
    /**
     * Array of unique ID code generation conigurations. List contains only
     * lengths of ID codes.
     */
    private ArrayList uniqueIDConfigurations;
    private ArrayList scanListeners;
    /**
     * If a message is displayed when the length of the entered ID code is wrong.
     */
    private boolean showErrorMsg;
    private int maxLength = 0;
    private int minLength = 99;
    private JPanel COMDevicesPanel;
    /**
     * Code reader devices of the workstation.
     */
    private ArrayList readers;
    private ArrayList deviceLabels;
    private Color bgColor;
    private String errorMsgWrongIDCodeLength = "";
    private KeyListener myKeyListener;
    private Workstation workstation;
    private boolean comPortsOpened = false;
    /**
     * True while setText puts its text into the document, which takes it also when read-only.
     */
    private boolean settingText = false;
    /**
     * Font to be used for ID code text field.
     */
    public static final Font IDCODE_FONT = new Font("Dialog", Font.PLAIN, 18);
    /**
     * Dimension of ID code text field.
     */
    public static final Dimension IDCODE_DIMENSION = new Dimension(380, 35);
    /**
     * Font to be used for labels representing COM devices attached.
     */
    public static final Font COM_LABEL_FONT = new Font("Dialog", Font.BOLD, 12);
    /**
     * Color to be used for labels if device works ok.
     */
    public static final Color COLOR_OK = Color.green;
    /**
     * Color to be used for labels if device does NOT work.
     */
    public static final Color COLOR_ERROR = Color.red;
    /**
     * Color to be used for foreground in labels.
     */
    public static final Color COLOR_FOREGROUND = Color.white;
    /**
     * Device type of bar code readers.
     */
    public static final String BARCODE_READER = "BAR";
    /**
     * Device type of chip code readers.
     */
    public static final String CHIPCODE_READER = "CHP";

    /**
     * Constructor which intitializes all common parameters for ID code
     * text field.
     *
     * @param w workstation whose code readers are used
     */
    public JIDCodeScanField(Workstation w)
    {
        super();
        bgColor = getBackground();

        setFont(IDCODE_FONT);
        setPreferredSize(IDCODE_DIMENSION);
        showErrorMsg = false;

        setMargin(new Insets(0, 3, 0, 0));

        COMDevicesPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        COMDevicesPanel.setOpaque(false);
        COMDevicesPanel.setBorder(null);
        workstation = w;

        deviceLabels = new ArrayList();
        PortManager portMgr = new PortManager(null);

        // Each lookup gives an empty list on failure, so a missing reader type never stops
        // construction.
        readers = getAllDevicesOfType(portMgr, BARCODE_READER);
        readers.addAll(getAllDevicesOfType(portMgr, CHIPCODE_READER));

        // The readers are sorted by COM port number. Labels are built in this order, so the panel
        // shows devices in ascending port order.
        Collections.sort(readers, new MyDeviceComparator());

        for (Iterator it = readers.iterator(); it.hasNext();) {
            BarCodeReader reader = (BarCodeReader) it.next();

            JLabel lblDevice = new JLabel("COM" + reader.getComportConfiguration().getComport() + "  " //NOI18N
                    + reader.getSerialDevice().getDevicetype());
            lblDevice.setFont(COM_LABEL_FONT);
            lblDevice.setBorder(null);
            // Labels stay hidden until openComPorts makes them visible.
            lblDevice.setVisible(false);

            deviceLabels.add(lblDevice);
            COMDevicesPanel.add(lblDevice);
        }
        // super is called because the overridden addActionListener always throws.
        super.addActionListener(this);
        addFocusListener(this);

        myKeyListener = new KeyAdapter()
        {

            public void keyPressed(final KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    actionsBeforePressingTAB();
                    // A null event means a TAB press runs the same length check and scan
                    // notification as ENTER.
                    actionPerformed(null);
                    actionsAfterPressingTAB();
                    transferFocus();
                }
            }
        };
    }

    /**
     * Method returns the panel with the labels of all code reader devices.
     *
     * @return JPanel with label components.
     */
    public JPanel getCOMDevicesPanel()
    {
        return COMDevicesPanel;
    }

    /**
     * Method sets if error message should be shown in case when wrong ID code
     * length was inserted or not.
     *
     * @param showErrorMsg if error message should be shown in case when wrong ID code
     *                     length was inserted
     */
    public void setShowErrorMsg(boolean showErrorMsg)
    {
        this.showErrorMsg = showErrorMsg;
    }

    /**
     * Method returns if error message is shown in case when wrong ID code
     * length was inserted or not.
     *
     * @return true if error message will be shown in case when wrong ID code
     *         length was inserted, otherwise false
     */
    public boolean isShowErrorMsg()
    {
        return showErrorMsg;
    }

    /**
     * Method sets ID code generation configurations for every customer internal
     * number. User has to decide which of these configurations will be used
     * for currently tracked customer internal number.
     * <p>
     * From every of configurations the ID code length is taken.
     *
     * @param uniqueIDConfigurations ID code generation configurations
     */
    public void setUniqueIdConfigurations(ArrayList uniqueIDConfigurations)
    {
        errorMsgWrongIDCodeLength = res.getString("msgNotCorrectLength");
        StringBuilder errorMsgTemp = new StringBuilder();
        List<Integer> allowedLengths = new ArrayList<Integer>();

        this.uniqueIDConfigurations = uniqueIDConfigurations;
        // The bounds are reset before the null or empty check. If it returns early, maxLength is
        // 0, which turns off the length limit in MyDocument.
        maxLength = 0;
        minLength = 99;

        if (uniqueIDConfigurations == null || uniqueIDConfigurations.isEmpty()) {
            return;
        }
        for (Iterator it = uniqueIDConfigurations.iterator(); it.hasNext();) {
            Integer uiConf = (Integer) it.next();

            if (maxLength < uiConf.intValue()) {
                // maxLength and minLength are the largest and smallest configured lengths. For
                // example, {10, 12, 10} gives max 12 and min 10.
                maxLength = uiConf;
            }
            if (minLength > uiConf.intValue()) {
                minLength = uiConf;
            }

            // Each length is listed only once in the message. For {10, 12, 10}, the suffix becomes
            // " 10, 12!".
            if (!allowedLengths.contains(uiConf)) {
                if (!"".equals(errorMsgTemp.toString())) { //NOI18N

                    errorMsgTemp.append(", "); //NOI18N

                }
                errorMsgTemp.append(uiConf);
                allowedLengths.add(uiConf);
            }
        }

        // This suffix is added only when at least one configuration exists. Otherwise the message
        // stays the bare resource text.
        errorMsgWrongIDCodeLength += " " + errorMsgTemp.toString() + "!"; //NOI18N

    }

    /**
     * Method is open COM devices on workstation.
     *
     * @throws java.lang.Exception
     */
    public void openComPorts() throws Exception
    {
        // The flag makes repeat calls do nothing, so listeners are never registered twice.
        if (comPortsOpened) {
            return;
        }

        if (readers == null) {
            return;
        }
        for (Iterator it = deviceLabels.iterator(); it.hasNext();) {
            JLabel lblDevice = (JLabel) it.next();
            lblDevice.setVisible(true);
        }

        for (Iterator it = readers.iterator(); it.hasNext();) {
            BarCodeReader reader = (BarCodeReader) it.next();
            // If a port fails to open, the exception is thrown before comPortsOpened is set.
            // Readers earlier in the list stay open and keep their listener.
            reader.openPortBarCode();
            reader.addBarCodeReaderListener(this);
            reader.startReading();
        }

        comPortsOpened = true;
        // This call refreshes the label colours now that the ports are open. Because
        // comPortsOpened is already true, openComPorts returns at once and does not recurse.
        setEditable(isEditable());
    }

    /**
     * Method is close COM devices on workstation
     *
     */
    public void closeComPorts()
    {
        if (!comPortsOpened) {
            return;
        }
        // The flag is cleared before the null check, so a later open will run again.
        comPortsOpened = false;
        if (readers == null) {
            return;
        }

        for (Iterator it = deviceLabels.iterator(); it.hasNext();) {
            JLabel lblDevice = (JLabel) it.next();
            lblDevice.setVisible(false);
        }

        for (Iterator it = readers.iterator(); it.hasNext();) {
            BarCodeReader reader = (BarCodeReader) it.next();
            reader.removeBarCodeReaderListener(this);
            reader.close();
        }
    }

    private ArrayList getAllDevicesOfType(PortManager portMgr, String type)
    {
        try {
            return portMgr.getAllDevicesOfType(workstation, type);
        } catch (Exception ex) {
            //ignore
        }
        return new ArrayList();
    }

    /**
     * Overridden method from component. Instance of class MyDocument returned here.
     *
     * @return the document of this field
     * @see MyDocument
     */
    protected Document createDefaultModel()
    {
        return new MyDocument();
    }

    /**
     * Overriden method from <code>JTextField</code>. Method is performed
     * if user clicks ENTER key pressed in text field. Method validates entered
     * ID code length and calls method fireScanListeners().
     *
     * @param e event object
     */
    public synchronized void actionPerformed(ActionEvent e)
    {
        if (!isEditable() || !isEnabled()) {
            return;
        }

        // The whole text is selected, so the next scan or keystroke replaces the old code.
        selectAll();

        String IDCode = getText();

        if ("".equals(IDCode.trim())) { //NOI18N

            //check empty string
            return;
        }

        if (uniqueIDConfigurations == null || uniqueIDConfigurations.isEmpty()) {
            fireScanListeners(new ScanEvent(IDCode, false, res.getString("No_configuration_set_")));
            return;
        }

        for (Iterator it = uniqueIDConfigurations.iterator(); it.hasNext();) {
            Integer uidConfiguration = (Integer) it.next();

            // Integer == int unboxes here, so the lengths are compared by value.
            if (uidConfiguration == IDCode.length()) {
                fireScanListeners(new ScanEvent(IDCode, true, null));
                return;
            }
        }

        if (showErrorMsg) {
            JOptionPane.showMessageDialog(getRootPane().getParent(),
                    errorMsgWrongIDCodeLength,
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        }
        // Listeners are notified on a failed length too, with valid set to false and the error
        // text.
        fireScanListeners(new ScanEvent(IDCode, false, errorMsgWrongIDCodeLength));
    }

    /**
     * This checks the current text against the configured lengths and fires no listeners. A null
     * or empty configuration always gives false.
     */
    public boolean isScanOk()
    {
        String IDCode = getText();

        if (uniqueIDConfigurations == null || uniqueIDConfigurations.isEmpty()) {
            return false;
        }

        for (Iterator it = uniqueIDConfigurations.iterator(); it.hasNext();) {
            Integer uidConfiguration = (Integer) it.next();

            if (uidConfiguration.intValue() == IDCode.length()) {
                return true;
            }
        }

        if (showErrorMsg) {
            JOptionPane.showMessageDialog(this, errorMsgWrongIDCodeLength, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /**
     * Overriden method from <code>JTextField</code>. This method throws exception
     * always.
     *
     * @param l action listener
     */
    public synchronized void addActionListener(ActionListener l)
    {
        throw new UnsupportedOperationException("You cannot attach action listeners to this field !!!");
    }

    /**
     * This method is used to attach scan listener to UI component.
     *
     * @param l ABS scan listener which is invoked when <code>actionPerformed()</code>
     *          method is called.
     */
    public synchronized void addScanListener(IScanListener l)
    {
        if (scanListeners == null) {
            scanListeners = new ArrayList();
        }

        scanListeners.add(l);
    }

    /**
     * This method is used to remove scan listener from UI component.
     *
     * @param l ABS scan listener
     */
    public synchronized void removeScanListener(IScanListener l)
    {
        if (scanListeners == null) {
            return;
        }
        scanListeners.remove(l);
    }

    /**
     * This method is invoked from actionPerformed() method to inform attached
     * scan listeners on new scan action.
     *
     * @param se scan event with the ID code and its validation result
     */
    private void fireScanListeners(ScanEvent se)
    {
        if (scanListeners == null) {
            return;
        }

        for (Iterator it = scanListeners.iterator(); it.hasNext();) {
            IScanListener isl = (IScanListener) it.next();
            isl.scanPerformed(se);
        }

    }

    /**
     * This method is used from compatible devices to notify about new entered
     * device message.
     *
     * @param event device message
     */
    public void receiveMessage(DeviceEvent event)
    {
        if (isEditable()) {
            // Device input is ignored while the field is read-only. Otherwise it is handled like
            // ENTER.
            setText(event.getString());
            actionPerformed(null);
        }
    }

    /**
     * Overriden method from <code>JTextField</code>. In addition to upper method, the color
     * of text box is changed to grey if field is disabled.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        if (!enabled) {
            setBackground(ABSSettings.getDisabledColor());
        } else {
            setBackground(bgColor);
        }
    }

    /**
     * Overriden method from <code>JTextField</code>. Opens the COM ports when the
     * field becomes editable and colors the device labels.
     */
    public void setEditable(boolean editable)
    {
        // With no reader devices, no ports are opened and nothing is coloured.
        if (deviceLabels == null || deviceLabels.isEmpty()) {
            super.setEditable(editable);
            return;
        }
        if (editable) {
            try {
                // Making the field editable opens the reader ports. A failure is handled here so
                // the state change still goes through.
                openComPorts();
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }

        for (Iterator it = deviceLabels.iterator(); it.hasNext();) {
            JLabel lblDevice = (JLabel) it.next();
            // A reader counts as working only while its port is open.
            lblDevice.setForeground(editable && comPortsOpened ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
        }
        super.setEditable(editable);
    }

    /**
     * Overriden mehtod from JTextField.
     *
     * @param text
     */
    public void setText(String text)
    {
        int savLength = maxLength;
        // maxLength is raised to 50 for the call, so programmatic text such as a reader message is
        // not cut to the configured ID length, and settingText lets it in while the field is
        // read-only. Both are restored right after.
        maxLength = 50;
        settingText = true;
        super.setText(text);
        settingText = false;
        maxLength = savLength;
    }

    /**
     * Override of document, to change letters from lower case to upper case.
     */
    private class MyDocument extends PlainDocument
    {

        /**
         * Overriden method from PlainDocument. If enters the string,
         * this method replaces line breaks, changes it in upper case, cuts it to
         * the maximal length and keeps only letters and digits.
         *
         * @param offs  offset
         * @param str   string
         * @param attrs attribute set
         */
        public void insertString(int offs, String str, AttributeSet attrs) throws BadLocationException
        {
            if (!isEditable() && !settingText) {
                return;
            }
            // If the document is already at maxLength, the insert is refused with a beep. A
            // maxLength of 0 means no limit.
            if (maxLength > 0 && getLength() >= maxLength) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            if (str != null) {
                int i;

                while (str.indexOf("\n") >= 0) { //NOI18N

                    i = str.indexOf("\n"); //NOI18N

                    // Line breaks become spaces, and the letter-or-digit filter below then drops
                    // those spaces.
                    str = str.substring(0, i) + " " + str.substring(i + 1, str.length()); //NOI18N

                }
                str = str.toUpperCase();
            }
            if (maxLength > 0 && str != null && getLength() + str.length() > maxLength) {

                // The text is cut to the space left. For example, with max 10, 8 characters
                // present and "ABCD" inserted, "AB" is kept.
                int reqLen = maxLength - getLength();

                str = str.substring(0, reqLen);
                Toolkit.getDefaultToolkit().beep();
            }
            if (str != null) {
                char[] source = str.toCharArray();
                str = ""; //NOI18N

                // Only letters and digits are inserted. This filter runs after the cut, so the
                // result can be shorter than the room that was left.
                for (int i = 0; i < source.length; i++) {
                    if (Character.isLetterOrDigit(source[i])) {
                        str += String.valueOf(source[i]);
                    }
                }
            }


            super.insertString(offs, str, attrs);

        }

        public boolean isKeyValid(KeyEvent e)
        {
            if (!isEditable()) {
                return false;
            }
            // With maxLength 0, as when no configuration is set, no key counts as valid here.
            return getLength() < maxLength;
        }
    }

    /**
     * Comparator class for code reader devices. Devices are compared
     * on based their COM port numbers.
     */
    private static class MyDeviceComparator implements Comparator, Serializable
    {

        /**
         * Overriden method from <code>Comparator</code> interface. This
         * method is used for comparison of code reader devices. Devices are compared
         * on based their COM port numbers.
         *
         * @param o1 code reader device
         * @param o2 code reader device
         * @return result.
         */
        public int compare(Object o1, Object o2)
        {
            BarCodeReader bcr1 = (BarCodeReader) o1;
            BarCodeReader bcr2 = (BarCodeReader) o2;

            if (bcr1.getComportConfiguration().getComport() < bcr2.getComportConfiguration().getComport()) {
                return -1;
            } else if (bcr1.getComportConfiguration().getComport() > bcr2.getComportConfiguration().getComport()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public void focusGained(FocusEvent e)
    {
        selectAll();
    }

    public void focusLost(FocusEvent e)
    {
    }

    /**
     * Sets if action has to be performed when TAB is pressed without
     * pressing "Enter".
     *
     * @param performOnFocusLost true - perform action when TAB is pressed, else false
     */
    public void setPerformOnFocusLost(boolean performOnFocusLost)
    {
        // Adding the listener twice would run the action twice per TAB.
        if (performOnFocusLost) {
            addKeyListener(myKeyListener);
        } else {
            removeKeyListener(myKeyListener);
        }
        // TAB leaves the forward traversal keys while the listener takes it (and moves the focus on);
        // null restores the default keys.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, performOnFocusLost ? Collections.emptySet() : null);
    }

    protected void actionsBeforePressingTAB()
    {
    }

    protected void actionsAfterPressingTAB()
    {
    }

    public boolean isAnyGenerationConfiguration()
    {
        if (uniqueIDConfigurations == null || uniqueIDConfigurations.isEmpty()) {
            return false;
        }
        Iterator it = uniqueIDConfigurations.iterator();
        return it.hasNext();
    }

    public void receiveMessageRFID(DeviceEvent event)
    {
        setText(event.getString());
        actionPerformedRFID(event);
    }

    public synchronized void actionPerformedRFID(DeviceEvent e)
    {
    }

    private void fireScanRFIDListeners(ScanEvent se)
    {
    }
}
