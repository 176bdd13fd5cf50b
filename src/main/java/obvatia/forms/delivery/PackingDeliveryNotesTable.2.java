package obvatia.forms.delivery;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.PackingNote;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.dto.delivery.DTOPackingNoteAssembler;
import obvatia.models.delivery.PackingDeliveryNotesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@SuppressWarnings({"unchecked","rawtypes"})
public class PackingDeliveryNotesTable extends JABSTablePanel implements
		ListSelectionListener {
	protected transient ABSResourceBundle res;

	transient ABSResourceBundle resButtons = ABSResourceBundle
			.getBundle("Buttons_Res");
	JABSButton btnReprintNote;
	JABSButton btnProcessDeliveryNote;
	JABSButton btnCancel;

	int tabNr;
	protected ArrayList<DTOPackingNote> selectedRows;
	protected RouteControl routeControl;
	protected boolean usePointOfSale;

	protected boolean settingOrderedQtyEditable;
	protected TableColumn tc;

	protected JABSButton btnContainerSticker;
	private PrintParkNoteButton btnPrintParkNote;
	protected JABSButton btnViewClientDeliveryNotes;

	protected JABSButton btnReExportDeliveryNotes;
	private JABSButton btnProofOfDeliveryEmail;
	private JABSButton btnProofOfDeliveryView;
	private JABSButton btnInternalProofOfDeliveryView;
	private boolean hasOMDINTERFACE;
	private boolean hasPODEmailSettingsPOD;
	
	JABSButton btnEmailDN;
	
	protected JABSUserInstructionButton btnUserInstruction;
	
	private DataEntryFormIC deliveryNoteDlg;
	private boolean ssALLOWCANCELWEIGHINGDELN;

	/**
	 * Make the right buttons enabled given the current selected rows
	 */
	public void refreshButtons() {
		// Only access level 0 counts as full access; it gates processing, cancelling, re-export
		// and proof-of-delivery email, not viewing or reprinting.
		boolean fullAccess = getAccessLevel() == 0;
		// A fresh list is built on every refresh, so the selection checks below never see rows
		// from an earlier selection.
		selectedRows = new ArrayList();
		int[] selected = table.getSelectedRows();
		boolean sendByEmail = true;
		boolean onlyOriginResidential = true;
		
		for (int i = 0; i < selected.length; i++) {
			// View indices are converted to model indices so the right note is read when the table
			// is sorted or filtered.
			Object pn = tableModel
					.getObjectAt(table.convertViewRowToModelRow(selected[i]));
			// The model may hold PackingNote entities or DTOs; entities are converted so every
			// check below works on DTOPackingNote.
			if (pn instanceof PackingNote) {
				pn = DTOPackingNoteAssembler.createDTOPackingNote(
						(PackingNote) pn,
						ABSSettings.getCurrentLanguage().getID());
			}
			if (pn != null) {
				DTOPackingNote pn1 = ((DTOPackingNote) pn);
				// Email is allowed only when every selected note has status "30", is not of origin
				// 6 or 7, and permits email; one failing row disables it for the whole selection.
				if (!pn1.getStatusCode().equals("30") || pn1.getOrigin() == 6 
						|| pn1.getOrigin() == 7 || !pn1.isEmailMayBeSent()) {
					sendByEmail = false;
				}
				onlyOriginResidential = onlyOriginResidential && pn1.getOrigin() == 13;
				selectedRows.add(pn1);
			}
		}
		// The flags start true, so an empty selection would otherwise leave email enabled.
		if (selectedRows.isEmpty()) {
			sendByEmail = false;
		}
		btnReprintNote.setEnabled(areRowsSelectedForReprint());
		btnProcessDeliveryNote.setEnabled(areRowsSelectedForProcess()
				&& fullAccess);
		// This overrides the two lines above: customer packing notes can always be reprinted but
		// never processed.
		if (areRowsSelectedForCustomerPackingNote()) {
			btnReprintNote.setEnabled(true);
			btnProcessDeliveryNote.setEnabled(false);
		}

		btnCancel.setEnabled(areRowsSelectedForCancel() && fullAccess && !areRowsSelectedWithCleanroomBatch());

		refreshBtnModify(fullAccess);

		if (btnContainerSticker != null) {
			btnContainerSticker.setEnabled(selectedRows != null
					&& selectedRows.size() == 1 
					&& ABSSettings.getWorkstationSettings().isPrintContainerSticker());
		}
		if (btnPrintParkNote != null) {
			btnPrintParkNote.setEnabled(selectedRows != null
					&& selectedRows.size() == 1 
					&& "20".equals(selectedRows.get(0).getStatusCode())
					);
		}
		refreshBtnAssignToRouteControl();
		if (btnViewClientDeliveryNotes != null) {
			btnViewClientDeliveryNotes.setEnabled(selectedRows != null 
					&& !selectedRows.isEmpty()
					&& onlyOriginResidential);
		}

		if (btnReExportDeliveryNotes != null) {
			btnReExportDeliveryNotes
					.setEnabled(areRowsSelectedForReExportDeliveryNotes()
							&& fullAccess);
		}

		btnEmailDN.setEnabled(sendByEmail);
		
		if (hasOMDINTERFACE) {
			boolean hasPod = areRowsSelectedForProofOfDelivery();
			if (hasPODEmailSettingsPOD) {
				btnProofOfDeliveryEmail.setEnabled(hasPod && fullAccess);
			}
			btnProofOfDeliveryView.setEnabled(hasPod);

			boolean hasInternalPod = areRowsSelectedForInternalProofOfDelivery();
			btnInternalProofOfDeliveryView.setEnabled(hasInternalPod);
		}

		boolean gridFilled = tableModel.getRowCount() != 0;
		if(btnUserInstruction != null){
			btnUserInstruction.setEnabled(gridFilled && btnUserInstruction.hasUserInstruction(getSelectedCustomer()));
		}
	}

	// Modify is enabled only for exactly one selected row; the button then switches between modify
	// and view mode for that row.
	private void refreshBtnModify(boolean fullAccess) {
		btnModify
				.setEnabled(selectedRows.size() == 1);
		if (btnModify
				.isEnabled()) {
			// The bundle is transient, so it can be null after deserialization and is reloaded
			// here.
			if (resButtons== null) {
				resButtons = ABSResourceBundle
						.getBundle("Buttons_Res");
			}
			// Without full access, or for a note that is view-only, the same button opens the note
			// read-only with the find icon.
			if (fullAccess 
				&& !isViewNote(selectedRows.get(0))
					
					) {
				btnModify
						.setIcon(ABSIconProvider
								.getInstance()
								.getImageIcon("/obvatia/icons/Modify.gif"));
				btnModify.setText(resButtons
						.getString("btnModify"));
				btnModify
						.setToolTipText(resButtons
								.getString("btnModify_ToolTipText"));
			} else {
				btnModify
						.setIcon(ABSIconProvider
								.getInstance()
								.getImageIcon("/obvatia/icons/find.gif"));
				btnModify.setText(resButtons.getString("btnView"));
				btnModify
						.setToolTipText(resButtons
								.getString("btnView_ToolTipText"));
			}
			
			if (ABSSettings.isShowToolbarText()) {
				btnModify.setABSText();
			}
		}
	}

	/**
	 * Kijkt na of geselecteerde rijen modify of view zijn voor details
	 */
	private boolean isViewNote(DTOPackingNote pn) {
		if (pn.getOrigin() == 6) {
			return !pn.getStatusCode().equals("10")
					&& !pn.getStatusCode().equals("20")
					|| !settingOrderedQtyEditable;
		}else

		if (pn.isCleanroomBatch()){
			return true;
		} else
			return pn.getOrigin() == 7
					|| (!pn.getStatusCode().equals("10")
							&& !pn.getStatusCode().equals("20") && !pn
							.getStatusCode().equals("25"));
	}

	/**
	 * Kijkt na of geselecteerde rijen verwerkt kunnen worden
	 */
	public boolean areRowsSelectedForProcess() {
		// Processing needs at least one row, and every row must have status "10", "20" or "25" and
		// an origin other than 6, 7 or 13.
		if (selectedRows.isEmpty()) {
			return false;
		}
		for (DTOPackingNote pn : selectedRows) {
			if (!pn.getStatusCode().equals("10")
					&& !pn.getStatusCode().equals("20")
					&& !pn.getStatusCode().equals("25")) {
				return false;
			}
			if (pn.getOrigin() == 6
					|| pn.getOrigin() == 13
					|| pn.getOrigin() == 7) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Kijkt na of geselecteerde rijen geannuleerd kunnen worden
	 */
	public boolean areRowsSelectedForCancel() {
		if (selectedRows.isEmpty()) {
			return false;
		}
		// Without point of sale only status "10" can be cancelled; with point of sale "10" and
		// "20" can. Origins 6, 11, 12 and 13 are never cancellable, and origin 8 only when
		// ssALLOWCANCELWEIGHINGDELN is set.
		for (DTOPackingNote pn : selectedRows) {
			if (!"10".equals(pn.getStatusCode()) && !usePointOfSale){
				return false;
			}
			if (usePointOfSale && !"20".equals(pn.getStatusCode()) && !"10".equals(pn.getStatusCode())) {
				return false;
			}
			if (pn.getOrigin() == 6
					|| pn.getOrigin() == 13) {
				return false;
			}
			if (pn.getOrigin() == 11
					|| pn.getOrigin() == 12) {
				return false;
			}
			if(!ssALLOWCANCELWEIGHINGDELN && pn.getOrigin() == 8){
				return false;
			}
		}
		return true;
	}

	/**
	 * Kijkt na of geselecteerde rijen herprint kunnen worden
	 */
	public boolean areRowsSelectedForReprint() {
		if (selectedRows.isEmpty()) {
			return false;
		}
		// The empty string marks that no status has been taken yet; the first row's status becomes
		// the one every other row must match.
		String status = "";
		int origin = -1;
		for (Iterator<DTOPackingNote> it = selectedRows.iterator(); it.hasNext();) {
			DTOPackingNote pn = (DTOPackingNote) it.next();
			// Any note with status "40" blocks reprinting of the whole selection.
			if (pn.getStatusCode().equals("40")) {
				return false;
			}
			if ("".equals(status)) {
				status = pn.getStatusCode();
			}
			if (!pn.getStatusCode().equals(status)) {
				return false;
			}
			
			if (origin == -1) {
				origin = pn.getOrigin();
			}
			// In status "20" without point of sale, origin 2 may not be mixed with another origin.
			// Only neighbouring rows are compared because origin is updated each pass; for example
			// origins 2, 2, 5 fail on the third row.
			if (status.equals("20") && !usePointOfSale && pn.getOrigin() != origin && (pn.getOrigin() == 2 || origin == 2)) {
				return false;
			}
			
			origin = pn.getOrigin();
			
			// Origin 6 notes with status "30" are never reprinted.
			if (pn.getOrigin() == 6
					&& pn.getStatusCode().equals("30")) {
				return false;

			}
		}
		return true;
	}

	// Re-export needs every selected note to have status "30" and an origin other than 13.
	public boolean areRowsSelectedForReExportDeliveryNotes() {
		if (selectedRows.isEmpty()) {
			return false;
		}
		for (Iterator<DTOPackingNote> it = selectedRows.iterator(); it.hasNext();) {
			DTOPackingNote pn = (DTOPackingNote) it.next();
			if (!pn.getStatusCode().equals("30"))
				return false;
			if (pn.getOrigin() == 13) {
				return false;
			}
		}
		return true;
	}

	// Returns true only when the selection is non-empty and every note has a proof of delivery.
	private boolean areRowsSelectedForProofOfDelivery() {
		if (selectedRows.isEmpty()) {
			return false;
		}
		DTOPackingNote pn = null;
		for (Iterator<DTOPackingNote> it = selectedRows.iterator(); it.hasNext();) {
			pn = (DTOPackingNote) it.next();
			if (!pn.isProofOfDelivery()) {
				return false;
			}
		}
		return true;
	}

	// Same rule as above, but for the internal proof of delivery.
	private boolean areRowsSelectedForInternalProofOfDelivery() {
		if (selectedRows.isEmpty()) {
			return false;
		}
		DTOPackingNote pn = null;
		for (Iterator<DTOPackingNote> it = selectedRows.iterator(); it.hasNext();) {
			pn = (DTOPackingNote) it.next();
			if (!pn.isInternalProofOfDelivery()) {
				return false;
			}
		}
		return true;
	}

	protected boolean routeControlSelectedNotSettledNotFinalized() {
		// True when a route control is set, its settlement status is not 3, and it has either no
		// extra info or finalization status 0.
		return routeControl != null
				&& routeControl.getSettlementstatus() != 3
				&& (routeControl.getRouteControlExtraInfo() == null
				|| (routeControl.getRouteControlExtraInfo().getFinalizationStatus() == 0));
	}

	// Requires routeControl to be set. Missing extra info counts as not completed; truck load
	// statuses 3 and 4 count as completed.
	protected boolean isTruckLoadStatusNotCompleted() {
		if (routeControl.getRouteControlExtraInfo() == null) {
			return true;
		}
		return routeControl.getRouteControlExtraInfo().getTruckLoadStatus() != 4
				&& routeControl.getRouteControlExtraInfo().getTruckLoadStatus() != 3;
	}

	@Override
	protected void refreshToolbar() {
		// The base toolbar is refreshed first so the selection-based states set below take
		// precedence.
		super.refreshToolbar();
		refreshButtons();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		deliveryNoteDlg = new DeliveryNoteDialog(getDialogInfo(),
				getAccessLevel(), tableModel);
		return deliveryNoteDlg;
	}

	@Override
	public void deleteRecord(long id) throws Exception {

	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PackingDeliveryNotesTableModel(getDialogInfo()) {
			@Override
			public String getColumnProperty(int col) {
				// On tab 3, model column 64 is bound to the "salesNote" property; every other tab
				// and column uses the default mapping.
				if (col == 64 && PackingDeliveryNotesTable.this.tabNr == 3) {
					return "salesNote";
				} else {
					return super.getColumnProperty(col);
				}
			}

		};
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();

		tcm.addColumn(new TableColumn(0,
				75));
		tcm.addColumn(new TableColumn(1,
				80));
		tcm
				.addColumn(new TableColumn(
						5, 80));
		tcm.addColumn(new TableColumn(
				6, 80));
		tcm.addColumn(new TableColumn(7,
				80));
		tcm
				.addColumn(new TableColumn(
						2, 80));
		tcm.addColumn(new TableColumn(
				3, 80));
		tcm
				.addColumn(new TableColumn(
						4, 80));
		tcm
				.addColumn(new TableColumn(
						25,
						80));

		return tcm;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a parent form no criteria can be built, so null is returned instead of an empty
		// list.
		if (getParentPresentationObject()==null) {
			return null;
		}
		// Tabs 1 and 3 filter over all notes and tabs 2 and 4 per customer. Tabs 3 and 4 pass true
		// to the sales note criteria; tabs 1 and 2 pass false.
		if (tabNr == 1) {
			sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
					.getExtendedSelectionCriteriaPerAll(sc);
			sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
					.getSelectionCriteriaForSalesNote(sc, false);

		} else if (tabNr == 2) {
			sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
					.getExtendedSelectionCriteriaPerCustomer(sc);
			sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
					.getSelectionCriteriaForSalesNote(sc, false);

		} else if (tabNr == 3) {
			sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
					.getExtendedSelectionCriteriaPerAll(sc);
			sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
					.getSelectionCriteriaForSalesNote(sc, true);
		} else if (tabNr == 4) {
			sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
					.getExtendedSelectionCriteriaPerCustomer(sc);
			sc = ((JMaintainDeliveryNotes) getParentPresentationObject())
					.getSelectionCriteriaForSalesNote(sc, true);
		}

		// History consult settings below 3 restrict the history filter: setting 2 uses today minus
		// 7 days, lower values use today.
		if (sc != null
				&& getParentPresentationObject() instanceof JMaintainDeliveryNotes
				&& ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult() < 3) {
			Date refDate = new Date(ABSCalendar.getInstance().getTime()
					.getTime());
			if (ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult() == 2) {
				refDate = ABSDateUtils.getDatePlusDays(refDate, -7);
			}

			// replace the history filter when its date differs from the reference date
			SelectionCriteria.ConditionObject co = sc.getConditionForField("filterForHistoryConsult");
			// The filter is replaced only when it already exists, so criteria without a history
			// filter get none added.
			if (co !=null && ABSDateUtils.compareSQLDates((Date) co.getValue(), refDate) != 0) {
				sc.removeCondition(co);
				sc.addCondition("filterForHistoryConsult",
						4, refDate,
						9);
			}
		}
		// Null criteria mean nothing may be loaded, so the load buttons are disabled and an empty
		// list is returned.
		if (sc==null) {
			btnLoadMore.setEnabled(false);
			btnLoadAll.setEnabled(false);
			return Collections.emptyList();
		} else {
			return ProxyAppServer
					.getInstance()
					.getDeliveryMgr(getDialogInfo())
					.getDetailsAllPackingAndDeliveryNotes(sc);
		}		
	}

	// Columns are matched by header text. A missing header counts as the empty string, and the
	// first match wins.
	protected TableColumn getTableColumn(String strHeaderColumn) {
		TableColumn tableColumn = null;
		TableColumn[] dataModelColumns = table.getDataModelColumns();
		for (int i = 0; i < dataModelColumns.length; i++) {
			tableColumn = (TableColumn) dataModelColumns[i];
			String strValue = "";
			if (tableColumn.getHeaderValue() != null) {
				strValue = tableColumn.getHeaderValue().toString();
			}
			if (strValue.equals(strHeaderColumn)) {
				return tableColumn;
			}
		}
		return null;
	}

	@Override
	public void populate(SelectionCriteria sc) {
		if (res == null) {
			res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
		}
		// Only tab 2 shows the invoice-appendix column. It is added once, bound to the last model
		// column, and on other tabs it is removed and unbound with index -1.
		if (tabNr == 2) {
			TableColumn[] dataModelColumns = table.getDataModelColumns();
			tc = getTableColumn(res.getString("showOnInvoiceAppendix"));
			if (tc == null) {
				tc = new TableColumn();
				tableColumnModel.addColumn(tc);
				tc.setModelIndex(dataModelColumns.length - 1);
			}

		} else {
			tc = getTableColumn(res.getString("showOnInvoiceAppendix"));
			if (tc != null) {
				tableColumnModel.removeColumn(tc);
				tc.setModelIndex(-1);
			}
		}
		// The column set is adjusted before the base populate loads data into it.
		super.populate(sc);
	}

}
