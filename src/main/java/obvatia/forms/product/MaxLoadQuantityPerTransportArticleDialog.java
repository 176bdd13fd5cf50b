package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PlantProductSettings;
import obvatia.bl.product.PlantProductSizeSettings;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.ProductTransportArticle;
import obvatia.forms.ABSSelectionToolbarDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Modal dialog showing a product's default maximum load quantity in a spin field, plus a table of
 * per-transport-article quantities. Each convenience constructor passes exactly one source object
 * (product, product size, plant product settings or plant product size settings) to the main
 * constructor. The main constructor runs jbInit, which lays out the fields according to the parent
 * presenter's type and records the starting spin value. The spin listener compares later values
 * against that starting value to enable saving. actionSave writes the spin value back into the
 * object owned by the parent presenter.
 */
public class MaxLoadQuantityPerTransportArticleDialog extends ABSSelectionToolbarDialog {

	// **************************************************
	// Atributos
	// **************************************************
	private static final Logger logger = LogManager.getLogger();

	/**
	 * Created in jbInit with the plant product size settings and the product size, and refilled by
	 * populate.
	 */
	MaxLoadQuantityPerTransportArticleTable maxLoadQuantityPerTransportArticleTable;

	JABSPresentationObject parentDataEntryForm;

	/** Recurso para etiquetar la ventana */
	ABSResourceBundle res;

	protected JLabel lblProduct;
	protected JABSProductSearchField srfProduct;

	protected JLabel lblPlant;
	protected JABSRedisplayField txtPlant;

	protected JLabel lblSize;
	protected JABSRedisplayField txtSize;

	protected JLabel lblMaxLoadQty;
	protected JABSSpinField spMaxLoadQty;

	/**
	 * Holds -1 until the end of jbInit, so change events fired while the initial value is being
	 * set are ignored by the spin listener; after that it is the baseline that edits are compared
	 * to.
	 */
	protected int curMaxCartQty = -1;

	private Product product;
	private ProductSize productSize;
	private PlantProductSettings plantProductSettings;
	private PlantProductSizeSettings plantProductSizeSettings;

	// **************************************************
	// Constructores
	// **************************************************

	/**
	 * Crea una nueva instancia de esta clase
	 * 
	 * @param dialogInfo Información del diálogo
	 * @param frame Ventana propietaria
	 * @param parentDataEntryForm Presentador del padre
	 * @param product Producto
	 * @param ppss Configuración de la talla del producto en la planta
	 * @param pps Configuración del producto en la planta
	 * @param productSize Talla del producto
	 */
	public MaxLoadQuantityPerTransportArticleDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, Product product,
			PlantProductSizeSettings ppss, PlantProductSettings pps, ProductSize productSize) {
		// Fields are assigned before jbInit because jbInit reads them to decide what to show and
		// to build the table.
		super(dialogInfo, frame);
		this.parentDataEntryForm = parentDataEntryForm;
		this.product = product;
		this.plantProductSettings = pps;
		this.plantProductSizeSettings = ppss;
		this.productSize = productSize;
		try {
			jbInit();

		} catch (Exception e) {
			logger.error("", e);
		}
		// In read-only mode neither the quantity nor the table can be edited; pack and centering
		// come after jbInit so the dialog is sized to the finished layout.
		spMaxLoadQty.setEnabled(!dialogInfo.isReadOnly());
		maxLoadQuantityPerTransportArticleTable.setEnabled(!dialogInfo.isReadOnly());
		pack();
		centerDialog();
		setModal(true);
	}
	
	public MaxLoadQuantityPerTransportArticleDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, Product p) {
		this(dialogInfo, frame, parentDataEntryForm, p, null, null, null);
	}
	
	public MaxLoadQuantityPerTransportArticleDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm, ProductSize ps) {
		// The product is taken from the size, so ps must not be null.
		this(dialogInfo, frame, parentDataEntryForm, ps.getProduct(), null, null, ps);
	}

	public MaxLoadQuantityPerTransportArticleDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm,
			PlantProductSettings pps) {
		this(dialogInfo, frame, parentDataEntryForm, pps.getProduct(), null, pps, null);
	}

	public MaxLoadQuantityPerTransportArticleDialog(DTODialogInfo dialogInfo, Frame frame, JABSPresentationObject parentDataEntryForm,
			PlantProductSizeSettings ppss) {
		// Both the product size and its product must be present in ppss, because the product is
		// reached through the size.
		this(dialogInfo, frame, parentDataEntryForm, ppss.getProductSize().getProduct(), ppss, null, null);
	}

	public void jbInit() throws Exception {
		super.jbInit();
		res = ABSResourceBundle.getBundle("MaxCartQuantity_Res");

		setTitleDialog(res.getString("titleMaxLoadPerTranspArticle"));

		// Save starts disabled and Cancel is labelled as exit; the spin listener changes both once
		// the value differs from the baseline.
		btnSave.setEnabled(false);
		// Traducción botón guardar
		btnSave.setText(res.getString("btnSave_and_Exit"));
		btnSave.setABSText();

		btnCancel.setEnabled(true);
		// Traducción botón cancelar
		btnCancel.setText(res.getString("btnExit"));
		btnCancel.setABSText();

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

		lblProduct = new javax.swing.JLabel();
		lblProduct.setText(res.getString("lblProduct"));
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setNotNull(true);
		srfProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblProduct.setLabelFor(srfProduct);

		txtPlant = new JABSRedisplayField();
		txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblPlant = new javax.swing.JLabel();
		lblPlant.setText(res.getString("lblPlant"));
		lblPlant.setLabelFor(txtPlant);

		txtSize = new JABSRedisplayField();
		txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblSize = new javax.swing.JLabel();
		lblSize.setText(res.getString("lblSize"));
		lblSize.setLabelFor(txtSize);

		spMaxLoadQty = new JABSSpinField();
		spMaxLoadQty.setMinMaxValues(0, 9999);
		spMaxLoadQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		spMaxLoadQty.addChangeListener(e -> {
			JABSSpinField spinField = (JABSSpinField) e.getSource();
			int newValue = spinField.getIntValue();
			// Example: the baseline is 12; moving the spin to 13 enables Save and relabels the
			// exit button as cancel; moving back to 12 does not disable Save again.
			if(curMaxCartQty != -1 && curMaxCartQty != newValue) {
				btnSave.setEnabled(true);
				btnCancel.setText(res.getString("btn_Cancel"));
				btnCancel.setABSText();
			}
		});
		lblMaxLoadQty = new javax.swing.JLabel();
		lblMaxLoadQty.setText(res.getString("lblDefMaxLoadQty"));
		lblMaxLoadQty.setLabelFor(spMaxLoadQty);

		panel.addComponent(lblPlant, 1, 1);
		panel.addComponent(txtPlant, 1, 2);
		panel.addComponent(lblProduct, 2, 1);
		panel.addComponent(srfProduct, 2, 2);
		panel.addComponent(lblSize, 3, 1);
		panel.addComponent(txtSize, 3, 2);
		panel.addComponent(lblMaxLoadQty, 4, 1);
		panel.addComponent(spMaxLoadQty, 4, 2);

		ABSGridBagPanel tablePanel = new ABSGridBagPanel(getDialogInfo());

		// With a null parent presenter, or one of another type, every field stays visible and the
		// spin keeps its default value.
		if (parentDataEntryForm != null) {
			if (parentDataEntryForm instanceof JModificationSizePerProduct) {				
				ProductSize prodSize = (ProductSize) parentDataEntryForm.getObject();
				txtPlant.setVisible(false);			
				lblPlant.setVisible(false);
				txtSize.setText(prodSize.getCode(), prodSize.getDescription());
				spMaxLoadQty.setIntValue(ABSNumberUtils.safeLongToInt(prodSize.getMaxCartQty()));
			} else if (parentDataEntryForm instanceof JProduct) {				
				Product prod = (Product) parentDataEntryForm.getObject();
				txtPlant.setVisible(false);			
				lblPlant.setVisible(false);
				txtSize.setVisible(false);
				lblSize.setVisible(false);
				spMaxLoadQty.setIntValue(prod.getMaxCartQty());
			} else if (parentDataEntryForm instanceof JPlantProductSettings) {
				Plant plant = ((JPlantProductSettings) parentDataEntryForm).getPlant();
				txtPlant.setVisible(true);			
				lblPlant.setVisible(true);
				txtSize.setVisible(false);
				lblSize.setVisible(false);
				// Size settings take precedence over product settings; if both are null, only the
				// plant is shown and the spin keeps its default.
				if(plantProductSizeSettings != null) {
					txtSize.setVisible(true);			
					lblSize.setVisible(true);
					txtSize.setText(plantProductSizeSettings.getProductSize().getCode(), plantProductSizeSettings.getProductSize().getDescription());
					spMaxLoadQty.setIntValue(ABSNumberUtils.safeLongToInt(plantProductSizeSettings.getMaxCartQty()));
				} else if(plantProductSettings != null) {
					// A null plant product quantity is shown as 0.
					spMaxLoadQty.setIntValue(plantProductSettings.getMaxCartQty() != null ? plantProductSettings.getMaxCartQty().intValue() : 0); 
				}
				txtPlant.setText(plant.getCode(), plant.getDescription());				
			}
		}
		// The product field is filled for display only and then disabled.
		srfProduct.setPersistentObject(product);
		srfProduct.setEnabled(false);

		// The table loads its own data here through populate(); callers may replace it afterwards
		// with populate(List).
		maxLoadQuantityPerTransportArticleTable = new MaxLoadQuantityPerTransportArticleTable(getDialogInfo(), (java.awt.Frame) getParent(), parentDataEntryForm, plantProductSizeSettings, productSize);
		maxLoadQuantityPerTransportArticleTable.setOneFaddingLabel();
		maxLoadQuantityPerTransportArticleTable.populate();
		maxLoadQuantityPerTransportArticleTable.setPreferredSize(new java.awt.Dimension(550, 400));
		maxLoadQuantityPerTransportArticleTable.getTableModel().addTableModelListener(e -> {
		});

		tablePanel.setLayout(new BorderLayout());
		tablePanel.add(maxLoadQuantityPerTransportArticleTable, BorderLayout.NORTH);
		// Cuelgo todo
		JPanel mainpanel = new JPanel();
		mainpanel.setLayout(new BorderLayout());
		mainpanel.add(panel, BorderLayout.NORTH);
		mainpanel.add(tablePanel, BorderLayout.CENTER);
		this.getContentPane().add(mainpanel);
		
		// Stored last, after every branch has set the spin, so the baseline is the value the user
		// first sees.
		this.curMaxCartQty = spMaxLoadQty.getIntValue();
	}
	
	/**
	 * Guarda los datos
	 * 
	 * @return True si todo va bien
	 */
	public boolean actionSave() {
		// Exactly one of these branches can apply, chosen by the parent presenter's type; the
		// first two mark the parent as changed and update its object directly.
		if (parentDataEntryForm != null && parentDataEntryForm instanceof JProduct) {
			parentDataEntryForm.setSomethingChanged(true);					
			Product prod = (Product) parentDataEntryForm.getObject();
			prod.setMaxCartQty(spMaxLoadQty.getIntValue());									
		}		
		if (parentDataEntryForm != null && parentDataEntryForm instanceof JModificationSizePerProduct) {
			parentDataEntryForm.setSomethingChanged(true);					
			ProductSize prodSize = (ProductSize) parentDataEntryForm.getObject();
			prodSize.setMaxCartQty(spMaxLoadQty.getIntValue());									
		}
		if (parentDataEntryForm != null && parentDataEntryForm instanceof JPlantProductSettings) {
			// For plant settings the object passed to the constructor is updated instead of the
			// presenter's object, flagged with 'U', and the matching parent table is notified;
			// size settings are checked first, as in jbInit.
			if(plantProductSizeSettings != null) {
				plantProductSizeSettings.setMaxCartQty(spMaxLoadQty.getIntValue());
				plantProductSizeSettings.setDbFlag('U');
				((JPlantProductSettings) parentDataEntryForm).changedProductSizeTable();
			} else if(plantProductSettings != null) {
				plantProductSettings.setMaxCartQty(spMaxLoadQty.getIntValue());
				plantProductSettings.setDbFlag('U');
				((JPlantProductSettings) parentDataEntryForm).changedProductTable();
			}
		}
		// The inherited save runs only after the new value has been written back.
		return super.actionSave();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean actionsBeforeClosing() {
		return super.actionsBeforeClosing();
	}

	/**
	 * No hace nada.
	 */
	public void actionDestroy() {		
	}

	/**
	 * Puebla la tabla con los artículos de transporte.
	 * 
	 * @param data Artículos de transporte del producto
	 */
	public void populate(List<ProductTransportArticle> data) {
		// Replaces the table contents with the given articles; the external field uses this after
		// the table has already loaded its own data in jbInit.
		maxLoadQuantityPerTransportArticleTable.populate(data);
	}

	/**
	 * No hace nada.
	 */
	public void removeAllRows() {
	}
}
