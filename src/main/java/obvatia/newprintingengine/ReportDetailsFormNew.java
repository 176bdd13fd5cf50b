/*
 * Builds a read-only dialog about the report that a ReportEngineNew points at. The constructor
 * asks ProxyReportServer, using the engine's report server, for the details of the engine's report
 * file name. It puts them in labelled fields and adds the server's host and port. If the lookup
 * fails, the report fields stay empty. Any exception thrown while the content is built is logged,
 * not rethrown, and the dialog is packed only if building succeeds. The OK button hides and
 * disposes the dialog.
 */
package obvatia.newprintingengine;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.forms.JABSFaddingLabelServer;
import obvatia.reportserver.ProxyReportServer;
import obvatia.reportserver.ReportDetails;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ReportDetailsFormNew extends JDialog {
    
    private static final Logger logger = LogManager.getLogger();

    private ABSResourceBundle res = ABSResourceBundle.getBundle("FrameReportServer_Res");
    JPanel panelCenter = new JPanel();
    JButton btnOK = new JButton();
    private ReportEngineNew ren;

    public ReportDetailsFormNew(ReportEngineNew ren) {

        // The engine is stored before jbInit runs, because jbInit reads the report server and file
        // name from it.
        this.ren = ren;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            pack();

        } catch (Exception e) {
            logger.error("", e);
        }
    }

    private void jbInit() throws Exception {

        // Stays null when the lookup throws; each field below then shows an empty string instead
        // of failing.
        ReportDetails reportDetails = null;
        ReportServer reportServer = ren.getReportServer();

        try {
            // A failed lookup is only logged here, so the dialog still opens with the server line
            // filled in.
            reportDetails = ProxyReportServer.getInstance(ren.getReportServer()).getReportDetails(ren.getReportFileName());
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "");
        }

        setTitle(res.getString("titleReportInformation"));
        setResizable(false);
        panelCenter.setLayout(new BorderLayout());

        JPanel gridMainPanel = new JPanel(new GridBagLayout());

        JABSFaddingLabelServer lblReportInformation = new JABSFaddingLabelServer();
        lblReportInformation.setText(res.getString("lblServerInf"));

        JLabel lblReportName = new JLabel();
        JTextField txtReportName = new JTextField();
        createControl(lblReportName, res.getString("lblReportName"), txtReportName,
                (reportDetails == null ? "" : reportDetails.getReportName()), new Dimension(275, 19));
        JLabel lblFolder = new JLabel();
        JTextField txtFolder = new JTextField();
        createControl(lblFolder, res.getString("lblFolder"), txtFolder,
                (reportDetails == null ? "" : reportDetails.getPath()), new Dimension(275, 19));
        JLabel lblTimestamp = new JLabel();
        JTextField txtTimestamp = new JTextField();
        // getLastModified is turned into a java.sql.Timestamp, so the text takes the form
        // yyyy-mm-dd hh:mm:ss.f.
        createControl(lblTimestamp, res.getString("lblTimestamp"), txtTimestamp,
                (reportDetails == null ? "" : new Timestamp(reportDetails.getLastModified()).toString()), new Dimension(275, 19));
        JLabel lblFileSize = new JLabel();
        JTextField txtFileSize = new JTextField();
        // Shows the size in KB, rounded up to two decimals: 2048 / 10.24 = 200, ceil 200, / 100
        // gives "2.0 KB"; 1000 / 10.24 = 97.66, ceil 98, gives "0.98 KB".
        createControl(lblFileSize, res.getString("lblFileSize"), txtFileSize,
                (reportDetails == null ? "" : (Math.ceil(reportDetails.getFileSize() / 10.24) / 100) + " KB"), new Dimension(275, 19));

        JABSFaddingLabelServer lblReportServerInfo = new JABSFaddingLabelServer();
        lblReportServerInfo.setText(res.getString("lblReportServerInfo"));

        JLabel lblReportServer = new JLabel();
        JTextField txtReportServer = new JTextField();
        // Unlike the report fields, this line does not depend on the lookup; it reads the server
        // object straight from the engine.
        createControl(lblReportServer, res.getString("lblReportServer"), txtReportServer,
                (reportServer.getHostName() + ":" + reportServer.getPortNumber()), new Dimension(275, 19));

        btnOK.setSelected(true);
        btnOK.setText(res.getString("btnOk"));
        btnOK.setPreferredSize(new Dimension(70, 30));
        btnOK.setHorizontalAlignment(SwingConstants.LEFT);
        btnOK.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnOK.setMargin(new Insets(0, 0, 0, 0));
        btnOK.addActionListener(e -> btnOK_actionPerformed());

        // The grid has label column 0 and field column 1 over rows 0 to 6. The two section headers
        // span both columns, fill horizontally and take all the extra width (weightx 1.0).
        addComponent(gridMainPanel, lblReportInformation, 0, 0, 2, GridBagConstraints.HORIZONTAL, 1.0);
        addComponent(gridMainPanel, lblReportName, 1, 0, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, txtReportName, 1, 1, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, lblFolder, 2, 0, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, txtFolder, 2, 1, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, lblTimestamp, 3, 0, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, txtTimestamp, 3, 1, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, lblFileSize, 4, 0, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, txtFileSize, 4, 1, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, lblReportServerInfo, 5, 0, 2, GridBagConstraints.HORIZONTAL, 1.0);
        addComponent(gridMainPanel, lblReportServer, 6, 0, 1, GridBagConstraints.NONE, 0.0);
        addComponent(gridMainPanel, txtReportServer, 6, 1, 1, GridBagConstraints.NONE, 0.0);

        JPanel content = new JPanel(new BorderLayout());
        content.add(gridMainPanel, BorderLayout.CENTER);
        JPanel wrapper = new JPanel();
        wrapper.add(btnOK);
        content.add(wrapper, BorderLayout.SOUTH);

        getContentPane().add(content, BorderLayout.CENTER);
    }

    /**
     * Places one component at (col, row) with a 2-pixel inset on each side, anchored to the west.
     * Note that row maps to gridy and col to gridx.
     */
    public void addComponent(JPanel container, Component component,
            int row, int col, int width, int fill, double weightx) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = weightx;
        constraints.weighty = 0;
        constraints.gridx = col;
        constraints.gridy = row;
        constraints.gridwidth = width;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = fill;
        constraints.insets = new Insets(2, 2, 2, 2);

        //note that if weightx, weighty of the component are set to 0
        //and the fill is set to NONE, then the component could be
        //assigned its minimum or preffered size.
        if (component instanceof JComponent) {
            // GridBagLayout falls back to minimum sizes when the container is narrower than the
            // preferred layout. Pinning the minimum to the preferred size keeps the fixed 275x19
            // fields from collapsing.
            component.setMinimumSize(component.getPreferredSize());
        } else {
            component.setSize(component.getPreferredSize());
        }

        container.add(component, constraints);
    }

    private void btnOK_actionPerformed() {
        // Hides the dialog before disposing it, which releases its native window resources.
        setVisible(false);
        dispose();
    }

    /**
     * Each value is shown in a non-editable field of the given preferred size. setLabelFor ties
     * the label to its field for accessibility and mnemonics.
     */
    private void createControl(JLabel lblControl, String lblText, JTextField txtControl, String txtText, Dimension fieldType) {
        lblControl.setText(lblText);
        txtControl.setEditable(false);
        txtControl.setPreferredSize(fieldType);
        txtControl.setText(txtText);
        lblControl.setLabelFor(txtControl);
    }
}
