/*
 * Shows printing errors and asks the user whether a failed print job should be printed again. The
 * constructor hands the exception handler's error log and the viewer to the parent context.
 * showErrorDialog shows the exception message in an error dialog, and showConfirmDialog returns
 * true only when the user picks the reprint option.
 */
package obvatia.newprintingengine;

import obvatia.ts.UI.JABSOptionPane;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import com.inet.viewer.SwingReportViewer;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Viewer context which shows the error dialogs of the printing engine and
 * asks the user whether a failed print job has to be repeated.
 */
public class ABSTSSwingViewerContext extends ABSSwingViewerContext
{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");

    public ABSTSSwingViewerContext(SwingReportViewer viewer)
    {
        super(ExceptionHandler.getErrorLog(), viewer);
    }

    public void showErrorDialog(Throwable e, Object source)
    {
        JABSOptionPane.showConfirmDialog(null, null, e.getMessage(), res.getString("msgErrorPrintingReport"),
                JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

    }

    protected boolean showConfirmDialog()
    {
        // don't show confirm dialog if printing is from server w/o client contexts
        if (PrintingEngineManager.getInstance().SERVER_CONTEXT) {
            // In server context no dialog is shown, so a failed job is never reprinted.
            return false;
        }

        JButton cb = new JButton();
        cb.setPreferredSize(new Dimension(0, 0));
        cb.setMinimumSize(new Dimension(0, 0));
        cb.setMaximumSize(new Dimension(0, 0));

        // The option order is cancel first, then reprint, and reprint is preselected; the Integer
        // check below relies on reprint being at index 1.
        JOptionPane pane = new JOptionPane(res.getString("msgPrinterException"), JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION,
                ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png"),
                new Object[]{res.getString("btnCancelPrint"), res.getString("btnReprint")}, res.getString("btnReprint"));
        JDialog dialog = pane.createDialog(null, res.getString("titlePrinterException"));
        dialog.pack();
        dialog.setVisible(true);
        dialog.dispose();

        // Closing the dialog without a choice leaves a value that is neither Integer nor String,
        // which falls through to false.
        Object selectedValue = pane.getValue();

        if (selectedValue instanceof Integer) {
            int op = ((Integer) selectedValue).intValue();
            return op == 1;
        } else {
            if (selectedValue instanceof String) {
                // Compares the trimmed button label case-insensitively, so only the reprint text
                // counts as a yes.
                return ((String) selectedValue).trim().equalsIgnoreCase(res.getString("btnReprint").trim());
            } else {
                return false;
            }
        }
    }
}
