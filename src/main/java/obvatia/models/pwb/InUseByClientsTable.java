/*
 * Shows, in a sortable table panel, the client rent adjustments that share the product, size
 * definition and finishing method of the parent residential rent. Rows can be opened in the rent
 * dialog but never deleted. getCollection fetches the rows from the PWB manager. The selection
 * listener registered in the constructor lets the details button switch on only when a single row
 * is selected. ViewDetailsAction opens the dialog from that button, the Enter key or a
 * double-click, and the dialog built in createDataEntryDialog takes its client from whichever row
 * is selected when it asks.
 */
package obvatia.models.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ResidentialRent;
import obvatia.forms.pwb.ClientRentDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InUseByClientsTable
	extends JABSTablePanel
	implements ListSelectionListener	
{

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
	private JABSButton btnViewDetails;

	public InUseByClientsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, true, 96);
		setTitle(res.getString("titleClients"));
		
		// Registers this panel so valueChanged runs on every selection change and keeps the
		// details button in step with the selection.
		table.getSelectionModel().addListSelectionListener(this);
	}

	protected void createGrid() {
		super.createGrid();
		table.setSortingAllowed(true);

		((ABSTableSorter)table.getModel()).removeSortingColumn(0);
		((ABSTableSorter)table.getModel()).addSortingColumn(1, true, false);
		
	}
 
	//overriding needed to get the ClientRentDialog
	protected DataEntryFormIC createDataEntryDialog() throws Exception {

			return new ClientRentDialog(
				getDialogInfo(), 
				1, 
				tableModel){
					// The client is resolved from the currently selected row each time the dialog
					// asks, not fixed when the dialog is created.
					public Client getClient() {
						return getSelectedObject().getClient();
					}
				};
	}

	protected IABSTableModel initTableModel() {
		return new InUseByClientsTableModel();
	}

	// return the collection to be displayed
	public Collection getCollection(SelectionCriteria conditions) {
		ResidentialRent rent = (ResidentialRent)getParentObject();

		try {

			// All three references must be set; if any is missing, no query is made and null is
			// returned. Otherwise the adjustments are loaded by the three IDs.
			return (rent.getProduct() != null)
				&& (rent.getSizedefinition() != null)
				&& (rent.getFinishingMethod() != null)
					? ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).loadAllRentAdjForProductSizeFM(
						rent.getProduct().getID(),
						rent.getSizedefinition().getID(),
						rent.getFinishingMethod().getID()) : null;

		} catch (Exception e) {
			// A load failure is reported and then treated like missing keys, by returning null.
			ExceptionHandler.handle(e);
			return null;
		}
	}

	protected java.util.ArrayList getButtonsToolBarSpecial() {
		// Field initialisers run only after the superclass constructor returns, so if this method
		// is reached from there, res is still null and is fetched here.
		if (res == null)
			res = ABSResourceBundle.getBundle("Client_Res");

		ArrayList listToolBar = new ArrayList();
		btnViewDetails = new JABSButton(true);
		btnViewDetails.setText(res.getString("btnViewDetails"));
		btnViewDetails.setToolTipText(res.getString("btnViewDetails"));

		btnViewDetails.setTABTraverseable(false);
		// The button starts disabled; valueChanged enables it once exactly one row is selected.
		btnViewDetails.setEnabled(false);

		ViewDetailsAction detailsAction = new ViewDetailsAction();
		btnViewDetails.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
		// The third KeyStroke argument is onKeyRelease: the button fires when Enter is released,
		// while the table binding fires when Enter is pressed.
		JABSTablePanel.linkActionToButton(detailsAction, btnViewDetails, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
		linkActionToTable(detailsAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));

		// The same action doubles as the table's mouse listener, so a double-click also opens the
		// details.
		table.addMouseListener(detailsAction);

		listToolBar.add(btnViewDetails);
		return listToolBar;
	}

	protected javax.swing.table.TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Only model columns 0 to 6 get view columns, with these preferred widths; model columns 7
		// to 9 are not shown.
		tcm.addColumn(new TableColumn(0, 70)); 
		tcm.addColumn(new TableColumn(1, 100)); 
		tcm.addColumn(new TableColumn(2, 75)); 
		tcm.addColumn(new TableColumn(3, 150)); 
		tcm.addColumn(new TableColumn(4, 80)); 
		tcm.addColumn(new TableColumn(5, 80)); 
		tcm.addColumn(new TableColumn(6, 80)); 
		return tcm;
	}

	//no need to delete, only to select Clients
	public void deleteRecord(long id) {
	}

	public void valueChanged(ListSelectionEvent e) {
		// Zero or several selected rows disable the button; it is enabled only for exactly one
		// row.
		if (table.getSelectedRowCount() == 1)
			btnViewDetails.setEnabled(true);
		else
			btnViewDetails.setEnabled(false);
	}
	
	/**
	 * Opens the details dialog of the selected row
	 */
	protected class ViewDetailsAction
		extends AbstractAction
		implements MouseListener {

		public void actionPerformed(ActionEvent e) {
			try {
				// The wait cursor is reset in finally, so the default cursor comes back even when
				// opening fails.
				InUseByClientsTable.this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
				openDialogFromExistingRow(3);
			} catch (Exception ex) {
				// Errors are shown in a dialog attached to the parent frame instead of propagating
				// out of the event handler.
				ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());
			} finally {
				InUseByClientsTable.this.setCursor(java.awt.Cursor.getDefaultCursor());
			}
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseClicked(MouseEvent e) {
			// Only double-clicks count, and only while the action itself is enabled; passing a
			// null event works because actionPerformed never reads its argument.
			if (e.getClickCount() == 2)
				if (isEnabled())
					this.actionPerformed(null);
		}
		public void mouseExited(MouseEvent e) {
		}
		public void mousePressed(MouseEvent e) {
		}
		public void mouseReleased(MouseEvent e) {
		}
	}
}
