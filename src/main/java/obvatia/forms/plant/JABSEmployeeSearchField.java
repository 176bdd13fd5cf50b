package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.models.plant.SearchEmployeeTableModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSSearchDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Search field of employees, found by their number. The filters narrow the employees to the
 * active ones, those of the current plant, and those whose function may use the dialogs given.
 * With secret employee numbers (allowAsterix) the number shows masked and the search dialog,
 * which would list the numbers, does not open.
 */
public class JABSEmployeeSearchField extends JABSExclusiveSearchField<Employee> {

	private static final String SECRET_MASK = "****";

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");
	/** Codes of the dialogs that the employee's function must allow. */
	private final List<String> dialogCodes = new ArrayList<>();
	private boolean filterForActivePlantAndDialog = false;
	private boolean filterForActiveOnly = false;
	private boolean filterForCurrentPlantOnly = false;
	private boolean allowAsterix = false;
	private boolean searchable = true;

	public JABSEmployeeSearchField(DTODialogInfo dialogInfo, String dialogCode) {
		// List.of throws on a null dialogCode. An empty code still counts as one entry, so the
		// DIALOG_CODE filter below is added for it.
		this(dialogInfo, List.of(dialogCode));
	}

	public JABSEmployeeSearchField(DTODialogInfo dialogInfo, List<?> dialogCodes) {
		super(dialogInfo);
		for (Object code : dialogCodes) {
			this.dialogCodes.add(String.valueOf(code));
		}
		setTitle(res.getString("titleEmployee"));
		setFaddingLabelText(getTitle());
		setInnerFaddingLabelText(getTitle());
	}

	public Employee getSelectedEmployee() {
		return (Employee) po;
	}

	@Override
	public void setPersistentObject(PersistentObject object) {
		po = object;
		Employee employee = (Employee) object;
		// With allowAsterix, the mask replaces the number. A null employee clears both the code
		// and the description.
		setDisplayedCode(employee == null ? null : allowAsterix ? SECRET_MASK : String.valueOf(employee.getEmployeeNumber()));
		setDisplayedDescription(employee == null ? null : employee.getName());
		getEditorField().setText(getDisplayText());
	}

	/** Shows a text in the field without changing the employee. */
	public void setText(String text) {
		getEditorField().setText(text);
	}

	/** Only active employees of the current plant whose function allows the dialogs. */
	public void setFilterForActivePlantAndDialog(boolean filter) {
		this.filterForActivePlantAndDialog = filter;
	}

	public void setFilterForActiveOnly(boolean filter) {
		this.filterForActiveOnly = filter;
	}

	public void setFilterForCurrentPlantOnly(boolean filter) {
		this.filterForCurrentPlantOnly = filter;
	}

	/** Whether the search dialog offers all plants rather than the employees working in all plants. */
	public boolean isFilterForAllPlants() {
		// The plant filter is off only when neither plant-restricting flag is set.
		return !filterForActivePlantAndDialog && !filterForCurrentPlantOnly;
	}

	/** Plant choice that the search dialog starts with: the current plant. */
	public int getDefaultPlantSearchType() {
		return 0;
	}

	public Plant getCurrentPlant() {
		return ABSSettings.getCurrentBusinessUnit().getPlant();
	}

	/** Secret employee numbers: the number shows masked. */
	public void setAllowAsterix(boolean allowAsterix) {
		this.allowAsterix = allowAsterix;
	}

	/** Whether the search dialog may open. */
	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	@Override
	public void openSearchDialog() {
		// While numbers are secret the dialog never opens, because it would list the numbers. This
		// holds even if setSearchable(true) was called.
		if (searchable && !allowAsterix) {
			super.openSearchDialog();
		}
	}

	@Override
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
		// filterForActivePlantAndDialog implies both the plant filter and the active filter.
		if (filterForCurrentPlantOnly || filterForActivePlantAndDialog) {
			sc.addCondition(Employee.PLANT_ID, SelectionCriteria.EQUAL, Long.valueOf(getCurrentPlant().getID()), SelectionCriteria.AND);
		}
		if (filterForActiveOnly || filterForActivePlantAndDialog) {
			// An employee is active when DATEACTIVE <= today <= DATEINACTIVE, with both bounds
			// inclusive.
			Date today = new Date(System.currentTimeMillis());
			sc.addCondition(Employee.DATEACTIVE, SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
			sc.addCondition(Employee.DATEINACTIVE, SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
		}
		// If no dialog codes are given, the dialog restriction is left out entirely.
		if (filterForActivePlantAndDialog && !dialogCodes.isEmpty()) {
			sc.addCondition("DIALOG_CODE", SelectionCriteria.IN, new ArrayList<>(dialogCodes), SelectionCriteria.AND);
		}
		return sc;
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String code) {
		SelectionCriteria sc = createSelectionCriteriaFromFilters();
		// The code is parsed as a Long employee number. It is added on top of the active filters,
		// so a filtered-out employee is not found by number either.
		sc.addCondition(Employee.EMPLOYEENUMBER, SelectionCriteria.EQUAL, Long.valueOf(code), SelectionCriteria.AND);
		return sc;
	}

	@Override
	protected boolean validateCode(String code) {
		// After trimming, only digits are accepted, since the code is the employee number.
		return super.validateCode(code) && code.trim().chars().allMatch(Character::isDigit);
	}

	@Override
	protected String getSearchCode(Employee employee) {
		return String.valueOf(employee.getEmployeeNumber());
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new SearchEmployeeTableModel();
	}

	@Override
	public JABSSearchDialog createDialog() {
		setEnabled(false);
		return new JABSEmployeeSearchDialog(getDialogInfo(), this, createDummyFrame());
	}

	/** The dialog keeps the field's filters: the user cannot widen them. */
	@Override
	public void actionsAfterCreatingDlg() {
		JABSEmployeeSearchDialog employeeDialog = (JABSEmployeeSearchDialog) dialog;
		// The dialog is restricted with the same combinations of flags that
		// createSelectionCriteriaFromFilters uses.
		if (filterForActiveOnly || filterForActivePlantAndDialog) {
			employeeDialog.restrictForActiveOnly(true);
		}
		if (filterForCurrentPlantOnly || filterForActivePlantAndDialog) {
			employeeDialog.restrictForCurrentPlantOnly(true);
		}
	}

	/** Columns to search on; the order matches getPropertyNameForListIndex and the dialog's lengths. */
	@Override
	public void addRowsInListModel() {
		// The list is emptied first so that repeated calls do not add the columns twice.
		columnSelectionModel.removeAllElements();
		columnSelectionModel.addElement(res.getString("lblSearchName_Text"));
		columnSelectionModel.addElement(res.getString("lblPhone"));
		columnSelectionModel.addElement(res.getString("lblNumber_Text"));
		columnSelectionModel.addElement(res.getString("lblName_Text"));
		columnSelectionModel.addElement(res.getString("lblMobile"));
		columnSelectionModel.addElement(res.getString("lblEmail"));
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		// Indices follow addRowsInListModel: 0 is the search name, 1 phone, 2 number, 3 name, 4
		// mobile, 5 email. Any other index also falls back to the search name.
		return switch (selectionCriteriaRow) {
			case 1 -> Employee.PHONENO;
			case 2 -> Employee.EMPLOYEENUMBER;
			case 3 -> Employee.NAME;
			case 4 -> Employee.MOBILENO;
			case 5 -> Employee.EMAIL;
			default -> Employee.SEARCHNAME;
		};
	}
}
