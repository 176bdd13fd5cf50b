/*
 * Drives the Contract screens of a running main window against one application server started for
 * the class, and checks the results through the proxy's contract manager. Each screen test first
 * creates its contracts through the manager, then opens a screen by name and works its toolbar and
 * fields through the ClientTestSupport helpers. It then reads back either the stored records or
 * the state of a component. The two components tests follow the same sequence: find the contract,
 * press Modify, open the components dialog, take one page out of it, then press Cancel. The last
 * test touches no screen: it changes two system settings, refreshes the proxy's setting list and
 * asks a product list entry whether a wash discount applies.
 */
package obvatia.forms.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.enter;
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

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.IPriceListTypes;
import obvatia.forms.customer.JABSContractSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSAddButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSModifyButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Date;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Jobs of the Contract workspot, each from its menu item: a contract purchase order made for the contract chosen on its
 * screen, the components of one contract after another's. Needs a display (xvfb-run).
 */
class ContractWorkspotTest {

	/**
	 * Kept so stop can end the server that login started; both run once for the class, so every
	 * test shares this one server and main window.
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
	void aPurchaseOrderIsStoredForTheChosenContract() throws Exception {
		Contract contract = new Contract();
		contract.setCode("C100");
		contract.setDescription("Hotel linen");
		contract.setStartDate(Date.valueOf("2026-01-01"));
		// The contract is made through the manager rather than the screen, so the contract search
		// field has C100 to find when its code is typed.
		ProxyAppServer.getInstance().getContractMgr(null).genericCreate(contract);

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("ContractPurchaseOrder");
		// Fields are filled only after Add, and they are looked up in the panel's presentation
		// object rather than in the panel itself.
		press(toolBarButton(panel, JABSAddButton.class));
		Container screen = panel.getPresentationObject();
		ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
		enter((JTextField) findByClass(screen, JABSContractSearchField.class).getEditor().getEditorComponent(), "C100");
		type((JTextComponent) findByLabel(screen, res.getString("lblPurchaseOrderNumber")), "PO-7");
		// Dates are typed in the format JABSDateField.createDateFormat gives, so the text matches
		// what the field reads back.
		type((JTextComponent) findByLabel(screen, res.getString("lblStartDate")), JABSDateField.createDateFormat().format(Date.valueOf("2026-01-01")));
		type((JTextComponent) findByLabel(screen, res.getString("lblPurchaseOrderExpirationDate")),
				JABSDateField.createDateFormat().format(Date.valueOf("2026-12-31")));
		press(toolBarButton(panel, JABSSaveButton.class));

		// Null criteria read every stored purchase order, so the size check of 1 holds only while
		// nothing else in this class stores one.
		List<ContractPurchaseOrder> stored = ProxyAppServer.getInstance().getContractMgr(null).genericGetAll(null, ContractPurchaseOrder.class);
		assertEquals(1, stored.size());
		assertEquals("PO-7", stored.get(0).getPurchaseOrderNumber());
		assertEquals("C100", stored.get(0).getContract().getCode());
		assertEquals(Date.valueOf("2026-12-31"), stored.get(0).getExpirationDate());
	}

	@Test
	void theChoiceOfProductsNotInContractShowsAgainAfterACategory4Contract() throws Exception {
		// K4 is created with category 4 and K0 with category 0; the screen visits them in this
		// same order, and the check after the loop concerns the second.
		for (String code : List.of("K4", "K0")) {
			Contract contract = new Contract();
			contract.setCode(code);
			contract.setDescription("Category " + code);
			contract.setCategory("K4".equals(code) ? 4 : 0);
			contract.setStartDate(Date.valueOf("2026-01-01"));
			ProxyAppServer.getInstance().getContractMgr(null).genericCreate(contract);
		}

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Contract");
		JContract screen = (JContract) panel.getPresentationObject();
		// The checkbox has no name to look it up by here, so it is matched by its text against
		// this bundle string.
		String allow = ABSResourceBundle.getBundle("ContractComponents_Res").getString("cbAllowProductsNotInContract");
		JABSCheckBox allowBox = null;
		for (String code : List.of("K4", "K0")) {
			enter((JTextField) findByClass(screen, JABSContractSearchField.class).getEditor().getEditorComponent(), code);
			// the code typed over the shown contract's counts as a change, which the screen asks to drop
			JButton discard = onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog)
					.flatMap(w -> findAllByClass((JDialog) w, JButton.class).stream()).filter(b -> UIManager.getString("OptionPane.yesButtonText").equals(b.getText()))
					.findFirst().orElse(null));
			// The search above covers every showing dialog for a button with the look and feel's
			// Yes text; on a round where no dialog offers one, discard is null and nothing is
			// pressed.
			if (discard != null) {
				press(discard);
			}
			// Modify comes before btnComponents, and Cancel closes the round before the next code
			// is typed.
			press(toolBarButton(panel, JABSModifyButton.class));
			press((AbstractButton) findByName(screen, "btnComponents"));
			// The products page is picked by type from the compliancy tree dialog's pages;
			// orElseThrow fails the test if the page or the box is missing. The dialog is hidden
			// once the page is found.
			allowBox = onEdt(() -> {
				JContractComponentsProducts products = (JContractComponentsProducts) screen.getCompliancyTreeDialog().getTreePanelComponent()
						.getDataEntryPanelList().stream().map(page -> page.getPresentationObject())
						.filter(JContractComponentsProducts.class::isInstance).findFirst().orElseThrow();
				screen.getCompliancyTreeDialog().setVisible(false);
				return findAllByClass(products, JABSCheckBox.class).stream().filter(b -> allow.equals(b.getText())).findFirst().orElseThrow();
			});
			press(toolBarButton(panel, JABSCancelButton.class));
		}
		// allowBox holds the box from the last round, the K0 contract, so this checks that it
		// shows again after K4 was displayed first.
		assertTrue(onEdt(allowBox::isVisible), "shown for a contract of category 0");
		closeScreen();
	}

	@Test
	void theSpecialChargesPageShowsThatTheyApplyToAllCustomers() throws Exception {
		Contract contract = new Contract();
		contract.setCode("SC1");
		contract.setDescription("Special charges for all");
		contract.setStartDate(Date.valueOf("2026-01-01"));
		contract.setSpecialChargesForAllCustomers(true);
		ProxyAppServer.getInstance().getContractMgr(null).genericCreate(contract);

		JDataEntryPanel<?> panel = (JDataEntryPanel<?>) openScreen("Contract");
		JContract screen = (JContract) panel.getPresentationObject();
		enter((JTextField) findByClass(screen, JABSContractSearchField.class).getEditor().getEditorComponent(), "SC1");
		press(toolBarButton(panel, JABSModifyButton.class));
		press((AbstractButton) findByName(screen, "btnComponents"));
		// Same route as the category test, but the page is the special charges one and its box is
		// found by name.
		JABSCheckBox allCustomers = onEdt(() -> {
			JContractComponentsSpecialCharges page = (JContractComponentsSpecialCharges) screen.getCompliancyTreeDialog().getTreePanelComponent()
					.getDataEntryPanelList().stream().map(p -> p.getPresentationObject())
					.filter(JContractComponentsSpecialCharges.class::isInstance).findFirst().orElseThrow();
			screen.getCompliancyTreeDialog().setVisible(false);
			return (JABSCheckBox) findByName(page, "cbAppliesToAllCustomers");
		});
		press(toolBarButton(panel, JABSCancelButton.class));
		// Read after Cancel, the box must still be ticked the way SC1 was loaded.
		assertTrue(onEdt(allCustomers::isSelected), "ticked as the contract has it");
		closeScreen();
	}

	@Test
	void aCogWashDiscountAppliesWhenCogChargingIsOn() throws Exception {
		IApplicationAccessMgr settings = ProxyAppServer.getInstance().getApplicationAccessMgr(new DTODialogInfo("SystemSettingTable", false));
		// Only the two named settings change, CHARGEWASHCOGCHG/WEEK to Y and
		// CHANGESWEEKRELATEDTOMAX to 2, and each is written back with its own update.
		for (SystemSetting setting : settings.genericGetAll(null, SystemSetting.class)) {
			if ("CHARGEWASHCOGCHG/WEEK".equals(setting.getName()) || "CHANGESWEEKRELATEDTOMAX".equals(setting.getName())) {
				setting.setValue("CHARGEWASHCOGCHG/WEEK".equals(setting.getName()) ? "Y" : "2");
				settings.genericUpdate(setting);
			}
		}
		// Called after both updates and before the discount check, so the proxy's setting list is
		// refreshed with the new values.
		ProxyAppServer.getInstance().setSystemSettingList();
		// a product billed by method 1 whose washes are charged per change of garment, as the server gives it
		ProductListPerCustomer plpc = new ProductListPerCustomer();
		// Both fields are written by reflection, so renaming either one makes getDeclaredField
		// throw NoSuchFieldException, and setInt needs a field that accepts an int.
		for (String name : List.of("billingMethod", "chargeWashesOnlyForCOG")) {
			Field field = ProductListPerCustomer.class.getDeclaredField(name);
			field.setAccessible(true);
			field.setInt(plpc, 1);
		}
		assertTrue(plpc.isDiscountApplicable(IPriceListTypes.WASH_TYPE_COG));
	}
}
