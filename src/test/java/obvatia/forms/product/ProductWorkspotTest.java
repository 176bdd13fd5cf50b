package obvatia.forms.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import obvatia.swing.JABSComboBox;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Jobs of the Product workspot, each on its screen opened from the main window's menu: a size
 * definition found again by its description; a treatment type added to the business unit and kept.
 * Needs a display (xvfb-run).
 */
class ProductWorkspotTest {

	private static StandInAppServer server;

	@BeforeAll
	static void login() throws Exception {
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
		press(toolBarButton(panel, JABSAddButton.class));
		type((JTextComponent) findByName(panel, "txtCode"), "XL");
		type((JTextComponent) findByName(panel, "txtDescription"), "Extra large");
		press(toolBarButton(panel, JABSSaveButton.class));

		closeScreen();
		JDataEntryPanel<?> reopened = (JDataEntryPanel<?>) openScreen("SizeDefinition");
		JComboBox records = onEdt(() -> findAllByClass(reopened, JComboBox.class).stream().filter(c -> !(c instanceof JABSComboBox))
				.findFirst().orElseThrow());
		click(records, onEdt(() -> new Rectangle(records.getSize())));
		JList list = onEdt(() -> ((ComboPopup) records.getUI().getAccessibleChild(records, 0)).getList());
		for (int wait = 0; wait < 50 && !onEdt(list::isShowing); wait++) {
			Thread.sleep(100); // a loaded display shows the pop-up later than the click
		}
		int row = onEdt(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++) {
				JLabel shown = (JLabel) records.getRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(i), i, false, false);
				if (shown.getText().contains("Extra large")) {
					return i;
				}
			}
			throw new AssertionError("no size definition shown with its description");
		});
		click(list, onEdt(() -> list.getCellBounds(row, row)));
		assertEquals("XL", onEdt(() -> ((JTextComponent) findByName(reopened, "txtCode")).getText()));
	}

	@Test
	void treatmentTypeIsAddedToTheBusinessUnitAndKept() throws Exception {
		TreatmentTypesPerBUTable grid = (TreatmentTypesPerBUTable) openScreen("TreatmentTypesPerBUTable");
		press(findByClass(grid, JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		choose(findByClass(dialog, TreatmentTypeComboBox.class), "STE");
		press(findByClass(dialog, JABSSaveButton.class));
		// the grid keeps its rows until its own Save stores them all
		press(findByClass(grid, JABSSaveButton.class));

		closeScreen();
		TreatmentTypesPerBUTable reopened = (TreatmentTypesPerBUTable) openScreen("TreatmentTypesPerBUTable");
		assertEquals(List.of("STD", "STE"), onEdt(() -> columnTexts(reopened.getTable(), 0)));
	}
}
