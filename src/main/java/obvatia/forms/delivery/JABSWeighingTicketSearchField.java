/*
 * Provides a search field for weighing tickets. It turns its filter flags and business-unit ids
 * into SelectionCriteria and loads matching tickets from the delivery manager into a
 * WeighingTicketTableModel. A chosen ticket is shown by its ticket number. The filter fields are
 * read each time criteria are built, so setters take effect on the next search. A typed number may
 * first get the current business unit's prefix in getFilteredCode, and getSelectionCriteriaForPO
 * adds ticket number, status and origin conditions on top of the filter criteria.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.exceptions.WarningException;
import obvatia.models.delivery.WeighingTicketTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSSearchDialog;
import obvatia.swing.JABSSearchField;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTextField;
import obvatia.swing.table.ABSTableSorter;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JABSWeighingTicketSearchField extends
		JABSExclusiveSearchField<WeighingTicket> {

	private static final Logger logger = LogManager.getLogger();

	/**
	 * Field initializers run in declaration order before the constructor body, so res must be
	 * declared before strTitle reads from it.
	 */
	transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("WeighingTicket_Res");
	String strTitle = res.getString("titleFind_Weighing_Ticket");
	String fdTitle = strTitle;

	/**
	 * Stays null until setPossibleStatusCodes is called, and is passed as it is to the delivery
	 * manager when filling the result table.
	 */
	private List<String> possibleStatusCodes;
	/**
	 * With these defaults a lookup accepts status codes 20 and 30 and the standard and
	 * clean-return origins, but not weight corrections; getSelectionCriteriaForPO is the only
	 * reader.
	 */
	private boolean filterForOutStandingNotes = true;
	private boolean filterForPrintedNotes = true;
	private boolean filterForOriginStandard = true;
	private boolean filterForOriginCleanReturn = true;
	private boolean filterForOriginCorrection = false;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private boolean showInactiveCustomers = false;

	private Customer defaultCustomer = null;

	/**
	 * Three states: true and false add a soilTicket condition, null adds none.
	 */
	private Boolean filterForSoil = null;

	/**
	 * Zero, the default, or any negative value adds no condition; it also turns off automatic
	 * prefixing in getFilteredCode when positive.
	 */
	private long filterForProcessingOrInvoiceingOrInternalBusinessUnitId;

	/**
	 * Zero or negative adds no condition.
	 */
	private long filterForProcessingOrInvoiceingBusinessUnitId;

	public JABSWeighingTicketSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setErrorMessageNotFound(res.getString("msgWeighing_Ticket_not"));
		setTitle(strTitle);
		setFaddingLabelText(fdTitle);
		setDisplayOneColumn(true);
		setInnerFaddingLabelText(res.getString("msgFound"));
	}

	/**
	 *
	 * @param filterForSoil
	 *            true: only the soil tickets are in searchField false: only the
	 *            non-soil tickets are in searchField null: no filter on soil
	 */
	public void setFilterForSoil(Boolean filterForSoil) {
		this.filterForSoil = filterForSoil;
	}

	public Boolean isFilterForSoil() {
		return filterForSoil;
	}

	public void setFilterForProcessingOrInvoiceingOrInternalBusinessUnitId(
			long filterForProcessingOrInvoiceingOrInternalBusinessUnitId) {
		this.filterForProcessingOrInvoiceingOrInternalBusinessUnitId = filterForProcessingOrInvoiceingOrInternalBusinessUnitId;
	}

	public long getFilterForProcessingOrInvoiceingOrInternalBusinessUnitId() {
		return filterForProcessingOrInvoiceingOrInternalBusinessUnitId;
	}

	public void setFilterForProcessingOrInvoiceingBusinessUnitId(
			long filterForProcessingOrInvoiceingBusinessUnitId) {
		this.filterForProcessingOrInvoiceingBusinessUnitId = filterForProcessingOrInvoiceingBusinessUnitId;
	}

	public long getFilterForProcessingOrInvoiceingBusinessUnitId() {
		return filterForProcessingOrInvoiceingBusinessUnitId;
	}

	public void setFilterForOriginStandard(boolean filterForOriginStandard) {
		this.filterForOriginStandard = filterForOriginStandard;
	}

	public boolean isFilterForOriginStandard() {
		return filterForOriginStandard;
	}

	public void setFilterForOriginCorrection(boolean filterForOriginCorrection) {
		this.filterForOriginCorrection = filterForOriginCorrection;
	}

	public boolean isFilterForOriginCorrection() {
		return filterForOriginCorrection;
	}

	public void setFilterForOriginCleanReturn(boolean filterForOriginCleanReturn) {
		this.filterForOriginCleanReturn = filterForOriginCleanReturn;
	}

	public boolean isFilterForOriginCleanReturn() {
		return filterForOriginCleanReturn;
	}

	public void setFilterForOutStandingNotes(boolean filterForOutStandingNotes) {
		this.filterForOutStandingNotes = filterForOutStandingNotes;
	}

	public boolean isFilterForOutStandingNotes() {
		return filterForOutStandingNotes;
	}

	public void setFilterForPrintedNotes(boolean filterForPrintedNotes) {
		this.filterForPrintedNotes = filterForPrintedNotes;
	}

	public boolean isFilterForPrintedNotes() {
		return filterForPrintedNotes;
	}

	@Override
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		SelectionCriteria sc;
		// Starts from the additional criteria when set, else from an empty one; every condition
		// below is ANDed onto it.
		if (getAdditionalSelectionCriteria() == null) {
			sc = new SelectionCriteria();
		} else {
			sc = (SelectionCriteria) getAdditionalSelectionCriteria().makeCopy();
		}

		if (filterForSoil != null) {
			sc.addCondition("soilTicket", SelectionCriteria.EQUAL,
					filterForSoil, SelectionCriteria.AND);
		}

		// Both business-unit flags compare against the ID of the business unit current in
		// ABSSettings at the moment the criteria are built.
		if (isFilterForBusinessUnit()) {
			sc.addCondition("processBU", SelectionCriteria.EQUAL,
					Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()),
					SelectionCriteria.AND);
		}

		if (isFilterForInternalProcessingBU()) {
			sc.addCondition("intenalProcessingBU",
					SelectionCriteria.EQUAL,
					Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()),
					SelectionCriteria.AND);
		}

		// For example, an id of 42 adds BUSSINESSUNIT_ID_Proc_or_Inv_or_Intern = 42, while 0 adds
		// nothing.
		if (filterForProcessingOrInvoiceingOrInternalBusinessUnitId > 0) {
			sc.addCondition(
					"BUSSINESSUNIT_ID_Proc_or_Inv_or_Intern",
					SelectionCriteria.EQUAL,
					Long.valueOf(filterForProcessingOrInvoiceingOrInternalBusinessUnitId),
					SelectionCriteria.AND);
		}
		if (filterForProcessingOrInvoiceingBusinessUnitId > 0) {
			sc.addCondition("BUSSINESSUNIT_ID_Proc_or_Inv", SelectionCriteria.EQUAL, Long.valueOf(filterForProcessingOrInvoiceingBusinessUnitId), SelectionCriteria.AND);
		}
		return sc;

	}

	@Override
	public void setPersistentObject(PersistentObject po) {
		this.po = po;
		// Casting null succeeds, and wt is only read in the non-null branch.
		WeighingTicket wt = (WeighingTicket)po;

		if (po == null) {
			setDisplayedCode(null);
			setDisplayedDescription(null);
		} else {
			// Ticket number 1234 shows as the code "1234" with an empty description.
			setDisplayedCode(Long.toString(wt.getTicketNumber()));
			setDisplayedDescription("");
		}

		((JABSSearchField.ABSSearchControlEditor) editor).setItemFocusLost();
	}

	@Override
	public void addRowsInTableModelForCondition(SelectionCriteria sc)
			throws Exception {
		// The current criteria and possibleStatusCodes go to the delivery manager, and its result
		// becomes the search table's data.
		setDataArrayNoRemoteDataContainer(ProxyAppServer.getInstance()
				.getDeliveryMgr(getDialogInfo())
				.getAllWeighingTicketsSearchFieldTable(sc, possibleStatusCodes));
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new WeighingTicketTableModel();
	}

	private TableColumnModel getDefaultColumns() {
		// Four columns for model indexes 0 to 3, at widths 60, 250, 60 and 60.
		DefaultTableColumnModel tcmDefault = new DefaultTableColumnModel();
		tcmDefault.addColumn(new TableColumn(0, 60));
		tcmDefault.addColumn(new TableColumn(1, 250));
		tcmDefault.addColumn(new TableColumn(2, 60));
		tcmDefault.addColumn(new TableColumn(3, 60));
		return tcmDefault;
	}

	@Override
	public void installDefaultforDialog() {
		if (tblSearchResultsModel != null) {
			tblSearchResults.setModel(tblSearchResultsModel);
			tableSorter = (ABSTableSorter) tblSearchResults.getModel();
			// Saved grid info is used when present; if reading it fails, the defaults are used and
			// the saved info is deleted so the failure is not repeated.
			if (dialog.getGridInfo() == null) {
				tableColumnModel = getDefaultColumns();
				tblSearchResults.setColumnModel(tableColumnModel);
			} else {
				try {
					tableColumnModel = dialog.getGridInfo()
							.getTableColumnModel(
									tblSearchResultsModel.getColumnCount());
					tblSearchResults.setColumnModel(tableColumnModel);
				} catch (Exception e) {
					tableColumnModel = getDefaultColumns();
					tblSearchResults.setColumnModel(tableColumnModel);
					dialog.deleteSavedGridInfo();
				}
			}
		}
		// The table is rebuilt from the model and the column model chosen above, replacing the
		// table configured in the branch; when the model is null, the column model is whichever
		// one was held before.
		tblSearchResults = new JABSTable(tblSearchResultsModel,
				tableColumnModel);
		tableSorter = (ABSTableSorter) tblSearchResults.getModel();

	}

	@Override
	public void addRowsInListModel() {
		try {
			// List order matters: index 0 is On_Date and index 1 is From_Date, matching
			// getPropertyNameForListIndex.
			columnSelectionModel.removeAllElements();
			columnSelectionModel.addElement(res.getString("On_Date"));
			columnSelectionModel.addElement(res.getString("From_Date"));
		} catch (Exception e) {
			logger.error("", e);
		}
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		String s;
		// Both list entries map to the same weighingDate property. Any other index, for example 2,
		// throws with the localized message followed by that index.
		switch (selectionCriteriaRow) {
		case 0:
			s = "weighingDate";
			break;
		case 1:
			s = "weighingDate";
			break;
		default:
			throw new IllegalArgumentException(
					res.getString("msgWeighing_Ticket1")
							+ selectionCriteriaRow);
		}
		return s;
	}

	/**
	 * Null when setPersistentObject was last given null.
	 */
	public WeighingTicket getSelectedNote() {
		return (WeighingTicket) po;
	}

	public List<String> getPossibleStatusCodes() {
		return possibleStatusCodes;
	}

	public void setPossibleStatusCodes(ArrayList possibleStatusCodes) {
		this.possibleStatusCodes = possibleStatusCodes;
	}

	@Override
	public JABSSearchDialog createDialog() {
		// The field is disabled before the dialog is built, and the dialog receives this field.
		setEnabled(false);
		return new JABSWeighingTicketSearchDialog(getDialogInfo(),
				this, createDummyFrame());
	}

	public void setDefaultCustomer(Customer defaultCustomer) {
		this.defaultCustomer = defaultCustomer;
	}

	public Customer getDefaultCustomer() {
		return this.defaultCustomer;
	}

	public void setShowInactiveCustomers(boolean showInactiveCustomers) {
		this.showInactiveCustomers = showInactiveCustomers;
	}

	public boolean isShowInactiveCustomers() {
		return showInactiveCustomers;
	}

	@Override
	protected void handleWarningException(WarningException e,
			String weighingTicketNumber) {
		// The message joins the localized ticket text, the number, the reasons text and the
		// warning's message. Focus then returns to the editor's text field so the user can retype.
		JOptionPane.showMessageDialog(
				this,
				res.getString("msgWeighingTicket")
						+ " "
						+ weighingTicketNumber
						+ " "
						+ res.getString("msgNotFoundReasons") + e.getMessage(),
				res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
		((JABSTextField) getEditor().getEditorComponent()).grabFocus();
	}

	@Override
	protected String getFilteredCode(String weighingTicketNumber) {

		// A prefix is added only when neither the internal-processing filter nor a positive
		// processing, invoicing or internal business-unit id is set, and the workstation enables
		// automatic prefixes. The current business unit supplies the prefix and length. On failure
		// the error is reported and null is returned instead of a code.
		if (!this.isFilterForInternalProcessingBU() && filterForProcessingOrInvoiceingOrInternalBusinessUnitId <= 0) { 
			if (ABSSettings.getWorkstationSettings().isAutomaticAddPrefix()) {
				try {
					weighingTicketNumber = addPrefixToNoteNumber(
							weighingTicketNumber,
							ABSSettings.getCurrentBusinessUnit().getWeighingTicketNumberPrefix(),
							ABSSettings.getCurrentBusinessUnit().getWeighingTicketNumberLength());
				} catch (Exception e) {
					ExceptionHandler.handle(e, res.getString("msgWeighing_Ticket"));
					return null;
				}
			}
		}

		return weighingTicketNumber;
	}

	@Override
	protected String getSearchCode(WeighingTicket obj) {
		// Uses the same decimal form of the ticket number as setPersistentObject displays.
		return String.valueOf(obj.getTicketNumber());
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String weighingTicketNumber) {
		// Starts from all the filter conditions, so the typed number only matches tickets that
		// also pass the soil and business-unit filters.
		SelectionCriteria sc = createSelectionCriteriaFromFilters();
		sc.addCondition("ticketNumber",
				SelectionCriteria.EQUAL, weighingTicketNumber,
				SelectionCriteria.AND);

		ArrayList<String> possibleStatuses = new ArrayList<String>();
		// The outstanding flag adds status code 20 and the printed flag adds 30; with both flags
		// false no status condition is added.
		if (this.filterForOutStandingNotes) {
			possibleStatuses.add("20");
		}
		if (this.filterForPrintedNotes) {
			possibleStatuses.add("30");
		}

		if (!possibleStatuses.isEmpty()) {
			sc.addCondition("possibleStatuses",
					SelectionCriteria.IN,
					possibleStatuses, SelectionCriteria.AND);
		}

		// Same pattern for origins. The defaults give standard and clean return; turning every
		// origin flag off adds no origin condition.
		ArrayList<Integer> possibleOrigins = new ArrayList<Integer>();
		if (this.filterForOriginStandard) {
			possibleOrigins.add(Integer.valueOf(WeighingTicket.ORIGIN_STANDARD));
		}
		if (this.filterForOriginCleanReturn) {
			possibleOrigins.add(Integer.valueOf(WeighingTicket.ORIGIN_CLEAN_RETURN));
		}
		if (this.filterForOriginCorrection) {
			possibleOrigins.add(Integer.valueOf(WeighingTicket.ORIGIN_WEIGHT_CORRECTION));
		}
		if (!possibleOrigins.isEmpty()) {
			sc.addCondition("origin",
					SelectionCriteria.IN,
					possibleOrigins, SelectionCriteria.AND);
		}
		return sc;
	}

}
