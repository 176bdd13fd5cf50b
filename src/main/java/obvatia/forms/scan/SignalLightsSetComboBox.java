/*
 * Builds a combo box over every SignalLightsSet that the scan manager's genericGetAll returns for
 * a fresh SelectionCriteria. The code sits in column 0 and the description in column 1. The
 * constructor is private, so instances come only from createComboBox.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.SignalLightsSet;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class SignalLightsSetComboBox extends JABSComboBox
{

  private SignalLightsSetComboBox(DTODialogInfo dialogInfo, ABSCodeDescriptionTableModel comboModel)
  {
    super(dialogInfo, comboModel);
  }

  public static SignalLightsSetComboBox createComboBox(DTODialogInfo dialogInfo)
  {
    // Stays null when the fetch throws; the error is reported and the model is then built from
    // null.
    List<SignalLightsSet> data = null;
    try
    {
      data = ProxyAppServer.getInstance().getScanMgr(dialogInfo).genericGetAll(new SelectionCriteria(), SignalLightsSet.class);
    }
    catch (Exception ex)
    {
      ExceptionHandler.handle(ex);
    }
    // An anonymous subclass casts each row to SignalLightsSet, and any column other than 0 or 1
    // yields null.
    ABSCodeDescriptionTableModel comboModel = new ABSCodeDescriptionTableModel(data)
    {
      @Override
      public Object getValueAt(int row, int col)
      {
        String code;
        switch (col)
        {
          case 0:
            code = ((SignalLightsSet)getObjectAt(row)).getCode();
            break;
          case 1:
            code = ((SignalLightsSet)getObjectAt(row)).getDescription();
            break;
          default:
            code = null;
        }
        return code;
      }
    };
    return new SignalLightsSetComboBox(dialogInfo, comboModel);
  }

}
