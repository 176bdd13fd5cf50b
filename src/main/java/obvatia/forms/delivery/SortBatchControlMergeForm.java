/*
 * Merges several sort batches into one and hands the export to the delivery manager. The full
 * constructor takes the list and fillBatchInformation removes its first batch, which becomes the
 * merge target; the rest stay in the list. The form shows that target's number, date and
 * description plus the garment count of all batches together, and offers two DVT-only checkboxes.
 * On OK, actionOk copies the edits onto the target, sums the remaining batches' garment counts
 * into it, stamps status, export time and optional date, then exports on a background thread. When
 * that thread finishes it shows a message and calls processFinished on the listener, and a table
 * panel passed as the listener is told through dialogClosed on both OK and cancel.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.SortBatch;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.awt.Frame;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class SortBatchControlMergeForm extends ABSSelectionDialog {

    private transient ABSResourceBundle res;
    protected JLabel lblBatch;
    protected JABSRedisplayField txtBatch;
    protected JLabel lblDate;
    protected JABSRedisplayField txtDate;
    protected JABSRedisplayDate txtRedisplayDate;
    JABSRedisplayField txtQty;
    protected JLabel lblDescription;
    protected JLabel lblQty;
    private ABSProcessListener processListener;
    /**
     * After fillBatchInformation this holds only the batches to merge into currentsortbatch, not
     * the target itself.
     */
    private java.util.ArrayList sortbatches;
    private JABSStringTextField txtDescription;
    private JABSCheckBox cbShareBufferRail;
    private JABSCheckBox cbBypassSort;
    private SortBatch currentsortbatch;
    private boolean alternatesorting;
    /**
     * When set, shown as the date and written as the merged batch's batch date instead of the
     * target's own date.
     */
    private java.util.Date firstSelectedDate;
    Frame parentFrame;
    /**
     * True when the sorting system module value is DVT in any letter case; only then do the two
     * checkboxes exist, so every use of them is guarded by this flag.
     */
    private boolean useDVT;
    /**
     * Set only when the process listener is a JABSTablePanel; it is then notified through
     * dialogClosed on OK and cancel.
     */
    private JABSTablePanel tablePanel;

    public SortBatchControlMergeForm(DTODialogInfo dialogInfo, Frame f) {
        // Passes a null list, so fillBatchInformation returns at once and no batch is loaded.
        this(dialogInfo, f, null, null, null);
        parentFrame = f;
    }

    public SortBatchControlMergeForm(DTODialogInfo dialogInfo, Frame f,
            java.util.ArrayList sortbatches,
            ABSProcessListener processListener,
            Date firstSelectedDate) {
        super(dialogInfo, f, false);
        this.sortbatches = sortbatches;
        this.processListener = processListener;
        this.firstSelectedDate = firstSelectedDate;
        // res is assigned in initializeMainPanel, so that must already have run by this point for
        // the title lookup to work.
        setTitle(res.getString("titleMerge"));
        fillBatchInformation();
        parentFrame = f;
        if (processListener instanceof JABSTablePanel) {
            tablePanel = (JABSTablePanel) processListener;
        }
    }

    public void actionCancel() {
        super.actionCancel();

        if (tablePanel != null) {
            tablePanel.dialogClosed();
        }
    }

    public void fillBatchInformation() {
        if (sortbatches == null) {
            return;
        }
        // Takes the first batch as the target and removes it from the caller's list, so a second
        // call would pick the next batch.
        SortBatch sb = (SortBatch) sortbatches.get(0);
        currentsortbatch = sb;
        sortbatches.remove(sb);
        txtBatch.setText(String.valueOf(sb.getBatchNumber()));
        // The date field prefers firstSelectedDate, while txtRedisplayDate shows the target's own
        // batch date.
        Date date = firstSelectedDate != null ? firstSelectedDate : sb.getBatchDate();
        if (date != null) {
            txtDate.setText(ABSClientUtils.getDefaultDateFormat().format(date));
            txtRedisplayDate.setDate(sb.getBatchDate());
        } else {
            txtDate.setText("");
            txtRedisplayDate.setDate(null);
        }
        txtDescription.setText(sb.getDescription());
        if (useDVT) {
            cbShareBufferRail.setSelected(sb.isSharedBufferRail());
            cbBypassSort.setSelected(sb.isByPasssorting());
        }
        // Quantity is the target's count plus every remaining batch's, e.g. 120 + 80 + 50 gives
        // 250.
        long qty = sb.getNumberOfGarments();
        Iterator it = sortbatches.iterator();
        while (it.hasNext()) {
            SortBatch sortbatch = (SortBatch) it.next();
            qty += sortbatch.getNumberOfGarments();
        }
        txtQty.setText(String.valueOf(qty));
    }

    /**
     * Builds the main panel with the batch date, number, description and garment quantity.
     */
    public void initializeMainPanel() throws Exception {
        // Loaded here rather than in the constructor; the constructor's setTitle depends on this
        // assignment having been made.
        res = ABSResourceBundle.getBundle("SortBatchControl_Res");

        useDVT = "DVT".equalsIgnoreCase(ProxyAppServer.getInstance().getModuleValue(ABSModules.SORTINGSYSTEM));
        alternatesorting = ProxyAppServer.getInstance().getBooleanSettingValue("ALTERNATESORTING");
        lblDate = new JLabel();
        lblDate.setText(res.getString("colDate"));
        txtDate = new JABSRedisplayField();
        txtDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblDate.setLabelFor(txtDate);

        txtRedisplayDate = new JABSRedisplayDate(JABSRedisplayDate.DAY_WEEK);
        lblBatch = new JLabel();
        lblBatch.setText(res.getString("lblBatchNo"));
        txtBatch = new JABSRedisplayField();
        txtBatch.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblBatch.setLabelFor(txtBatch);
        lblDescription = new JLabel();
        lblDescription.setText(res.getString("colDescription"));
        txtDescription = new JABSStringTextField();
        txtDescription.setNotNull(true);
        // The description is required and limited to 30 characters, the same value actionOk writes
        // to the target.
        txtDescription.setNoOfChars(30);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        lblDescription.setLabelFor(txtDescription);

        if (useDVT) {
            cbShareBufferRail = new JABSCheckBox();
            cbShareBufferRail.setText(res.getString("cbShareBufferRail"));
            cbBypassSort = new JABSCheckBox();
            cbBypassSort.setText(res.getString("cbByPassSort"));
        }

        lblQty = new JLabel();
        lblQty.setText(res.getString("lblGarmentsExpected"));
        txtQty = new JABSRedisplayField();
        txtQty.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblQty.setLabelFor(txtQty);
        mainPanel = new ABSGridBagPanel(getDialogInfo());

        mainPanel.addComponent(lblDate, 1, 1);
        mainPanel.addComponent(txtDate, 1, 2);
        mainPanel.addComponent(txtRedisplayDate, 1, 3);
        mainPanel.addComponent(lblBatch, 2, 1);
        mainPanel.addComponent(txtBatch, 2, 2);
        mainPanel.addComponent(lblDescription, 3, 1);
        // Rows: 1 date, 2 batch number, 3 description across two columns, 4 and 5 the DVT
        // checkboxes, 6 garment quantity.
        mainPanel.addFilledComponent(txtDescription, 3, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        if (useDVT) {
            mainPanel.addComponent(cbShareBufferRail, 4, 2);
            mainPanel.addComponent(cbBypassSort, 5, 2);
        }
        mainPanel.addComponent(lblQty, 6, 1);
        mainPanel.addComponent(txtQty, 6, 2);
    }

    /**
     * Merges the remaining sort batches into the current one and starts the export
     * in the background.
     */
    public boolean actionOk() {
        try {
            currentsortbatch.setDescription(txtDescription.getText());

            if (useDVT) {
                // Without DVT both flags are forced to false instead of keeping the target's
                // earlier values.
                currentsortbatch.setByPasssorting(cbBypassSort.isSelected());
                currentsortbatch.setSharedBufferRail(cbShareBufferRail.isSelected());
            } else {
                // default values
                currentsortbatch.setByPasssorting(false);
                currentsortbatch.setSharedBufferRail(false);
            }

            Iterator it = sortbatches.iterator();

            // Set totals
            long numberofGarmTotal = currentsortbatch.getNumberOfGarmentsTotal();
            long numberofGarmInScan = currentsortbatch.getNumberOfGarmentsInscan();
            long numberofGarmNoInscan = currentsortbatch.getNumberOfGarmentsNoInscan();
            while (it.hasNext()) {
                SortBatch sortbatch = (SortBatch) it.next();
                numberofGarmTotal += sortbatch.getNumberOfGarmentsTotal();
                numberofGarmInScan += sortbatch.getNumberOfGarmentsInscan();
                numberofGarmNoInscan += sortbatch.getNumberOfGarmentsNoInscan();
            }
            currentsortbatch.setNumberOfGarmentsInscan(numberofGarmInScan);
            currentsortbatch.setNumberOfGarmentsNoInscan(numberofGarmNoInscan);
            currentsortbatch.setNumberOfGarmentsTotal(numberofGarmTotal);

            // Status is set before export; the code gives the meaning of 1 nowhere.
            currentsortbatch.setStatus(1);


            //  set export time
            currentsortbatch.setExportTime(new Timestamp(System.currentTimeMillis()));
            //  set batch date, if any
            if (firstSelectedDate != null) {
                // Converts the java.util.Date to a java.sql.Date carrying the same milliseconds.
                currentsortbatch.setBatchDate(
                        new java.sql.Date(firstSelectedDate.getTime()));
            }
            // Export runs in the background, so OK returns true before the export has finished;
            // errors inside the thread are not caught by this try.
            new MyThread(sortbatches).start();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex,
                    res.getString("msgError"));
            return false;
        }
        if (tablePanel != null) {
            tablePanel.dialogClosed();
        }
        return true;
    }

    // Exports the merged sort batches in the background and notifies the process listener
    private class MyThread extends Thread {

        /**
         * The remaining batches, the same list object the form holds, handed to the export
         * together with the target.
         */
        private ArrayList batches;

        MyThread(ArrayList sortbatches) {
            batches = sortbatches;
        }

        public void run() {
            try {
                ABSResourceBundle.getBundle("SortBatchControl_Res");
                if (parentFrame != null) {
                    parentFrame.setCursor(
                            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                }

                // Passes the merged target, the other batches and the ALTERNATESORTING setting
                // read in initializeMainPanel.
                ProxyAppServer.getInstance()
                        .getDeliveryMgr(getDialogInfo()).exportSortBatches(batches, currentsortbatch, alternatesorting);
            } catch (Exception e) {
                ExceptionHandler.handleWithDialog(e,
                        res.getString("msgError"));
                return;
            } finally {
                // finally runs even after the catch returns, so the finish message and
                // processFinished follow both success and failure.
                JOptionPane.showMessageDialog(MainFrame.getInstance(),
                        res.getString("msgExportfinished"),
                        "",
                        JOptionPane.INFORMATION_MESSAGE);
                processListener.processFinished();
            }
        }
    }
}
