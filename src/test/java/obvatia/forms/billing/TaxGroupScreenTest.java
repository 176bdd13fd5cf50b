package obvatia.forms.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.Country;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.CountryComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSAddButton;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The tax groups screen of the billing menu opens on the stand-in server, lists the groups of the
 * chosen country and adds one through its data-entry dialog. Needs a display (xvfb-run).
 */
class TaxGroupScreenTest {

	private static StandInAppServer server;

	@BeforeAll
	static void connect() throws Exception {
		// errors go to standard error instead of a log file and an error dialog
		ExceptionHandler.setLogFileName(Files.createTempDirectory("client").toString(), "ClientErrorLog", false);
		server = StandInAppServer.start(0, StandInAppServer.DEFAULT_SEED);
		new ProxyAppServer("localhost", server.getPort(), true);
		MainFrame.setStationNumber("1");
		MainFrame.retrieveWorkstationSettings();
		assertFalse(ProxyAppServer.getInstance().login("ADMIN", "admin", false, "1", 0, false, false, false));
	}

	@AfterAll
	static void disconnect() throws Exception {
		server.stop();
	}

	@Test
	void addsATaxGroupToTheChosenCountryThroughTheDialog() throws Exception {
		DTODialogInfo dialogInfo = new DTODialogInfo("TaxGroupTable", false);
		TaxGroupTable table = onEdt(() -> {
			JFrame frame = new JFrame("Tax groups");
			TaxGroupTable taxGroups = new TaxGroupTable(dialogInfo, frame);
			frame.getContentPane().add(taxGroups);
			frame.pack();
			frame.setVisible(true);
			CountryComboBox countries = find(taxGroups, CountryComboBox.class);
			for (int i = 0; i < countries.getItemCount(); i++) {
				if (countries.getItemAt(i) instanceof Country country && "NL".equals(country.getCode())) {
					countries.setSelectedIndex(i); // lists the country's groups and enables Add
				}
			}
			return taxGroups;
		});
		assertEquals(List.of(), onEdt(() -> codes(table)));

		JABSAddButton add = onEdt(() -> find(table, JABSAddButton.class));
		assertTrue(onEdt(add::isEnabled));
		SwingUtilities.invokeLater(add::doClick); // the data-entry dialog is modal
		JDataEntryDialog<?> dialog = waitForDialog();
		onEdt(() -> {
			Container form = dialog.getPresentationObjectGeneric();
			((JTextComponent) findByName(form, "txtCode")).setText("HIGH");
			find(form, JABSDescriptionField.class).setText("High rate");
			assertTrue(dialog.actionSave());
			return null;
		});

		assertEquals(List.of("HIGH"), onEdt(() -> codes(table)));
		List<TaxGroup> stored = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).genericGetAll(new SelectionCriteria(), TaxGroup.class);
		assertEquals(1, stored.size());
		assertEquals("HIGH", stored.get(0).getCode());
		assertEquals("High rate", stored.get(0).getDescription());
		assertEquals("NL", stored.get(0).getCountry().getCode());
	}

	private static List<String> codes(TaxGroupTable table) {
		List<String> codes = new ArrayList<>();
		for (int row = 0; row < table.getTable().getRowCount(); row++) {
			codes.add(String.valueOf(table.getTable().getValueAt(row, 0)));
		}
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
