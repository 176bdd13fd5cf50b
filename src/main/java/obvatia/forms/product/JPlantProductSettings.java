package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.forms.plant.PlantComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JSplitPane;

/**
 * Plant specific product settings: for a plant and a product group, the settings of its products
 * (PlantProductSettings1Table) and, for a chosen product, of its sizes
 * (PlantProductSizeSettingsTable).
 */
public class JPlantProductSettings extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** The plant whose settings are shown. */
	PlantComboBox cmbPlant;
	/** The product group whose products are shown. */
	ProductGroupComboBox cmbProductGroup;
	/** The product whose sizes are shown. */
	JABSProductSearchField srfProduct;
	private PlantProductSettings1Table productTable;
	private PlantProductSizeSettingsTable sizeTable;

	public JPlantProductSettings(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
		cmbPlant = PlantComboBox.createComboBox(getDialogInfo(), false);
		// The plant starts as the plant of the current business unit.
		cmbPlant.setSelectedItem(ABSSettings.getCurrentBusinessUnit().getPlant());
		cmbProductGroup = ProductGroupComboBox.createComboBox(getDialogInfo(), new SelectionCriteria());
		srfProduct = new JABSProductSearchField(getDialogInfo());
		// The product may be left empty.
		srfProduct.setNotNull(false);
		productTable = new PlantProductSettings1Table(this);
		sizeTable = new PlantProductSizeSettingsTable(this);
		// A change of plant or product group reloads the product table; only a change of product
		// reloads the size table.
		cmbPlant.addActionListener(e -> productTable.populate());
		cmbProductGroup.addActionListener(e -> productTable.populate());
		srfProduct.addActionListener(e -> sizeTable.populate());

		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("lblPlant")), 1, 1);
		header.addComponent(cmbPlant, 1, 2);
		header.addComponent(new JLabel(res.getString("lblProductGroup")), 1, 3);
		header.addComponent(cmbProductGroup, 1, 4);
		header.addComponent(new JLabel(res.getString("lblProduct")), 2, 1);
		header.addComponent(srfProduct, 2, 2, 3, 1);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, productTable, sizeTable);
		// The product table takes 60% of any extra height and the size table 40%.
		split.setResizeWeight(0.6);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(split, BorderLayout.CENTER);
	}

	/** The plant chosen. */
	public Plant getPlant() {
		return (Plant) cmbPlant.getSelectedItem();
	}

	/** The settings of a product changed in a dialog: they are to be saved with the grid. */
	public void changedProductTable() {
		// The table is marked changed so that its rows are saved with the grid, and it is
		// repainted so the edited values show at once.
		productTable.setSomethingChanged(true);
		productTable.repaint();
	}

	/** The settings of a size changed in a dialog: they are to be saved with the grid. */
	public void changedProductSizeTable() {
		sizeTable.setSomethingChanged(true);
		sizeTable.repaint();
	}

	/** A dialog of product group settings was closed: the products are shown again. */
	public void dialogClosed() {
		// The product table is reloaded, so that settings changed in the group dialog are shown.
		productTable.populate();
	}
}
