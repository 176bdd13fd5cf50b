/*
 * Modal dialog that shows progress while a background thread loads remaining rows into an
 * IABSUpdateAll panel batch by batch. The constructor computes the expected batch count, builds
 * the bar and Cancel button, then starts a thread that runs this object. run() calls
 * addRemainingRowsToModel repeatedly until the panel reports completion or the work is cancelled,
 * advancing the bar per batch, then queues dispose on the event thread. Cancel, window close and
 * dispose all set processCancelled and poll processRunning until the loop has exited; those two
 * volatile flags are the only coordination between the threads.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.exceptions.OutOfMemoryWarningException;
import obvatia.forms.JABSDialog;
import obvatia.swing.button.JABSCancelButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.AbsThreadFactory;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class JABSTableUpdateProgressBarDialog extends JABSDialog implements Runnable
{
  private static ABSResourceBundle res = ABSResourceBundle.getBundle("JABSTablePanel_Res");

  private JProgressBar jProgressBar;
  /**
   * Expected number of batches, used as the denominator of the percentage.
   */
  private int noOfUnits;
  private int totalNumberOfRecords;
	private Frame parentFrame;
  private IABSUpdateAll panelToUpdate;
  // read and written by the loading thread and the UI thread
  private volatile boolean processCancelled;
  private volatile boolean processRunning;

  public JABSTableUpdateProgressBarDialog(DTODialogInfo dialogInfo, Frame parent, int howManyAtOnce,
      int remainingRecords, int totalNumberOfRecords, IABSUpdateAll panelToUpdate)
  {
    super(dialogInfo, parent, true);

    this.parentFrame = parent;
    this.totalNumberOfRecords = totalNumberOfRecords;
    this.panelToUpdate = panelToUpdate;
    // Example: 250 remaining rows in batches of 100 gives 250/100+1 = 3 units; 200 rows also gives
    // 3. A batch size of 0 falls back to 1 instead of dividing by zero.
    noOfUnits = (howManyAtOnce != 0) ? (remainingRecords / howManyAtOnce)+1 : 1;
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      // A layout failure is only logged; the dialog is still packed and the loading thread still
      // starts.
      ExceptionHandler.handleWithLogOnly(e, "");
    }
    pack();
    setResizable(false);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setTitle(res.getString("titleLoading")+" "+remainingRecords+" "+res.getString("titleAdditionalRows")+"...");
    // Closing the window runs the cancel path, which stops the loop and waits for it.
    addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent e)
        {
          btnCancelActionPerformed();
        }
      });
    if (parent != null)
    {
      setLocationRelativeTo(parent);
    }
    else
      centerDialog();

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    repaint();
    this.processCancelled = false;
    // Loading starts at the end of the constructor, before the caller shows the dialog.
    startNewLoadingThread(panelToUpdate);

  }

  private void startNewLoadingThread(IABSUpdateAll panelToUpdate)
  {
    // The thread is named after the panel's class.
    AbsThreadFactory populateGridThreadFactory = new AbsThreadFactory("Populate grid "+panelToUpdate.getClass().getName());
    Thread myUpdateThread = populateGridThreadFactory.newThread(this);
    myUpdateThread.start();
  }

  private void jbInit()
  {
    ABSGridBagPanel panelFields = new ABSGridBagPanel(getDialogInfo());
    ABSGridBagPanel panelButtons = new ABSGridBagPanel(getDialogInfo());
    JABSCancelButton btnCancel = new JABSCancelButton();
    btnCancel.setHorizontalAlignment(SwingConstants.CENTER);
    btnCancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {
        btnCancelActionPerformed();
      }
    });
    
    // The bar runs from 0 to 100 and shows a percentage, not a row count.
    jProgressBar = new JProgressBar();
    jProgressBar.setPreferredSize(new Dimension(300, 19));
    jProgressBar.setStringPainted(true);
    jProgressBar.setMinimum(0);
    jProgressBar.setMaximum(100);
    jProgressBar.setValue(0);

    panelFields.addAnchoredComponent(jProgressBar, 1, 1, 5, 1, GridBagConstraints.NORTH);
    panelButtons.addComponent(btnCancel, 1, 3, 1, 1);

    getContentPane().add(panelFields, BorderLayout.NORTH);
    getContentPane().add(panelButtons, BorderLayout.SOUTH);

    jProgressBar.setVisible(true);
  }

  private void btnCancelActionPerformed()
  {
    btnCancelActionPerformed(false);

  }

  private void btnCancelActionPerformed(boolean closeDlg)
  {
    btnCancelActionPerformed(closeDlg, null);
  }

  /**
   * Sets the cancel flag and then sleeps in 10 ms steps until run() clears processRunning. The
   * loop checks the flag only between batches, so this can wait for a whole
   * addRemainingRowsToModel call. It then optionally hides the dialog and reports the exception;
   * the cursor is reset in every case.
   */
  private void btnCancelActionPerformed(boolean closeDlg, Exception exception)
  {
    try
    {
      processCancelled = true;

      while (processRunning)
      {
        try
        {
          Thread.sleep(10);
        }
        catch (InterruptedException ie)
        {
          ExceptionHandler.handleWithLogOnly(ie, "");
          // Restores the interrupt status after logging; polling continues until the loop has
          // stopped.
          Thread.currentThread().interrupt();
        }
      }
      if (closeDlg)
      {
        setVisible(false);
      }
      if (exception != null)
      {
        ExceptionHandler.handleWithDialog(exception, res.getString("msgError"), panelToUpdate.getParentFrame());
      }
    }
    finally
    {
      setCursor(Cursor.getDefaultCursor());
    }
  }

  public boolean isProcessFinished()
  {
    return panelToUpdate.isProcessCompleted(true, totalNumberOfRecords);
  }
  
  /**
   * Loads the remaining rows, then closes the dialog.
   */
  public void run()
  {
    // The loop runs on the worker thread; dispose is queued afterwards, when processRunning is
    // already false, so it does not block.
    run(jProgressBar);
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        dispose();
      }
    });
  }
  
  /**
   * Messaggio utilizzato per essere chiamato da metodi che non girano in thread distinti.
   * @param jProgressBar
   */
  public void run(JProgressBar jProgressBar)
  {
    // Set before the first check so any cancel or dispose call made from now on waits for the
    // loop.
    this.processRunning = true;
    try {
    int currentNoOfUnitsbar = 0;
    boolean oneCycleComplete = false;
    // With oneCycleComplete false, a panel that is already complete skips the loop entirely.
    boolean populateFinished = panelToUpdate.isProcessCompleted(oneCycleComplete, totalNumberOfRecords); 
    while (!processCancelled && !populateFinished)
    {
    	try {
    		// A failure cancels the loop, so it exits after this pass's progress update. If the
    		// cause, or the cause's cause, is an OutOfMemoryWarningException, the dialog is shown
    		// with an empty message; otherwise it uses msgError.
    		panelToUpdate.addRemainingRowsToModel();
    	} catch (Exception ex) {
    		//Da verificare se sia necessario avere una gestione specifica per ogni tipo di eccezione, per il momento
    		//è sufficiente avere una distinzione tra OutOfMemoryWarningException e le altre.
    		processCancelled = true; //Deve essere messo a true per uscire dal ciclo (basta?)
    		boolean isOutOfMemoryWarning = false;
    		if (ex.getCause() != null) {
    			if (ex.getCause() instanceof OutOfMemoryWarningException
    					|| ex.getCause().getCause() instanceof OutOfMemoryWarningException)
    				isOutOfMemoryWarning = true;
    		}
			if (isOutOfMemoryWarning)
				ExceptionHandler.handleWithDialog(ex, "", parentFrame);
			else
				ExceptionHandler.handleWithDialog(ex, res.getString("msgError"), parentFrame);
    	}
      oneCycleComplete = true;
      currentNoOfUnitsbar++;
      if (noOfUnits > 0)
    	  jProgressBar.setValue((100 * currentNoOfUnitsbar) / (noOfUnits));
      jProgressBar.setStringPainted(true);
      // Passes the remaining batch count as well, e.g. 3-1 = 2 after the first batch.
      populateFinished = panelToUpdate.isProcessCompleted(oneCycleComplete, totalNumberOfRecords, (noOfUnits-currentNoOfUnitsbar));
      repaint(); 
    }
    } catch (Exception e) { 
      // Exceptions outside the per-batch handler are only logged.
      ExceptionHandler.handleWithLogOnly(e, "");
    } finally {
      // Cleared in finally so threads polling processRunning are released even after a failure.
      this.processRunning = false;
    }
  }

  /**
   * Cancels the loop and waits for it before releasing the window. run() has it called on the event
   * thread after processRunning is cleared, so it does not wait there.
   */
  public void dispose()
  {
    this.processCancelled = true;

    while (this.processRunning)
    {
      try
      {
        Thread.sleep(10);
      }
      catch (InterruptedException ie)
      {
        ExceptionHandler.handleWithLogOnly(ie, "");
		Thread.currentThread().interrupt();
      }
    }
    // The window is released only after the loop has stopped.
    super.dispose();
  }

  public boolean isProcessRunning()
  {
    // Reports the panel's completion check with oneCycleComplete false.
    return panelToUpdate.isProcessCompleted(false, totalNumberOfRecords);
  }
}
