/*
 * Shows details of one or more selected sort batches and, when the user confirms, closes them on
 * the application server in a background thread. The constructor stores the batch list and calls
 * fillBatchInformation, which fills the read-only fields and works out how many manual sort
 * batches a single batch would split into. actionOk starts MyThread. MyThread shows a progress
 * dialog only in some cases, and reloads data through the abstract refresh either directly or when
 * the progress dialog reports that it has finished.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.delivery.SortBatch;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.DTONumber;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

/**
 * Subclasses supply refresh, which runs after the close operation has finished, to reload whatever
 * data the caller displays.
 */
public abstract class CloseSortBatchDialog extends ABSSelectionDialog
{
    /**
     * Assigned in initializeMainPanel rather than at declaration, and read by the constructor and
     * fillBatchInformation.
     */
    private transient ABSResourceBundle res;
    
    private JABSRedisplayField txtDate;
    private JABSRedisplayDate txtRedisplayDate;
    private JABSRedisplayField txtBatch;
    private JABSRedisplayField txtDescription;
    private JABSRedisplayField txtNumberOfWearers;
    private JABSRedisplayField txtSplitInto;
    /**
     * Raw list whose elements are cast to SortBatch; the same list object is handed to MyThread
     * and passed to the server when closing.
     */
    private ArrayList sortbatches;
    /**
     * Written by MyThread's constructor when closing starts, not when the dialog is built.
     */
    private boolean isLVG;
    
    
    /**
     * Depends on initializeMainPanel having already run: setTitle reads res, and
     * fillBatchInformation writes into the text fields that it creates.
     */
    public CloseSortBatchDialog(DTODialogInfo dialogInfo, Frame f, ArrayList sortbatches)
    {
        super(dialogInfo, f, false);
        
        this.sortbatches = sortbatches;
        
        setTitle(res.getString("titleExport"));
        
        fillBatchInformation();
    }
    
    
    public void fillBatchInformation()
    {
        // The maximum manual batch size is read from the server before the null check, so it is
        // fetched even when there are no batches.
        int maxManualSortBatchSize = ProxyAppServer.getInstance().getIntegerSettingValue("MAXMANUALSORTBATCHSIZE"); 
        // With no list at all, the fields keep whatever text they had when built.
        if (sortbatches == null)
            return;
        
        // Only the first batch supplies values; with several batches, most fields show the
        // resource text for "multiple" instead.
        SortBatch sb = (SortBatch)sortbatches.get(0); 
        boolean multiple = (sortbatches.size() > 1);
        txtBatch.setText((multiple) ? res.getString("msgMultiple") : String.valueOf(sb.getBatchNumber()));
        if (multiple) 
        {
            txtDate.setText(res.getString("msgMultiple"));
            txtRedisplayDate.setDate(null);
        }
        else if (sb.getBatchDate() != null) 
        {
            txtDate.setText(ABSClientUtils.getDefaultDateFormat().format(sb.getBatchDate()));
            txtRedisplayDate.setDate(sb.getBatchDate());
        }
        else 
        {
            txtDate.setText("");
            txtRedisplayDate.setDate(null);
        }
        txtDescription.setText((multiple) ? res.getString("msgMultiple") : sb.getDescription());
        txtNumberOfWearers.setText((multiple) ? res.getString("msgMultiple") : String.valueOf(sb.getNoOfDistinctWearers()));
        
        // Ceiling division of the wearer count by the maximum batch size, for example 120 wearers
        // with a maximum of 50 gives ceil(2.4) = 3.
        long calcNrBatches = Math.round(Math.ceil(1.0*sb.getNoOfDistinctWearers()/maxManualSortBatchSize));

        // For a single batch the count is rebuilt per customer, because each customer's wearers
        // are split separately and partial batches add up.
        if (!multiple) 
        {
            calcNrBatches = 0;
            List<DTONumber> custWearers = new ArrayList<DTONumber>();
            
            try
            {
                // If this call fails, the error is only logged and the list stays empty, so the
                // fallback below is used.
                custWearers = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getWearerCountPerSortBatch(sb.getID());
            }
            catch(Exception e)
            {
                ExceptionHandler.addToLog(e.getMessage());
            }
            
            DTONumber dto;
            
            for (Iterator<DTONumber> it = custWearers.iterator(); it.hasNext();)
            {
                dto = it.next();
                // Example with a maximum of 50: customers with 120 and 30 wearers give 3 + 1 = 4
                // batches, where one combined count of 150 would give only 3.
                calcNrBatches += Math.round(Math.ceil(1.0*dto.getNumber()/maxManualSortBatchSize));
            }
            
            // sortbatch exists but not assigned to wearers yet
            calcNrBatches = (calcNrBatches == 0) ? Math.round(Math.ceil(1.0*sb.getNoOfDistinctWearers()/maxManualSortBatchSize)) : calcNrBatches;
        }
        
        // Several batches get no split count, because the per-customer figures are only fetched
        // for a single batch.
        txtSplitInto.setText((multiple) ? "--" : String.valueOf(calcNrBatches));
        
    }

    
    /* (non-Javadoc)
     * @see obvatia.forms.ABSSelectionDialog#initializeMainPanel()
     */
    public void initializeMainPanel() throws Exception
    {
        // The constructor reads res, so the resources must be loaded here, before the constructor
        // body uses them.
        res = ABSResourceBundle.getBundle("SortBatchControl_Res");
        
        JLabel lblDate = new JLabel(res.getString("colDate"));
        txtDate = new JABSRedisplayField();
        txtDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD); 
        lblDate.setLabelFor(txtDate);
        txtRedisplayDate = new JABSRedisplayDate(JABSRedisplayDate.DAY_WEEK);
        
        JLabel lblBatchNo = new JLabel(res.getString("lblBatchNo"));
        txtBatch = new JABSRedisplayField();
        txtBatch.setPreferredSize(ABSGridBagPanel.SHORT_FIELD); 
        
        JLabel lblDescription = new JLabel(res.getString("colDescription"));
        txtDescription = new JABSRedisplayField();
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD); 
        lblDescription.setLabelFor(txtDescription);
        
        JLabel lblNumberOfWearers = new JLabel(res.getString("lblNumberOfWearers"));
        txtNumberOfWearers = new JABSRedisplayField();
        txtNumberOfWearers.setPreferredSize(ABSGridBagPanel.SHORT_FIELD); 
        
        JLabel lblSplitInto = new JLabel(res.getString("lblSplitInto"));
        JLabel lblBatches = new JLabel(res.getString("lblBatches"));
        txtSplitInto = new JABSRedisplayField();
        txtSplitInto.setPreferredSize(ABSGridBagPanel.TINY_FIELD); 
        
        this.mainPanel = new ABSGridBagPanel(getDialogInfo());
        // The row counter moves on only with the last component of each row, so every component
        // added before that shares the current row.
        int line = 1; 
        
        mainPanel.addComponent(lblDate, line, 1);
        mainPanel.addComponent(txtDate, line, 2);
        // The weekday display starts at column 3 and spans three columns, beside the plain date
        // text.
        mainPanel.addComponent(txtRedisplayDate, line++, 3, 3, 1);
        mainPanel.addComponent(lblBatchNo, line, 1);
        mainPanel.addComponent(txtBatch, line++, 2);
        
        mainPanel.addComponent(lblDescription, line, 1);
        // The description fills horizontally across four columns, which lines it up under columns
        // 2 to 5 of the last row.
        mainPanel.addFilledComponent(txtDescription, line++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(lblNumberOfWearers, line, 1);
        mainPanel.addComponent(txtNumberOfWearers, line, 2);
        mainPanel.addComponent(lblSplitInto, line, 3);
        mainPanel.addComponent(txtSplitInto, line, 4);
        mainPanel.addComponent(lblBatches, line++, 5);
    }

    /** 
     * Starts closing the sort batches in a background thread.
     * @see obvatia.forms.ABSSelectionDialog#actionOk()
     */
    public boolean actionOk()
    {
        try
        {
            // Returns true as soon as the thread starts, without waiting for the server to finish;
            // errors during closing are handled inside run.
            new MyThread(sortbatches).start();
            return true;
        }
        catch (Exception ex)
        {
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgError"));
            return false;
        }
    }
    
    /**
     * Runs the server close call off the calling thread and listens to the optional progress
     * dialog so that it can refresh on completion.
     */
    private class MyThread extends Thread implements ABSProcessListener
    {
        private ABSResourceBundle res = ABSResourceBundle.getBundle("SortBatchControl_Res");
        private ArrayList sortbatches;
        private JGenerationProgress progressDlg;
        private CallbackObject callbackObj;
        
        MyThread(ArrayList sortbatches) throws RemoteException
        {
            this.sortbatches = sortbatches;
            
            int debugLevel = ProxyAppServer.getInstance().getIntegerSettingValue("DEBUG_LEVEL");
            // Reset here, so the flag reflects the company at the moment closing starts.
            isLVG = false;
            try
            {
                isLVG = CustomerCode.LVG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
            }
            catch (Exception ex)
            {
                // Any failure while looking up the company name is treated as not matching, so no
                // progress dialog is forced.
                isLVG = false;
            }
            // A progress dialog appears only at debug level 6 or when the company short name
            // equals the LVG customer code, ignoring case; otherwise progressDlg and callbackObj
            // stay null.
            if (debugLevel == 6 || isLVG)
            {
                progressDlg = new JGenerationProgress(res.getString("titleExport"), true, true);
                progressDlg.setSize(600, 300);
                progressDlg.setVisible(true);
                progressDlg.addABSProcessListener(this);
                
                // The callback object is identified by this thread's hash code, and a separate
                // CallbackThread relays server progress into the dialog.
                callbackObj = new CallbackObject(hashCode() + "");
                progressDlg.setCallbackObject(callbackObj);
                CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
                callbackThread.start();
            }
        }
        
        public void run()
        {
            try
            {
                // callbackObj is null when no progress dialog was created, and the server receives
                // it that way.
                ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).closeSortBatch(callbackObj, sortbatches);
                // With a progress dialog, refresh is left to processFinished, which avoids
                // refreshing twice.
                if (progressDlg == null)
                    refresh();
            }
            catch (ProcessCancelledException ex)
            {
                // Process was cancelled; nothing to do
            }
            catch (Exception ex)
            {
                // The progress dialog is closed before the error is shown, so it does not stay
                // open after a failure.
                if (progressDlg != null)
                    progressDlg.dispose();
                ExceptionHandler.handleWithDialog(ex, res.getString("Error_appeared_while"));
            }
        }
        
        /* (non-Javadoc) 
         * @see obvatia.util.ABSProcessListener#processStarted()
         */
        public void processStarted()
        {
                		
        }

        /* (non-Javadoc) 
         * @see obvatia.util.ABSProcessListener#processFinished()
         */
        public void processFinished()
        {
            // processFinished() is fired only by the progress dialog; when no progress dialog was
            // created, run() calls refresh() itself.
            refresh();
        }
        
    }

    /**
     * Called from the background thread, either in run or through processFinished.
     */
    public abstract void refresh();

}
