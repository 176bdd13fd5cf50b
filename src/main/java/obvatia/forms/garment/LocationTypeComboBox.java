/*
 * Combo box of location types whose contents are replaced wholesale by each refresh method: every
 * one first clears the model, then fills it from the stockroom manager, from a single type or from
 * a given list. Instances come from createComboBox, which builds a fresh model; the constructor
 * keeps that same model in a field so the refresh methods can reach it. Server errors are passed
 * to ExceptionHandler and leave the list empty, since the rows were already cleared.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.LocationType;
import obvatia.models.garment.LocationTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class LocationTypeComboBox
    extends JABSComboBox {
  LocationTypeComboModel model;

  LocationTypeComboBox(DTODialogInfo dialogInfo,
                       LocationTypeComboModel model) {
    super(dialogInfo, model);
    this.model = model;
  }

  public static LocationTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
    LocationTypeComboModel cbModel = new LocationTypeComboModel();
    return new LocationTypeComboBox(dialogInfo, cbModel);
  }

  /**
   * Loads the location types available for a stockroom
   * @param stockroomID long
   */
  public void refreshLocationTypes(long stockroomID) {
    // Clearing before the call means a failed lookup leaves an empty list rather than the previous
    // stockroom's types.
    model.removeAllRows();

    try {
      List< LocationType > allStockRoomLocationsTypes =
          ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
          getAvailableLocationTypesStockroom(stockroomID);
      model.setDataArray(allStockRoomLocationsTypes);
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * The flag is passed unchanged to the server query.
   */
  public void refreshLocationTypesPerStockRoom(long stockroomID, boolean typeOverflowOrPick) {
    model.removeAllRows();

    try {
      List< LocationType > allStockRoomLocationsTypes =
          ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
          getAllLocationTypesPerStockroom(stockroomID, typeOverflowOrPick);
      model.setDataArray(allStockRoomLocationsTypes);
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }
  
  public void refreshLocationTypesPerStockRoom(long stockroomID) {
	  // A null literal can only match the String overload, since a boolean cannot be null; no item
	  // is preselected.
	  refreshLocationTypesPerStockRoom(stockroomID, null);
  }

  /**
   * Always queries with the flag false, then selects the first type whose code matches
   * locationType ignoring case; with no match the selection is left as the model has it.
   */
  public void refreshLocationTypesPerStockRoom(long stockroomID, String locationType) {
    model.removeAllRows();

    try {
      List< LocationType > allStockRoomLocationsTypes =
          ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
          getAllLocationTypesPerStockroom(stockroomID, false);
      model.setDataArray(allStockRoomLocationsTypes);
      if(locationType != null) {
		for (Object item : model.getDataArray()) {
			LocationType loc = (LocationType) item;
			if(loc.getCode().equalsIgnoreCase(locationType)) {
				setSelectedItem(loc);
				break;
			}		
		}
      }
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }
  
  /**
   * Shows exactly one item, the given type.
   */
  protected void showLocationType(LocationType lt){
	  model.removeAllRows();
	  ArrayList arr = new ArrayList<>();
	  arr.add(lt);
	  model.setDataArray(arr);
  }
  
  protected void refreshLocationTypesArray(List locationType){
	  model.removeAllRows();
	  try {
		  
	      // The given list is set as the model's data.
	      model.setDataArray(locationType);
	    }
	    catch (Exception e) {
	      ExceptionHandler.handle(e);
	    }
  }
}
