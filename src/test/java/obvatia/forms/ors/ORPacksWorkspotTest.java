package obvatia.forms.ors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static obvatia.ClientTestSupport.click;
import static obvatia.ClientTestSupport.enter;
import static obvatia.ClientTestSupport.findByClass;
import static obvatia.ClientTestSupport.findByLabel;
import static obvatia.ClientTestSupport.onEdt;
import static obvatia.ClientTestSupport.openScreen;
import static obvatia.ClientTestSupport.startMainWindow;

import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.StandInAppServer;

/**
 * OR packs screens opened from the main window's menu: an item's outscan undone on Undo out scan PO, found by its ID code.
 * Needs a display (xvfb-run).
 */
class ORPacksWorkspotTest {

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
	void undoesTheOutscanOfAnItemFoundByItsIDCode() throws Exception {
		Container screen = (Container) openScreen("UndoOutScanPO");
		ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		enter((JTextComponent) findByLabel(screen, res.getString("lblIDCode")), "G0001");
		assertTrue(onEdt(() -> ((JTextComponent) findByLabel(screen, res.getString("lblProductCode"))).getText()).startsWith("JACKET"));

		JABSButton undo = findByClass(screen, JABSButton.class);
		click(undo, onEdt(() -> new Rectangle(undo.getSize())));
		String done = MessageFormat.format(ABSResourceBundle.getBundle("OutscanForm_Res").getString("msgUndoOutscanDone"), "G0001", 1);
		assertEquals(done, onEdt(() -> {
			for (Window window : Window.getWindows()) {
				JOptionPane message = window.isShowing() && window instanceof JDialog dialog ? findByClass(dialog, JOptionPane.class) : null;
				if (message != null) {
					window.dispose();
					return message.getMessage();
				}
			}
			return null;
		}));
		assertEquals("", onEdt(() -> ((JTextComponent) findByLabel(screen, res.getString("lblIDCode"))).getText()));
	}
}
