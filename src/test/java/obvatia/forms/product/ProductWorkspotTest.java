/*
 * Drives the Product workspot's screens through their Swing components and checks that what is
 * typed or chosen is kept. Most tests check this by closing the screen, opening it again and
 * reading the grid or field. One server and main window serve every test, so records such as the
 * size types SUP1, SUPP and PRD or the product CAP stay for later tests; assertions allow for this
 * with contains or containsAll where other tests may add rows. A few tests build grids directly
 * and override initTableModel with a model that records the calls made to it. chooseAllOffered and
 * shownOptions both need a JABSAvailableOptions window already showing, which pressing an Add
 * button on a sequence or sizes grid brings up.
 */
package obvatia.forms.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.PlantProductSettings;
import obvatia.bl.product.PlantProductSizeSettings;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.ProductTransportArticle;
import obvatia.forms.POSequenceTable;
import obvatia.models.product.PlantProductSettingsTableModel;
import obvatia.models.product.PlantProductSizeSettingsTableModel;
import obvatia.models.product.SupplierProductSizeTableModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSGridSettingsNew;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.button.JABSShowColumnsButton;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSTableModel;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Jobs of the Product workspot, each on its screen opened from the main window's menu: a size
 * definition found again by its description; a treatment type added to the business unit and kept; a size type's sizes
 * chosen from the size definitions and kept with it; a product's fill percentage typed in its grid and kept; a machine's compartments
 * kept with it; an agg supplier product given a size of its supplier size type; a product given sizes of its size type; a size's
 * plant packing amount typed in Plant product settings (its column chosen with Show columns) and kept; a product made on the
 * product screen listed with its description on Fill percentage.
 * Needs a display (xvfb-run).
 */
class ProductWorkspotTest {

	/**
	 * Set in login and stopped in stop; every test shares this one server and its accumulated
	 * data.
	 */
	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
		// startMainWindow returns the server it started, so stop can shut it down after the last
		// test.
		server = startMainWindow();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	@SuppressWarnings({"rawtypes", "unchecked"})
	void sizeDefinitionIsChosenAgainByItsDescription() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("SizeDefinition");
		// toolBarButton takes the Add button from the panel's tool bar rather than from a grid
		// inside the panel.
		press(toolBarButton(panel, JABSAddButton.class));
		// The code and description fields are looked up by their component names.
		type((JTextComponent) findByName(panel, "txtCode"), "XL");
		type((JTextComponent) findByName(panel, "txtDescription"), "Extra large");
		press(toolBarButton(panel, JABSSaveButton.class));

		// Closing and reopening the screen shows the record was stored, not just held in the form.
		closeScreen();
		JDataEntryPanel<?> reopened = (JDataEntryPanel<?>) openScreen("SizeDefinition");
		// The record chooser is taken as the first plain JComboBox; field combos, which are
		// JABSComboBox, are skipped.
		JComboBox records = onEdt(() -> findAllByClass(reopened, JComboBox.class).stream().filter(c -> !(c instanceof JABSComboBox))
				.findFirst().orElseThrow());
		click(records, onEdt(() -> new Rectangle(records.getSize())));
		// The pop-up is the combo UI's first accessible child, and its JList holds the entries to
		// click.
		JList list = onEdt(() -> ((ComboPopup) records.getUI().getAccessibleChild(records, 0)).getList());
		// The loop waits up to about five seconds for the list to show.
		for (int wait = 0; wait < 50 && !onEdt(list::isShowing); wait++) {
			Thread.sleep(100); // a loaded display shows the pop-up later than the click
		}
		int row = onEdt(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++) {
				// Each entry is rendered the way the combo shows it, because the visible text
				// comes from the renderer; the first entry whose text holds the description is
				// chosen.
				JLabel shown = (JLabel) records.getRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false, false);
				if (shown.getText().contains("Extra large")) {
					return i;
				}
			}
			throw new AssertionError("no size definition shown with its description");
		});
		// Clicking that row selects the record, which loads its code into txtCode.
		click(list, onEdt(() -> list.getCellBounds(row, row)));
		assertEquals("XL", onEdt(() -> ((JTextComponent) findByName(reopened, "txtCode")).getText()));
	}

	@Test
	void treatmentTypeIsAddedToTheBusinessUnitAndKept() throws Exception {
		TreatmentTypesPerBUTable grid = (TreatmentTypesPerBUTable) openScreen("TreatmentTypesPerBUTable");
		press(findByClass(grid, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// STE is chosen in the add dialog; the dialog's Save only adds the row to the grid.
		choose(findByClass(dialog, TreatmentTypeComboBox.class), "STE");
		press(findByClass(dialog, JABSSaveButton.class));
		// the grid keeps its rows until its own Save stores them all
		press(findByClass(grid, JABSSaveButton.class));

		closeScreen();
		TreatmentTypesPerBUTable reopened = (TreatmentTypesPerBUTable) openScreen("TreatmentTypesPerBUTable");
		// After reopening, the grid must list exactly STD and STE in this order, so a row kept
		// twice or not at all fails the test.
		assertEquals(List.of("STD", "STE"), onEdt(() -> columnTexts(reopened.getTable(), 0)));
	}

	@Test
	void treatmentTypeIsListedWithTheTextOfItsDescription() throws Exception {
		TreatmentTypesPerBUTable grid = (TreatmentTypesPerBUTable) openScreen("TreatmentTypesPerBUTable");
		// The row is found by code first, so the check does not depend on the order of the rows.
		int row = onEdt(() -> columnTexts(grid.getTable(), 0).indexOf("STD"));
		assertEquals("Standard wash", onEdt(() -> grid.getTable().getValueAt(row, 1)));
		closeScreen();
	}

	/** No screen sets a level yet: the price terms grid of a supplier product size (level 3) is asked for its terms. */
	@Test
	void priceTermsAreListedForASupplierProductSize() throws Exception {
		// The grid is built on the EDT because it is a Swing component.
		SupplierPricingTermsTable terms = onEdt(() -> new SupplierPricingTermsTable(null, null, true));
		terms.setParentObject(new AggSupplierProductSize());
		terms.setLevel(3);
		// For a new, unsaved supplier product size, asking for the terms is expected to give an
		// empty collection.
		assertTrue(terms.getCollection(null).isEmpty());
	}

	/**
	 * The specific stockroom column shows only with the central stock module: its editor is opened on the first row
	 * of the grid sorted down by product code, and lists the stockrooms of that row's merchandise type.
	 */
	@Test
	void specificStockroomsOfASortedRowAreThoseOfItsProduct() throws Exception {
		// This records each merchandise type passed to getSpecificStockroomList, so the test can
		// see which row's product the editor asked about.
		List<Integer> asked = new ArrayList<>();
		// The anonymous subclass replaces initTableModel, so the grid uses the recording model
		// rather than one that would query the server.
		PlantProductSizeSettingsTable sizes = onEdt(() -> new PlantProductSizeSettingsTable(new JABSPresentationObject(null)) {
			@Override
			protected IABSTableModel initTableModel() {
				return new PlantProductSizeSettingsTableModel(null) {
					@Override
					public List<StockRoom> getSpecificStockroomList(Plant plant, int typeOfMerchandise) {
						asked.add(typeOfMerchandise);
						return new ArrayList<>();
					}
				};
			}
		});
		List<PlantProductSizeSettings> rows = new ArrayList<>();
		// Two rows are built: P1 of merchandise type 1 and P2 of merchandise type 2, in that order
		// in the model.
		for (int type = 1; type <= 2; type++) {
			Product product = new Product();
			product.setCode("P" + type);
			product.setTypeOfMerchandise(type);
			ProductSize size = new ProductSize();
			size.setProduct(product);
			PlantProductSizeSettings row = new PlantProductSizeSettings();
			row.setProductSize(size);
			rows.add(row);
		}
		onEdt(() -> {
			JABSTable table = sizes.getTable();
			sizes.getTableModel().populate(rows);
			((ABSTableSorter) table.getModel()).addSortingColumn(0, false, true);
			// The editor of model column 13 is opened on view row 0; after sorting down this is
			// P2, while model row 0 is P1.
			return table.getDataModelColumn(13).getCellEditor().getTableCellEditorComponent(table, null, false, 0, 13);
		});
		// The last type asked for must be 2, P2's type; if the view row were taken as a model row,
		// the answer would be 1 from P1.
		assertEquals(2, asked.get(asked.size() - 1));
	}

	/** As above on Plant product settings' product grid: the stockrooms of the sorted row's own merchandise type. */
	@Test
	void specificStockroomsOfASortedProductRowAreThoseOfItsProduct() throws Exception {
		List<Integer> asked = new ArrayList<>();
		// The same check as above, built with dialog info for PlantProductSettings and products
		// set directly on the rows.
		PlantProductSettings1Table products = onEdt(() -> new PlantProductSettings1Table(new JABSPresentationObject(new DTODialogInfo("PlantProductSettings", false))) {
			@Override
			protected IABSTableModel initTableModel() {
				return new PlantProductSettingsTableModel(null) {
					@Override
					public List<StockRoom> getSpecificStockroomList(Plant plant, int typeOfMerchandise) {
						asked.add(typeOfMerchandise);
						return new ArrayList<>();
					}
				};
			}
		});
		List<PlantProductSettings> rows = new ArrayList<>();
		for (int type = 1; type <= 2; type++) {
			Product product = new Product();
			product.setCode("P" + type);
			product.setTypeOfMerchandise(type);
			PlantProductSettings row = new PlantProductSettings();
			row.setProduct(product);
			rows.add(row);
		}
		onEdt(() -> {
			JABSTable table = products.getTable();
			products.getTableModel().populate(rows);
			((ABSTableSorter) table.getModel()).addSortingColumn(0, false, true);
			return table.getDataModelColumn(13).getCellEditor().getTableCellEditorComponent(table, null, false, 0, 13);
		});
		// The last type asked for must be 2, the type of the row sorted first, not 1 from model
		// row 0.
		assertEquals(2, asked.get(asked.size() - 1));
	}

	/** Refreshed again for the same customer, the product combo loads its products again (optimising is off). */
	@Test
	void productComboRefreshedForTheSameCustomerLoadsAgain() throws Exception {
		ProductComboBox combo = onEdt(() -> ProductComboBox.createComboBox(null));
		java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
		onEdt(() -> {
			// The combo is refreshed with 1, 1, 1 and today's date and then emptied, so only a
			// second load can fill it again.
			combo.refresh(1, 1, 1, false, today);
			combo.removeAllItems();
			// The second refresh repeats 1, 1, 1 and the date with the flag set to true.
			combo.refresh(1, 1, 1, true, today);
			return null;
		});
		// A row count above zero shows that the second refresh reloaded the products instead of
		// skipping the same arguments.
		assertTrue(onEdt(() -> ((IABSTableModel<?>) combo.getModel()).getRowCount()) > 0);
	}

	@Test
	void sizeTypeKeepsTheSizesChosenForIt() throws Exception {
		SizeTypeTable grid = (SizeTypeTable) openScreen("SizeTypeTable");
		press(findByClass(grid, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		type((JTextComponent) findByLabel(dialog, "Code"), "SUP1");
		type((JTextComponent) findByLabel(dialog, "Description"), "Supplier sizes");
		// Add on the dialog's sequence table opens the available-options window that
		// chooseAllOffered works on.
		press(findByClass(findByClass(dialog, POSequenceTable.class), JABSAddButton.class));
		chooseAllOffered();
		press(findByClass(dialog, JABSSaveButton.class));

		closeScreen();
		SizeTypeTable reopened = (SizeTypeTable) openScreen("SizeTypeTable");
		onEdt(() -> {
			int row = columnTexts(reopened.getTable(), 0).indexOf("SUP1");
			// The SUP1 row is found by code and selected, so that Modify opens that size type.
			reopened.getTable().setRowSelectionInterval(row, row);
			return null;
		});
		press(findByClass(reopened, JABSModifyButton.class));
		POSequenceTable sizes = findByClass(waitForDataEntryDialog(), POSequenceTable.class);
		// all the size definitions were chosen (another test may have added one)
		assertTrue(onEdt(() -> columnTexts(sizes.getTable(), 0)).containsAll(List.of("*", "M")));
	}

	@Test
	void fillPercentageIsTypedAndKept() throws Exception {
		FillPercentageTable grid = (FillPercentageTable) openScreen("FillPercentageTable");
		onEdt(() -> {
			JTable table = grid.getTable();
			// The cell at row 0, column 2 is edited through its editor component, as typing would.
			table.editCellAt(0, 2);
			((JTextComponent) table.getEditorComponent()).setText("80");
			// stopCellEditing passes the text to the model; without this step the value would stay
			// in the editor.
			return table.getCellEditor().stopCellEditing();
		});
		// the grid saves its percentages when it is closed
		closeScreen();
		FillPercentageTable reopened = (FillPercentageTable) openScreen("FillPercentageTable");
		assertEquals("80", onEdt(() -> columnTexts(reopened.getTable(), 2).get(0)));
	}

	@Test
	void plantPackingAmountOfASizeIsTypedAndKept() throws Exception {
		PlantProductSizeSettingsTable sizes = trousersWithPackingAmount((Container) openScreen("PlantProductSettings"));
		// The last column is the packing amount column that the helper has just shown with Show
		// columns.
		int column = onEdt(() -> sizes.getTable().getColumnCount() - 1);
		onEdt(() -> {
			JTable table = sizes.getTable();
			table.editCellAt(0, column);
			((JTextComponent) table.getEditorComponent()).setText("12");
			return table.getCellEditor().stopCellEditing();
		});
		// The sizes grid's own Save stores the edited amount before the screen closes.
		press(findByClass(sizes, JABSSaveButton.class));
		closeScreen();
		PlantProductSizeSettingsTable again = trousersWithPackingAmount((Container) openScreen("PlantProductSettings"));
		// The column index from the first opening is reused, which needs the reopened grid to show
		// the same columns.
		assertEquals("12", onEdt(() -> columnTexts(again.getTable(), column).get(0)));
	}

	/** The sizes of WORK's TROUSERS, with the plant's packing amount column chosen with Show columns. */
	private static PlantProductSizeSettingsTable trousersWithPackingAmount(Container opened) throws Exception {
		// The screen's product group combo and product search field are read as fields of
		// JPlantProductSettings.
		JPlantProductSettings screen = onEdt(() -> findByClass(opened, JPlantProductSettings.class));
		choose(screen.cmbProductGroup, "WORK");
		// Choosing WORK and then entering TROUSERS loads that product's sizes into the sizes grid.
		enter((JTextComponent) screen.srfProduct.getEditor().getEditorComponent(), "TROUSERS");
		PlantProductSizeSettingsTable sizes = onEdt(() -> findByClass(screen, PlantProductSizeSettingsTable.class));
		press(findByClass(sizes, JABSShowColumnsButton.class));
		// Show columns opens a JABSGridSettingsNew window, found among the showing windows.
		JABSGridSettingsNew columns = onEdt(() -> (JABSGridSettingsNew) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JABSGridSettingsNew && w.isShowing()).findFirst().orElseThrow());
		// The "Packing amt" check box is pressed and OK is then pressed to apply the choice to the
		// grid.
		press(onEdt(() -> findAllByClass(columns, JCheckBox.class).stream().filter(b -> "Packing amt".equals(b.getText())).findFirst().orElseThrow()));
		press(findByClass(columns, JABSOKButton.class));
		return sizes;
	}

	@Test
	@SuppressWarnings({"rawtypes"})
	void machineKeepsTheCompartmentsAddedToIt() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Machine");
		press(toolBarButton(panel, JABSAddButton.class));
		type((JTextComponent) findByName(panel, "MachineCode"), "W9");
		type((JTextComponent) findByName(panel, "MachineDescription"), "Washer nine");
		choose((JABSComboBox) findByName(panel, "MachineType"), "WASH");
		// Two compartments, C1 and C2, are added, each with a capacity of 25 set on its spin
		// field.
		for (String code : List.of("C1", "C2")) {
			press(findByClass(findByClass(panel, MachineCompartmentsTable.class), JABSAddButton.class));
			JDataEntryDialog<?> dialog = waitForDataEntryDialog();
			type(findAllByClass(dialog, JABSTextField.class).get(0), code);
			onEdt(() -> {
				findByClass(dialog, JABSSpinField.class).setIntValue(25);
				return null;
			});
			press(findByClass(dialog, JABSSaveButton.class));
		}
		// The machine is saved with the tool bar's Save, after each compartment dialog has saved
		// its own row.
		press(toolBarButton(panel, JABSSaveButton.class));

		closeScreen();
		JDataEntryPanel<?> reopened = (JDataEntryPanel<?>) openScreen("Machine");
		onEdt(() -> {
			JComboBox records = findAllByClass(reopened, JComboBox.class).stream().filter(c -> !(c instanceof JABSComboBox)).findFirst().orElseThrow();
			for (int i = 0; i < records.getItemCount(); i++) {
				// Every item whose code is W9 is selected in turn, so with duplicates the last one
				// stays selected.
				if (((obvatia.bl.product.Machine) records.getItemAt(i)).getCode().equals("W9")) {
					records.setSelectedIndex(i);
				}
			}
			return null;
		});
		assertEquals(List.of("C1", "C2"), onEdt(() -> columnTexts(findByClass(reopened, MachineCompartmentsTable.class).getTable(), 0)));
		// The maximum load is expected to be 50, the sum of the two compartments: 25 + 25.
		assertEquals("50", onEdt(() -> ((JTextComponent) findByName(reopened, "MachineMaxLoad")).getText()));
	}

	@Test
	void aggSupplierProductTakesASizeOfItsSupplierSizeType() throws Exception {
		SizeTypeTable types = (SizeTypeTable) openScreen("SizeTypeTable");
		press(findByClass(types, JABSAddButton.class));
		JDataEntryDialog<?> typeDialog = waitForDataEntryDialog();
		type((JTextComponent) findByLabel(typeDialog, "Code"), "SUPP");
		type((JTextComponent) findByLabel(typeDialog, "Description"), "Supplier sizes");
		// The size type is marked "Usage supplier", so the agg supplier product's size type combo
		// can offer it.
		press(onEdt(() -> findAllByClass(typeDialog, JRadioButton.class).stream().filter(b -> "Usage supplier".equals(b.getText())).findFirst().orElseThrow()));
		press(findByClass(findByClass(typeDialog, POSequenceTable.class), JABSAddButton.class));
		chooseAllOffered();
		press(findByClass(typeDialog, JABSSaveButton.class));
		closeScreen();

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("AggSupplierProduct");
		press(toolBarButton(panel, JABSAddButton.class));
		choose((JABSComboBox) findByLabel(panel, "Supplier"), "Textile");
		type((JTextComponent) findByLabel(panel, "Code"), "SP9");
		type((JTextComponent) findByLabel(panel, "Description"), "Supplier jacket");
		choose((JABSComboBox) findByLabel(panel, "Size type"), "SUPP");
		// The sizes grid is the JABSTablePanel whose model is a SupplierProductSizeTableModel,
		// because the panel holds more than one grid.
		JABSTablePanel sizes = onEdt(() -> findAllByClass(panel, JABSTablePanel.class).stream()
				.filter(t -> t.getTableModel() instanceof SupplierProductSizeTableModel).findFirst().orElseThrow());
		press(findByClass(sizes, JABSAddButton.class));
		// the size type's sizes are offered (its "*" is not), shown with their codes
		assertTrue(onEdt(() -> {
			List<String> codes = new java.util.ArrayList<>();
			// The codes offered are read from column 0 of the available side of the options
			// window.
			for (int row = 0; row < shownOptions().getTableModelAvailable().getRowCount(); row++) {
				codes.add(String.valueOf(shownOptions().getTableModelAvailable().getValueAt(row, 0)));
			}
			// M must be offered and "*" must not.
			return codes.contains("M") && !codes.contains("*");
		}));
		chooseAllOffered();
		press(toolBarButton(panel, JABSSaveButton.class));
		// After the save, the sizes grid is expected to list M.
		assertTrue(onEdt(() -> columnTexts(sizes.getTable(), 0)).contains("M"));
	}

	@Test
	void productKeepsTheSizesAddedFromItsSizeType() throws Exception {
		SizeTypeTable types = (SizeTypeTable) openScreen("SizeTypeTable");
		press(findByClass(types, JABSAddButton.class));
		JDataEntryDialog<?> typeDialog = waitForDataEntryDialog();
		type((JTextComponent) findByLabel(typeDialog, "Code"), "PRD");
		type((JTextComponent) findByLabel(typeDialog, "Description"), "Product sizes");
		press(findByClass(findByClass(typeDialog, POSequenceTable.class), JABSAddButton.class));
		chooseAllOffered();
		press(findByClass(typeDialog, JABSSaveButton.class));
		closeScreen();

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ProductForm");
		enter(onEdt(() -> findByClass(findByClass(panel, JABSProductSearchField.class), JTextComponent.class)), "TROUSERS");
		// Modify puts the existing product into edit mode before its size type is changed.
		press(toolBarButton(panel, JABSModifyButton.class));
		choose(findByClass(panel, SizeTypeComboBox.class), "PRD");
		// TROUSERS has M: the size type's other sizes are offered
		onEdt(() -> {
			// Tab index 1 is selected so that its sequence table is showing before Add is pressed.
			findByClass(panel, JTabbedPane.class).setSelectedIndex(1);
			return null;
		});
		press(findByClass(findByClass(panel, POSequenceTable.class), JABSAddButton.class));
		chooseAllOffered();
		press(toolBarButton(panel, JABSSaveButton.class));
		closeScreen();

		JDataEntryPanel<?> again = (JDataEntryPanel<?>) openScreen("ProductForm");
		enter(onEdt(() -> findByClass(findByClass(again, JABSProductSearchField.class), JTextComponent.class)), "TROUSERS");
		// After reopening, TROUSERS must hold both its own M and the "*" added from PRD.
		assertTrue(onEdt(() -> columnTexts(findByClass(again, POSequenceTable.class).getTable(), 0)).containsAll(List.of("M", "*")));
	}

	@Test
	void productMadeOnTheProductScreenIsListedWithItsDescription() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ProductForm");
		press(toolBarButton(panel, JABSAddButton.class));
		// The fields are reached through productField because the screen's labels do not name
		// them.
		type((JTextComponent) productField(panel, "txtCode"), "CAP");
		type((JTextComponent) productField(panel, "txtDescription"), "Chef cap");
		choose((JABSComboBox) productField(panel, "cmbProductGroup"), "WORK");
		press(toolBarButton(panel, JABSSaveButton.class));
		closeScreen();

		// Fill percentage lists each product with its description in the user's language
		FillPercentageTable grid = (FillPercentageTable) openScreen("FillPercentageTable");
		// CAP is found by code in column 0, and column 1 of the same row must show its
		// description.
		int row = onEdt(() -> columnTexts(grid.getTable(), 0).indexOf("CAP"));
		assertEquals("Chef cap", onEdt(() -> columnTexts(grid.getTable(), 1).get(row)));
		closeScreen();
	}

	/** A product's transport article row deleted in its maximum load grid and saved is gone when the grid reloads it. */
	@Test
	void transportArticleRowDeletedAndSavedIsGone() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ProductForm");
		enter(onEdt(() -> findByClass(findByClass(panel, JABSProductSearchField.class), JTextComponent.class)), "JACKET");
		// The grid is built on the form's dialog info and the JProduct of the loaded JACKET.
		MaxLoadQuantityPerTransportArticleTable grid = onEdt(() -> new MaxLoadQuantityPerTransportArticleTable(panel.getDialogInfo(), null, (JProduct) panel.getPresentationObject()));
		onEdt(() -> {
			// A single new transport article is populated, saved and cancelled; then row 0 is
			// removed, and save and cancel run again.
			grid.populate(new ArrayList<>(List.of(new ProductTransportArticle())));
			grid.actionSave();
			grid.actionCancel();
			grid.getTableModel().removeRow(0);
			grid.actionSave();
			grid.actionCancel();
			return null;
		});
		// After the second cancel the grid is expected to hold no rows, so the deleted row was not
		// kept.
		assertEquals(0, onEdt(() -> grid.getTableModel().getRowCount()));
		closeScreen();
	}

	/** The product screen's labels name no field: its fields are taken from the form. */
	private static Object productField(JDataEntryPanel<?> panel, String name) throws Exception {
		// getDeclaredField looks only at the form's own class, so a field inherited from a
		// superclass is not found, and a missing name throws NoSuchFieldException.
		Field field = panel.getPresentationObject().getClass().getDeclaredField(name);
		// setAccessible allows private fields of the form to be read.
		field.setAccessible(true);
		return field.get(panel.getPresentationObject());
	}

	private static JABSAvailableOptions shownOptions() {
		// This takes the first showing JABSAvailableOptions window; orElseThrow fails the caller
		// when none is showing.
		return (JABSAvailableOptions) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JABSAvailableOptions && w.isShowing()).findFirst().orElseThrow();
	}

	/** All that the shown choice offers moved over (">>") and saved. */
	private static void chooseAllOffered() throws Exception {
		// The window is looked up on the EDT, because shownOptions itself does not switch threads.
		JABSAvailableOptions options = onEdt(ProductWorkspotTest::shownOptions);
		press(onEdt(() -> findAllByClass(options, JABSButton.class).stream().filter(b -> ">>".equals(b.getText())).findFirst().orElseThrow()));
		// The options window's own Save passes the chosen entries back to the grid that opened it.
		press(options.getBtnSave());
	}
}
