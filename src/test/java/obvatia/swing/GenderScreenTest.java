package obvatia.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Gender;
import obvatia.forms.customer.GenderTable;
import obvatia.proxy.ProxyAppServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * A code-and-description screen (the genders) opens on the stand-in server, lists its rows and
 * adds one through its data-entry dialog. Needs a display (xvfb-run).
 */
class GenderScreenTest {

	private static StandInAppServer server;

	@BeforeAll
	static void connect() throws Exception {
		server = StandInAppServer.start(0, StandInAppServer.DEFAULT_SEED);
		new ProxyAppServer("localhost", server.getPort(), true);
		assertFalse(ProxyAppServer.getInstance().login("ADMIN", "admin", false, "1", 0, false, false, false));
	}

	@AfterAll
	static void disconnect() throws Exception {
		server.stop();
	}

	@Test
	void listsTheGendersAndAddsOneThroughTheDialog() throws Exception {
		DTODialogInfo dialogInfo = new DTODialogInfo("Gender", false);
		Gender male = new Gender();
		male.setCode("M");
		male.setActive(true);
		male.addDescription(new DescriptionObject('I', ABSSettings.getCurrentLanguage(), "Male"));
		ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericCreate(male);

		GenderTable table = onEdt(() -> {
			JFrame frame = new JFrame("Genders");
			GenderTable genders = new GenderTable(dialogInfo, frame);
			frame.getContentPane().add(genders);
			frame.pack();
			frame.setVisible(true);
			find(genders, JCheckBox.class).setSelected(false); // all genders, active or not
			genders.populate();
			return genders;
		});
		assertEquals(List.of("M"), onEdt(() -> codes(table)));

		SwingUtilities.invokeLater(table::actionAdd); // the data-entry dialog is modal
		JDataEntryDialog<?> dialog = waitForDialog();
		onEdt(() -> {
			JTextComponent code = (JTextComponent) findByName(dialog.getPresentationObjectGeneric(), "txtCode");
			code.setText("F");
			find(dialog.getPresentationObjectGeneric(), JABSDescriptionField.class).setText("Female");
			assertTrue(dialog.actionSave());
			return null;
		});

		assertEquals(List.of("F", "M"), onEdt(() -> codes(table)));
		assertEquals(2, ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(new obvatia.util.SelectionCriteria(), Gender.class).size());
	}

	private static List<String> codes(GenderTable table) {
		List<String> codes = new ArrayList<>();
		for (int row = 0; row < table.getTable().getRowCount(); row++) {
			codes.add(String.valueOf(table.getTable().getValueAt(row, 0)));
		}
		codes.sort(null);
		return codes;
	}

	private static JDataEntryDialog<?> waitForDialog() throws Exception {
		for (int i = 0; i < 100; i++) {
			AtomicReference<JDataEntryDialog<?>> shown = new AtomicReference<>();
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDataEntryDialog<?> d && d.isShowing()) {
						shown.set(d);
					}
				}
			});
			if (shown.get() != null) {
				return shown.get();
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the data-entry dialog did not open");
	}

	private static <T> T onEdt(Callable<T> work) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(work.call());
			} catch (Exception ex) {
				failure.set(ex);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	private static <C> C find(Container container, Class<C> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container child) {
				C found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Component findByName(Container container, String name) {
		for (Component c : container.getComponents()) {
			if (name.equals(c.getName())) {
				return c;
			}
			if (c instanceof Container child) {
				Component found = findByName(child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
