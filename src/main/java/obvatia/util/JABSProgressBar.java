package obvatia.util;

import obvatia.callback.CallbackObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Provides implementation of a JDialog containing a progress bar.
 */
public class JABSProgressBar extends JDialog implements IProgressListener {

    private JProgressBar jprogressBar;

    private CallbackObject callbackObject = null;

    private int noOfUnitsBar = 1;

    private int currentNoOfUnitsbar = 0;

    private boolean processCanceled = false;

    private boolean processFinished = false;

    private boolean processStarted = false;

    /**
     * The dialog is already visible when the constructor returns, because jbInit calls
     * setVisible(true).
     */
    public JABSProgressBar(Frame frame) {
        super(frame);
        jbInit();
        setLocationRelativeTo(frame);
        this.setResizable(false);
        pack();
        validate();
    }

    public JABSProgressBar(JDialog dlg) {
        super(dlg);
        jbInit();
        setLocationRelativeTo(dlg);
        this.setResizable(false);
        pack();
        validate();
    }

    /**
     * Builds and shows the dialog. The close button does nothing, so the window goes away only
     * through endProcess. The dialog is centred on the screen, with its size clamped to the screen
     * size, before the constructor positions it relative to the owner.
     */
    private void jbInit() {

        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setSize(new Dimension(300, 50));
        this.setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));
        jprogressBar = new JProgressBar();
        jprogressBar.setValue(0);
        jprogressBar.setStringPainted(true);

        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(jprogressBar, BorderLayout.CENTER);

        getContentPane().add(contentPane, null);
        setContentPane(contentPane);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

        this.setVisible(true);
    }

    private boolean firstTime = true;

    /**
     * Implemented method of ProgressListener used to initialize the total number of units to be processed.
     *
     * @param noOfUnitsBar The number of units that will have to be processed.
     */
    public synchronized void setNoOfUnitsBar(int noOfUnitsBar) {
        // Only the first call sets the 0..100 range. Later calls only change the total, and the
        // shown percentage is recomputed on the next progress update.
        this.noOfUnitsBar = noOfUnitsBar;
        if (firstTime) {
            jprogressBar.setMinimum(0);
            jprogressBar.setMaximum(100);
            jprogressBar.setValue(0);
            jprogressBar.setStringPainted(true);
            firstTime = false;
        }

    }

    /**
     * Implemented method of ProgressListener used to initialize the total number of subunits to be processed.
     * Nothing is done for a JABSProgressBar
     *
     * @param noOfUnitsBar The number of units that will have to be processed.
     */
    public synchronized void setNoOfSubunitsBar(int noOfUnitsBar) {
    }

    /**
     * Increments the progress bar with one step.
     */
    public void increment() {
        // Reads and writes the counter without synchronization, so concurrent increments can be
        // lost.
        setCurrentNoOfUnitsBar(currentNoOfUnitsbar + 1);
    }

    /**
     * The value is a percentage found by integer division. For example, 3 of 8 units gives 300 / 8
     * = 37. A total of zero or less leaves the bar unchanged, which avoids dividing by zero. 100 *
     * current overflows an int once current is above about 21 million.
     */
    public void setCurrentNoOfUnitsBar(int aCurrentNoOfUnitsBar) {
        currentNoOfUnitsbar = aCurrentNoOfUnitsBar;
        if (noOfUnitsBar > 0) {
            jprogressBar.setValue(100 * currentNoOfUnitsbar / noOfUnitsBar);
        }
        jprogressBar.setStringPainted(true);
    }

    /**
     * Implemented method of ProgressListener. Nothing is done for a JABSProgressBar
     */
    public void setCurrentNoOfSubunitsBar(int aCurrentNoOfSubUnitsBar) {
    }

    public void reset(String title) {
        setTitle(title);
        jprogressBar.setValue(0);
        jprogressBar.setMaximum(0);
    }

    public void setCallbackObject(CallbackObject aCallbackObject) {
        callbackObject = aCallbackObject;
    }

    public CallbackObject getCallbackObject() {
        return callbackObject;
    }

    public synchronized void startProcess() {
        processStarted = true;
        jprogressBar.setVisible(true);
    }

    /**
     * The ended flag is set before dispose, so a poller that sees the window close also sees
     * isProcessEnded return true.
     */
    public void endProcess() {
        setProcessEnded(true);
        jprogressBar.setVisible(false);
        dispose();
    }

    public boolean isProcessCancelled() {
        return processCanceled;
    }

    public boolean isProcessEnded() {
        return processFinished;
    }

    public void setProcessEnded(boolean b) {
        processFinished = b;
    }

    public boolean isProcessStarted() {
        return processStarted;
    }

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
