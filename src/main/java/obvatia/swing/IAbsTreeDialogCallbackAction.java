package obvatia.swing;

import obvatia.bl.PersistentObject;

/**
 * Tree dialog that hears of each node's presentation object when the node opens.
 */
public interface IAbsTreeDialogCallbackAction {

	/**
	 * Called with the presentation object of the node that opened.
	 */
	void call(JAbsTreeDialogPresentationObject<? extends PersistentObject> dialog);
}
