/*
 * Shows the OR packs of one OR shipment list line in a grid whose only action is printing. The
 * dialog's presentation is PacksPresentation. Whenever an object is mapped to the screen, it asks
 * the garment manager for the unique items of that line's ID, fills the grid, then updates the row
 * counter.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentListLineOR;
import obvatia.models.garment.ORPacksOnShipmentListTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.util.List;

/**
 * Read-only view of the OR packs that an OR shipment list line puts into its transport unit.
 */
public class TransportUnitORContentDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public TransportUnitORContentDialog(DTODialogInfo dialogInfo, ShipmentListLineORTable table, IABSTableModel model) throws Exception {
		super(dialogInfo, 1, model, true);
		setTitleForm(ABSResourceBundle.getBundle("ShipmentListStatusControl_Res").getString("titleTransportUnitContents"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new PacksPresentation(getDialogInfo());
	}

	/** The packs of the line, in a grid. */
	private static class PacksPresentation extends JABSPresentationObject {
		private static final long serialVersionUID = 1L;
		private JABSTablePanel packsTable;

		PacksPresentation(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// Starts on an empty ShipmentListLineOR, so there is a current object before a real
			// line is mapped.
			setCurrentObject(new ShipmentListLineOR());
		}

		@Override
		protected void jbInit() {
			// PRINT is the only toolbar action, which keeps the view read-only.
			packsTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.PRINT) {
				private static final long serialVersionUID = 1L;

				@Override
				protected IABSTableModel initTableModel() {
					return new ORPacksOnShipmentListTableModel();
				}
			};
			setLayout(new BorderLayout());
			add(packsTable, BorderLayout.CENTER);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			try {
				packsTable.getTableModel().populate(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
						.getUniqueItemsForShipmentListLinesOR(List.of(po.getID())));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			// Runs even after a failed load, so the counter matches whatever the grid then holds.
			packsTable.displayCounter();
		}
	}
}
