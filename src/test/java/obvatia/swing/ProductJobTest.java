/*
 * Adds a product through the Products screen's toolbar. The code, description and product group
 * are filled by reading fields of the screen's presentation object through reflection. After Save
 * the test expects the panel's mode value 3 and closes the screen. It then opens the screen again,
 * enters the code in the product search field and passes only if some text component shows the
 * description that was saved.
 */
package obvatia.swing;

import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.forms.product.JABSProductSearchField;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;

import java.lang.reflect.Field;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The products job: a product whose code is typed after Add is saved, and found again by its code
 * after the screen was closed and reopened. Needs a display (xvfb-run).
 */
class ProductJobTest {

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
	void aProductAddedWithItsCodeIsFoundAgain() throws Exception {
		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ProductForm");
		// The Add button is taken from the panel's toolbar, not found anywhere in the panel.
		press(toolBarButton(panel, JABSAddButton.class));
		// the product screen's labels name no field: its fields are taken from the form
		type((JTextComponent) field(panel, "txtCode"), "TSHIRT");
		type((JTextComponent) field(panel, "txtDescription"), "Work shirt");
		choose((JABSComboBox) field(panel, "cmbProductGroup"), "WORK");
		press(toolBarButton(panel, JABSSaveButton.class));
		assertEquals(3, (int) onEdt(panel::getMode), "still editing after Save");
		closeScreen();

		JDataEntryPanel<?> again = (JDataEntryPanel<?>) openScreen("ProductForm");
		JABSProductSearchField key = onEdt(() -> findByClass(again, JABSProductSearchField.class));
		// The code goes into the text component inside the search field, which then loads the
		// product into the form.
		enter(onEdt(() -> findByClass(key, JTextComponent.class)), "TSHIRT");
		// The message supplier is built only when the check fails; it lists every text shown, to
		// make a miss easier to trace.
		assertTrue(onEdt(() -> findAllByClass(again, JTextComponent.class).stream().anyMatch(t -> "Work shirt".equals(t.getText()))),
				() -> "product TSHIRT not shown again: " + findAllByClass(again, JTextComponent.class).stream().map(JTextComponent::getText).toList());
	}

	private static Object field(JDataEntryPanel<?> panel, String name) throws Exception {
		// getDeclaredField looks only at fields declared by the presentation object's own class. A
		// field inherited from a superclass throws NoSuchFieldException. setAccessible lets
		// private fields be read.
		Field field = panel.getPresentationObject().getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(panel.getPresentationObject());
	}
}
