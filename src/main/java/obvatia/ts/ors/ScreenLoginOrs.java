/*
 * Logs the operator in by employee number on a touch-screen panel. Enter in the number field and
 * the keypad's login key both reach actionPerformed. It checks that the text is all digits, looks
 * the number up through the plant manager and stores the first match as the application's data
 * object. It then registers and shows a new assembly screen under number 2. A refused number shows
 * an error dialog and empties the field, while the Stop button logs out and then disposes the
 * application in every case.
 */
package obvatia.ts.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.ts.newts.KeypadNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * First screen of the OR pack assembly: the operator identifies with the employee number (typed,
 * keypad or badge scan). The employee becomes the application's data object and the assembly
 * screen (2) is shown. Stop logs out and ends the application.
 */
public class ScreenLoginOrs extends JBasePanelNewTS {

	private static final long serialVersionUID = 1L;
	/** Screen that assembles the packs, shown after the login. */
	public static final int SCREEN_ASSEMBLE_PACKS = 2;

	private final transient ABSResourceBundle resOrs = ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");
	private final transient TSAppAssembleORPacks application;
	/**
	 * Holds the typed or scanned employee number; the keypad writes into it, and setInitialMode
	 * empties it each time the screen starts.
	 */
	private final JABSRoundTextField txtEmployee = new JABSRoundTextField(12);

	public ScreenLoginOrs(DTODialogInfo dialogInfo, TSAppAssembleORPacks application) {
		super(dialogInfo, application);
		this.application = application;
		JLabel title = new JLabel(resOrs.getString("titleLogin"));
		title.setFont(TSSettingsNewTS.MENU_FONT);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.setOpaque(false);
		north.add(title);
		setNorthToolbar(north);

		JLabel lblEmployee = new JLabel(resOrs.getString("lblEmployee"));
		lblEmployee.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
		txtEmployee.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
		txtEmployee.addActionListener(this);
		// The keypad's login key fires the same actionPerformed as Enter in the field, because
		// this panel listens to both.
		KeypadNewTS keypad = new KeypadNewTS(dialogInfo, resOrs.getString("btnLogin"), TSSettingsNewTS.COLOR_BACKGROUND, 0);
		keypad.setInputTextField(txtEmployee);
		keypad.addActionListener(this);
		JPanel content = new JPanel(new GridBagLayout());
		content.setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(10, 10, 10, 10);
		c.gridx = 0;
		c.gridy = 0;
		content.add(lblEmployee, c);
		c.gridx = 1;
		content.add(txtEmployee, c);
		c.gridx = 0;
		c.gridy = 1;
		// Row 1 spans both columns so the keypad sits under the label and the field of row 0.
		c.gridwidth = 2;
		content.add(keypad, c);
		setContentNorth(content);

		ButtonTSUI btnStop = new ButtonTSUI(resOrs.getString("btnStop"), true);
		btnStop.setFont(TSSettingsNewTS.MENU_FONT);
		btnStop.setPreferredSize(TSSettingsNewTS.DIM_MENU_BUTTON);
		btnStop.addActionListener(e -> actionStop());
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.setOpaque(false);
		south.add(btnStop);
		setSouthToolbar(south);
	}

	/** Logs out; disposing the window ends the application, even when the logout fails. */
	private void actionStop() {
		try {
			ProxyAppServer.getInstance().logoutAndUpdateUserTimestamp();
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
		} finally {
			// Runs in finally, so the window is disposed whether or not the logout call threw.
			application.dispose();
		}
	}

	@Override
	public void setInitialMode() {
		txtEmployee.setText("");
		txtEmployee.requestFocusInWindow();
	}

	/** Enter in the field or the keypad's login key: checks the employee number. */
	@Override
	public void actionPerformed(ActionEvent e) {
		String text = txtEmployee.getText().trim();
		// Blank or non-numeric input, for example "12a" or spaces only (trimmed to empty), is
		// refused without a server call.
		if (!text.matches("\\d+")) {
			refuse("msgInvalidEmployee");
			return;
		}
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// A digit string too large for a long makes Long.valueOf throw; that ends in the catch
			// below, which shows a dialog with the exception's message rather than the refusal
			// message.
			sc.addCondition("employeenumber", SelectionCriteria.EQUAL, Long.valueOf(text), SelectionCriteria.AND);
			List<Employee> employees = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(sc, Employee.class);
			if (employees == null || employees.isEmpty()) {
				refuse("msgInvalidEmployee");
				return;
			}
			// If several employees share the number, the first one returned is used.
			application.setDataObject(employees.get(0));
			// A new assembly screen is built and registered under 2 on every successful login,
			// then shown.
			addScreen(new ScreenAssembleORPacks(getDialogInfo(), application), SCREEN_ASSEMBLE_PACKS);
			application.showScreen(SCREEN_ASSEMBLE_PACKS);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
	}

	private void refuse(String messageKey) {
		JABSOptionPane.showConfirmDialog(getDialogInfo(), this, resOrs.getString(messageKey), resOrs.getString("titleLogin"),
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		// Clearing after the dialog lets the operator type or scan the next number into an empty
		// field.
		txtEmployee.setText("");
	}
}
