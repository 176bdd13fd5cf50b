/*
 * Shows the transport articles of a product with an editable maximum load quantity, and saves or
 * reloads them in whichever context the parent form sets: a product, a product size, a plant
 * product size or a plant product. Editing a cell fires the table's tableCellEditor property
 * change, which sets the somethingChanged flag that enables the Save and Cancel buttons; a
 * successful save or reload clears it. Save first ends any open cell edit, then maps the model's
 * ProductTransportArticle rows to the entity type of the context and sends them through the
 * product manager proxy. Cancel reloads the rows for the same context from the server. Adding rows
 * goes through a separate selection dialog rather than an entry form.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PlantProductSizeSettings;
import obvatia.bl.product.PlantProductSizeTranspArticle;
import obvatia.bl.product.PlantProductTransportArticle;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.ProductSizeTransportArticle;
import obvatia.bl.product.ProductTransportArticle;
import obvatia.forms.customer.AvailableCustomerTransportArticles;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MaxLoadQuantityPerTransportArticleTable extends JABSTablePanel implements PropertyChangeListener {

	/**
	 * The form this table is embedded in; its runtime type selects which save and reload branch
	 * runs.
	 */
	JABSPresentationObject parentDataEntryForm;
	private transient ABSResourceBundle res;
	protected DataEntryFormIC dataEntryDialogSC;
	private JABSButton btnCancel;
	private JABSButton btnSave;
	/**
	 * Set when a cell editor is installed and cleared after a successful save or reload; it drives
	 * the enabled state of Save and Cancel.
	 */
	private boolean somethingChanged;
	/**
	 * Non-null only when built for a plant product size; under a JPlantProductSettings parent it
	 * chooses between the plant-product-size and the plant-product save and reload.
	 */
	private PlantProductSizeSettings plantProductSizeSettings;
	/**
	 * Size stamped on rows saved under a JModificationSizePerProduct parent; actionCancel replaces
	 * it with the parent form's object.
	 */
	private ProductSize productSize;

	/**
	 * The two shorter constructors delegate here, passing null for the size settings and the size
	 * they do not take.
	 */
	public MaxLoadQuantityPerTransportArticleTable(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, PlantProductSizeSettings plantProductSizeSettings, ProductSize productSize) {
		super(dialogInfo, false, SHOW_COLUMNS);
		this.parentDataEntryForm = parentDataEntryForm;
		this.plantProductSizeSettings = plantProductSizeSettings;
		this.productSize = productSize;
		setDisplayCounterInStatusBar(false);
		// Listening to the table's own property changes is what turns cell editing into the
		// somethingChanged flag.
		table.addPropertyChangeListener(this);
		somethingChanged = false;
		res = ABSResourceBundle.getBundle("MaxCartQuantity_Res");
		setTitle(res.getString("titleTransportArticles"));
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setDelFromDatabase(false);
	}

	public MaxLoadQuantityPerTransportArticleTable(DTODialogInfo dialogInfo, Frame frame,JABSPresentationObject parentDataEntryForm, PlantProductSizeSettings plantProductSizeSettings) {
		this( dialogInfo, frame, parentDataEntryForm, plantProductSizeSettings, null);
	}
	
	public MaxLoadQuantityPerTransportArticleTable(DTODialogInfo dialogInfo, Frame frame,JABSPresentationObject parentDataEntryForm) {
		this( dialogInfo, frame, parentDataEntryForm, null, null);
	}

	/**
	 * A null list is ignored, so the rows already shown stay in place.
	 */
	public void populate(List list){
		if (list == null) {
			return;
		}
		tableModel.setDataArray(list);
	}

	public Collection getCollection(SelectionCriteria conditions) {
		return Collections.emptyList();
	}

	public void deleteRecord(long id) throws Exception {
	}

	protected void populate(Product prod, boolean isolationRoomProp) {
	}

	/**
	 *  Header will be printed on top of every page
	 */
	public ArrayList getHeaderForPrint(){
		ArrayList<ABSPrintGridHeaderRow> header = new ArrayList<ABSPrintGridHeaderRow>();

		// The parent object is cast to Product, so printing expects a product parent; the single
		// header row carries its code and description.
		Product prod = (Product) getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("lblProduct"),Long.valueOf(prod.getCode()),  prod.getDescription()));

		return (header);
	}

	protected void addAction(){
		// Adding opens the transport article selection dialog instead of an entry form, which is
		// why createDataEntryDialog returns null.
		defineDlgAddRemoveTransportArticles();
	}

	public boolean actionDestroy(boolean poolJPO) {
		// The selection dialog exists only after the first add, so it is destroyed only if it was
		// created.
		if(dataEntryDialogSC != null){
			dataEntryDialogSC.actionDestroy();
		}
		return super.actionDestroy(poolJPO);
	}

	/**
	 * Activates a record selection screen for the current product.
	 */

	protected void defineDlgAddRemoveTransportArticles(){
		Product product = (Product) getParentPresentationObject().getObject();
		try {
			// The dialog is created on first use and then reused; the product is set again before
			// every open so it follows the current parent.
			if(dataEntryDialogSC == null){
				dataEntryDialogSC = createDataEntryDialogSC();
			}
			dataEntryDialogSC.setParentObject(product);
			dataEntryDialogSC.actionOpen(2, this);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// do not implement
		return null;
	}

	//	 A visible selection dialog - not subform
	protected DataEntryFormIC createDataEntryDialogSC(){
		return new AvailableCustomerTransportArticles( getDialogInfo(),  getAccessLevel(), this,false);
	}

	protected IABSTableModel initTableModel() {
		return new MaxLoadQuantityPerTransportArticleTableModel();
	}

	/**
	 * all actions after deleting record
	 */
	protected void actionsAfterDelete(){
		// Marks the parent form as changed; this table's own somethingChanged flag is left as it
		// is.
		this.getParentPresentationObject().setSomethingChanged(true);
	}

	/**
	 * Table selection changed
	 */
	public void valueChanged(ListSelectionEvent e) {

		refreshButtons();
	}

	private void refreshButtons(){
	}

	protected TableColumnModel initTableColumnModel() {
		// Only model columns 0 to 2 (code, description, maximum quantity) get view columns, so the
		// user and timestamp columns of the model are not displayed.
		TableColumnModel tcm = new DefaultTableColumnModel();	
		tcm.addColumn( new TableColumn(0, 100 ) );
		tcm.addColumn( new TableColumn(1, 250 ) );
		tcm.addColumn( new TableColumn(2, 100 ) );
			return tcm;
	}

	public void cancelEditing(){
		if ( table.isEditing() ) {
			// Calling editCellAt on the cell already being edited first asks the current editor to
			// stop, which writes its value into the model; if that fails, for example on invalid
			// input, the editor stays open and nothing more happens.
			if ( !table.editCellAt( table.getEditingRow(), table.getEditingColumn() ) ) {
				return;
			}
			// The editor that editCellAt just opened on the same cell is removed again, leaving
			// the table out of edit mode with the committed value.
			table.editingCanceled( null );
		}

	}

	/**
	 * Returns true once the branches have run, even when the parent matches none of them and
	 * nothing is sent; on an exception it shows a dialog, returns false and leaves the changed
	 * flag set.
	 */
	protected boolean actionSave(){
		// Ends an open cell edit first so the value being typed is part of what is saved.
		cancelEditing();
		try {
			// Product-level save: the model's own row objects, with the rows deleted here (kept
			// flagged 'D'), are stamped with the parent product and sent as they are.
			if(this.parentDataEntryForm instanceof JProduct){
				List<ProductTransportArticle> lines = new ArrayList<ProductTransportArticle>();
				for (int i=0; i < tableModel.getDataArray().size(); i++) {
					ProductTransportArticle pta = (ProductTransportArticle)tableModel.getDataArray().get(i);
					// The parent's product is read and stamped on every row inside the loop.
					Product prod = (Product) this.parentDataEntryForm.getObject();
					pta.setProduct(prod);
					lines.add(pta);
				}
				// A table that never held rows sends nothing to the server, but the changed flag
				// is still cleared below.
				if(oneRecordFound(lines)) {
					ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).saveTransportArticlesPerProduct(lines);
				}
			}

			if(this.parentDataEntryForm instanceof JModificationSizePerProduct){
				List<ProductSizeTransportArticle> lines = new ArrayList<ProductSizeTransportArticle>();
				// Rows are read through getRowCount and getObjectAt, and each is copied into a new
				// size-level entity that carries productSize as its size.
				for (int i=0; i < tableModel.getRowCount(); i++) {
					ProductTransportArticle pta = (ProductTransportArticle)tableModel.getObjectAt(i);
					ProductSizeTransportArticle psta = new ProductSizeTransportArticle();
					psta.setProduct(pta.getProduct());
					psta.setSizeDefinition(productSize);
					psta.setTransportArticle(pta.getTransportArticle());
					psta.setMaxCartQty(pta.getMaxCartQty());
					lines.add(psta);
				}
				if(oneRecordFound(lines)) {
					ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).saveTransportArticlesPerProductSize(lines);
				}
			}
			
			// The plant comes from the parent form and the size from plantProductSizeSettings; the
			// product, transport article and quantity are copied from each row.
			if(this.parentDataEntryForm instanceof JPlantProductSettings && plantProductSizeSettings != null){
				List<PlantProductSizeTranspArticle> lines = new ArrayList<PlantProductSizeTranspArticle>();
				for (int i=0; i < tableModel.getRowCount(); i++) {
					ProductTransportArticle pta = (ProductTransportArticle)tableModel.getObjectAt(i);
					PlantProductSizeTranspArticle pptsa = new PlantProductSizeTranspArticle();
					pptsa.setPlant(((JPlantProductSettings)this.parentDataEntryForm).getPlant());
					pptsa.setProduct(pta.getProduct());
					pptsa.setSizeDefinition(plantProductSizeSettings.getProductSize());
					pptsa.setMaxCartQty(pta.getMaxCartQty());
					pptsa.setTransportArticle(pta.getTransportArticle());
					lines.add(pptsa);
				}
				if(oneRecordFound(lines)) {
					ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).saveTransportArticlesPerPlantProductSize(lines);
				}
			}
			
			// Same mapping without a size, for the plant-product level.
			if(this.parentDataEntryForm instanceof JPlantProductSettings && plantProductSizeSettings == null){
				List<PlantProductTransportArticle> lines = new ArrayList<PlantProductTransportArticle>();
				for (int i=0; i < tableModel.getRowCount(); i++) {
					ProductTransportArticle pta = (ProductTransportArticle)tableModel.getObjectAt(i);
					PlantProductTransportArticle ppta = new PlantProductTransportArticle();
					ppta.setPlant(((JPlantProductSettings)this.parentDataEntryForm).getPlant());
					ppta.setProduct(pta.getProduct());
					ppta.setMaxCartQty(pta.getMaxCartQty());
					ppta.setTransportArticle(pta.getTransportArticle());
					lines.add(ppta);
				}
				if(oneRecordFound(lines)) {
					ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).saveTransportArticlesPerPlantProduct(lines);
				}
			}
			
			// Reached after every branch that applies, and also when none does.
			setSomethingChanged(false);
			return true;
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgCannotSave"));
			return false;
		}
	}

	/**
	 * True for a non-null, non-empty list, so an empty table makes no server call.
	 */
	private static boolean oneRecordFound(List lines) {
		return lines != null && !lines.isEmpty();
	}

	/**
	 * Discards edits by reloading the rows for the parent's context from the server; any open cell
	 * edit is ended first.
	 */
	protected void actionCancel(){
		cancelEditing();
		try {
			if(this.parentDataEntryForm instanceof JProduct){
				Product product = (Product) this.parentDataEntryForm.getObject();
				List<ProductTransportArticle> productTransportArticles = 
					ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getTransportArticlesPerProduct(product.getID());
				populate(productTransportArticles);
			}
			if(this.parentDataEntryForm instanceof JModificationSizePerProduct){
				// The size is re-read from the parent form, so later saves in this context use the
				// reloaded size.
				productSize = (ProductSize) this.parentDataEntryForm.getObject();
				List<ProductTransportArticle> productTransportArticles = 
					ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getTransportArticlesPerProductSize(productSize.getProduct().getID(), productSize.getID());
				populate(productTransportArticles);
			}
			if(this.parentDataEntryForm instanceof JPlantProductSettings){
				if (plantProductSizeSettings != null) {
					List<ProductTransportArticle> productTransportArticles = 
						ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getTransportArticlesPerPlantProductSize(plantProductSizeSettings.getPlant().getID(), plantProductSizeSettings.getProductSize().getProduct().getID(), plantProductSizeSettings.getProductSize().getID()); 
					populate(productTransportArticles);
				} else {
					Plant plant = ((JPlantProductSettings)this.parentDataEntryForm).getPlant();
					// The product is taken from the currently selected row, mapped from view to
					// model order, so this reload relies on a row being selected.
					Product product = ((ProductTransportArticle)this.getTableModel().getObjectAt(this.getTable().convertViewRowToModelRow(this.getTable().getSelectedRow()))).getProduct();
					List<ProductTransportArticle> productTransportArticles = 
						ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getTransportArticlesPerPlantProduct(plant.getID(), product.getID());
					populate(productTransportArticles);
				}
			}
			// If any reload throws, the catch skips this line and the flag stays set.
			setSomethingChanged(false);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	public void populate(SelectionCriteria sc) {
		
		// Feeds the model its own current rows again; no server call is made.
		populate((List<ProductTransportArticle>)tableModel.getDataArray());

	}	

	protected ArrayList getButtonsToolBarSpecial(){
		// The bundle is loaded here too, so building the toolbar does not depend on the
		// constructor having set res.
		res = ABSResourceBundle.getBundle("MaxCartQuantity_Res");
		ArrayList<JABSButton> listToolBar = new ArrayList<JABSButton>();

		btnSave = new JABSSaveButton(true);

		btnSave.setFocusPainted(false);
		btnSave.setTABTraverseable(false);
		btnSave.addActionListener(e -> actionSave());
		// Shortcut for Save action
		AbstractAction saveAction = new AbstractAction("save") {
			public void actionPerformed(ActionEvent e) {
				actionSave();
			}
		};	

		// F10, taken on key release and active anywhere in the focused window, runs the same save
		// as the button; the action's name links the input map entry to the action map entry.
		btnSave.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true),saveAction.getValue( Action.NAME));
		btnSave.getActionMap().put(saveAction.getValue(Action.NAME),saveAction);

		listToolBar.add(btnSave);

		btnCancel = new JABSCancelButton(true);

		btnCancel.setFocusPainted(false);
		btnCancel.setTABTraverseable(false);
		btnCancel.addActionListener(e -> actionCancel());

		// shortcut for Cancel action
		AbstractAction cancelAction = new AbstractAction("cancel") {
			public void actionPerformed(ActionEvent e) {
				actionCancel();
			}
		};	

		// Escape on key release runs the cancel reload in the same way.
		btnCancel.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),cancelAction.getValue( Action.NAME));
		btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME),cancelAction);

		listToolBar.add(btnCancel);

		return listToolBar;
	}

	protected void refreshToolbar() {
		super.refreshToolbar();
		// Both buttons are enabled only while there are unsaved changes; the null checks cover
		// calls made before the buttons exist.
		boolean  enableBtn = isSomethingChanged();
		if(btnSave!=null)
			btnSave.setEnabled(enableBtn);
		if(btnCancel!=null)
			btnCancel.setEnabled(enableBtn);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// JTable reports this property when an editor is installed and when it is removed, so
		// starting an edit already counts as a change even if the value stays the same.
		if ("tableCellEditor".equals(evt.getPropertyName())) {
			setSomethingChanged(true);
		}
	}
	
	public boolean isSomethingChanged() {
		return somethingChanged;
	}
	/**
	 * Both buttons are used here without a null check, so this expects getButtonsToolBarSpecial to
	 * have built them.
	 */
	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
		btnSave.setEnabled(somethingChanged);
		btnCancel.setEnabled(somethingChanged);
	}
	
	protected void configureTable() {
		// Column 2, the maximum quantity, is edited as an integer.
		NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(java.sql.Types.INTEGER, true);
		table.setCellEditor(2, nce);
	}

}
