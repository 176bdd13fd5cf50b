/*
 * Holds, as a PersistentObject, a rights set tied to one dialog: a code, a name, three flags for
 * adding, modifying and deleting, and a list of rights per field. Every field has a plain getter
 * and setter, and nothing here checks or derives a value.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * A named set of rights on a dialog: whether adding, changing and deleting are allowed, and the
 * access right per field.
 */
public class AccessRightsList extends PersistentObject {

	private Dialogs dialog;
	private String code;
	private String name;
	private boolean add;
	private boolean modify;
	private boolean delete;
	/**
	 * Starts null rather than empty, so a caller must check it before iterating.
	 */
	private List<AccessRightFieldLists> listArfl;

	public Dialogs getDialog() {
		return dialog;
	}

	public void setDialog(Dialogs dialog) {
		this.dialog = dialog;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isAdd() {
		return add;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}

	public boolean isModify() {
		return modify;
	}

	public void setModify(boolean modify) {
		this.modify = modify;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}

	public List<AccessRightFieldLists> getListArfl() {
		return listArfl;
	}

	public void setListArfl(List<AccessRightFieldLists> listArfl) {
		this.listArfl = listArfl;
	}
}
