package obvatia.forms.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractType;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * The contract screen, opened from the main window's menu, enters a new contract and saves it with
 * its own save button: the server holds the contract as it was typed. Needs a display (xvfb-run).
 */
class ContractScreenTest {

	private static StandInAppServer server;
	private static MainFrame frame;
	private static ABSResourceBundle res;

	@BeforeAll
	static void login() throws Exception {
		ExceptionHandler.setLogFileName(Files.createTempDirectory("client").toString(), "ClientErrorLog", false);
		server = StandInAppServer.start(0, StandInAppServer.DEFAULT_SEED);
		new ProxyAppServer("localhost", server.getPort(), true);
		MainFrame.setStationNumber("1");
		MainFrame.retrieveWorkstationSettings();
		assertFalse(ProxyAppServer.getInstance().login("ADMIN", "admin", false, "1", 0, false, false, false));
		// the main window that the login opens (its constructor is the package's own)
		frame = onEdt(MainFrame::new);
		res = ABSResourceBundle.getBundle("Contract_Res");
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void entersANewContractAndSavesIt() throws Exception {
		ContractType rental = new ContractType();
		rental.setCode("RENT");
		rental.setDescription("Rental");
		rental.setID(ProxyAppServer.getInstance().getContractMgr(null).genericCreate(rental));

		JDataEntryPanel<?> panel = onEdt(() -> {
			frame.menuItem_action(menuItem("Contract"));
			return (JDataEntryPanel<?>) frame.getTabPanes().getSelectedComponent();
		});
		Calendar start = ABSCalendar.getInstance();
		start.set(2026, Calendar.JANUARY, 1);
		onEdt(() -> {
			toolBarButton(panel, JABSAddButton.class).doClick();
			Container screen = panel.getPresentationObject();
			((JTextComponent) field(screen, "lblContractCode")).setText("C100");
			((JTextComponent) field(screen, "lblDescription")).setText("Hotel linen");
			JABSComboBox type = (JABSComboBox) field(screen, "lblContractType");
			type.setSelectedItemByID(rental.getID());
			JABSComboBox currency = (JABSComboBox) field(screen, "lblCurrency");
			currency.setSelectedItemByID(8L);
			JABSDateField startDate = (JABSDateField) field(screen, "lblStartDate");
			startDate.setText(JABSDateField.createDateFormat().format(start.getTime()));
			startDate.postActionEvent();
			// the end date follows the start date and the duration
			((JABSSpinField) field(screen, "lblDuration")).setIntValue(12);
			toolBarButton(panel, JABSSaveButton.class).doClick();
			assertEquals(3, panel.getMode());
			return null;
		});

		List<Contract> contracts = ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(new SelectionCriteria(), Contract.class);
		assertEquals(1, contracts.size());
		Contract contract = contracts.get(0);
		assertEquals("C100", contract.getCode());
		assertEquals("Hotel linen", contract.getDescription());
		assertEquals("RENT", contract.getContractType().getCode());
		assertEquals(8L, contract.getCurrency().getID());
		assertEquals(Date.valueOf("2026-01-01"), contract.getStartDate());
		assertEquals(12, contract.getDuration());
		assertEquals(Date.valueOf("2026-12-31"), contract.getEndDate());
	}

	private static MenuItem menuItem(String code) {
		for (obvatia.bl.applicationaccess.Menu menu : frame.getABSMenuBar().getMenus()) {
			for (obvatia.bl.applicationaccess.MenuGroup group : menu.getMenuGroups()) {
				for (MenuItem item : group.getMenuItems()) {
					if (code.equals(item.getDialogs().getCode())) {
						return item;
					}
				}
			}
		}
		throw new AssertionError("no menu item opens " + code);
	}

	/** A button of the screen's tool bar (the tables of the screen have tool bars of their own). */
	private static <B extends JButton> B toolBarButton(JDataEntryPanel<?> panel, Class<B> type) {
		return all(all(panel, JABSScrollableToolBar.class).stream().filter(bar -> bar.getParent() == panel).findFirst().orElseThrow(), type).get(0);
	}

	/** The field that the label of this key names. */
	private static Component field(Container container, String labelKey) {
		for (JLabel label : all(container, JLabel.class)) {
			if (res.getString(labelKey).equals(label.getText()) && label.getLabelFor() != null) {
				return label.getLabelFor();
			}
		}
		throw new AssertionError("no field labelled " + labelKey);
	}

	private static <C> List<C> all(Container container, Class<C> type) {
		List<C> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container child) {
				found.addAll(all(child, type));
			}
		}
		return found;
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
}
