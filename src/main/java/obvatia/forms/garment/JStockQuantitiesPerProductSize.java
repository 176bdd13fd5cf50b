/*
 * Shows the stock of one product size in one quality grade: the totals go in display fields, and a
 * table below lists stock quantities per location that can be corrected and saved. The current
 * object is a ProductSizePerStock. load takes it from the rows of the parent dialog's table,
 * mapObjectToScreen fills the fields and then repopulates the table, and the table's getCollection
 * reads the form's current object to build its server query. store sends the table rows to
 * correctStockQuantities.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ProductSizePerStock;
import obvatia.bl.garment.StockQuantity;
import obvatia.models.garment.StockQuantityTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;

/**
 * The stock of a size of a product in a grade: the totals (in stock, reserved, available, in
 * transit) and the quantities per location, whose counted quantity can be corrected.
 */
public class JStockQuantitiesPerProductSize extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Set in jbInit and used there for the labels. It is transient, so it is left out when the
	 * form is serialized.
	 */
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtGrade;
	private JABSRedisplayField txtInStock;
	private JABSRedisplayField txtReserved;
	private JABSRedisplayField txtAvailable;
	private JABSRedisplayField txtTransit;
	private JABSTablePanel quantitiesTable;

	public JStockQuantitiesPerProductSize(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// An empty ProductSizePerStock gives the form a current object before any row is loaded.
		setCurrentObject(new ProductSizePerStock());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("StockRoom_Res");
		txtSize = new JABSRedisplayField();
		txtGrade = new JABSRedisplayField();
		txtInStock = new JABSRedisplayField();
		txtReserved = new JABSRedisplayField();
		txtAvailable = new JABSRedisplayField();
		txtTransit = new JABSRedisplayField();
		// The anonymous subclass lets the table read the enclosing form's current object when it
		// fetches its rows.
		quantitiesTable = new JABSTablePanel(getDialogInfo(), false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new StockQuantityTableModel(this);
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				ProductSizePerStock pss = (ProductSizePerStock) JStockQuantitiesPerProductSize.this.getCurrentObject();
				// With no current object, or a stock definition ID of 0 or less, there is nothing
				// to query, so the table gets an empty list and the server is not called.
				if (pss == null || pss.getStockDefinitionPerItemID() <= 0) {
					return new ArrayList<>();
				}
				// The sc argument is not used. The query is built from the current object alone,
				// with both conditions joined by AND. For example, stock definition 42 and grade 3
				// fetches only the rows for that pair.
				SelectionCriteria criteria = new SelectionCriteria();
				criteria.addCondition("stockDefinitionPerItem_id", SelectionCriteria.EQUAL, pss.getStockDefinitionPerItemID(), SelectionCriteria.AND);
				criteria.addCondition("qualityGrade_id", SelectionCriteria.EQUAL, pss.getQualityGradeID(), SelectionCriteria.AND);
				return ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getStockQuantitiesForCorrection(criteria);
			}
		};
		quantitiesTable.setParentPresentationObject(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblSize")), 1, 1);
		panel.addComponent(txtSize, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblGrade")), 1, 3);
		panel.addComponent(txtGrade, 1, 4);
		panel.addComponent(new JLabel(res.getString("lblInStock")), 2, 1);
		panel.addComponent(txtInStock, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblReserved")), 2, 3);
		panel.addComponent(txtReserved, 2, 4);
		panel.addComponent(new JLabel(res.getString("lblAvailable")), 3, 1);
		panel.addComponent(txtAvailable, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblTransit")), 3, 3);
		panel.addComponent(txtTransit, 3, 4);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(quantitiesTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ProductSizePerStock pss = (ProductSizePerStock) po;
		txtSize.setText(pss.getSizeCode(), pss.getSizeDescription());
		txtGrade.setText(pss.getGradeCode());
		txtInStock.setText(String.valueOf(pss.getInStock()));
		txtReserved.setText(String.valueOf(pss.getReservedQty()));
		txtAvailable.setText(String.valueOf(pss.getAvailable()));
		// Incoming and outgoing transit share one field, shown for example as "5 / 2".
		txtTransit.setText(pss.getTransitIn() + " / " + pss.getTransitOut());
		// Reloads the location rows through getCollection each time an object is mapped to the
		// screen.
		quantitiesTable.populate();
	}

	/** The row of the grid the form was opened on. */
	@Override
	public PersistentObject load(long id) throws Exception {
		// Looks the ID up among the rows already held by the parent dialog's table, so no server
		// call is made. The matching row object itself is returned.
		if (getParentDataEntryForm() instanceof JDataEntryDialog<?> dialog && dialog.getTableModel() != null) {
			for (Object o : dialog.getTableModel().getDataArray()) {
				if (o instanceof ProductSizePerStock pss && pss.getID() == id) {
					return pss;
				}
			}
		}
		// If the form is not inside a JDataEntryDialog with a model, or if no row has this ID, the
		// object already on the form is kept.
		return getCurrentObject();
	}

	/** Saves the counted quantities that were corrected. */
	@Override
	public void store() throws Exception {
		// Every row is sent, whether changed or not. A row that is not a StockQuantity makes the
		// cast throw ClassCastException.
		List<StockQuantity> quantities = new ArrayList<>();
		for (Object o : quantitiesTable.getTableModel().getDataArray()) {
			quantities.add((StockQuantity) o);
		}
		// An empty table makes no server call.
		if (!quantities.isEmpty()) {
			ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).correctStockQuantities(quantities);
		}
	}
}
