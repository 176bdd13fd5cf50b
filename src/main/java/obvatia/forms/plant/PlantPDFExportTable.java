/*
 * Lists the PDF export entries of the parent Plant that match its keyword file format, fetched
 * from the server with a generic query built from two conditions. The panel offers no entry dialog
 * and no delete action of its own. It also replaces the base table setup with empty behaviour.
 */
package obvatia.forms.plant;

import obvatia.bl.plant.Plant;
import obvatia.bl.plant.PlantPDFExport;
import obvatia.models.plant.PlantPDFExportTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlantPDFExportTable extends JABSTablePanel {

	public PlantPDFExportTable(JABSPresentationObject parentDataEntryForm, String title) {
		super(parentDataEntryForm.getDialogInfo(), false, 0);
		this.setTitle(title);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
	}


	/**
	 * Returns null when there is no parent, or when the plant's ID is 0 or lower.
	 */
	public Collection<PlantPDFExport> getCollection(SelectionCriteria conditions) throws Exception {
		Plant plant = null;
		if (getParentObjectSimple() != null) {
			plant = (Plant) this.getParentObjectSimple();
		}
		if (plant != null && plant.getID()>0) {
			SelectionCriteria sc = new SelectionCriteria();
			// Both conditions are joined with AND, so a row needs the plant ID and the plant's
			// current keyword file format.
			sc.addCondition("plant_id", SelectionCriteria.EQUAL, plant.getID(), SelectionCriteria.AND);
			sc.addCondition("keywordfileformat", SelectionCriteria.EQUAL, plant.getKeywordFileFormat(), SelectionCriteria.AND);
			return (ProxyAppServer.getInstance().getPlantMgr(getDialogInfo())).genericGetAll(sc, PlantPDFExport.class);
		}
		return null;
	}

	public void deleteRecord(long id) throws Exception {

	}

	protected IABSTableModel initTableModel() {
		return new PlantPDFExportTableModel();
	}

	/**
	 * Empty override, so none of the base class's table configuration runs.
	 */
	protected void configureTable() {
	}
	
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Two model columns, 0 and 1, with widths of 300 and 75.
		tcm.addColumn(new TableColumn(0, 300));
		tcm.addColumn(new TableColumn(1, 75));
		return tcm;
	}
	
	@Override
	protected DataEntryFormIC createDataEntryDialog() {
		// No dialog is created for adding or editing entries.
		return null;
	}
	
	
	private void actionKeywordSelected() {
		if (getParentPresentationObject() != null) {
			// Marks the parent form as changed when one is set.
			getParentPresentationObject().setSomethingChanged(true);
		}
	}
}
