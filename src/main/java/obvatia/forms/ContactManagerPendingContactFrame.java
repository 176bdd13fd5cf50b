/*
 * Shows a fixed-size window that summarizes a user's contact counts, taken from a map of status
 * codes to counters that the caller supplies. The constructor runs jbInit, which creates every
 * component in initialize, fills them in mapObjectToScreen, and lays them into grid panels; the
 * frame is then packed and placed on the parent. initialize must come before mapObjectToScreen,
 * because the latter writes into the fields the former creates. The OK button and a window close
 * both dispose the frame and restore a minimized parent. The open-contacts button disposes the
 * frame, asks the server for the user's menu tree, and opens the ContactMonitor menu item,
 * switching workspot first when needed.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ContactManagerPendingContactFrame extends JABSFrame {
	private transient ABSResourceBundle res;
	JABSFaddingLabel titleLabel;

	JLabel lblEmptyLabel;
	JLabel lblEmptyLabel2;
	JLabel lblEmptyLabel3;

	JLabel lblOverdueFollowUpByMe;
	JABSRedisplayField txtOverdueFollowUpByMe;
	JLabel lblNotOverdueFollowUpByMe;
	JABSRedisplayField txtNotOverdueFollowUpByMe;
	JLabel lblOverdueFollowUpCreatedByMe;
	JABSRedisplayField txtOverdueFollowUpCreatedByMe;

	JLabel lblSystemUser;
	JABSRedisplayField txtSystemUser;

	JLabel lblCreatedByMe;
	JLabel lblLastUpdatedByMe;

	JLabel lblNew;
	JABSRedisplayField txtCreatedNew;
	JABSRedisplayField txtLastUpdatedNew;

	JLabel lblInProgress;
	JABSRedisplayField txtCreatedInProgress;
	JABSRedisplayField txtLastUpdatedInProgress;

	JLabel lblCompleted;
	JABSRedisplayField txtCreatedCompleted;
	JABSRedisplayField txtLastUpdatedCompleted;

	JLabel lblReviewed;
	JABSRedisplayField txtCreatedReviewed;
	JABSRedisplayField txtLastUpdatedReviewed;

	JButton btnOk;
	JButton btnOpenContacts;

	SysUserProfile user;
	/**
	 * Keys read are 1 to 11, one per displayed field; a key that is missing or maps to null shows
	 * as 0.
	 */
	private Map<Integer, Integer> counters;
	/**
	 * Used to position this frame and, on cancel, restored from the iconified state.
	 */
	JFrame parentFrame;

	public ContactManagerPendingContactFrame(
			DTODialogInfo dialogInfo,
			JFrame parentFrame,
			SysUserProfile user,
			Map<Integer, Integer> counters) {
		super(dialogInfo);

		this.user = user;
		this.counters = counters;
		this.parentFrame = parentFrame;
		jbInit();
		setIconImage(ABSIconProvider.getInstance().getImage(
				"/obvatia/icons/abslogo.png"));
		// pack() runs before setLocationRelativeTo so that placement uses the final size.
		pack();
		setLocationRelativeTo(parentFrame);
	}

	/**
	 * Shared by the OK button and window closing. It disposes first, then restores the parent if
	 * it is minimized, so the user is returned to it.
	 */
	protected void actionCancel() {
		dispose();
		if (parentFrame.getState() == Frame.ICONIFIED) {
			parentFrame.setState(Frame.NORMAL);
		}
	}

	protected void actionOpenContacts() {
		// The frame is disposed before the server lookup, so any not-found message below is shown
		// with this disposed frame as its parent.
		dispose();
		openContactsForm();
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// A close request is handled as cancel, and the super call still lets the frame's default
		// close handling run.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			actionCancel();
		}
		super.processWindowEvent(e);
	}

	private void jbInit() {

		initialize();
		mapObjectToScreen();

		// The cast relies on the content pane being a JPanel, which is what a JFrame creates by
		// default.
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
		contentPane.setLayout(new BorderLayout());

		contentPane.add(titleLabel, BorderLayout.NORTH);

		JPanel centerPanel = new JPanel(new BorderLayout());
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

		// index is passed as the row number and is post-incremented after the last component of
		// each row. The blank label takes row 1, the three follow-up rows take 2 to 4, the column
		// headers take row 6, the four status rows take 7 to 10, and the last blank label takes
		// row 11.
		int index = 1;

		ABSGridBagPanel northPanel = new ABSGridBagPanel(getDialogInfo());
		northPanel.addComponent(lblSystemUser, 1, 1);
		northPanel.addComponent(txtSystemUser, 1, 2, 3, 1);
		panel.addComponent(lblEmptyLabel, index++, 1, 4, 1);
		panel.addComponent(lblNotOverdueFollowUpByMe, index, 1, 3, 1);
		panel.addComponent(txtNotOverdueFollowUpByMe, index++, 4);
		panel.addComponent(lblOverdueFollowUpByMe, index, 1, 3, 1);
		panel.addComponent(txtOverdueFollowUpByMe, index++, 4);
		panel.addComponent(lblOverdueFollowUpCreatedByMe, index, 1, 3, 1);
		panel.addComponent(txtOverdueFollowUpCreatedByMe, index++, 4);

		panel.addComponent(lblEmptyLabel2, index++, 1, 4, 1);
		// The column headers sit in columns 2 and 4, matching the created and last-updated count
		// fields in the rows below.
		panel.addComponent(lblCreatedByMe, index, 2);
		panel.addComponent(lblLastUpdatedByMe, index++, 4);

		panel.addComponent(lblNew, index, 1);
		panel.addComponent(txtCreatedNew, index, 2);
		panel.addComponent(txtLastUpdatedNew, index++, 4);

		panel.addComponent(lblInProgress, index, 1);
		panel.addComponent(txtCreatedInProgress, index, 2);
		panel.addComponent(txtLastUpdatedInProgress, index++, 4);

		panel.addComponent(lblCompleted, index, 1);
		panel.addComponent(txtCreatedCompleted, index, 2);
		panel.addComponent(txtLastUpdatedCompleted, index++, 4);

		panel.addComponent(lblReviewed, index, 1);
		panel.addComponent(txtCreatedReviewed, index, 2);
		panel.addComponent(txtLastUpdatedReviewed, index++, 4);

		panel.addComponent(lblEmptyLabel3, index, 1, 4, 1);
		ABSGridBagPanel southPanel = new ABSGridBagPanel(getDialogInfo());
		southPanel.addComponent(btnOk, 1, 1, 2, 1);
		southPanel.addComponent(btnOpenContacts, 1, 3, 2, 1);

		centerPanel.add(northPanel, BorderLayout.NORTH);
		centerPanel.add(panel, BorderLayout.CENTER);
		centerPanel.add(southPanel, BorderLayout.SOUTH);

		contentPane.add(centerPanel, BorderLayout.CENTER);

		setResizable(false);

	}

	protected void initialize() {
		// The bundle is loaded here rather than at field initialization, so res stays null until
		// initialize runs; openContactsForm also reads it.
		res = ABSResourceBundle.getBundle("ContactManager_Res");

		titleLabel = new JABSFaddingLabel();
		titleLabel.setText(res.getString("titlePendingContacts"));
		setTitle(res.getString("titlePendingContacts"));
		lblSystemUser = new JLabel();
		lblSystemUser.setText(res.getString("lblSystemUser"));
		txtSystemUser = new JABSRedisplayField();
		txtSystemUser.setPreferredSize(new Dimension(250, 19));
		lblEmptyLabel = new JLabel();
		lblEmptyLabel.setText(" ");

		lblEmptyLabel2 = new JLabel();
		lblEmptyLabel2.setText(" ");
		lblEmptyLabel3 = new JLabel();
		lblEmptyLabel3.setText(" ");
		lblNotOverdueFollowUpByMe = new JLabel();
		lblNotOverdueFollowUpByMe
				.setText(res.getString("lblNotOverdueFollowUpByMe"));
		txtNotOverdueFollowUpByMe = new JABSRedisplayField();
		txtNotOverdueFollowUpByMe
				.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtNotOverdueFollowUpByMe.setHorizontalAlignment(JTextField.RIGHT);
		lblOverdueFollowUpByMe = new JLabel();
		lblOverdueFollowUpByMe
				.setText(res.getString("lblOverdueFollowUpByMe"));
		txtOverdueFollowUpByMe = new JABSRedisplayField();
		txtOverdueFollowUpByMe.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtOverdueFollowUpByMe.setHorizontalAlignment(JTextField.RIGHT);
		lblOverdueFollowUpCreatedByMe = new JLabel();
		lblOverdueFollowUpCreatedByMe
				.setText(res.getString("lblOverdueFollowUpCreatedByMe"));
		txtOverdueFollowUpCreatedByMe = new JABSRedisplayField();
		txtOverdueFollowUpCreatedByMe
				.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtOverdueFollowUpCreatedByMe.setHorizontalAlignment(JTextField.RIGHT);

		lblCreatedByMe = new JLabel();
		lblCreatedByMe.setText(res.getString("lblCreatedByMe"));
		lblLastUpdatedByMe = new JLabel();
		lblLastUpdatedByMe.setText(res.getString("lblLastUpdatedByMe"));
		lblNew = new JLabel();
		lblNew.setText(res.getString("lblNew"));

		txtCreatedNew = new JABSRedisplayField();
		txtCreatedNew.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtCreatedNew.setHorizontalAlignment(JTextField.RIGHT);

		txtLastUpdatedNew = new JABSRedisplayField();
		txtLastUpdatedNew.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtLastUpdatedNew.setHorizontalAlignment(JTextField.RIGHT);

		lblInProgress = new JLabel();
		lblInProgress.setText(res.getString("lblIn_Progress"));

		txtCreatedInProgress = new JABSRedisplayField();
		txtCreatedInProgress.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtCreatedInProgress.setHorizontalAlignment(JTextField.RIGHT);

		txtLastUpdatedInProgress = new JABSRedisplayField();
		txtLastUpdatedInProgress.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtLastUpdatedInProgress.setHorizontalAlignment(JTextField.RIGHT);

		lblCompleted = new JLabel();
		lblCompleted.setText(res.getString("lblCompleted"));

		txtCreatedCompleted = new JABSRedisplayField();
		txtCreatedCompleted.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtCreatedCompleted.setHorizontalAlignment(JTextField.RIGHT);

		txtLastUpdatedCompleted = new JABSRedisplayField();
		txtLastUpdatedCompleted.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtLastUpdatedCompleted.setHorizontalAlignment(JTextField.RIGHT);

		lblReviewed = new JLabel();
		lblReviewed.setText(res.getString("lblReviewed"));

		txtCreatedReviewed = new JABSRedisplayField();
		txtCreatedReviewed.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtCreatedReviewed.setHorizontalAlignment(JTextField.RIGHT);

		txtLastUpdatedReviewed = new JABSRedisplayField();
		txtLastUpdatedReviewed.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtLastUpdatedReviewed.setHorizontalAlignment(JTextField.RIGHT);

		btnOk = new JABSOKButton(false);
		// OK does the same as closing the window.
		btnOk.addActionListener(e -> actionCancel());
		btnOk.setPreferredSize(new Dimension(120, 35));

		btnOpenContacts = new JABSButton();
		btnOpenContacts.setIcon(ABSIconProvider.getInstance().getImageIcon(
				"/obvatia/icons/phone.gif"));
		btnOpenContacts.setText(res.getString("btnOpenContactsMonitor_Text"));
		btnOpenContacts.setPreferredSize(new Dimension(170, 35));
		btnOpenContacts.addActionListener(e -> actionOpenContacts());


	}

	public void mapObjectToScreen() {
		txtSystemUser.setText(user.getFullName());
		// Each field reads one fixed counter key. The created and last-updated columns pair keys 3
		// with 7, 4 with 8, 5 with 9 and 6 with 10.
		txtNotOverdueFollowUpByMe.setText(determineNumberOfContactsForStatus(11));
		txtOverdueFollowUpByMe.setText(determineNumberOfContactsForStatus(1));
		txtOverdueFollowUpCreatedByMe.setText(determineNumberOfContactsForStatus(2));
		txtCreatedNew.setText(determineNumberOfContactsForStatus(3));
		txtLastUpdatedNew.setText(determineNumberOfContactsForStatus(7));
		txtCreatedInProgress.setText(determineNumberOfContactsForStatus(4));
		txtLastUpdatedInProgress.setText(determineNumberOfContactsForStatus(8));
		txtCreatedCompleted.setText(determineNumberOfContactsForStatus(5));
		txtLastUpdatedCompleted.setText(determineNumberOfContactsForStatus(9));
		txtCreatedReviewed.setText(determineNumberOfContactsForStatus(6));
		txtLastUpdatedReviewed.setText(determineNumberOfContactsForStatus(10));
	}

	/**
	 * Looks the key up twice and returns its value as text, or "0" when it is absent. For example,
	 * with counters {3=5}, key 3 gives "5" and key 7 gives "0".
	 */
	public String determineNumberOfContactsForStatus(int status) {
		int value = 0;
		if (counters.get(status) != null)
			value = counters.get(status);
		return String.valueOf(value);
	}

	public void openContactsForm() {
		List<Menu> menuList = null;

		String notFoundMessage = res.getString("msgContactsFormNotFound");
		try {
			// A user whose group is named ABSADM is queried by SysUserProfile.ABSADM_GROUP_ID; any
			// other user is queried by their own group ID. Both use the plant of the current
			// business unit.
			menuList = ProxyAppServer.getInstance()
					.getApplicationAccessMgr(getDialogInfo())
					.getMenuTreePerUserGroup(
							user.getUserGroup().getGroupName().equals("ABSADM") ? SysUserProfile.ABSADM_GROUP_ID
									: user.getUserGroup().getID(),
							ABSSettings.getCurrentBusinessUnit().getPlant()
									.getID());
		} catch (Exception ex) {
			// Any failure is passed to the exception handler, then reported with the same
			// not-found message as an empty result, and the method stops.
			ExceptionHandler.handle(ex);
			JOptionPane.showMessageDialog(this, notFoundMessage);
			return;
	    }

		if (menuList == null) {
			JOptionPane.showMessageDialog(this, notFoundMessage);
			return;
		}

		// The scan also performs the navigation, so this single call both searches and opens the
		// form.
		boolean found = isContactDialogPresentInAvaliableWorkspots(menuList);

		if (!found) {
			JOptionPane.showMessageDialog(this, notFoundMessage);
		}

	}

	/**
	 * Walks every menu, group and item and does not stop at the first match, so each item whose
	 * dialog code is ContactMonitor triggers the steps below. found stays false only when no item
	 * matches.
	 */
	private boolean isContactDialogPresentInAvaliableWorkspots(
			List<Menu> menuList) {
		boolean found = false;

		for (Menu menu : menuList) {
			for (MenuGroup menuGroup : menu.getMenuGroups()) {
				for (MenuItem menuItem : menuGroup.getMenuItems()) {
					if ("ContactMonitor".equals(menuItem.getDialogs()
							.getCode())) {
						found = true;
						// The workspot is switched, and then marked selected, only when the
						// current workspot differs from the description of the item's menu. Both
						// happen before actionMenuItemChanged opens the item.
						if (!ABSSettings.getCurrentWorkspot()
								.equals(ABSSettings.getWorkspotDescription(
										getDialogInfo(),
										menuItem.getMenuGroup().getMenu()))) {
							MainFrame
									.getInstance()
									.getABSMenuBar()
									.actionWorkspotChanged(
											menuItem.getMenuGroup().getMenu());
							MainFrame
									.getInstance()
									.getABSMenuBar()
									.setSelectedWorkspot(
											menuItem.getMenuGroup().getMenu());
						}
						MainFrame.getInstance().getABSMenuBar()
								.actionMenuItemChanged(menuItem);
					}
				}
			}
		}
		return found;
	}
}
