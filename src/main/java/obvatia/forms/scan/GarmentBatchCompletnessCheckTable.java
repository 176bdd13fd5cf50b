package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.GarmentBatch;
import obvatia.models.scan.GarmentBatchCompletnessCheckTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFrame;

/** How complete the outscan of a garment batch is: per customer and department, what is in, out and still to do. */
public class GarmentBatchCompletnessCheckTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private transient GarmentBatch currentGarmentBatch;

	/** frame: the window of an earlier check (none the first time); it is closed when this one opens. */
	public GarmentBatchCompletnessCheckTable(DTODialogInfo dialogInfo, JFrame frame) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true, true, false);
		// The earlier window is closed as soon as this table is built, so only one check is open
		// at a time.
		if (frame != null) {
			frame.dispose();
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GarmentBatchCompletnessCheckTableModel();
	}

	/** Shows the completeness of the garment batch. */
	public void setCurrentGarmentBatch(GarmentBatch currentGarmentBatch) {
		this.currentGarmentBatch = currentGarmentBatch;
		populate();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Without a batch nothing is asked of the server and the table stays empty.
		if (currentGarmentBatch == null) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getCollectionForGarmentBatchCompletnessCheck(currentGarmentBatch.getID(), sc);
	}
}
