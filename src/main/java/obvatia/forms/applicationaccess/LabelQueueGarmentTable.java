/*
 * Table panel of garment label queue entries, with its data and columns supplied by
 * LabelQueueGarmentTableModel and the column display and print options enabled through the flags.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.LabelQueueGarmentTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;

/**
 * The label queue entries of garments (read only).
 */
public class LabelQueueGarmentTable extends JABSTablePanel {

	public LabelQueueGarmentTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
	}

	@Override
	protected IABSTableModel initTableModel() {
		// A new model is created each time the base panel asks for one.
		return new LabelQueueGarmentTableModel();
	}
}
