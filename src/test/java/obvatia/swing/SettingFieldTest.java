/*
 * Checks that the size definition screen builds its custom-size box from the server setting in
 * force when it opens. The box must be absent first. Then the setting is raised to 1 on the server
 * and the client's setting list is reloaded, and a freshly opened screen must show the box.
 */
package obvatia.swing;

import static obvatia.ClientTestSupport.closeScreen;
import static obvatia.ClientTestSupport.findByName;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.startMainWindow;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.IApplicationAccessMgr;
import obvatia.proxy.ProxyAppServer;

import java.awt.Container;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * Rule 7: a screen's @SystemSettingValue fields hold the server's setting when the screen is built.
 * The first commit's size definition screen has its custom-size box only where
 * EMBLEMCOLORANDSIZEFILTER is 1. Needs a display (xvfb-run).
 */
class SettingFieldTest {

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
	void theSizeDefinitionScreenFollowsItsSetting() throws Exception {
		Container screen = (Container) openScreen("SizeDefinition");
		// The lookup runs on the event thread, and a null result means no component of that name
		// was built.
		assertNull(onEdt(() -> findByName(screen, "cbCustomSize")), "custom size shown with the setting at 0");
		// The screen is closed before the setting changes, so the second check reads a screen
		// opened after the update.
		closeScreen();

		IApplicationAccessMgr mgr = ProxyAppServer.getInstance().getApplicationAccessMgr(new DTODialogInfo("SystemSettingTable", false));
		// Every setting with that name is updated; if none matches, nothing changes and the second
		// assertion fails.
		for (SystemSetting setting : mgr.genericGetAll(null, SystemSetting.class)) {
			if ("EMBLEMCOLORANDSIZEFILTER".equals(setting.getName())) {
				setting.setValue("1");
				mgr.genericUpdate(setting);
			}
		}
		// Called after the update and before the reopen, so the screen opened next is built with
		// the new value.
		ProxyAppServer.getInstance().setSystemSettingList();

		Container again = (Container) openScreen("SizeDefinition");
		assertNotNull(onEdt(() -> findByName(again, "cbCustomSize")), "no custom size with the setting at 1");
	}
}
