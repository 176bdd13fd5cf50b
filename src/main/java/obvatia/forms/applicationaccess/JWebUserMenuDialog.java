/*
 * Displays which menu dialog a web user has: the user's login name and the menu dialog's
 * description, each in a redisplay field. Only mapObjectToScreen is defined here, so nothing on
 * this screen is written back by this class.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WebUserDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A dialog of a web user's menu: the web user and the menu dialog it may open.
 */
public class JWebUserMenuDialog extends JABSPresentationObject {

	private JABSRedisplayField txtWebUser;
	private JABSRedisplayField txtMenuDialog;

	public JWebUserMenuDialog(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new WebUserDialog());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WebUser_Res");
		txtWebUser = new JABSRedisplayField();
		txtWebUser.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtMenuDialog = new JABSRedisplayField();
		txtMenuDialog.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblWebUser")), 1, 1);
		panel.addComponent(txtWebUser, 1, 2);
		panel.addComponent(new JLabel(res.getString("Menu1")), 2, 1);
		panel.addComponent(txtMenuDialog, 2, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		WebUserDialog webUserDialog = (WebUserDialog) object;
		// A missing user or menu dialog shows as empty text instead of throwing.
		txtWebUser.setText(webUserDialog.getWebUser() == null ? "" : webUserDialog.getWebUser().getLoginName());
		txtMenuDialog.setText(webUserDialog.getWebMenuDialog() == null ? "" : webUserDialog.getWebMenuDialog().getDescription());
	}
}
