/*
 * Background thread that asks the delivery manager to fill the wearer accountability history for a
 * list of route controls, while a progress dialog gives feedback. The constructor builds and shows
 * that dialog and starts a CallbackThread tied to one CallbackObject. run then passes that same
 * CallbackObject to the server call, so the dialog and the server call share it. Callers construct
 * the thread and then call start.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class ThreadFillWearerAccountabilityHist extends Thread 
{
  public static final String SPACE = " ";

  private JGenerationProgress progressDlg;
  private ABSResourceBundle res;
  private ArrayList<RouteControl> routeControls = null;
  private DTODialogInfo dialogInfo;

  public ThreadFillWearerAccountabilityHist(DTODialogInfo dialogInfo,
                                                      ArrayList<RouteControl> routeControls)
     throws RemoteException
  {
    this.dialogInfo = dialogInfo;
    this.routeControls = routeControls;
    res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
    progressDlg = new JGenerationProgress(res.getString("titleRetrieveWearerAccountability"),true,true);
    progressDlg.setSize(800,500);
    progressDlg.setVisible(true);

    // The callback object is named after this thread's hash code.
    CallbackObject callbackObj = new CallbackObject("" + this.hashCode());
    progressDlg.setCallbackObject(callbackObj);
    CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
    callbackThread.start();
  }

  public void run()
  {
    try
    {
      progressDlg.startProcess();
      ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).fillWearerAccountabilityHist(
               progressDlg.getCallbackObject(), routeControls, ABSSettings.getCurrentOpenedForm(), -1L);
    }
    catch (Exception ex)
    {
      // On failure the dialog's process is ended, and if that throws the dialog is disposed
      // instead. The error dialog is shown after that.
      try
      {
        progressDlg.endProcess();
      }catch(Exception e)
      {
        progressDlg.dispose();
      }
      ExceptionHandler.handleWithDialog(ex,"");
    }
  }
}
