package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * Grid whose cells are edited in place (the model says which cells may be edited).
 */
public class JABSEditableTablePanel extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public JABSEditableTablePanel(DTODialogInfo dialogInfo, String title, boolean mainPanel, int gridID) {
		super(dialogInfo, mainPanel, gridID);
		// The title is set after the table panel has been built.
		setTitle(title);
	}
}
