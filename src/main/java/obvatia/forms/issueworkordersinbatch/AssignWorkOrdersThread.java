/*
 * Runs a batch work-order assignment on a background thread and shows its progress in a dialog.
 * The caller must call createAndStartGenerationProgress before starting the thread, because run
 * reads the dialog and callback thread built there. run asks the server to assign work orders for
 * the given products, selection and criteria, then prints any returned label print queues. When
 * the dialog reports that the process finished, registered load-products listeners receive a
 * refresh event.
 */
package obvatia.forms.issueworkordersinbatch;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.issueworkordersinbatch.DTOAssignWOSelection;
import obvatia.dto.issueworkordersinbatch.DTOIssueWorkOrdersInBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public final class AssignWorkOrdersThread extends Thread implements
        ABSProcessListener, ILoadProductsNotifier {

    // Show generation progress
    private JGenerationProgress progressDlg;

    /**
     * Products sent to the server for assignment; set by the constructor and only read afterwards.
     */
    private List<DTOIssueWorkOrdersInBatch> productList;

    private ABSResourceBundle res;

    private DTOAssignWOSelection selection;
    
    private SelectionCriteria selectionCriteria;

    /**
     * Listeners that receive the refresh event once the process finishes; filled through
     * addLoadProductsListener.
     */
    private List<ILoadProductsListener> loadProductsListener;
    
    // Get callback information
    private CallbackThread callbackThread;

    private DTODialogInfo dialogInfo;

    //~ Constructors ---------------------------------------------------------------------------------------------------
    AssignWorkOrdersThread(DTODialogInfo dialogInfo, List<DTOIssueWorkOrdersInBatch> productList, DTOAssignWOSelection selection, SelectionCriteria sc) {
        super();
        this.dialogInfo = dialogInfo;
        this.selection = selection;
        this.productList = productList;
        this.selectionCriteria = sc;
        res = ABSResourceBundle.getBundle("IssueWorkOrdersInBatch_Res");
        loadProductsListener = new ArrayList<>();
    }

    //~ Methods --------------------------------------------------------------------------------------------------------
    public void createAndStartGenerationProgress() {
        // Must run before start(): run uses progressDlg and callbackThread, and both are created
        // only here.
        progressDlg = new JGenerationProgress(res.getString("assignWorkOrdersTitle"), true, true);
        progressDlg.setCreateFinishedThread(true);

        progressDlg.setSize(600, 300);
        progressDlg.setVisible(true);
        // Registering this thread as a process listener is what later triggers processFinished and
        // the grid refresh.
        progressDlg.addABSProcessListener(this);

        // The callback object is keyed by this thread's hash code as text. run passes the same
        // object to the server's assignWorkOrders call.
        CallbackObject callbackObj = new CallbackObject(hashCode() + "");
        progressDlg.setCallbackObject(callbackObj);

        callbackThread = new CallbackThread(progressDlg, callbackObj);
        callbackThread.start();
    }

    @Override
    public void run() {
        
        try {
            // The server returns the print queues produced by the assignment; an empty list means
            // there is nothing to print.
            List<PrintQueue> printQueueList = ProxyAppServer.getInstance().getIssueWorkOrdersInBatchMgr(dialogInfo)
                    .assignWorkOrders(progressDlg.getCallbackObject(), productList, 
                            selection, selectionCriteria);
            
            // Called once the server call has returned and before any label printing starts.
            callbackThread.forSynchronize();

            // Labels are printed only when at least one print queue came back; the queues are
            // copied into a new ArrayList for the print call, with messages shown before and
            // after.
            if (!printQueueList.isEmpty()) {
                progressDlg.setMessage(res.getString("msgLabelPreparationStarted"));
                ProxyAppServer.getInstance().getApplicationAccessHelperMgr(dialogInfo)
                        .printLabelDirectly(new ArrayList<>(printQueueList));
                progressDlg.setMessage(res.getString("msgLabelPreparationFinished"));
            }
        } catch (ProcessCancelledException pce) {
            try {
                progressDlg.endProcess();
            } catch (Exception e) {
                progressDlg.dispose();
            }
        } catch (Exception ex) {
            // Any other failure disposes the dialog and shows the localized msgError dialog.
            progressDlg.dispose();
            ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
        } finally {
            // The finally block calls endProcess after every outcome, including the two catch
            // paths above.
            progressDlg.endProcess();
        }
    }

    @Override
    public void processStarted() {

    }

    @Override
    public void processFinished() {
        // Sends one refreshGridAfteraAssign event to every registered listener, in the order they
        // were added.
        notifyLoadProductsListeners(new LoadProductsEvent("refreshGridAfteraAssign"));
    }

    @Override
    public void addLoadProductsListener(ILoadProductsListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice; remove takes
        // out only the first match.
        loadProductsListener.add(listener);
    }

    @Override
    public void removeLoadProductsListener(ILoadProductsListener listener) {
        loadProductsListener.remove(listener);
    }

    @Override
    public void notifyLoadProductsListeners(LoadProductsEvent event) {
        loadProductsListener.forEach(l -> l.contentLoadProductsEventOccurred(event));
    }

}
