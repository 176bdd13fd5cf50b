/*
 * Lets the user attach suppliers to a stockroom through the available/selected dialog. The
 * available list holds the suppliers whose supplyingstockroom_id differs from the parent
 * stockroom's ID, narrowed to active ones when filterInactiveSuppliers is set. The selected list
 * holds the suppliers of parent table rows not flagged 'D', and each newly chosen supplier becomes
 * a new StockRoomSupplier for that stockroom. In mode 2, moving a supplier back first asks the
 * stockroom manager and may be refused with a message.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomSupplier;
import obvatia.bl.product.Supplier;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class AvailableStockRoomSuppliers extends JABSAvailableOptions {

    /**
     * Assigned only in createHeaderPanel; the constructor titles and the deselect messages both
     * rely on it.
     */
    private transient ABSResourceBundle res;
	private JABSRedisplayField txtStockroom;
	/**
	 * False until the setter is called; read each time the available list is built.
	 */
	private boolean filterInactiveSuppliers;
    
	public AvailableStockRoomSuppliers(DTODialogInfo dialogInfo, int accessLevel,
			JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		setTitleForm(res.getString("Suppliers_per1")); // NOI18N
		setTitleAvailable(res.getString("Suppliers1")); // NOI18N
		setTitleSelected(res.getString("Stokcroom_suppliers")); // NOI18N
	}

	@Override
	public List getInitialCollectionAvailable() {
		List<Supplier> allData =  new ArrayList();
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// NOEQUAL keeps out suppliers whose supplyingstockroom_id equals this stockroom's own
			// ID; a null parent throws here and the empty list is returned.
			sc.addCondition("supplyingstockroom_id", SelectionCriteria.NOEQUAL, getParentObject().getID(), SelectionCriteria.AND); // NOI18N
			if(filterInactiveSuppliers)
				sc.addEqualCondition("onlyactive", true);
			allData = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc,
					Supplier.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return allData;
	}
    
	@Override
	protected IABSTableModel initTableModel() {
		return new DefaultAvailableTableModel() {

		@Override
		public Object getValueAt(int row, int col) {
			Supplier supplier = (Supplier) getObjectAt(row);
			Object o = null;
			switch (col) {
				case 0:
					// The supplier number is widened to long and boxed as a Long for the cell.
					o = (long) supplier.getSupplierNumber();
					break;
				case 1:
					o = supplier.getName();
					break;
			}
			return o;
		}
        
	};
	}

	@Override
	public ArrayList getCollectionSelected() {
		ArrayList selectedArray = new ArrayList();
		for (Iterator it = parentTablePanel.getTableModel().getDataArray().iterator(); it.hasNext();) {
			StockRoomSupplier srs = (StockRoomSupplier) it.next();
			// Rows whose dbFlag is 'D' are skipped, so their suppliers are not reported as
			// selected.
			if (srs.getDbFlag() != 'D') {
				selectedArray.add(srs.getSupplier());
			}
		}
		return selectedArray;
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		Supplier supplier = (Supplier) po;
		StockRoomSupplier srs = new StockRoomSupplier();
		// The parent object must be a StockRoom, or this cast throws.
		srs.setStockroom((StockRoom) getParentObject());
		srs.setSupplier(supplier);
		return srs;
	}

	@Override
	public void fillHeaderPanelControls() {
		StockRoom sr = (StockRoom) getParentObject();
		// With no parent the field is cleared instead of failing.
		if (sr != null)
			txtStockroom.setText(sr.getCode(), sr.getName());
		else
			txtStockroom.setText("");
	}


	@Override
	protected void createHeaderPanel() {
		res = ABSResourceBundle.getBundle("StockRoom_Res"); // NOI18N
		headerPanel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblStockroom = new JLabel();
		lblStockroom.setText(res.getString("lblStockroom_Text")); // NOI18N
		txtStockroom = new JABSRedisplayField();
		txtStockroom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblStockroom.setLabelFor(txtStockroom);

		// Fills the field as soon as it exists, before it is placed at grid row 1, columns 1 and
		// 2.
		fillHeaderPanelControls();

		((ABSGridBagPanel) headerPanel).addComponent(lblStockroom, 1, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtStockroom, 1, 2);
	}
	

	// In mode 2 the server decides whether the supplier may be removed from the stockroom
	@Override
	protected boolean actionsBeforeDeselect(PersistentObject po) {
		// In any other mode every deselect is allowed without a server call.
		if(getParentPresentationObject().getMode() != 2)
			return true;
			
		Supplier s = (Supplier) po;
		try {
			int ret = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
					canDeleteStockRoomSupplier(getParentObject().getID(), s.getID());
			// A result of 0 or below allows the removal; 1 and 2 each show their own message and
			// refuse it; any other value, like a handled exception, falls through to allow it.
			if (ret <= 0) {
				return true;
			}
			else if (ret == 1){
				JOptionPane.showMessageDialog(this, res.getString("msgThere_are_still"));
				return false;
			}
			else if (ret == 2){
				JOptionPane.showMessageDialog(this, res.getString("msgSupplier_is_defined"));
				return false;
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return true;
	}

	/**
	 * Takes effect the next time getInitialCollectionAvailable runs.
	 */
	public void setFilterInactiveSuppliers(boolean filterInactiveSuppliers) {
		this.filterInactiveSuppliers = filterInactiveSuppliers;
	}

	public boolean isFilterInactiveSuppliers() {
		return filterInactiveSuppliers;
	}

}
