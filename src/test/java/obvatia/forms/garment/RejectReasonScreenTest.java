/*
 * Drives the reject reasons screen through its GUI and checks that added reasons are kept. The
 * test opens the screen by name and adds two reasons through addReason. It then closes the screen,
 * opens it again and reads column 2 of its table on the event thread, expecting both descriptions
 * in the order they were added. One server is started by login before the tests and stopped after
 * them, and it holds the data between the two openings.
 */
package obvatia.forms.garment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.columnTexts;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.type;
import static obvatia.ClientTestSupport.waitForDataEntryDialog;

import java.awt.Container;
import java.util.List;

import obvatia.forms.POSequenceTable;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The reject reasons screen, opened from the main window's menu, adds two reasons through its
 * dialog: opened again, it lists both with the descriptions typed. Needs a display (xvfb-run).
 */
class RejectReasonScreenTest {

	/**
	 * Started once by login and stopped once by stop; the field is static because JUnit's
	 * BeforeAll and AfterAll methods here are static.
	 */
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
	void listsTheReasonsWithTheirDescriptions() throws Exception {
		// This is the first opening; the reasons added here must outlive closeScreen for the later
		// assertion to hold.
		Container screen = (Container) openScreen("RejectReasonsForm");
		addReason(screen, "DMG", "Damaged garment");
		addReason(screen, "STN", "Stain not removed");
		closeScreen();
		// Opening the screen again reads the list afresh, so the assertion checks what was kept,
		// not only what the dialog put into the open table.
		Container reopened = (Container) openScreen("RejectReasonsForm");
		// The table is read on the event dispatch thread through onEdt; column 2 holds the
		// descriptions, and the expected order follows the two addReason calls.
		assertEquals(List.of("Damaged garment", "Stain not removed"),
				onEdt(() -> columnTexts(findByClass(reopened, POSequenceTable.class).getTable(), 2)));
	}

	/**
	 * Requires the screen to be open. The add button is searched inside the screen's
	 * POSequenceTable, and the method waits for the dialog before typing.
	 */
	private static void addReason(Container screen, String code, String description) throws Exception {
		press(findByClass(findByClass(screen, POSequenceTable.class), JABSAddButton.class));
		JDataEntryDialog<?> dialog = waitForDataEntryDialog();
		// Code and description fields are looked up in the dialog's presentation object, while the
		// save button is looked up on the dialog itself.
		Container form = dialog.getPresentationObjectGeneric();
		type(findByClass(form, JABSTextField.class), code);
		type(findByClass(form, JABSDescriptionField.class), description);
		press(findByClass(dialog, JABSSaveButton.class));
	}
}
