package obvatia.swing;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.SelectionCriteria;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Search field of one class of persistent objects (the type argument of the subclass): a code
 * finds the objects whose search code is exactly that code, and the dialog lists the objects that
 * meet its criteria, both read from the server.
 */
public class JABSExclusiveSearchField<T extends PersistentObject> extends JABSSearchField {

	private static final long serialVersionUID = 1L;

	public JABSExclusiveSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/** The class of the objects: the type argument that the subclass gives. */
	@SuppressWarnings("unchecked")
	protected Class<T> getPOClass() {
		// The search climbs from the runtime class until it finds the class that extends
		// JABSExclusiveSearchField directly. For example, class X extends
		// JABSExclusiveSearchField<Article> gives Article.
		for (Class<?> c = getClass(); c != JABSExclusiveSearchField.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType pt && pt.getRawType() == JABSExclusiveSearchField.class
					&& pt.getActualTypeArguments()[0] instanceof Class<?> poClass) {
				return (Class<T>) poClass;
			}
		}
		throw new IllegalStateException(getClass().getName() + " gives no class of objects");
	}

	@Override
	protected List<T> searchCode(String code) throws Exception {
		List<T> found = new ArrayList<>();
		for (T object : ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
				.genericGetAll(getSelectionCriteriaForPO(code), getPOClass())) {
			// The server finds objects by EQUAL on "code". Each result is checked again, without
			// regard to case, against its search code. Objects whose search code is the ID
			// therefore only match when the ID is typed.
			if (code.equalsIgnoreCase(getSearchCode(object)) && validatePO(object, code)) {
				found.add(object);
			}
		}
		return found;
	}

	/** Criteria that find the objects of a code. */
	protected SelectionCriteria getSelectionCriteriaForPO(String code) {
		SelectionCriteria sc = createSelectionCriteriaFromFilters();
		// The code condition is ANDed onto the field's filters.
		sc.addCondition("code", SelectionCriteria.EQUAL, code, SelectionCriteria.AND);
		return sc;
	}

	/** The code that the user types to find the object. */
	protected String getSearchCode(T object) {
		if (object instanceof IPOCodeMLDescription codeObject) {
			return codeObject.getCode();
		}
		// Objects with no code are found by their ID as text.
		return object instanceof IPOCodeDescription codeObject ? codeObject.getCode() : String.valueOf(object.getID());
	}

	/** Whether an object found for the code may be taken. */
	protected boolean validatePO(T object, String searchCode) {
		return true;
	}

	/** The results show each object's search code, as the user types it, rather than the object's debug text. */
	@Override
	@SuppressWarnings("unchecked")
	public void initTableModel() {
		tblSearchResultsModel = new ABSPOTableModel() {
			@Override
			public Object getValueAt(int row, int column) {
				// There is one column, so the column index is ignored.
				return getObjectAt(row) == null ? null : getSearchCode((T) getObjectAt(row));
			}

			@Override
			public String getColumnName(int column) {
				return resSearchField.getString("lblCode");
			}
		};
	}

	@Override
	public void addRowsInTableModelForCondition(SelectionCriteria sc) throws Exception {
		setDataArrayNoRemoteDataContainer(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
				.genericGetAll(getSelectionCriteriaForTable(sc), getPOClass()));
	}

	@Override
	public JABSSearchDialog createDialog() {
		setEnabled(false);
		return new JABSExclusiveSearchDialog<T>(getDialogInfo(), this, createDummyFrame());
	}

	/** One column to search on: the code. */
	@Override
	public void addRowsInListModel() {
		columnSelectionModel.removeAllElements();
		columnSelectionModel.addElement(resSearchField.getString("lblCode"));
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		// Every list index maps to "code", matching the single entry that addRowsInListModel
		// offers.
		return "code";
	}
}
