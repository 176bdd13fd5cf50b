/*
 * Finds packing notes by note number or delivery date through the delivery manager's combo list,
 * shown in a PackingNoteComboModel. Callers set the origin, status and customer filters first.
 * createSelectionCriteriaFromFilters turns these, the business-unit filter and any extra criteria
 * into AND conditions, and the lookup of a typed number starts from that result. A chosen note is
 * displayed by its number with an empty description.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.models.delivery.PackingNoteComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSSearchField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Search field of a packing (delivery) note by its note number. The origins and status codes it
 * searches can be limited, for example to correction tickets only.
 */
public class JABSPackingNoteSearchField extends JABSExclusiveSearchField<PackingNote> {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
	/** Origins searched (empty: every origin). */
	private final List<Integer> origins = new ArrayList<>();
	/** Status codes searched (empty: every status). */
	private final List<String> statusCodes = new ArrayList<>();
	/**
	 * A value of 0 or less adds no customer condition.
	 */
	private long customerID;

	public JABSPackingNoteSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("lblNoteNumber"));
		setFaddingLabelText(res.getString("lblNoteNumber"));
		setErrorMessageNotFound(res.getString("msgNote_not_found"));
		setDisplayOneColumn(true);
	}

	/** Only notes of these origins are found. */
	public void setFilterForOrigins(Integer... noteOrigins) {
		// Each call replaces the earlier filter, and a call with no arguments clears it so every
		// origin is found again. List.of rejects null elements with a NullPointerException.
		origins.clear();
		origins.addAll(List.of(noteOrigins));
	}

	/** Only notes with these status codes are found. */
	public void setFilterForStatusCodes(String... codes) {
		statusCodes.clear();
		statusCodes.addAll(List.of(codes));
	}

	/** Only notes of this customer are found (0: any customer). */
	public void setFilterForCustomer(long customerID) {
		this.customerID = customerID;
	}

	public PackingNote getSelectedNote() {
		return (PackingNote) getPersistentObject();
	}

	@Override
	public void setPersistentObject(PersistentObject po) {
		super.setPersistentObject(po);
		// A note is displayed by its number with an empty description; null clears both.
		setDisplayedCode(po == null ? null : String.valueOf(((PackingNote) po).getNoteNumber()));
		setDisplayedDescription(po == null ? null : "");
		((JABSSearchField.ABSSearchControlEditor) editor).setItemFocusLost();
	}

	@Override
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		// Conditions go onto the result of makeCopy, so the additional criteria stay as they were
		// for the next search.
		SelectionCriteria sc = getAdditionalSelectionCriteria() == null ? new SelectionCriteria()
				: (SelectionCriteria) getAdditionalSelectionCriteria().makeCopy();
		if (isFilterForBusinessUnit()) {
			sc.addCondition("processBU", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		}
		if (!origins.isEmpty()) {
			// The lists are passed as new ArrayLists, so a later filter change does not alter
			// criteria already built.
			sc.addCondition("origin", SelectionCriteria.IN, new ArrayList<>(origins), SelectionCriteria.AND);
		}
		if (!statusCodes.isEmpty()) {
			sc.addCondition("statuscode", SelectionCriteria.IN, new ArrayList<>(statusCodes), SelectionCriteria.AND);
		}
		if (customerID > 0) {
			sc.addCondition("customerid", SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
		}
		return sc;
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String noteNumber) {
		SelectionCriteria sc = createSelectionCriteriaFromFilters();
		// The typed number is matched as a string for equality, on top of all the filters.
		sc.addCondition("noteNumber", SelectionCriteria.EQUAL, noteNumber, SelectionCriteria.AND);
		return sc;
	}

	@Override
	protected String getSearchCode(PackingNote note) {
		return String.valueOf(note.getNoteNumber());
	}

	@Override
	public void addRowsInTableModelForCondition(SelectionCriteria sc) throws Exception {
		setDataArrayNoRemoteDataContainer(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllPackingNotesForCombo(sc));
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new PackingNoteComboModel();
	}

	@Override
	public void addRowsInListModel() {
		columnSelectionModel.removeAllElements();
		columnSelectionModel.addElement(res.getString("lblNoteNumber"));
		columnSelectionModel.addElement(res.getString("lblDelivery_Date"));
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		// Index 1 matches Delivery_Date, the second entry added in addRowsInListModel. Any other
		// index, including 0, searches by note number.
		return selectionCriteriaRow == 1 ? "deliveryDate" : "noteNumber";
	}
}
