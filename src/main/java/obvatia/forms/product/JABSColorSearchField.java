/*
 * Searches Color records by code or description with upper-cased input, and narrows the results by
 * custom-colour and emblem-usage flags set on the field. When the server reports the UNFCUSTOM
 * module, the text after the last pipe is dropped from the typed input before searching. The
 * single-code lookup and the results table both pass through the same filter routine. That routine
 * always adds an emblem definition condition for 3, and ORs it with any other requested definition
 * inside a criteria group. Creating the dialog disables the field, and once the dialog exists it
 * copies its filters from the field.
 */
package obvatia.forms.product;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Color;
import obvatia.models.product.ColorTableModelForSearch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSSearchDialog;
import obvatia.swing.JABSSearchField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSTableSorter;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SelectionCriteriaGroup;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Color search field
 */
public class JABSColorSearchField extends JABSExclusiveSearchField<Color> {
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ColorSearchDialog_Res");
	/**
	 * Read once in the constructor, so a module change on the server afterwards is not seen by
	 * this field.
	 */
	private boolean hasUNFCUSTOM;
	private boolean filterOnCustomColor;
	private boolean filterOnEmblemTypeCompany;
	private boolean filterOnEmblemTypeName;
	private boolean filterOnEmblemTypeOther;
	private boolean filterOnEmblemTypeTitle;
	/**
	 * 0 means that no extra emblem definition is requested; only the fixed value 3 then applies.
	 */
	private int filterOnEmblemDefinition = 0;

	public JABSColorSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleSearchForColors"));
		setFaddingLabelText(res.getString("titleSearchForColors"));
		setUppercase(true);
		setInnerFaddingLabelText(res.getString("titleFoundColors"));
		hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
	}
	
	private TableColumnModel getDefaultColumns() {
		DefaultTableColumnModel defaultTableColumn = new DefaultTableColumnModel();
		defaultTableColumn.addColumn(new TableColumn(0, 60)); // code
		defaultTableColumn.addColumn(new TableColumn(1, 180)); // description
		return defaultTableColumn;
	}

	@Override
	public void addRowsInListModel() {
		try {
			// The entry order must match indexes 0 and 1 in getPropertyNameForListIndex.
			columnSelectionModel.removeAllElements();
			columnSelectionModel.addElement(res.getString("lblCode"));
			columnSelectionModel.addElement(res.getString("lblDescription"));

		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	@Override
	protected String getEditorFieldItemString(JABSStringTextField editorField) {
		if (!hasUNFCUSTOM) {
			return super.getEditorFieldItemString(editorField);
		}
		// Keep only the part before the last pipe, unless the pipe is the last character
		String str = editorField.getText();
		// The test uses the first pipe but the cut uses the last: "RED | Red" becomes "RED",
		// "A|B|C" becomes "A|B", and "RED|" is returned unchanged and untrimmed.
		int indexOfPipeChar = str.indexOf('|');
		if (indexOfPipeChar >= 0 && indexOfPipeChar != str.length() - 1) {
			return str.substring(0, str.lastIndexOf('|')).trim();
		}
		return str;
	}

	/**
	 * Returns PO attribute name for listIndex
	 */
	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		String propertyName;
		switch (selectionCriteriaRow) {
		case 0:
			propertyName = "code";   
			break;
		case 1:
			propertyName = "description";
			break;
		default:
			// Any index other than 0 or 1 fails, with the bundle message, a space and the index.
			throw new IllegalArgumentException(res.getString("msgColorSearchField")+" "+selectionCriteriaRow);
		}
		return propertyName;
	} 

	@Override
	public void setPersistentObject(PersistentObject po) {
		this.po = po;
		if(po == null) {
			setDisplayedCode(null);
			setDisplayedDescription(null);
		}
		// The description in the current language is preferred; when that is missing, the colour's
		// default description is shown.
		if (po != null) {
			Color color = (Color)po;
			setDisplayedCode(color.getCode());
			DescriptionObject description = color.getDescription(ABSSettings.getCurrentLanguage());
			setDisplayedDescription((description != null) ? description.getDescription() : color.getDescription());
		}

		((JABSSearchField.ABSSearchControlEditor)editor).setItemFocusLost();
	}

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new ColorTableModelForSearch(); // suitable
		// table
		// model
		// used
		// for
		// searching.
	}

	@Override
	public void installDefaultforDialog() {
		// When no model exists, the column setup is skipped and the table below is built with the
		// current column model.
		if (tblSearchResultsModel != null) {
			tblSearchResults.setModel(tblSearchResultsModel);
			tableSorter = (ABSTableSorter) tblSearchResults.getModel();
			if (dialog.getGridInfo() == null) { // In case no gridInfo
	            // exist, we create
	            // default ones
	        	tableColumnModel = getDefaultColumns();
	        	tblSearchResults.setColumnModel(tableColumnModel);
	            } else {
	            	try {
	                    tableColumnModel = dialog.getGridInfo().getTableColumnModel(tblSearchResultsModel.getColumnCount());
	                    tblSearchResults.setColumnModel(tableColumnModel);
	            	} catch (Exception e) {
	            		tableColumnModel = getDefaultColumns();
	                    tblSearchResults.setColumnModel(tableColumnModel);
	                    dialog.deleteSavedGridInfo();
	            	}
	            }
		}

		// A new table replaces the one configured above, using the chosen model and columns, and
		// the sorter is then read from it.
		tblSearchResults = new JABSTable(tblSearchResultsModel, tableColumnModel);
		tableSorter = (ABSTableSorter) tblSearchResults.getModel();
	}
	
	private SelectionCriteria addSelectionCriteriaForFilters(SelectionCriteria sc) {
		
		// Each enabled flag adds a condition that its usage column equals "Y".
		if (isFilterOnCustomColor()) {
			sc.addConditionWithDeletePrevious("customcolor", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		if (isFilterOnEmblemTypeCompany()) {
			sc.addConditionWithDeletePrevious("usedforemblemtypecompany", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		if (isFilterOnEmblemTypeName()) {
			sc.addConditionWithDeletePrevious("usedforemblemtypename", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		if (isFilterOnEmblemTypeOther()) {
			sc.addConditionWithDeletePrevious("usedforemblemtypeother", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		if (isFilterOnEmblemTypeTitle()) {
			sc.addConditionWithDeletePrevious("usedforemblemtypetitle", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		if (getFilterOnEmblemDefinition() != 0) {
			sc.addConditionWithDeletePrevious("usedforemblemdefinition", SelectionCriteria.EQUAL, getFilterOnEmblemDefinition(), SelectionCriteria.AND);
		}
		
		// Combine the selection criteria for the emblem definition
		SelectionCriteria.ConditionObject co = sc.getAndRemoveCondition("usedforemblemdefinition");
		if (co == null) {
			sc.addCondition("usedforemblemdefinition", SelectionCriteria.EQUAL, (byte) 3, SelectionCriteria.AND);
		} else {
			SelectionCriteria scForEmblemDefinition = new SelectionCriteria();
			scForEmblemDefinition.addCondition(co);
			scForEmblemDefinition.addCondition("usedforemblemdefinition", SelectionCriteria.EQUAL, (byte) 3, SelectionCriteria.OR);
			SelectionCriteriaGroup scGroup = new SelectionCriteriaGroup(9, new SelectionCriteria[]{sc, scForEmblemDefinition});
			// From here the caller receives the group object rather than the criteria it passed
			// in.
			sc = scGroup;
		}
		
		return sc;
	}

	@Override
	public JABSSearchDialog createDialog() {
		setEnabled(false);
		return new JABSColorSearchDialog(
				getDialogInfo(),
				this,
				createDummyFrame()
		);
	}

	public boolean isFilterOnCustomColor() {
		return filterOnCustomColor;
	}

	public void setFilterOnCustomColor(boolean filterOnCustomColor) {
		this.filterOnCustomColor = filterOnCustomColor;
	}

	public boolean isFilterOnEmblemTypeCompany() {
		return filterOnEmblemTypeCompany;
	}

	public void setFilterOnEmblemTypeCompany(boolean filterOnEmblemTypeCompany) {
		this.filterOnEmblemTypeCompany = filterOnEmblemTypeCompany;
	}

	public boolean isFilterOnEmblemTypeName() {
		return filterOnEmblemTypeName;
	}

	public void setFilterOnEmblemTypeName(boolean filterOnEmblemTypeName) {
		this.filterOnEmblemTypeName = filterOnEmblemTypeName;
	}

	public boolean isFilterOnEmblemTypeOther() {
		return filterOnEmblemTypeOther;
	}

	public void setFilterOnEmblemTypeOther(boolean filterOnEmblemTypeOther) {
		this.filterOnEmblemTypeOther = filterOnEmblemTypeOther;
	}

	public boolean isFilterOnEmblemTypeTitle() {
		return filterOnEmblemTypeTitle;
	}

	public void setFilterOnEmblemTypeTitle(boolean filterOnEmblemTypeTitle) {
		this.filterOnEmblemTypeTitle = filterOnEmblemTypeTitle;
	}

	public int getFilterOnEmblemDefinition() {
		return filterOnEmblemDefinition;
	}

	public void setFilterOnEmblemDefinition(int filterOnEmblemDefinition) {
		this.filterOnEmblemDefinition = filterOnEmblemDefinition;
	}

	/**
	 * Only the four emblem-type flags are cleared; the custom-colour flag and the emblem
	 * definition stay as they are.
	 */
	public void clearFiltersOnEmblemType() {
		filterOnEmblemTypeCompany = false;
		filterOnEmblemTypeName = false;
		filterOnEmblemTypeOther = false;
		filterOnEmblemTypeTitle = false;
	}

	@Override
	public void actionsAfterCreatingDlg() {
		((JABSColorSearchDialog)dialog).setFiltersFromSearchField();
	}

	@Override
	protected boolean validatePO(Color color, String searchCode) {
		// Check if PO is of the selected language. If the description for the selected language is not defined,
		// then just leave the pre-defined description
		if (color.getDescription(ABSSettings.getCurrentLanguage()) != null) {
			// The colour object itself is changed so its plain description holds the
			// current-language text; every colour is accepted.
			color.setDescription(color.getDescription(ABSSettings.getCurrentLanguage()).getDescription());	
		}
		return true;
	}

	@Override
	protected String getSearchCode(Color obj) {
		return obj.getCode();
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String colorCode) {
		SelectionCriteria sc = new SelectionCriteria();
		// The code is compared as given, without upper-casing it here.
		sc.addCondition("code", SelectionCriteria.EQUAL, colorCode, SelectionCriteria.AND);

		// Add defined search filters
		sc = addSelectionCriteriaForFilters(sc);
		return sc;
	}

	@Override
	protected SelectionCriteria getSelectionCriteriaForTable(SelectionCriteria sc) {
		// A null input gets fresh criteria before the filters are added.
		if (sc == null) sc = new SelectionCriteria();

		// Add defined search filters
		sc = addSelectionCriteriaForFilters(sc);
		return sc;
	}

}
