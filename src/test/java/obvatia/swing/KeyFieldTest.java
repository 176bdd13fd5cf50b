package obvatia.swing;

import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.startMainWindow;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.forms.customer.JABSCustomerSearchField;

import java.awt.Component;
import java.awt.Container;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Rule 3: the fields that choose the record stay enabled in view mode, as the first commit's
 * presentation objects name them (enableKeyFields): the flag type of Flags and the customer of
 * Customer budget definitions, screens that the main window wraps in a data-entry panel. Needs a
 * display (xvfb-run).
 */
class KeyFieldTest {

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
	void theKeyFieldsOfWrappedFormsStayEnabledInViewMode() throws Exception {
		// No Add or edit is pressed before the checks, so both fields are seen as the screen first
		// opens, in view mode.
		Container flags = (Container) openScreen("FlagFormPresentationObject");
		// The flag type field is found by its label; lookups and isEnabled run on the event
		// thread.
		Component flagType = onEdt(() -> findByLabel(flags, "Flag type"));
		assertTrue(onEdt(flagType::isEnabled), "flag type disabled in view mode");

		// A second screen in the same test, so its check runs after the flags screen was opened.
		Container budgets = (Container) openScreen("CustomerBudgetDefinitionFormPresObject");
		Component customer = onEdt(() -> findByClass(budgets, JABSCustomerSearchField.class));
		assertTrue(onEdt(customer::isEnabled), "customer disabled in view mode");
	}
}
