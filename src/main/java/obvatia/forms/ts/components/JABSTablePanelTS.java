package obvatia.forms.ts.components;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.ts.TSUtils;
import obvatia.swing.JABSTablePanel;

/**
 * Grid of the touch screens: rows high enough to press with a finger, in a large font.
 */
public class JABSTablePanelTS extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * 50 pixels, so that a finger lands on a single row.
	 */
	private static final int ROW_HEIGHT = 50;

	public JABSTablePanelTS(DTODialogInfo dialogInfo, boolean mainPanel, int currentConfig) {
		super(dialogInfo, mainPanel, currentConfig, true);
	}

	@Override
	protected void configureTable() {
		super.configureTable();
		// Set after the superclass's configuration so these win over any row height or font it
		// sets.
		table.setRowHeight(ROW_HEIGHT);
		table.setFont(TSUtils.LABEL_PREFFERED_FONT);
	}
}
