/*
 * Tab panel listing the finishing methods assigned to a plant department, the panel's parent
 * object. Add opens an available/selected dialog built from every product finishing method.
 * saveAllLines sends the table rows to the plant manager and then reloads the table from the
 * server. In mode 2, stored records missing from the table are sent with a 'D' flag. deleteRecord
 * calls the server directly unless the parent form is in mode 4.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.plant.PlantDepartmentFinMethod;
import obvatia.bl.product.FinishingMethod;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.plant.PlantDepartmentFinMethodTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlantDepartmentFinMethodTable extends JABSTablePanel{

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");
	JABSPresentationObject parentFrame;
	
	public PlantDepartmentFinMethodTable(JABSPresentationObject parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false, 69);
		setTitle(res.getString("tabFinishingMethods"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		// Rows removed through the panel go through deleteRecord instead of only leaving the
		// table.
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
		parentFrame = parentDataEntryForm;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailablePlantDepartmentFinMethod(getDialogInfo(), getAccessLevel(), this, true);
	}

	@Override
	public void actionRefreshGrid() {
		if (!actionsBeforeRefresh()) {
			return;
		}
		PlantDepartment plantDepartment = (PlantDepartment) getParentObject();
		// Refresh reads the parent department's list in memory, not the server; saveAllLines is
		// what reloads from the server.
		populate(plantDepartment.getAllFinishingMethods());
		actionsAfterRefresh();
	}

	@Override
	public void saveAllLines() {

		PlantDepartment plantDepartment = (PlantDepartment) getParentObject();
        List<PlantDepartmentFinMethod> selectedFinishingMethods = (List<PlantDepartmentFinMethod>) tableModel.getDataArray();
        
		// Only in mode 2 are stored records compared with the table to find deletions.
		if (getParentPresentationObject().getMode() == 2) {
			List<PlantDepartmentFinMethod> all = null;

			try {
				all = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoadAll(plantDepartment.getID(), PlantDepartmentFinMethod.class);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
			// If loading the stored records failed, nothing is flagged for deletion and only the
			// table rows are sent.
			if (all != null)
				for (PlantDepartmentFinMethod obj : all) {
					// Matching uses PlantDepartmentFinMethod equality. With stored X, Y, Z and
					// table rows X, Z, Y is appended with flag 'D' and sent along with X and Z.
					if (selectedFinishingMethods != null && selectedFinishingMethods.contains(obj)) {
						continue;
					} else {
						if (selectedFinishingMethods == null) {
							selectedFinishingMethods = new ArrayList<PlantDepartmentFinMethod>();
						}
						obj.setDbFlag('D');
						selectedFinishingMethods.add(obj);
					}
				}
		}
		
		try {
			ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).updatePlantDepartmentFinMethod(plantDepartment.getID(), selectedFinishingMethods);
        } catch (ServerArchipelException ex) {
        	ExceptionHandler.handleWithDialog (ex,"");                
		}
		List tableModelAfterSave;
		// The table is reloaded from the server even after the update failed, so it shows what is
		// actually stored.
		try {
			tableModelAfterSave = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoadAll(plantDepartment.getID(), PlantDepartmentFinMethod.class);
			populate (tableModelAfterSave);
		} catch (ServerArchipelException ex) {
        	ExceptionHandler.handleWithDialog (ex,"");                
		}
	}
	
    public void populate(List data) {
    	// The cast needs the model built by initTableModel to be an ABSPOChildTableModel.
    	ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
        poChildTM.populate(data);
    }
	

	@Override
	public void deleteRecord(long id) throws Exception {
		PlantDepartment plantDepartment = (PlantDepartment) getParentObject();
		// In mode 4 the server is not called, so the row leaves only the table.
		if (parentFrame.getMode() != 4) {
			ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).deletePlantDepartmentFinMethod(plantDepartment.getID(), id);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PlantDepartmentFinMethodTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();

		// Two columns bound to model columns 0 and 1, with preferred widths 75 and 300.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 300));
		return tcm;
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		// Rows come from populate, not from selection criteria, so there is no collection to
		// return.
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		PlantDepartment plantDepartment = (PlantDepartment) getParentObject();

		return header;
	}

	public void enableButtons(boolean enabled) {
		btnAdd.setEnabled(enabled);
		btnDelete.setEnabled(enabled);
	}
	
	private class AvailablePlantDepartmentFinMethod extends JABSAvailableOptions {

	    public AvailablePlantDepartmentFinMethod(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, boolean dbAccessEnabled) {
	        super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
	        setTitleForm(res.getString("titleMaintain_Finishing_Methods"));
	        setTitleAvailable(res.getString("titleAvailable_Finishing_Methods"));
	        setTitleSelected(res.getString("titleSelected_Finishing_Methods"));
	    }

	    @Override
	    protected IABSTableModel initTableModel() {
	        return new PlantDepartmentFinMethodTableModel();
	    }

	    @Override
	    public ArrayList getInitialCollectionAvailable() {
	    	ArrayList allData = new ArrayList();
	        try {
	            List<FinishingMethod> finishingMethods = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(null, FinishingMethod.class);
	            if (finishingMethods == null) {
	                return null;
	            }
	            for (Iterator it = finishingMethods.iterator(); it.hasNext();) {
	                FinishingMethod fm = (FinishingMethod) it.next();
	                PlantDepartmentFinMethod pdfm = new PlantDepartmentFinMethod(fm.getID());
	                pdfm.setCode(fm.getCode());
	                pdfm.setAllDescriptions(fm.getAllDescriptions());
	                allData.add(pdfm);
	            }
	            return allData;
	        } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly (ex, ex.getMessage());                
	        }
	        return allData;
	    }

	    @SuppressWarnings("unchecked")
	    @Override
	    public ArrayList getCollectionSelected() {
	        // Rows flagged 'D' are left out, so the dialog shows pending deletions as unselected.
	        ArrayList selectedArray = new ArrayList<PlantDepartmentFinMethod>();

	        for (Iterator it = parentTablePanel.getTableModel().getDataArray().iterator(); it.hasNext();) {
	            PlantDepartmentFinMethod pdfm = (PlantDepartmentFinMethod) it.next();
	            if (pdfm.getDbFlag() != 'D') {
	            	selectedArray.add(pdfm);
	            }
	        }
	        return selectedArray;
	    }

	    @Override
	    public PersistentObject selectedObject2TableObject(PersistentObject po) {
	        // Available items are already PlantDepartmentFinMethod objects, so they go into the
	        // table unchanged.
	        return po;
	    }
	    private JABSRedisplayField txtPlantDepartment;
	    @Override
	    public void fillHeaderPanelControls() {
	        PlantDepartment plantDepartment = (PlantDepartment) getParentObject();
	        try {
	            // Needs txtPlantDepartment from createHeaderPanel; an exception is only logged.
	            txtPlantDepartment.setText(plantDepartment.getCode(), plantDepartment.getDescription());
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly (ex, ex.getMessage());                
            }
	    }

	    @Override
	    protected void createHeaderPanel() {
	    	ABSResourceBundle resPlant = ABSResourceBundle.getBundle("Plant_Res");
	        headerPanel = new ABSGridBagPanel(getDialogInfo());
	        JLabel lblPlantDepartment = new JLabel();
	        lblPlantDepartment.setText(resPlant.getString("Plant_department"));
	        txtPlantDepartment = new JABSRedisplayField();
	        txtPlantDepartment.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
	        lblPlantDepartment.setLabelFor(txtPlantDepartment);
	        // Called after the field exists, so filling it cannot hit a null field.
	        fillHeaderPanelControls();
	        ((ABSGridBagPanel) headerPanel).addComponent(lblPlantDepartment, 1, 1);
	        ((ABSGridBagPanel) headerPanel).addComponent(txtPlantDepartment, 1, 2);
	    }
	}	
	
}
