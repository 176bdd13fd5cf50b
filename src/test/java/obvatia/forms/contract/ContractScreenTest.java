/*
 * Enters a new contract on the contract screen and saves it, against the server that
 * startMainWindow starts once for the class. The contract type LEASE is created through the
 * contract manager first, so the type combo box can offer it. Every field is found through the
 * text its label takes from the Contract_Res bundle, by the helper at the end of the class. After
 * Save, the only stored contract must hold each typed value and an end date derived from the start
 * date and the duration.
 */
package obvatia.forms.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.choose;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.press;
import static obvatia.ClientTestSupport.startMainWindow;
import static obvatia.ClientTestSupport.toolBarButton;
import static obvatia.ClientTestSupport.type;

import java.awt.Component;
import java.awt.Container;
import java.sql.Date;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;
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
	/**
	 * Loaded in login, after the main window starts; field() reads it, so it must not be called
	 * before login has run.
	 */
	private static ABSResourceBundle res;

	@BeforeAll
	static void login() throws Exception {
		server = startMainWindow();
		res = ABSResourceBundle.getBundle("Contract_Res");
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	@Test
	void entersANewContractAndSavesIt() throws Exception {
		ContractType lease = new ContractType();
		lease.setCode("LEASE");
		lease.setDescription("Lease");
		ProxyAppServer.getInstance().getContractMgr(null).genericCreate(lease);

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Contract");
		// Add must come first: it turns the panel to a new contract before the fields are typed
		// into.
		press(toolBarButton(panel, JABSAddButton.class));
		Container screen = panel.getPresentationObject();
		type((JTextComponent) field(screen, "lblContractCode"), "C100");
		type((JTextComponent) field(screen, "lblDescription"), "Hotel linen");
		choose((JABSComboBox) field(screen, "lblContractType"), "LEASE");
		choose((JABSComboBox) field(screen, "lblCurrency"), "EUR");
		// the end date follows the duration and then the typed start date
		enter(((JSpinner.DefaultEditor) ((JSpinner) field(screen, "lblDuration")).getEditor()).getTextField(), "12");
		// The date is formatted with the date field's own format, so the text parses back to the
		// same day whatever pattern that format uses.
		enter((JTextComponent) field(screen, "lblStartDate"), JABSDateField.createDateFormat().format(Date.valueOf("2026-01-01")));
		press(toolBarButton(panel, JABSSaveButton.class));
		// After Save the panel's mode is expected to be 3; getMode is read on the event thread.
		assertEquals(3, onEdt(panel::getMode));

		List<Contract> contracts = ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(new SelectionCriteria(), Contract.class);
		// Exactly one contract, so the server must hold none before this test.
		assertEquals(1, contracts.size());
		Contract contract = contracts.get(0);
		assertEquals("C100", contract.getCode());
		assertEquals("Hotel linen", contract.getDescription());
		assertEquals("LEASE", contract.getContractType().getCode());
		assertEquals(8L, contract.getCurrency().getID());
		assertEquals(Date.valueOf("2026-01-01"), contract.getStartDate());
		assertEquals(12, contract.getDuration());
		// A 12-month duration from the first day of a year is expected to end on that year's last
		// day, one day before the same date a year on.
		assertEquals(Date.valueOf("2026-12-31"), contract.getEndDate());
	}

	/** The field that the label of this key names. */
	private static Component field(Container container, String labelKey) {
		// Resolves the key through the bundle loaded in login, then finds the component the label
		// with that text is set for.
		return findByLabel(container, res.getString(labelKey));
	}
}
