/*
 * Lets a user choose which treatment types are linked to the subcontractor behind the parent table
 * panel by moving them between an available list and a selected list. The available list holds the
 * app server's external treatment types plus types linked in the database, minus types already in
 * the table. The selected list is read back from the table rows. On save, each selected type
 * becomes a link row that either reuses an existing database link's ID or is flagged 'I'. Database
 * links no longer selected are flagged 'D' and handed to the subcontractor together with the kept
 * rows.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.Subcontractor;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.product.TreatmentsPerSubcontractor;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;

public class AvailableTreatmentsTypePerSubcontractor extends JABSAvailableOptions {

	private transient ABSResourceBundle res;
	
	/**
	 * Read-only field that shows the current business unit's plant; fillHeaderPanelControls writes
	 * to it.
	 */
	private JABSRedisplayField txtPlant;
	
	/*
	 * -------------
	 * Constructors
	 * -------------
	 */
	
	public AvailableTreatmentsTypePerSubcontractor(DTODialogInfo dialogInfo, int accessLevel,
			JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		this.setTitleForm(res.getString("titleTreatmentsPerSubcontractor"));
		this.setTitleAvailable(res.getString("titleAvailableTreatments"));
		this.setTitleSelected(res.getString("titleSelectedTreatments"));
		table.setSortingAllowed(false);
	}

	@Override
	public ArrayList<TreatmentType> getInitialCollectionAvailable() {
		
		ArrayList<TreatmentType> allData = new ArrayList<TreatmentType>();
		// The parent object is the subcontractor, and its ID scopes both server queries below.
		long subcontractorID = getParentObject().getID();
		
		try {
			
			allData = this.getAllExternalAvailableTreatments(subcontractorID);
			
			ArrayList<TreatmentType> alreadyLinkedTreatments = new ArrayList<TreatmentType>();
			ArrayList<TreatmentType> data = new ArrayList<TreatmentType>();
			// These are the rows currently in the parent table, which may hold changes not yet
			// saved; their types are kept out of the available list.
			@SuppressWarnings("unchecked")
			List<TreatmentsPerSubcontractor> alreadyLinkedTreatmentsPerSubcontractor = (List<TreatmentsPerSubcontractor>) this.parentTablePanel.getTableModel().getDataArray();
			
			for (TreatmentsPerSubcontractor linkedTreatmentPerSubcontractor : alreadyLinkedTreatmentsPerSubcontractor) {
				alreadyLinkedTreatments.add(linkedTreatmentPerSubcontractor.getTreatmentType());
			}
			
			// Current available treatment types
			for (TreatmentType treatmentTypeAvailable : allData) {
				// Linear scan using equals: n available and m linked types cost up to n×m
				// comparisons, so 10 and 3 make at most 30.
				boolean alreadyLinked = false;
				for (TreatmentType treatmentTypeLinked : alreadyLinkedTreatments) {
					if (treatmentTypeAvailable.equals(treatmentTypeLinked)) {
						alreadyLinked = true;
						break;
					}
				}
				if (!alreadyLinked) {
					data.add(treatmentTypeAvailable);
				}
			}

			// Initially linked treatments in the database
			ArrayList<TreatmentsPerSubcontractor> initiatllyLinkedTreatmentsPerSubcontractor = this.getLinkedTreatmentsPerSubcontractor(this.getParentObject().getID());
			ArrayList<TreatmentType> initiallyLinkedTreatmentType = new ArrayList<TreatmentType>();
			
			initiallyLinkedTreatmentType = initiatllyLinkedTreatmentsPerSubcontractor.stream()
				.map(tt -> tt.getTreatmentType())
				.collect(Collectors.toCollection(ArrayList::new));
			
			// A type linked in the database but no longer in the table is offered again, so it can
			// be reselected; e.g. database A and B with table A puts B into the available list.
			for (TreatmentType treatment : initiallyLinkedTreatmentType) {
				if (!alreadyLinkedTreatments.contains(treatment)) {
					data.add(treatment);
				}
			}
			
			// allData is only replaced once both passes finish; if any step throws, the handler
			// runs and whatever allData held then is returned.
			allData = data;
			
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		
		return allData;
	}

	@Override
	public ArrayList<TreatmentType> getCollectionSelected() {
						
		@SuppressWarnings("unchecked")
		List<TreatmentsPerSubcontractor> allTreatmentsType = (List<TreatmentsPerSubcontractor>) this.parentTablePanel.getTableModel().getDataArray();
		
		if (allTreatmentsType == null) {
			return new ArrayList<TreatmentType>();
		}
		
		// Rows flagged 'D' are pending deletions, so their types do not count as selected.
		ArrayList<TreatmentType> selectedArray = allTreatmentsType.stream()
				.filter(e -> (e.getDbFlag() != 'D'))
				.map(e -> e.getTreatmentType())
				.collect(Collectors.toCollection(ArrayList::new));

		return selectedArray;
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		
		TreatmentType treatmentType = (TreatmentType) po;
		TreatmentsPerSubcontractor treatmentPerSubcontractor = new TreatmentsPerSubcontractor();
		
		// The link takes the plant of the current business unit rather than anything chosen in the
		// dialog.
		treatmentPerSubcontractor.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
		treatmentPerSubcontractor.setSubcontractor((Subcontractor) this.parentObject);
		treatmentPerSubcontractor.setTreatmentType(treatmentType);
		
		boolean exists = false;

		// This asks the server on every call, so saving k selected items makes k round trips; a
		// server error arrives as IllegalStateException.
		ArrayList<TreatmentsPerSubcontractor> alreadyLinkedTreatmentsPerSubcontractor = this.getLinkedTreatmentsPerSubcontractor(treatmentPerSubcontractor.getSubcontractor().getID());

		for (TreatmentsPerSubcontractor treatment : alreadyLinkedTreatmentsPerSubcontractor) {
			if (treatment.getTreatmentType().equals(treatmentType)) { 
				exists = true;
				// Reusing the stored ID ties the row to the existing database link, and such a row
				// gets no 'I' flag; e.g. type X already linked under ID 42 yields a row with ID
				// 42.
				treatmentPerSubcontractor.setID(treatment.getID());
				break;
			}
		}
		
		if (!exists) {
			treatmentPerSubcontractor.setDbFlag('I');
		}
		
		return treatmentPerSubcontractor;
	}

	@Override
	public void fillHeaderPanelControls() {
		
		// With no description in the current language, only the plant code is shown and the name
		// part is left empty.
		Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
		
		if (plant != null) {
			if (plant.getDescription(ABSSettings.getCurrentLanguage()) == null) {
				txtPlant.setText(plant.getCode(), "");
			} else {
				txtPlant.setText(plant.getCode(), plant.getName());
			}
		} else {
			txtPlant.setText("");
		}
	}

	@Override
	protected void createHeaderPanel() {
		// res is assigned only here, so this method must have run before any res lookup, including
		// those in the constructor.
		res = ABSResourceBundle.getBundle("Subcontractor_Res");
		
		headerPanel = new ABSGridBagPanel(getDialogInfo());
		
		JLabel lblPlant = new JLabel();
		lblPlant.setText(res.getString("lblPlant"));
		txtPlant = new JABSRedisplayField();
		txtPlant.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblPlant.setLabelFor(txtPlant);
		
		// The plant field is filled before the label and field are placed in the grid at (1,1) and
		// (1,2).
		this.fillHeaderPanelControls();
		((ABSGridBagPanel) headerPanel).addComponent(lblPlant, 1, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtPlant, 1, 2);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected boolean saveSelectedItems() {
		
		// An unchanged selection counts as a successful save and leaves the table and the
		// subcontractor untouched.
		if (!this.isSomethingChanged())
			return true;
		
		if (!this.validateSelectedValues())
			return false;
		
		this.setSomethingChanged(false);
		
		// Convert selected items to TreatmentPerSubcontractor
		ArrayList<TreatmentsPerSubcontractor> model2 = new ArrayList<TreatmentsPerSubcontractor>();
		
		try {
			// model1 holds the TreatmentType objects in the selected list, and each one is
			// converted to a link row.
			Iterator it = model1.getDataArray().iterator();
			
			while (it.hasNext()) {
				PersistentObject po = (PersistentObject) it.next();				
				PersistentObject tablePo = this.selectedObject2TableObject(po);
				model2.add((TreatmentsPerSubcontractor) tablePo);				
			}
			
			// These database links are fetched before the table is overwritten and are used to
			// find which links to delete.
			ArrayList<TreatmentsPerSubcontractor> alreadyLinkedTreatmentsPerSubcontractor = this.getLinkedTreatmentsPerSubcontractor(this.getParentObject().getID());
			
			// Copy selected items to parentTablePanel
			this.parentTablePanel.getTableModel().setDataArray(model2);
			
			// To delete, we need a model with all treatments per subcontractor
			// in order to set their Dbflag to D
			ArrayList<TreatmentsPerSubcontractor> model3 = new ArrayList<TreatmentsPerSubcontractor>();
			
			// model3 starts as a copy of model2, so the 'D' rows added next go only to the
			// subcontractor and never to the table.
			for (TreatmentsPerSubcontractor treatment : model2) {
				model3.add(treatment);
			}
			
			// A database link that contains does not find among the selected rows is flagged 'D';
			// e.g. database A and B with selection A gives model3 of A plus B marked for deletion.
			for (TreatmentsPerSubcontractor treatment : alreadyLinkedTreatmentsPerSubcontractor) {
				if (!model3.contains(treatment)) {
					treatment.setDbFlag('D');
					model3.add(treatment);
				}
			}
			
			((Subcontractor)this.getParentObject()).setAllTreatmentsType(model3);
			
			// This dialog only updates objects in memory and writes nothing to the server, so the
			// owning form is flagged as changed.
			parentTablePanel.getParentPresentationObjectGeneric().setSomethingChanged(true);

			return true;
		} catch (Exception tmce) {
			ExceptionHandler.handle(tmce);
			return false;
		}
	}

	/**
	 * Each call asks the server again; nothing is cached between calls.
	 */
	private ArrayList<TreatmentsPerSubcontractor> getLinkedTreatmentsPerSubcontractor (long subcontractorID) {
		
		ArrayList<TreatmentsPerSubcontractor> alreadyLinkedTreatmentsPerSubcontractor = new ArrayList<TreatmentsPerSubcontractor>();
		
		try {
			List<TreatmentsPerSubcontractor> alreadyLinkedTreatmentsList = ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).getAllTreatmentsTypePerSubcontractor(subcontractorID);
			alreadyLinkedTreatmentsPerSubcontractor = alreadyLinkedTreatmentsList.stream().collect(Collectors.toCollection(ArrayList::new));
		} catch (ServerArchipelException e) {
			// Server errors are logged and passed on, so callers never mistake a failed call for
			// no links.
			ExceptionHandler.handleWithLogOnly(e, "");
			throw new IllegalStateException(e);
		}
		
		return alreadyLinkedTreatmentsPerSubcontractor;
	}

	/**
	 * Unlike the link query, a server failure here is only logged, and the method returns null.
	 */
	private ArrayList<TreatmentType> getAllExternalAvailableTreatments (long subcontractorID) {
		
		ArrayList<TreatmentType> allData = null;

		try {
			List<TreatmentType> list = ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).getAllExternalAvailableTreatmentsType(subcontractorID);
			allData = list.stream().collect(Collectors.toCollection(ArrayList::new));			
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		
		return allData;
	}

}
