package obvatia.forms;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Function;

/**
 * The records that belong to the object a screen shows (the employees of a plant, the client invoice
 * categories of a customer): listed with the table model of their class, each added
 * and changed in a data entry dialog whose form reads that object as its parent. A child is stored
 * on its own, so the screen's object is not changed by it.
 */
public class ChildFormTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private final transient Class<? extends PersistentObject> childClass;
	private final transient Function<DTODialogInfo, JABSPresentationObject> form;

	private ChildFormTable(JABSPresentationObject parent, Class<? extends PersistentObject> childClass,
			Function<DTODialogInfo, JABSPresentationObject> form, int buttons) {
		super(parent.getDialogInfo(), false, buttons);
		this.childClass = childClass;
		this.form = form;
		setParentPresentationObject(parent);
		// Deleting a row removes the child from the database at once, since a child is stored on
		// its own.
		setDelFromDatabase(true);
	}

	/** A grid of the children of the parent's shown object, in the model's columns, edited in the form. */
	public static ChildFormTable of(JABSPresentationObject parent, String title, IABSTableModel model, Class<? extends PersistentObject> childClass,
			Function<DTODialogInfo, JABSPresentationObject> form) {
		return of(parent, title, model, childClass, form, 127);
	}

	/** The same grid with only these of its buttons (ADD, MODIFY, ... PRINT). */
	public static ChildFormTable of(JABSPresentationObject parent, String title, IABSTableModel model, Class<? extends PersistentObject> childClass,
			Function<DTODialogInfo, JABSPresentationObject> form, int buttons) {
		// The given model reaches the grid through this override of initTableModel.
		ChildFormTable table = new ChildFormTable(parent, childClass, form, buttons) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return model;
			}
		};
		table.setTitle(title);
		parent.addChildObject(table);
		return table;
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				// Each data entry dialog gets a new form from the function, made with this grid's
				// dialog info.
				return form.apply(getDialogInfo());
			}
		};
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a parent, or with a parent not yet stored (ID 0 or less), the grid is empty and
		// the server is not asked.
		if (getParentObject() == null || getParentObject().getID() <= 0) {
			return new ArrayList<>();
		}
		// Loads the children of the child class by the parent's ID.
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoadAll(getParentObject().getID(), childClass);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(id, childClass);
	}

	/** Without a stored parent record the grid takes no child. */
	@Override
	public void adjustToolbarButtons(boolean readOnly) {
		// The toolbar is also read-only while the parent has no stored ID, so no child can be
		// added that has nothing to belong to.
		super.adjustToolbarButtons(readOnly || getParentObject() == null || getParentObject().getID() <= 0);
	}

	@Override
	protected void notifyChange() {
		// a child is stored on its own: the parent has nothing more to save
	}
}
