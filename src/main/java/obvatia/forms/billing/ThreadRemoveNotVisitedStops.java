/*
 * Background thread that removes or cancels stops that were not visited, reporting through a
 * progress dialog. A mode value of 4 selects the cancel title and skips the non-business-day line,
 * and any other value uses the delete title. The constructor shows the dialog and starts a
 * CallbackThread that shares one CallbackObject, which run then passes to the delivery manager
 * call.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.StopVO;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.util.List;

public class ThreadRemoveNotVisitedStops extends Thread 
{
  public static final String SPACE = " ";

  private JGenerationProgress progressDlg;
  private ABSResourceBundle res;
  private List<StopVO> stopsList = null;
  /**
   * Only the value 4 is checked, picking the cancel wording in both the constructor and run.
   */
  private int deleteNotVisitedStops;
  private DTODialogInfo dialogInfo;
   
  public ThreadRemoveNotVisitedStops(DTODialogInfo dialogInfo,
                                              List<StopVO> stopsList, int deleteNotVisitedStops)
  {
    this.dialogInfo = dialogInfo; 
    this.stopsList = stopsList; 
    this.deleteNotVisitedStops = deleteNotVisitedStops;
    res = ABSResourceBundle.getBundle("RouteStatusControl_Res");
    String tit = "";
    if(deleteNotVisitedStops == 4)
      tit = "titleCancelNotVisited";
    else 
      tit = "titleDeleteNotVisited"; // delete stops
    
    progressDlg = new JGenerationProgress(res.getString(tit),true,true);
    progressDlg.setSize(500,300);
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
      // Writes a blank line first, then a tab-separated column header and a dashed rule.
      progressDlg.setMessage("");
      if (deleteNotVisitedStops != 4) {
        progressDlg.setMessage(res.getString("txtCustomerNonBusinessDay"));
      }
      progressDlg.setMessage(res.getString("Stop_Number") + 
                             "\t" + res.getString("lblCustomer_Text"));
      progressDlg.setMessage("------------------------------------------------");
      // When the AUSCUSTOM module is present, deleteNotVisitedStopsRO is called instead. Both
      // calls get the same callback object and stop list.
      if(ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM))       
        ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).deleteNotVisitedStopsRO(progressDlg.getCallbackObject(), stopsList);
      else
        ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).deleteNotVisitedStops(progressDlg.getCallbackObject(), stopsList);
     }
    catch (ProcessCancelledException ex) {}
    catch (Exception ex)
    {
      // A user cancel arrives as ProcessCancelledException and ends the thread with no error
      // dialog. Other failures end or dispose the progress dialog and then report the error.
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
