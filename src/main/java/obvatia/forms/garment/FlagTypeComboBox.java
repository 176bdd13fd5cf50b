/*
 * Offers the flag types available under the installed modules. Type 1 is always offered, and types
 * 4, 5 and 3 are added in that order only when their modules are present. The module flags are
 * static and are filled by createComboBox, so refresh relies on a combo made through that factory.
 * A failure while building the list leaves the model empty.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.garment.FlagTableModel;
import obvatia.models.garment.FlagType;
import obvatia.models.garment.FlagTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

public class FlagTypeComboBox extends JABSComboBox {
  
  
  //--------------------------------------------------------------------------
	private static boolean hasPwbBasis;
	private static boolean hasUniqueItemService;
	private static boolean hasErgonContainer;

	/**
	 * This model is shared with the base combo by the constructor, so setting its data changes the
	 * visible items.
	 */
	FlagTypeComboModel model = null;

  //--------------------------------------------------------------------------
  FlagTypeComboBox(DTODialogInfo dialogInfo,FlagTypeComboModel model) {
    super(dialogInfo, model);
    this.model = model;    
  }

  //--------------------------------------------------------------------------
  public static FlagTypeComboBox createComboBox(DTODialogInfo dialogInfo){
    // Each call overwrites the static flags for all instances with the current module state.
    hasPwbBasis = ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);
    hasUniqueItemService = ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEITEMSERVICE);
    hasErgonContainer = ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER);
    FlagTypeComboModel cbModel = new FlagTypeComboModel();

    return new FlagTypeComboBox(dialogInfo, cbModel);
  }
  
  //--------------------------------------------------------------------------
  public void refresh()
  {
    
    try
    {
    	ArrayList<FlagType> list = new ArrayList<FlagType>(3);
    	list.add(new FlagType((short) 1, FlagTableModel.getTypeOfFlag((short) 1)));
    	if(hasPwbBasis)
    	  list.add(new FlagType((short) 4, FlagTableModel.getTypeOfFlag((short) 4)));	
    	if(hasUniqueItemService)
    	  list.add(new FlagType((short) 5, FlagTableModel.getTypeOfFlag((short) 5)));
    	if (hasErgonContainer)
    		list.add(new FlagType((short) 3, FlagTableModel.getTypeOfFlag((short) 3)));
        model.setDataArray(list);
    }
    catch (Exception ex)
    {
      ExceptionHandler.handle(ex);
      // Clears the rows so a failed refresh never leaves a partially built type list.
      model.removeAllRows();
    }
  }
  
}
