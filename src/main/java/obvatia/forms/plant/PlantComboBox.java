/*
 * Combo box of plants whose list is reloaded on demand. Each refresh method asks the plant or
 * application-access manager for a different subset and hands it to the shared PlantComboModel.
 * Instances come only from the two static factories: createComboBox stores headOfficeOnly and
 * loads at once through refresh(null), while createEmptyComboBox leaves the model unfilled. Every
 * server-backed refresh has the same shape: a failure goes to ExceptionHandler and the method
 * returns. The finally block still runs, so the model then receives whatever the list held, which
 * is null if the fetch itself threw.
 */
package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.models.plant.PlantComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlantComboBox extends JABSComboBox {
    
    /**
     * The same model that is passed to the superclass, kept here so the refresh methods can
     * replace its data.
     */
    private PlantComboModel plantCmbModel;
    /**
     * Read only by refresh and refreshWithDetails, and set by createComboBox before the first
     * load.
     */
    private boolean headOfficeOnly = false;
    
    private PlantComboBox(DTODialogInfo dialogInfo, PlantComboModel plantCmbModel) {
        super(dialogInfo, plantCmbModel);
        this.plantCmbModel = plantCmbModel;
    }
    
    public static PlantComboBox createComboBox(DTODialogInfo dialogInfo, boolean headOfficeOnly) {
        PlantComboModel plantCmbModel = new PlantComboModel();
        PlantComboBox cmbPlant = new PlantComboBox(dialogInfo, plantCmbModel);
        // Must be set before refresh(null) so that the first load already honours it.
        cmbPlant.headOfficeOnly = headOfficeOnly;
        cmbPlant.refresh(null);
        return cmbPlant;
    }

    /**
     * headOfficeOnly stays false, and nothing is loaded until a refresh method is called.
     */
    public static PlantComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
        PlantComboModel plantCmbModel = new PlantComboModel();
        return new PlantComboBox(dialogInfo, plantCmbModel);
    }
    
    public void refreshForOtherPlants(long plantID) {
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(null, Plant.class);
            // remove matches by equals, so the Plant built from the ID must compare equal to the
            // listed one for it to be dropped. If no entry matches, the full list is shown.
            dataArray.remove(new Plant(plantID));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }

    public void refreshForCopyPurgePlantConfiguration(long plantIdToBeExcluded) {
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllPlantsForCopyPurgeConfiguration(plantIdToBeExcluded);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }
    
    public void refresh(Plant plant) {
        List<Plant> dataArray = null;
        try {
            // In head-office mode the given plant is dropped from the head-office list when it has
            // no head office itself. Otherwise every plant is listed and the argument is ignored.
            if (headOfficeOnly) {
                dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllHeadOffices();
                if (plant != null && plant.getHeadOffice() == null) {
                    dataArray.remove(plant);
                }
            } else {
                dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(null, Plant.class);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }
    
    public void refreshWithDetails(Plant plant) {
        List<Plant> dataArray = null;
        try {
            if (headOfficeOnly) {
                dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllHeadOffices();
                if (plant != null && plant.getHeadOffice() == null) {
                    dataArray.remove(plant);
                }
            } else {
                // Differs from refresh only here, where the list comes from getDetailsAllPlants
                // instead of genericGetAll.
                dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getDetailsAllPlants(null);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }
    
    public void refreshForWebUserDialog() {
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getPlantsForWebUserDialog();
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }
    
    public void refreshForSystemUser() {
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getCollectionPerSystemUser();
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }

    public void refreshForSystemUserAndServicingStockroom() {
        List<Plant> dataArray = null;
        try {
            // Same as refreshForSystemUser except that getCollectionPerSystemUser is called with
            // true.
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getCollectionPerSystemUser(true);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }

    public void refreshForSystemUserExceptPlant(long plantID) {
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getCollectionPerSystemUser();
            // A null result becomes an empty list, so the model is cleared rather than given null.
            if (dataArray == null) {
                dataArray = new ArrayList<Plant>();
            }
            Iterator<Plant> it = dataArray.iterator();
            boolean found = false;
            // Removes through the iterator each entry whose ID equals plantID, skipping null
            // entries; for example, IDs 3, 7 and 9 with plantID 7 leave 3 and 9.
            while (!found && it.hasNext()) {
                Plant p = it.next();
                if(p!= null && p.getID() == plantID) {
                    it.remove();
                }
                
            } 
            
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }
    
    /**
     * Shows the given list as it is, with no server call and no exception handling.
     */
    public void refreshPlantsNotInDB(List<Plant> dataArray) {
        plantCmbModel.setDataArray(dataArray);
    }
    
    public void refreshForInternalProcessingBUActivities(long internalProcessingBUId) {
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getPlantListForInternalProcessingBusinessUnitID(internalProcessingBUId);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }

    /**
     * Both arguments go unchanged to the manager's method of the same name, so any filtering is
     * done by that call, not here.
     */
    public void refreshForLinkToPlant(boolean onlySameCountry, long originalRouteCountryID) {
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).refreshForLinkToPlant(onlySameCountry, originalRouteCountryID);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }

    public void refreshForForCopySortingRule() {
        List<Plant> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).refreshForForCopySortingRule();
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            plantCmbModel.setDataArray(dataArray);
        }
    }

}
