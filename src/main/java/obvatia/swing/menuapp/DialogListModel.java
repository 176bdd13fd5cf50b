package obvatia.swing.menuapp;

import javax.swing.DefaultListModel;

/**
 * The model for a list of JAVA dialogs
 *
 */
public class DialogListModel
    extends DefaultListModel {


	/**
	 * Constructor
	 */
    public DialogListModel() {
        // Adds nothing to DefaultListModel; the list code casts its model to DefaultListModel, so
        // this type fits there.
        super();
    }

}
