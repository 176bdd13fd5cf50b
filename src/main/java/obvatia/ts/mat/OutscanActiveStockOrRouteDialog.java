/*
 * Non-modal dialog that hosts either the active stock outscan screen (type 1) or the per-route
 * outscan screen, both built with the given route control. The constructor builds the content
 * through jbInit, links the screen back to this dialog, packs, caps the size at 800 by 600 and
 * centres it. Escape and the window close button both go through actionClose, where the screen can
 * refuse; otherwise the dialog is disposed and the owning route selection dialog resets its route.
 * Showing a type 1 dialog starts navigation on its screen.
 */
package obvatia.ts.mat;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.forms.JABSDialog;
import obvatia.scan.JGenericScanPanel;
import obvatia.ts.MainApplicationTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class OutscanActiveStockOrRouteDialog extends JABSDialog {
	ABSResourceBundle res;
	JGenericScanPanel scanPanel;
	RouteControl routeControl;
	// 1 = active stock outscan, otherwise outscan per route
	int type;

	public OutscanActiveStockOrRouteDialog(DTODialogInfo dialogInfo, JDialog dialog, RouteControl routeControl, int type) throws Exception {
		super(dialogInfo, dialog);
		this.type = type;
		setModal(false);
		this.routeControl = routeControl;
		// A jbInit failure is shown in a dialog and rethrown, so the caller gets no dialog.
		try {
			jbInit();
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, "Error:" + e.getMessage());
			throw e;
		}

		if (scanPanel != null) {
			// The cast matches the screen class that jbInit created for the same type.
			if (type == 1) {
				((ActiveStockOutscanScreen) scanPanel).setParentDialog(this);
			} else {
				((OutscanPerRouteScreen) scanPanel).setParentDialog(this);
			}
		}
		
		pack();
		// Example: a packed size of 950 by 700 becomes 800 by 700, then 800 by 600.
		if (getWidth() > 800) {
			setSize(800, getHeight());
		}
		if (getHeight() > 600) {
			setSize(getWidth(), 600);
		}
		centerDialog();
	}

	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("TSMatStorage_Res");
        JPanel contentPane = (JPanel) this.getContentPane();
		contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
        contentPane.setLayout(new java.awt.BorderLayout());
        setTitle(res.getString("titleActiveStockStorageScan"));
        this.setResizable(true);
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		// Any type other than 1 gets the per-route screen.
		if (type == 1) {
			scanPanel = new ActiveStockOutscanScreen(getDialogInfo(), MainApplicationTS.getInstance(), routeControl);
		} else {
			scanPanel = new OutscanPerRouteScreen(getDialogInfo(), MainApplicationTS.getInstance(), routeControl);
		}
		contentPane.add(scanPanel, BorderLayout.CENTER);
		// Releasing Escape closes through actionClose, so the screen's refusal applies here as
		// well.
		this.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					actionClose();
				}
			}
		});
	}

	/**
	 * Returns false and keeps the dialog open when actionDestroy refuses; the owner must be an
	 * OutscanRouteSelectionDialog for the cast below.
	 */
	public boolean actionClose() {
		if (!scanPanel.actionDestroy()) {
			return false;
		}
		this.dispose();
		((OutscanRouteSelectionDialog) getOwner()).resetRoute();
		return true;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// When the close is refused, the event is not passed on and the window stays open.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			if (!actionClose()) {
				return;
			}
		}
		super.processWindowEvent(e);
	}

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		// Navigation starts only when a type 1 dialog is shown, not when it is hidden.
		if (b && type == 1) {
			((ActiveStockOutscanScreen) scanPanel).startNavigate();
		}
	}
}
