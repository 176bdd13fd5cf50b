/*
 * Swing combo box of plant departments, loaded from the application server's plant manager by
 * plant, by customer, with a business-unit check or across plants. Each loader records the key it
 * last loaded for (plantID, customerID, lastPlantID or lastCustID) and returns early when called
 * again with the same key, so repeated calls don't refetch. Several loaders can append one shared
 * "<All>" placeholder department, which selectALLPlantDepartment and isALLSelected recognise.
 * Factory methods return anonymous subclasses whose setEnabled also consults workstation settings
 * or a delegate. Load errors are passed to ExceptionHandler.
 */
package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.PlantDepartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlantDepartmentComboBox  extends JABSComboBox{

    private static final String ALL = "<All>";
    private ABSCodeDescriptionTableModel model;
    private long plantID = -1;
    private long customerID = -1;
    private boolean checkBU = false;
    private boolean showFromOtherPlants = false;
    private boolean showFromAllPlants = false;
	private static final int REFRESH_PLANT = 1;
	private static final int REFRESH_CUST = 2;
	private long lastPlantID = -1;
	private long lastCustID = -1;
    private PlantDepartment dummyALLPlantDepartment;
    
    PlantDepartmentComboBox(DTODialogInfo dialogInfo, ABSCodeDescriptionTableModel model) {
        super(dialogInfo, model);
        this.model = model;
    }

    @Override
    public boolean shouldAppearHightlighted(Object obj) {
        // A PlantDepartment is highlighted when it is not in the current model list, for example a
        // selected value that a later reload left out.
        if (obj instanceof PlantDepartment == false) {
            return false;
        }
        return (((ABSCodeDescriptionTableModel) getModel()).getDataArray().contains(obj) == false);
    }

    public static PlantDepartmentComboBox createComboBox(DTODialogInfo dialogInfo) {
        return new PlantDepartmentComboBox(dialogInfo, new ABSCodeDescriptionTableModel());
    }

    public static PlantDepartmentComboBox createComboBoxWODependent(DTODialogInfo dialogInfo) {
        return new PlantDepartmentComboBox(dialogInfo, new ABSCodeDescriptionTableModel()) {
            @Override
            public void setEnabled(boolean enabled) {
                // Without workstation settings the call does nothing, so the enabled state stays
                // as it was.
                if (ABSSettings.getWorkstationSettings() == null) {
                    return;
                }
                // Enabled only when no plant department is fixed in the workstation settings.
                super.setEnabled(enabled && ABSSettings.getWorkstationSettings().getPlantDepartment() == null);
            }
        };
    }

    /**
     * Enabled only when the workstation settings allow all plant departments for delivery notes.
     */
    public static PlantDepartmentComboBox createComboBoxWOPlantDepartmentDependent(DTODialogInfo dialogInfo) {
        return new PlantDepartmentComboBox(dialogInfo, new ABSCodeDescriptionTableModel()) {
            @Override
            public void setEnabled(boolean enabled) {
                if (ABSSettings.getWorkstationSettings() == null) {
                    return;
                }
                super.setEnabled(enabled && ABSSettings.getWorkstationSettings().getDelNoteAllPlantDepartments() == 1);
            }
        };
    }

    public static PlantDepartmentComboBox createComboBoxEnableDependent(DTODialogInfo dialogInfo, final IAbsComponentEnable delegate) {
        return new PlantDepartmentComboBox(dialogInfo, new ABSCodeDescriptionTableModel()) {
            @Override
            public void setEnabled(boolean enabled) {
                // The delegate is asked on every setEnabled call, so the result follows its
                // current state rather than the state at creation.
                super.setEnabled(enabled && delegate.shouldEnable());
            }
        };
    }

    public void refresh(long plantID) {
        refresh(plantID, false);
    }

    public void refresh(long plantID, boolean addAll) {
        refresh(plantID, addAll, false);
    }

    public void refresh(long plantID, boolean addAll, boolean checkBU) {
        refresh(plantID, addAll, checkBU, false);
    }    
    
    public void refresh(long plantID, boolean addAll,boolean checkBU, boolean showFromOtherPlants) {
        refresh(plantID, addAll, checkBU, showFromOtherPlants, false);
    }
    /**
     * 
     * @param plantID plant the plant departments are selected for
     * @param addAll if true combobox contains  ALL
     * @param checkBU if true plant departments are selected with business unit check, plantID has no influence
     * @param showFromOtherPlants if true select plant departments from plants other than plantID
     * @param showFromAllPlants if true select all plantDepartments from all plants
     */
    public void refresh(long plantID, boolean addAll,boolean checkBU, boolean showFromOtherPlants, boolean showFromAllPlants) {
        // The cache key is plantID plus the three selection flags; a repeated call with the same
        // values keeps the current list.
        if (this.plantID == plantID && this.checkBU == checkBU &&
                this.showFromOtherPlants == showFromOtherPlants &&
                this.showFromAllPlants == showFromAllPlants) {
            return;
        }

        this.plantID = plantID;
        // Clearing customerID makes a later refreshPlantDepartmentPerCustomer refetch, even for
        // the customer it loaded before.
        this.customerID = -1;
        this.checkBU = checkBU;
        this.showFromOtherPlants = showFromOtherPlants;
        this.showFromAllPlants = showFromAllPlants;
        List plantDepartments = null;
        try {
            // Branch order matters: checkBU wins over the plant flags and ignores plantID, and
            // showFromOtherPlants wins over showFromAllPlants.
            if (!checkBU){
                if (showFromOtherPlants){
                    // A plantID of zero or less gives a null list here, so the model ends up empty
                    // or holding only "<All>".
                    plantDepartments = plantID > 0 ? ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllFromOtherPlants(plantID) : null;
                }else if (!showFromAllPlants) {
                    plantDepartments = plantID > 0 ? ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoadAll(plantID,PlantDepartment.class) : null;
                } else {// select all Plant Departments from all plants
                    plantDepartments = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllFromOtherPlants(-1);
                }
            }else{
                plantDepartments = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getPlantDepartmentsWithBUCheck();
            }
            
            
            if (addAll) {
                // The id argument only matters on the first call that creates the shared
                // placeholder; later calls return that same object.
                PlantDepartment plDept = getDummyALLPlantDepartment(  !showFromAllPlants ? -1 : -2, true);
                if (plantDepartments == null) {
                    plantDepartments = new ArrayList<PlantDepartment>();
                }
                plantDepartments.add(plDept);
            }

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            // The finally block also runs after the catch returns, so a failed server call, which
            // leaves the list null, still sets the model to null.
            model.setDataArray(plantDepartments);
        }
    }

    public void refreshForPlant(long plantID, boolean addAll) {
        // Only a positive plantID is cached, so a call with zero or less always reloads;
        // customerID and the selection flags are left unchanged.
        if (plantID > 0 && this.plantID == plantID) {
            return;
        }

        this.plantID = plantID;
        List plantDepartments = null;
        try {
            plantDepartments = plantID > 0 ? ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoadAll(plantID,PlantDepartment.class) : null;

            if (addAll) {
                PlantDepartment plDept = getDummyALLPlantDepartment();
                if (plantDepartments == null) {
                    plantDepartments = new ArrayList<PlantDepartment>();
                }
                plantDepartments.add(plDept);
            }

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            model.setDataArray(plantDepartments);
        }
    }

    private PlantDepartment getDummyALLPlantDepartment(){
        return getDummyALLPlantDepartment(-1, false);
    }
    
    /**
     * The placeholder is created once per combo box and reused, so its id comes from whichever
     * caller creates it first: if refresh with showFromAllPlants runs first, the id is -2, and
     * refreshForPlant later appends that same -2 object. The system user and timestamp are set
     * only when that first caller asks for them.
     */
    private synchronized PlantDepartment getDummyALLPlantDepartment(long id, boolean addSysUserAndTimestamp){
        if (dummyALLPlantDepartment == null){
            dummyALLPlantDepartment = new PlantDepartment(id);
            dummyALLPlantDepartment.setCode(ALL);
            if (addSysUserAndTimestamp){
                dummyALLPlantDepartment.setSystemUserID(1);
                dummyALLPlantDepartment.setTimestamp(Timestamp.valueOf(LocalDateTime.now()));                
            }
        }
        return dummyALLPlantDepartment;
    }
    
    
    
    public void refreshPlantDepartmentPerCustomer(long customerID) {
        if (this.customerID == customerID) {
            return;
        }
        this.customerID = customerID;
        // Resetting plantID makes the next plant-based refresh refetch.
        this.plantID = -1;
        List<PlantDepartment> plantDepartments = null;

        try {
            plantDepartments = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllPlantDepartmentPerCustomer(customerID);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        } finally {
            model.setDataArray(plantDepartments);
        }

    }

    public void setModelData(List l) {
        model.setDataArray(l);
    }

    public List getModelData() {
        return model.getDataArray();
    }

    public void selectDefaultPlantDepartment() {
        if (model.getDataArray() == null || model.getDataArray().isEmpty()) {
            return;
        }
        // Selects the first default department in list order; with no default the selection is
        // left unchanged.
        for (PlantDepartment plantDepartment: (List<PlantDepartment>)model.getDataArray()) {
            if (plantDepartment.isDefault()) {
                setSelectedItem(plantDepartment);
                break;
            }
        }
    }
    
    public void selectALLPlantDepartment(){
        PlantDepartment pd = getDummyALLPlantDepartment();
        setSelectedItem(pd);
    }

    public boolean isALLSelected(){
        PlantDepartment pd = (PlantDepartment) getSelectedItem();
        // The test accepts any non-positive id, so it matches the placeholder whether it was
        // created with -1 or -2.
        return pd !=null && pd.getID() <=0 && ALL.equals(pd.getCode());
    }

    
    public void refreshForCustomersDefOrProcBU(long customerID) {
		// The early return needs both conditions: the inherited isOptimisedRefreshFor must report
		// REFRESH_CUST, and the customer must match the last one loaded.
		if (isOptimisedRefreshFor (REFRESH_CUST) && lastCustID == customerID){ 
			return;
		}
    	// lastCustID is updated before the fetch, so it is recorded even when the fetch then
    	// fails.
    	lastCustID = customerID;
    	List<PlantDepartment> dataArray = null;
    	try {
    		dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllPlantDepForCustomersDefOrProcBU(customerID);
		} catch (Exception ex) {
       		ExceptionHandler.handle(ex);
		}finally{
    		setModelData(dataArray);
    	}
		// Reached after a handled exception too, because the catch does not return.
		setLastRefresh(REFRESH_CUST);
	}
    
    public void refreshPlantDepartmentsForPlant(long plantID) {
		if (isOptimisedRefreshFor (REFRESH_PLANT) && lastPlantID == plantID){ 
			return;
		}
    	lastPlantID = plantID;    	
    	List<PlantDepartment> allPlantDep = null;

		try {
    		// Unlike the other loaders, this merges into the current list instead of replacing it.
    		// getIndexOf skips entries already present, so repeated calls add no duplicates.
    		allPlantDep = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllPlantDepartmentsForCombo(plantID);        
    		for (Iterator plD = allPlantDep.iterator(); plD.hasNext();) {
				Object pl = plD.next();
				if (model.getIndexOf(pl) ==-1)
					model.addObject(pl);
			}
        	
		} catch (Exception ex) {
       		ExceptionHandler.handle(ex);
		}
		setLastRefresh(REFRESH_PLANT);
	}    
    
    public void refreshPlantDepartmentsForPlantID(long plantID) {
		// Uses the same lastPlantID as refreshPlantDepartmentsForPlant, so after that method loads
		// plant 7, a call here with 7 returns without replacing the list.
		if (lastPlantID == plantID){ 
			return;
		}
    	lastPlantID = plantID;    	
    	List<PlantDepartment> allPlantDep = null;

		try {
    		allPlantDep = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllPlantDepartmentsForCombo(plantID);        
		} catch (Exception ex) {
       		ExceptionHandler.handle(ex);
		} finally {
			setModelData(allPlantDep);
		}
	}
    
    /**
     * No cache check here, so every call queries both lists from the server again.
     */
    public void refreshForCustomersDefOrProcBUAndExcludePlant(long customerID, long plantID) {
    	List<PlantDepartment> dataArray = null;
    	List<PlantDepartment> allPlantDep = null;
    	ArrayList<PlantDepartment> result = new ArrayList<PlantDepartment>();
    	try {
    		dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllPlantDepForCustomersDefOrProcBU(customerID);
    		allPlantDep = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllPlantDepartmentsForCombo(plantID);    		

		} catch (Exception ex) {
       		ExceptionHandler.handle(ex);
		}finally{
			// If the plant list could not be loaded, the customer list is shown unfiltered.
			if (allPlantDep == null) {
	    		setModelData(dataArray);
			}else{
				// With an empty or null customer list the model is cleared.
				if (dataArray != null && !dataArray.isEmpty()) {
					for (Iterator<PlantDepartment> pl = dataArray.iterator(); pl.hasNext();) {
						PlantDepartment plantDep = pl.next();
						// Filtering relies on PlantDepartment equality: customer departments A, B,
						// C minus plant departments B gives A, C.
						if (!allPlantDep.contains(plantDep)) {
							result.add(plantDep);
						}
					}
				}
				setModelData(result);
				
			}
    	}
    }
    
    public PlantDepartment getDefaultPlantDep() {
    	// Returns the first department flagged as default in model order, or null when the list is
    	// null or has no default.
    	List data = ((ABSPOTableModel)getModel()).getDataArray();
    	if (data != null) {
			for (Iterator<PlantDepartment> pl = data.iterator(); pl.hasNext();) {
				PlantDepartment pd = pl.next();
				if (pd.isDefault()) {
					return pd;
				}
			}
		}
    	
    	return null;
    }

	/**
	 * This changes only the key that refresh compares; nothing is reloaded. For example,
	 * setPlantID(7) followed by refresh(7) with unchanged flags returns early.
	 */
	public void setPlantID(long plantID) {
		this.plantID = plantID;
	}
}
