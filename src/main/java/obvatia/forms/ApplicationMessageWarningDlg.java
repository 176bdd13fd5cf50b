/*
 * Shows a warning dialog with an application server message, and keeps at most one dialog per
 * ApplicationServerMessage.Type in a static array indexed by the enum ordinal. getInstance builds
 * a dialog only on first request for a type. The constructor runs jbInit, which fetches the
 * message text from the server in the user's language, then packs the dialog and centers it on the
 * parent frame. Callers then set a warning timestamp, which fills the bottom label.
 * setAllInvisible hides every dialog created so far without disposing it, so a later getInstance
 * returns the same object.
 */
package obvatia.forms;

import obvatia.ABSSwingUtils;
import obvatia.bl.applicationaccess.ApplicationServerMessage;
import obvatia.bl.applicationaccess.ApplicationServerMessage.Type;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Class represents warning dialog for user's.
 * 
 */
public class ApplicationMessageWarningDlg extends JDialog {

    /**
     * One slot per enum constant, sized from values() so each ordinal has a slot; a slot stays
     * null until getInstance first asks for that type.
     */
    private static ApplicationMessageWarningDlg[] instances = new ApplicationMessageWarningDlg[ApplicationServerMessage.Type.values().length];

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");
    private ApplicationServerMessage.Type messageType;
    private Frame parentFrame;
    private long currentLanguageID;
    private Timestamp warningTimestamp;
    private JLabel labelTimestamp;

    /**
     * constructor of dialog.
     * 
     * @param parentFrame
     *            reference to parent frame
     * @param messageType
     *            type of message to display
     * @param currentLanguageID
     *            current user language (used to display message)
     */
    private ApplicationMessageWarningDlg(Frame parentFrame, ApplicationServerMessage.Type messageType, long currentLanguageID) {
        super(parentFrame);
        this.parentFrame = parentFrame;
        this.messageType = messageType;
        this.currentLanguageID = currentLanguageID;

        // With DO_NOTHING_ON_CLOSE the window's close button has no effect, so the dialog goes
        // away only through setVisible(false), for example via setAllInvisible.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // Failures while building are only logged, and the constructor still returns, so
        // getInstance caches the dialog either way.
        try {
            jbInit();
            pack();
            centerDialog();
        } catch (Exception exc) {
            ExceptionHandler.handleWithLogOnly(exc, "");
        }
    }

    /**
     * @param parentFrameOfDialog
     *            parent frame
     * @param messageType
     *            type of message
     * @param currentLanguageID
     *            current user language
     * @return the single dialog instance for the given message type
     */
    public static ApplicationMessageWarningDlg getInstance(Frame parentFrameOfDialog, ApplicationServerMessage.Type messageType, long currentLanguageID) {
        int currentInstanceIdx = messageType.ordinal();
        // Once a slot is filled, the frame and language given on later calls are ignored; the
        // dialog keeps the title and text from its first creation.
        if (instances[currentInstanceIdx] == null) {
            instances[currentInstanceIdx] = new ApplicationMessageWarningDlg(parentFrameOfDialog, messageType, currentLanguageID);
        }

        return instances[currentInstanceIdx];
    }

    /**
     * make all message dialogs invisible.
     */
    public static void setAllInvisible() {
        // Looping over the enum values gives each ordinal in turn, and the null check skips types
        // whose dialog was never created.
        for (ApplicationServerMessage.Type messageTypeIter : ApplicationServerMessage.Type.values()) {
            ApplicationMessageWarningDlg warningDialogIter = instances[messageTypeIter.ordinal()];
            if (warningDialogIter != null && warningDialogIter.isVisible()) {
                warningDialogIter.setVisible(false);
            }
        }
    }

    /**
     * initialize dialog.
     */
    private void jbInit() {
        // Only ROLLING_PATCHES and ONLINE_LICENSE set a title; any other type leaves the title
        // empty.
        switch (messageType) {
        case ROLLING_PATCHES:
            setTitle(res.getString("titleClusterShutDownWarning"));
            break;
        case ONLINE_LICENSE:
            setTitle(res.getString("titleNewLicenseWarning"));
            break;
		default:
			break;
        }
        setResizable(true);

        JLabel labelWarningTitle = new JLabel("", JLabel.CENTER);
        labelWarningTitle.setForeground(ABSStyleProperties.NEW_RED_COLOR);
        labelWarningTitle.setFont(new Font(labelWarningTitle.getName(), Font.BOLD, 14));
        labelWarningTitle.setText("<html><center>" + res.getString("msgWarning") + "</center></html>");

        JLabel labelApplicationMessage = new JLabel("", JLabel.CENTER);
        labelApplicationMessage.setFont(new Font(labelApplicationMessage.getName(), Font.PLAIN, 12));

        // Starts empty so that if the server call throws, the fallback text below is used.
        String appServerMessage = "";
        try {
            appServerMessage = ProxyAppServer.getInstance().getApplicationAccessMgr(null).getApplicationServerMessageByTypeAndLanguage(messageType,
                    currentLanguageID);
        } catch (ServerArchipelException exc) {
            ExceptionHandler.handleWithLogOnly(exc, "");
        }
        // An empty answer, or a failed call, falls back to the msgShutDownWarning text whatever
        // the message type.
        if ("".equals(appServerMessage)) {
            appServerMessage = res.getString("msgShutDownWarning");
        }
        // The html and center tags let the JLabel wrap long text and center it inside the
        // fixed-size panel.
        labelApplicationMessage.setText("<html><center>" + appServerMessage + "</center></html>");

        // Unlike the other labels, this one is kept in a field because setWarningTimestamp
        // rewrites its text after construction.
        labelTimestamp = new JLabel("", JLabel.CENTER);
        labelTimestamp.setFont(new Font(labelApplicationMessage.getName(), Font.BOLD, 14));

        JPanel mainPanel = new JPanel(new BorderLayout());
        // pack() sizes the dialog from this 300 by 150 preferred size plus the 10-pixel empty
        // border.
        mainPanel.setPreferredSize(new Dimension(300, 150));
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        mainPanel.add(labelWarningTitle, BorderLayout.NORTH);
        mainPanel.add(labelApplicationMessage, BorderLayout.CENTER);
        mainPanel.add(labelTimestamp, BorderLayout.SOUTH);

        getContentPane().add(mainPanel, null);
    }

    /**
     * center dialog on parent frame.
     */
    private void centerDialog() {
        ABSSwingUtils.centerWindow(this, parentFrame);
    }

    /**
     * sets timestamp.
     * 
     * @param warningTimestamp
     *            message timestamp
     */
    public void setWarningTimestamp(Timestamp warningTimestamp) {
        // The raw value is kept for getWarningTimestamp, while the label shows it as
        // day/month/year with a 24-hour time in the JVM's default time zone.
        this.warningTimestamp = warningTimestamp;
        SimpleDateFormat sdf = new ABSSimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault()); // TimeZone is Synchronous with
                                                // environment
        String warningTimestampText = sdf.format(warningTimestamp);
        labelTimestamp.setText(warningTimestampText);
    }

    /**
     * 
     * @return returns timestamp of warning message.
     */
    public Timestamp getWarningTimestamp() {
        return this.warningTimestamp;
    }
}
