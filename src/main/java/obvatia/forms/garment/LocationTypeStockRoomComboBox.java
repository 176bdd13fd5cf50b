/*
 * Combo box listing only the active location types of one stockroom. refreshLocations clears the
 * model, fetches the stockroom's location-type links from the stockroom manager, keeps the type of
 * each link whose type is active, and sets those types as the rows. Instances come from
 * createComboBox, which supplies a fresh model that the constructor also keeps for
 * refreshLocations.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.LocationType;
import obvatia.bl.garment.LocationTypePerStockroom;
import obvatia.models.garment.LocationTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class LocationTypeStockRoomComboBox
     extends JABSComboBox {
  LocationTypeComboModel model;

  LocationTypeStockRoomComboBox(DTODialogInfo dialogInfo,
                       LocationTypeComboModel model) {
    super(dialogInfo, model);
    this.model = model;
  }

  public static LocationTypeStockRoomComboBox createComboBox(DTODialogInfo dialogInfo) {
	 
    LocationTypeComboModel cbModel = new LocationTypeComboModel();
    return new LocationTypeStockRoomComboBox(dialogInfo, cbModel);
  }

  /**
   * Loads the active location types of a stockroom
   * @param stockRoomID long
   */
  protected void refreshLocations(long stockRoomID) {
    // Cleared first, so a failed lookup leaves the list empty.
    model.removeAllRows();

    try {
      List< LocationTypePerStockroom > allStockRoomLocationsTypes =
          ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
          getAllLocationTypesStockroom(stockRoomID);
      List< LocationType > activeStockRoomLocationsTypes = new ArrayList();
      for (LocationTypePerStockroom allStockRoomLocationsType : allStockRoomLocationsTypes) {
        // Links whose type is inactive are dropped; the combo holds the types themselves, not the
        // links.
        if(allStockRoomLocationsType.getLocationType().isActive()) {
          activeStockRoomLocationsTypes.add(allStockRoomLocationsType.getLocationType());
        }
      }
      model.setDataArray(activeStockRoomLocationsTypes);
    }
    catch (Exception e) {
      // Errors are reported and the list stays empty.
      ExceptionHandler.handle(e);
    }
  }
}
