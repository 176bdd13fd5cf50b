package obvatia.newprintingengine;

import obvatia.newprintingengine.exceptions.ReportServerTimeoutException;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.MessageQueueThread;

import com.inet.viewer.PromptData;
import com.inet.viewer.RenderData;
import com.inet.viewer.SwingReportView;
import com.inet.viewer.SwingReportViewer;
import com.inet.viewer.SwingViewerContext;
import com.inet.viewer.ViewerException;

import java.awt.Dimension;
import java.awt.print.PrinterException;
import java.net.ConnectException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Defines a class for handling events from the report server.
 */
public class ABSSwingViewerContext extends SwingViewerContext {
    
    private static final Logger logger = LogManager.getLogger();

    private ABSResourceBundle res = ABSResourceBundle.getBundle("FrameServer_Res");
    private MessageQueueThread errorLog;

    /**
     * Default constructor.
     *
     * @param errorLog queue receiving error messages, may be null
     * @param viewer SwingReportViewer
     */
    public ABSSwingViewerContext(MessageQueueThread errorLog, SwingReportViewer viewer){
        super(viewer);
        this.errorLog = errorLog;
    }


    /**
     * Overrides the method in superclass to handle the event of sending prompts to the report server.
     * In server context no prompts are shown and the missing parameters are logged.
     *
     * @param promptData the prompts
     * @param renderData the render data
     * @return boolean
     */
    @Override
    public boolean showPrompts(PromptData[] promptData, RenderData renderData) {
        // In server context no dialog can be shown, so missing prompts are reported and rendering
        // is refused by returning false.
        if (PrintingEngineManager.getInstance().SERVER_CONTEXT) {
            String reportFileName = "";
            if (renderData != null) {
                Properties props = renderData.getProperties();
                // The report name is optional; without it the message ends with an empty name.
                if (props != null && props.containsKey("report")) {
                    reportFileName = props.getProperty("report");
                }
            }

            if (errorLog != null) {
                errorLog.add("Error printing report... there are some missing parameters! " + reportFileName);
            }

            return false;
        } else {
            return super.showPrompts(promptData, renderData);
        }
    }

    /**
     * Overrides the method from the superclass for handling exceptions
     * that occur from the report server on the client side. A printer error
     * offers to reprint; other errors are logged and an error message is shown.
     *
     * @param e the error
     * @param source invoking object
     */
    @Override
    public void showError(Throwable e, Object source) {

        // A printer error from a report view may be answered by reprinting.
        if (source instanceof SwingReportView && e instanceof PrinterException && showConfirmDialog()) {
            //Printing again from the very beginning to the end when invoked from a Swing report view.
            ((SwingReportView) source).print(1, -1, Boolean.FALSE);
            return;
        }

        // Only the direct cause is checked, so a ConnectException nested deeper is not recognised.
        boolean isConnectionRefusedException = (e.getCause() instanceof ConnectException);

        if (source instanceof SwingReportView && e instanceof ViewerException) {

            //ViewerException is also thrown when the print server has problems
            //(connection refused).
            if (isConnectionRefusedException) {
                // A refused connection is logged as a warning with its stack trace at debug level
                // only, keeping routine outages quiet.
                logger.warn(e);
                logger.debug("", e);
            } else {
                ExceptionHandler.handleWithLogOnly(e, "");
            }

            // This exact message text identifies the timeout; a different wording from the viewer
            // would skip the timeout dialog.
            if ("A timeout is occur on waiting of the data.".equals(e.getMessage())) {
                showErrorDialog(new ReportServerTimeoutException(res.getString("reportServerTimeout"),
                        "A timeout is occur on waiting of the data."), source);
            }
        }

        // A refused connection is not added to the error log.
        if (!isConnectionRefusedException && errorLog != null) {
            errorLog.add(" ", " ", " ", e);
        }

        // The client shows a dialog except for the "Report has no rows." printer message; in
        // server context no dialog is ever shown.
        if ((!PrintingEngineManager.getInstance().SERVER_CONTEXT)
                && (!"java.awt.print.PrinterException: Report has no rows.".equals(e.getMessage()))) {
            showErrorDialog(e, source);
        }
    }

    /**
     * This is the default dialog used to notify the user that a crucial error occured.
     * @param e the error
     * @param source invoking object
     */
    protected void showErrorDialog(Throwable e, Object source) {
        super.showError(e, source);
    }

    /**
     * This is the default dialog used to ask the user whether to reprint.
     * @return true if the user chose to reprint
     */
    protected boolean showConfirmDialog() {
        // Reprinting is never offered in server context because nobody can answer the dialog.
        if (PrintingEngineManager.getInstance().SERVER_CONTEXT) {
            return false;
        }

        // This zero-size button is created and sized here but never added to the pane.
        JButton cb = new JButton();
        cb.setPreferredSize(new Dimension(0, 0));
        cb.setMinimumSize(new Dimension(0, 0));
        cb.setMaximumSize(new Dimension(0, 0));

        // show this message and ask for subsequent action
        JOptionPane pane = new JOptionPane(res.getString("msgPrinterException"),
                JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION,
                ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png"),
                new Object[]{res.getString("btnCancelPrint"), res.getString("btnReprint")},
                res.getString("btnReprint"));

        // The dialog is modal, so setVisible blocks until the user closes it, and getValue is read
        // afterwards.
        JDialog dialog = pane.createDialog(null, res.getString("titlePrinterException"));
        dialog.pack();
        dialog.setVisible(true);
        dialog.dispose();

        Object selectedValue = pane.getValue();

        // Index 1 in the options array is the reprint button; closing the window yields neither
        // Integer 1 nor the reprint label, so it counts as no.
        if (selectedValue instanceof Integer) {
            int op = ((Integer) selectedValue).intValue();
            return op == 1;
        } else if (selectedValue instanceof String) {
            // Option buttons return their label text, so the choice is matched against the reprint
            // label ignoring case and surrounding spaces.
            return ((String) selectedValue).trim().equalsIgnoreCase(res.getString("btnReprint").trim());
        } else {
            return false;
        }
    }
}
