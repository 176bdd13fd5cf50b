package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Screen that returns scanned items to stock, or rags them, in batches ({@link JReturnToStockOrRagInBatch});
 * the title shows the scanner devices of the return table.
 */
public class ReturnToStockOrRagInBatchForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;
	private JReturnToStockOrRagInBatch presentation;

	public ReturnToStockOrRagInBatchForm(DTODialogInfo dialogInfo, Frame f) {
		// Access type 0 is used when none is given.
		this(dialogInfo, 0, f);
	}

	public ReturnToStockOrRagInBatchForm(DTODialogInfo dialogInfo, int accessType, Frame f) {
		super(dialogInfo, accessType, f, "", false);
		setTitle(ABSResourceBundle.getBundle("ReturnToStock_Res").getString("titleReturnToStockOrRag"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// Kept because the port and connection calls below need it; they fail if called before the
		// presentation is created.
		presentation = new JReturnToStockOrRagInBatch(getDialogInfo(), this);
		return presentation;
	}

	/** Shows the scanner devices panel in the title. */
	public void setComDevicesPanel(JPanel comDevicesPanel) {
		// Removes whatever the title held, so repeated calls replace the devices panel instead of
		// adding another one.
		titleLabel.removeAll();
		titleLabel.add(comDevicesPanel, BorderLayout.EAST);
	}

	@Override
	public void openComports() throws Exception {
		presentation.openCOMPorts();
	}

	@Override
	public void closeComports() {
		presentation.closeCOMPorts();
	}

	@Override
	public boolean actionDestroy() {
		// If closing is refused, the connections stay open because the screen stays in use.
		if (!super.actionDestroy()) {
			return false;
		}
		presentation.releaseConnections();
		return true;
	}
}
