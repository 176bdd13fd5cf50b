package obvatia.util;

import obvatia.callback.CallbackObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JProgressBar;

/**
 * A JABSSearchProgressBar keeps track of the amount of subelements that were processed of a search hit.
 */
public class JABSSearchProgressBar implements IProgressListener {

    private JProgressBar progressBar;

    private boolean processCanceled = false;

    private boolean processFinished = false;

    private boolean processStarted = false;

    private CallbackObject callbackObject = null;

    private ArrayList processListeners = new ArrayList();

    private int noOfSubunitsBar = 0;

    private int noOfUnitsBar = 1;

    private int currentNoOfUnitsbar = 0;

    private int currentNoOfSubunitsBar = 0;

    /**
     * Create a new progress bar.
     *
     * @param title Title of the progress bar.
     * @param progressBar Quick access to real process bar.
     */
    public JABSSearchProgressBar(String title, JProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Add an ABSProcessListener.
     *
     * @param pl the ABSProcessListener
     */
    public void addABSProcessListener(ABSProcessListener pl) {
        processListeners.add(pl);
    }

    /**
     * Remove an ABSProcessListener from the processListeners.
     *
     * @param pl the ABSProcessListener
     */
    public void removeABSProcessListener(ABSProcessListener pl) {
        processListeners.remove(pl);
    }

    /**
     * To be called at the start of the job.
     */
    public synchronized void startProcess() {
        // Listeners are called in registration order while this object's monitor is held. Another
        // thread calling a synchronized method here waits until all listeners return.
        processStarted = true;
        progressBar.setVisible(true);
        Iterator it = processListeners.iterator();
        while (it.hasNext()) {
            ABSProcessListener pl = (ABSProcessListener) it.next();
            pl.processStarted();
        }
    }

    /**
     * To be called at the end of the job.
     */
    public synchronized void endProcess() {
        // Every registered listener gets processFinished, whether the job ended normally or
        // through cancelJob.
        processFinished = true;
        Iterator it = processListeners.iterator();
        while (it.hasNext()) {
            ABSProcessListener pl = (ABSProcessListener) it.next();
            pl.processFinished();
        }
    }

    private boolean firstTime = true;

    /**
     * Called to initialize the number of units to be processed (before adding subunits). The number of subunits to be
     * processed should be set with the setNoOfSubunitsBar function when in each unit comes a set of subclasses to be
     * handled.
     *
     * @param noOfUnitsBar number of units to be processed.
     */
    public synchronized void setNoOfUnitsBar(int noOfUnitsBar) {
        // Only the first call sets the bar's 0..100 range and resets it. Later calls change only
        // the divisor.
        this.noOfUnitsBar = noOfUnitsBar;
        if (firstTime) {
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setValue(0);
            progressBar.setStringPainted(true);
            firstTime = false;
        }
    }

    /**
     * Called per unit to initialize the number of subunits to be processed of a unit..
     *
     * @param noOfSubUnitsBar number of subunits.
     */
    public void setNoOfSubunitsBar(int noOfSubUnitsBar) {
        // Called once per unit. It resets the subunit count, so that count never carries over into
        // the next unit's share.
        this.noOfSubunitsBar = noOfSubUnitsBar;
        currentNoOfSubunitsBar = 0;
    }

    /**
     * Cancels the job.
     */
    public synchronized void cancelJob() {
        // The cancelled flag is set before endProcess, so listeners that get processFinished
        // already see isProcessCancelled return true.
        processCanceled = true;
        endProcess();
    }

    /**
     * @return true if the job was cancelled by the user.
     */
    public boolean isProcessCancelled() {
        return processCanceled;
    }

    /**
     * @return true if the job is already finished.
     */
    public boolean isProcessEnded() {
        return processFinished;
    }

    /**
     * @return true if the job already was started.
     */
    public boolean isProcessStarted() {
        return processStarted;
    }

    /**
     * Called to set the current number of units processed.
     *
     * @param aCurrentNoOfUnitsBar current number of units processed.
     */
    public void setCurrentNoOfUnitsBar(int aCurrentNoOfUnitsBar) {
        this.currentNoOfUnitsbar = aCurrentNoOfUnitsBar;
        if (noOfUnitsBar > 0) {
            // With a total of zero or less the bar keeps its old value. 100 * current overflows
            // for very large unit counts.
            progressBar.setValue(100 * currentNoOfUnitsbar / noOfUnitsBar);
        }
    }

    /**
     * Called to set the number of subunits already processed of the current unit.
     *
     * @param aCurrentNoOfSubUnitsBar number of subunits already processed.
     */
    public void setCurrentNoOfSubunitsBar(int aCurrentNoOfSubUnitsBar) {
        this.currentNoOfSubunitsBar = aCurrentNoOfSubUnitsBar;
        if (noOfUnitsBar > 0) {
            // The subunit share fills the space of one unit. For example, with 4 units, 1 unit
            // done, 10 subunits and 5 subunits done: 100 * 1 / 4 = 25, plus 5 * 100 / (4 * 10) =
            // 12, giving 37. Both parts use integer division, so small fractions drop to 0.
            progressBar.setValue(
                100 * currentNoOfUnitsbar / noOfUnitsBar
                + (noOfSubunitsBar == 0 ? 0 : ((currentNoOfSubunitsBar * 100) / (noOfUnitsBar * noOfSubunitsBar))));
        }
    }

    /**
     * Increment a unit.
     */
    public void incrementBar() {
        // Moves to the next whole unit without resetting the subunit count. setNoOfSubunitsBar is
        // expected before the next subunit updates.
        this.currentNoOfUnitsbar++;
        if (noOfUnitsBar > 0) {
            progressBar.setValue(100 * currentNoOfUnitsbar / noOfUnitsBar);
        }
    }

    /**
     * Set a callback object.
     * @param aCallbackObject a CallbackObject.
     */
    public void setCallbackObject(CallbackObject aCallbackObject) {
        callbackObject = aCallbackObject;
    }

    /**
     * @return the callback object.
     */
    public CallbackObject getCallbackObject() {
        return callbackObject;
    }

    /**
     * Not implemented
     *
     * @param al list of messages
     */
    @Override
    public void appendMessagesToWindow(ArrayList<String> al) {
        //Not implemented
    }

    /**
     * Not implemented
     *
     * @param al list of objects to communicate
     */
    @Override
    public void setProcessedObjects(List<Object> al) {
        //Not implemented
    }

}
