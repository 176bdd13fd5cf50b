package obvatia.forms.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static obvatia.ClientTestSupport.findAllByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.findMenuItem;
import static obvatia.ClientTestSupport.logInAsAdmin;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.startStation;

import java.awt.Component;
import java.awt.Container;
import java.sql.Date;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.text.JTextComponent;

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
		server = startStation();
		logInAsAdmin();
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
			frame.menuItem_action(findMenuItem(frame, "Contract"));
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
			// the end date follows the duration and then the typed start date
			((JABSSpinField) field(screen, "lblDuration")).setIntValue(12);
			JABSDateField startDate = (JABSDateField) field(screen, "lblStartDate");
			startDate.setText(JABSDateField.createDateFormat().format(start.getTime()));
			startDate.postActionEvent();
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

	/** A button of the screen's tool bar (the tables of the screen have tool bars of their own). */
	private static <B extends JButton> B toolBarButton(JDataEntryPanel<?> panel, Class<B> type) {
		return findAllByClass(findAllByClass(panel, JABSScrollableToolBar.class).stream().filter(bar -> bar.getParent() == panel).findFirst().orElseThrow(), type).get(0);
	}

	/** The field that the label of this key names. */
	private static Component field(Container container, String labelKey) {
		return findByLabel(container, res.getString(labelKey));
	}
}
