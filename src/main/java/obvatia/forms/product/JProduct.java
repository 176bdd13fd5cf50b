/*
 * Edits one product. mapObjectToScreen fills the general tab, the sizes grid and, with the ORS
 * module, the pack-contents grid from a Product; mapScreenToObject writes the fields and the rows
 * of the sizes grid back onto it. load, create, store and remove each go through the product
 * manager of ProxyAppServer. validateObject checks code, description and group, and asks before
 * saving a changed tax group. The grids are only repopulated after setInitializationReady(true),
 * and a dummyMode of 4 makes the next mapping drop the product's ID.
 */
package obvatia.forms.product;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.product.Color;
import obvatia.bl.product.Fabric;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.SizeType;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.product.WeighingCategory;
import obvatia.forms.POSequenceTable;
import obvatia.models.product.ProductSizeDefinitionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Product form: a product found by its code (srfProduct), with its general data (description,
 * group, colour, fabric, kind of merchandise, weight, weighing category and default washing
 * process) and its sizes; a size opens in its own form.
 */
public class JProduct extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** The product to show, by code (the key field of the form). */
	JABSProductSearchField srfProduct;
	/** The code of the product. */
	JABSTextField txtCode;
	/**
	 * Read in jbInit; every label, tab title and message of the form, validateObject included,
	 * takes its text from it.
	 */
	private transient ABSResourceBundle res;
	private JABSTextField txtDescription;
	private JABSTextField txtShortDescription;
	private ProductGroupComboBox cmbProductGroup;
	private ColorComboBox cmbColor;
	private FabricComboBox cmbFabric;
	private ABSRBBtnGroup rbMerchandiseType;
	private JABSRealTextField txtTheoreticalWeight;
	private WeighingCategoryComboBox cmbWeighingCategory;
	private WashingProcessComboBox cmbWashingProcess;
	private JABSNumberTextField txtEANNumber;
	private JABSCheckBox cbActive;
	private JABSCheckBox cbSalesOnly;
	private JABSCheckBox cbRecordPassiveStock;
	private SizeTypeComboBox cmbSizeType;
	/**
	 * Holds ProductSize rows; mapScreenToObject hands all of them to the product with
	 * setAllProductSizes.
	 */
	private POSequenceTable sizesTable;
	/**
	 * Created only when the ORS module is present and otherwise null, which is why every use
	 * checks it first.
	 */
	private PackContentsTable packContentsTable;
	/**
	 * Both module flags are read once in jbInit and stay false until it has run.
	 */
	private boolean hasORS;
	private boolean hasCLEANROOM;
	/**
	 * -1 by default; only the value 4 changes mapScreenToObject, and create() sets it back to -1.
	 */
	private int dummyMode = -1;
	/**
	 * False until setInitializationReady(true); while false, mapObjectToScreen leaves the grids
	 * alone.
	 */
	private boolean initializationReady;
	/**
	 * Set from outside through setOldTaxGroup and after each store; while null, validateObject
	 * skips the tax-group question.
	 */
	private transient TaxGroup oldTaxGroup;
	/**
	 * The last dialog made by the sizes grid's createDataEntryDialog, kept so
	 * releaseDataEntryPlantDialog can close it.
	 */
	private transient JDataEntryDialog<?> sizeDialog;

	public JProduct(DTODialogInfo dialogInfo, ProductForm productForm) {
		super(dialogInfo, productForm);
	}

	/**
	 * Builds the key field on top and the tabs below. The lists of colour, weighing category and
	 * size type are filled once here, and the sizes grid is built before the layout because the
	 * Sizes tab embeds it.
	 */
	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Product_Res");
		hasORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
		hasCLEANROOM = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOM);
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setEditable(true);
		txtCode = new JABSTextField(20);
		txtDescription = new JABSTextField(60);
		txtShortDescription = new JABSTextField(20);
		txtShortDescription.setNotNull(false);
		cmbProductGroup = ProductGroupComboBox.createComboBox(getDialogInfo(), new SelectionCriteria());
		cmbColor = ColorComboBox.createComboBox(getDialogInfo());
		cmbColor.refresh(new SelectionCriteria());
		cmbColor.setNotNull(false);
		cmbFabric = FabricComboBox.createComboBox(getDialogInfo());
		cmbFabric.setNotNull(false);
		rbMerchandiseType = new MerchandiseTypeRBBtnGroupModel().createABSRBBtnGroup();
		txtTheoreticalWeight = new JABSRealTextField(10, 3);
		cmbWeighingCategory = WeighingCategoryComboBox.createEmptyComboBox(getDialogInfo());
		cmbWeighingCategory.refresh();
		cmbWeighingCategory.setNotNull(false);
		cmbWashingProcess = WashingProcessComboBox.createComboBox(getDialogInfo());
		cmbWashingProcess.setNotNull(false);
		txtEANNumber = new JABSNumberTextField(13);
		txtEANNumber.setNotNull(false);
		cbActive = new JABSCheckBox(res.getString("cbActive"));
		cbSalesOnly = new JABSCheckBox(res.getString("cbSalesOnly"));
		cbRecordPassiveStock = new JABSCheckBox(res.getString("cbRecordPassiveStock"));
		cmbSizeType = SizeTypeComboBox.createComboBox(getDialogInfo());
		// Only size types of USAGE_LAUNDRY are offered; the add dialog of the sizes grid later
		// reads its sizes from the type chosen here.
		cmbSizeType.refresh(SizeTypeDialog.JSizeType.USAGE_LAUNDRY);
		cmbSizeType.setNotNull(false);
		sizesTable = createSizesTable();

		ABSGridBagPanel general = new ABSGridBagPanel(getDialogInfo());
		// row is pre-incremented once per grid row, so a label and its field share a number: code
		// is row 1, description 2, and the check boxes end up on row 9.
		int row = 0;
		general.addComponent(new JLabel(res.getString("lblCode")), ++row, 1);
		general.addComponent(txtCode, row, 2);
		general.addComponent(new JLabel(res.getString("lblShortDescription")), row, 3);
		general.addComponent(txtShortDescription, row, 4);
		general.addComponent(new JLabel(res.getString("lblDescription")), ++row, 1);
		general.addComponent(txtDescription, row, 2, 3, 1);
		general.addComponent(new JLabel(res.getString("lblProductGroup")), ++row, 1);
		general.addComponent(cmbProductGroup, row, 2);
		general.addComponent(new JLabel(res.getString("lblColor")), row, 3);
		general.addComponent(cmbColor, row, 4);
		general.addComponent(new JLabel(res.getString("lblFabric")), ++row, 1);
		general.addComponent(cmbFabric, row, 2);
		general.addComponent(new JLabel(res.getString("lblTheoreticalWeight")), row, 3);
		general.addComponent(txtTheoreticalWeight, row, 4);
		general.addComponent(new JLabel(res.getString("lblTypeOfMerchandise")), ++row, 1);
		general.addComponent(rbMerchandiseType, row, 2, 3, 1);
		general.addComponent(new JLabel(res.getString("lblWeighingCategory")), ++row, 1);
		general.addComponent(cmbWeighingCategory, row, 2);
		general.addComponent(new JLabel(res.getString("lblWashingProcess")), row, 3);
		general.addComponent(cmbWashingProcess, row, 4);
		general.addComponent(new JLabel(res.getString("lblSizeType")), ++row, 1);
		general.addComponent(cmbSizeType, row, 2);
		general.addComponent(new JLabel(res.getString("lblEANNumber")), ++row, 1);
		general.addComponent(txtEANNumber, row, 2);
		general.addComponent(cbActive, ++row, 2);
		general.addComponent(cbSalesOnly, row, 3);
		general.addComponent(cbRecordPassiveStock, row, 4);
		// Placed NORTH in a BorderLayout panel, the grid keeps its preferred height at the top of
		// the tab instead of stretching over it.
		JPanel generalPanel = new JPanel(new BorderLayout());
		generalPanel.add(general, BorderLayout.NORTH);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("tabGeneral"), generalPanel);
		tabs.addTab(res.getString("tabSizes"), sizesTable);
		if (hasORS) {
			packContentsTable = new PackContentsTable(this);
			tabs.addTab(res.getString("tabPackContents"), packContentsTable);
		}
		JPanel keyPanel = new JPanel(new BorderLayout());
		keyPanel.add(new JLabel(res.getString("lblProduct")), BorderLayout.WEST);
		keyPanel.add(srfProduct, BorderLayout.CENTER);
		setLayout(new BorderLayout());
		add(keyPanel, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	/**
	 * An anonymous POSequenceTable with add, modify and delete. Its rows come from the product
	 * manager, new rows are chosen among the size type's sizes, and a row is edited in a
	 * JModificationSizePerProduct dialog.
	 */
	private POSequenceTable createSizesTable() {
		POSequenceTable table = new POSequenceTable(this, JABSTablePanel.ADD | JABSTablePanel.MODIFY | JABSTablePanel.DELETE) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ProductSizeDefinitionTableModel(getDialogInfo(), false, false, false, false, false, false);
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				// The product is read anew on each call, so the grid follows whatever product the
				// form holds; the model gets it as parent even when it is null.
				Product product = (Product) JProduct.this.getCurrentObject();
				((ProductSizeDefinitionTableModel) getTableModel()).setParentProduct(product);
				// A null product, or one with ID 0 or less, has no stored sizes, so an empty list
				// is returned without a server call.
				if (product == null || product.getID() <= 0) {
					return new ArrayList<>();
				}
				List<ProductSize> sizes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForProduct(product.getID());
				// A null answer from the server becomes an empty list.
				return sizes == null ? new ArrayList<>() : sizes;
			}

			/** The sizes are chosen from those of the product's size type; they are saved with the product. */
			@Override
			protected void addAction() {
				// The dialog offers the sizes of the size type chosen in cmbSizeType and turns
				// each chosen one into a new ProductSize of the current product.
				JABSAvailableOptions dialog = new JABSAvailableOptions(getDialogInfo(), getAccessLevel(), this) {
					private static final long serialVersionUID = 1L;

					@Override
					protected IABSTableModel initTableModel() {
						return new ABSCodeMLDescriptionTableModel();
					}

					@Override
					public List getInitialCollectionAvailable() {
						// Read at call time, so switching the size type changes the offered sizes
						// even before saving; with no size type the list is empty.
						SizeType sizeType = (SizeType) cmbSizeType.getSelectedItem();
						try {
							return sizeType == null ? new ArrayList<>()
									: ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeDefinitionsForSizeType(sizeType.getID(), false, -1L);
						} catch (Exception ex) {
							// A failing server call is reported and the dialog shows no sizes
							// instead of breaking.
							ExceptionHandler.handle(ex);
							return new ArrayList<>();
						}
					}

					/** The product's sizes, each as the size type's size of its code. */
					@Override
					public List getCollectionSelected() {
						// The size type's sizes are fetched from the server again on every call.
						List<SizeDefinition> sizesOfType = getInitialCollectionAvailable();
						List selected = new ArrayList<>();
						for (Object row : super.getCollectionSelected()) {
							SizeDefinition size = (SizeDefinition) row;
							// Each selected row is swapped for the size type's size with the same
							// code, e.g. a selected row of code M becomes the type's size M; when
							// no size has that code the row itself is kept, so the list length
							// matches the selection.
							selected.add(sizesOfType.stream().filter(s -> Objects.equals(s.getCode(), size.getCode())).findFirst().orElse(size));
						}
						return selected;
					}

					@Override
					public PersistentObject selectedObject2TableObject(PersistentObject po) {
						// Each chosen size becomes a fresh ProductSize with default values, the
						// size's code and all its descriptions, bound to the product the form
						// currently holds.
						SizeDefinition size = (SizeDefinition) po;
						ProductSize productSize = new ProductSize();
						productSize.fillDefaultValues();
						productSize.setCode(size.getCode());
						productSize.setAllDescriptions(size.getAllDescriptions());
						productSize.setProduct((Product) JProduct.this.getCurrentObject());
						return productSize;
					}
				};
				dialog.setTitleForm(res.getString("tabSizes"));
				ABSResourceBundle resSizeType = ABSResourceBundle.getBundle("SizeType_Res");
				dialog.setTitleAvailable(resSizeType.getString("titleAvailable_Sizes"));
				dialog.setTitleSelected(resSizeType.getString("titleSelected_Sizes"));
				try {
					// addAction cannot throw, so a failure to open is reported here.
					dialog.actionOpen(1, this, getParentPresentationObjectGeneric());
				} catch (Exception ex) {
					ExceptionHandler.handle(ex);
				}
			}

			@Override
			protected DataEntryFormIC createDataEntryDialog() throws Exception {
				// Each call replaces sizeDialog, so releaseDataEntryPlantDialog only closes the
				// latest dialog.
				JDataEntryDialog<ProductSize> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
					private static final long serialVersionUID = 1L;

					@Override
					protected JABSPresentationObjectGeneric createPresentationObject() {
						return new JModificationSizePerProduct(getDialogInfo());
					}
				};
				dialog.setTitleForm(res.getString("tabSizes"));
				sizeDialog = dialog;
				return dialog;
			}
		};
		// Deleting a size does not go to the database from the grid; the product gets the
		// remaining rows from mapScreenToObject.
		table.setDelFromDatabase(false);
		return table;
	}

	@Override
	public void fillDefaultValues() {
		// With no product held nothing happens; otherwise the product is marked active and set
		// back as the current object.
		Product product = (Product) getCurrentObject();
		if (product == null) {
			return;
		}
		product.setActive(true);
		setCurrentObject(product);
	}

	/**
	 * A null product empties the product fields and grids but leaves the key field. The key field
	 * is only set for a saved product (ID above 0), so an unsaved one leaves it as it is.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		Product product = (Product) po;
		if (product == null) {
			clearProductInfo();
			return;
		}
		if (product.getID() > 0) {
			srfProduct.setPersistentObject(product);
		}
		txtCode.setText(product.getCode());
		txtDescription.setText(product.getDescription());
		txtShortDescription.setText(product.getShortDescription());
		cmbProductGroup.setSelectedItem(product.getProductGroup());
		cmbColor.setSelectedItem(product.getColor());
		cmbFabric.setSelectedItem(product.getFabric());
		rbMerchandiseType.setSelectedValue(product.getTypeOfMerchandise());
		txtTheoreticalWeight.setValue(product.getTheoreticalWeight());
		cmbWeighingCategory.setSelectedItem(product.getWeighingCategory());
		cmbSizeType.setSelectedItem(product.getSizeType());
		// For a saved product the washing processes are refreshed for its ID before its process is
		// selected; for a new one the list stays as it was.
		if (product.getID() > 0) {
			cmbWashingProcess.refreshForProduct(product.getID());
		}
		cmbWashingProcess.setSelectedItem(product.getWashingProcess());
		txtEANNumber.setValue(product.getEANNumber());
		// A product with ID 0 or less always shows active; a saved one shows its own flag.
		cbActive.setSelected(product.getID() <= 0 || product.isActive());
		cbSalesOnly.setSelected(product.isSalesOnly());
		cbRecordPassiveStock.setSelected(product.isRecordPassiveStock());
		// The code is editable only in modes 1 and 4 and read-only in any other mode.
		txtCode.setEditable(getMode() == 1 || getMode() == 4);
		// The sizes grid's getCollection reads the form's current object, so the grids are only
		// filled once the form is ready.
		if (initializationReady) {
			sizesTable.populate();
			if (packContentsTable != null) {
				packContentsTable.populate();
			}
		}
	}

	/** The sizes of the product shown before are emptied too. */
	@Override
	public void clearAllFields() {
		super.clearAllFields();
		sizesTable.getTableModel().removeAllRows();
		if (packContentsTable != null) {
			packContentsTable.getTableModel().removeAllRows();
		}
	}

	/**
	 * Writes every field into the product, the rows of the sizes grid included as its sizes; no
	 * field is checked here.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		Product product = (Product) po;
		product.setCode(txtCode.getText());
		product.setDescription(txtDescription.getText());
		// the screens that list products read the description in the user's language
		product.addDescription(new DescriptionObject('U', ABSSettings.getCurrentLanguage(), txtDescription.getText()));
		product.setShortDescription(txtShortDescription.getText());
		product.setProductGroup((ProductGroup) cmbProductGroup.getSelectedItem());
		product.setColor((Color) cmbColor.getSelectedItem());
		product.setFabric((Fabric) cmbFabric.getSelectedItem());
		product.setTypeOfMerchandise(rbMerchandiseType.getSelectedValue());
		product.setTheoreticalWeight(txtTheoreticalWeight.getValue());
		product.setWeighingCategory((WeighingCategory) cmbWeighingCategory.getSelectedItem());
		product.setSizeType((SizeType) cmbSizeType.getSelectedItem());
		product.setAllProductSizes(sizesTable.getTableModel().getDataArray());
		// Uses getDefaultWashingProcess, which is the item selected in cmbWashingProcess.
		product.setWashingProcess(getDefaultWashingProcess());
		product.setEANNumber(txtEANNumber.getValue());
		product.setActive(cbActive.isSelected());
		product.setSalesOnly(cbSalesOnly.isSelected());
		product.setRecordPassiveStock(cbRecordPassiveStock.isSelected());
		// In dummy mode 4 the ID is set to -1, so the product counts as unsaved like any with ID 0
		// or less; e.g. a loaded product with ID 57 is written with ID -1. create() clears the
		// mode again.
		if (dummyMode == 4) {
			product.setID(-1L);
		}
	}

	/**
	 * Checks code, then description, then product group and stops at the first gap, e.g. an empty
	 * code and an empty description report only the code. Blank means null or only whitespace.
	 */
	@Override
	protected boolean validateObject() {
		String missing = null;
		if (txtCode.getText() == null || txtCode.getText().trim().isEmpty()) {
			missing = res.getString("lblCode");
		} else if (txtDescription.getText() == null || txtDescription.getText().trim().isEmpty()) {
			missing = res.getString("lblDescription");
		} else if (cmbProductGroup.getSelectedItem() == null) {
			missing = res.getString("lblProductGroup");
		}
		if (missing != null) {
			// The message is the missing field's label followed by the msgShouldFill text.
			JOptionPane.showMessageDialog(this, missing + " " + res.getString("msgShouldFill"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The tax-group question applies only to a saved product with a known old tax group; a No
		// answer stops the save.
		Product product = (Product) getCurrentObject();
		if (product.getID() > 0 && oldTaxGroup != null && !Objects.equals(oldTaxGroup, product.getTaxGroup())) {
			return JOptionPane.showConfirmDialog(this, res.getString("msgTaxGroupChanged"), res.getString("msgWarning"),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProduct(id, true);
	}

	@Override
	public void create() throws Exception {
		// The ID returned by addProduct is put on the product, so later store and remove calls and
		// the sizes query address the new record; dummyMode goes back to -1 so the next mapping
		// keeps that ID.
		Product product = (Product) getCurrentObject();
		product.setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).addProduct(product));
		dummyMode = -1;
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).updateProduct(getCurrentObject());
		// Reached only when the update did not throw; the saved tax group becomes the baseline, so
		// the next save only asks if it changes again.
		oldTaxGroup = ((Product) getCurrentObject()).getTaxGroup();
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).deleteProduct(getCurrentObject().getID());
	}

	// for the product screen

	/** The washing process every size of the product gets unless told otherwise. */
	public WashingProcess getDefaultWashingProcess() {
		return (WashingProcess) cmbWashingProcess.getSelectedItem();
	}

	/** Empties the fields of the product (not the key field). */
	public void clearProductInfo() {
		// The check boxes and the key field keep their state; the weight goes to 0.0 rather than
		// empty.
		txtCode.setText("");
		txtDescription.setText("");
		txtShortDescription.setText("");
		cmbProductGroup.setSelectedItem(null);
		cmbColor.setSelectedItem(null);
		cmbFabric.setSelectedItem(null);
		txtTheoreticalWeight.setValue(0.0);
		cmbWeighingCategory.setSelectedItem(null);
		cmbSizeType.setSelectedItem(null);
		cmbWashingProcess.setSelectedItem(null);
		txtEANNumber.setText("");
		sizesTable.getTableModel().removeAllRows();
		if (packContentsTable != null) {
			packContentsTable.getTableModel().removeAllRows();
		}
	}

	/** Closes the form of a size when it is open. */
	public void releaseDataEntryPlantDialog() {
		// Nothing is closed when no dialog was made; clearing sizeDialog keeps a second call from
		// closing it again, and the grid is torn down with actionDestroy(false) either way.
		if (sizeDialog != null) {
			sizeDialog.actionDestroy();
			sizeDialog = null;
		}
		sizesTable.actionDestroy(false);
	}

	/** The mode the product is saved in (4: as a copy of the product shown). */
	public void setDummyMode(int dummyMode) {
		this.dummyMode = dummyMode;
	}

	/** The form is built and may react to changes of its fields. */
	public void setInitializationReady(boolean initializationReady) {
		this.initializationReady = initializationReady;
		// The key field is enabled exactly while the form is marked ready.
		srfProduct.setEnabled(initializationReady);
	}

	/** The tax group the product had when loaded: a change is confirmed when saving. */
	public void setOldTaxGroup(TaxGroup oldTaxGroup) {
		this.oldTaxGroup = oldTaxGroup;
	}

	public boolean isHasORS() {
		return hasORS;
	}

	public boolean isHasCLEANROOM() {
		return hasCLEANROOM;
	}
}
