/*
 * A pop-up dialog that shows an on-screen keypad bound to one key field. The constructor wires the
 * keypad's Enter handling and optional caller action, builds and packs the content, then places
 * the dialog on the field's screen. The dialog disposes itself when Enter is released, when the
 * keypad fires MyAction, when its window is closed, or when it loses focus. The title is taken
 * from the field's accessible name.
 */
package obvatia.ts.UI;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.newts.IKeyFieldNewTS;
import obvatia.ts.newts.JBasePopUpDialogNewTS;
import obvatia.ts.newts.KeypadNewTS;
import obvatia.ts.newts.TSSettingsNewTS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class PopUpKeypad extends JBasePopUpDialogNewTS implements ActionListener {

	KeypadNewTS kp;
	private transient IKeyFieldNewTS txtField;
	private String titleStr = new String("");

	public PopUpKeypad(DTODialogInfo dialogInfo, Window f, final IKeyFieldNewTS txt) {
		this(dialogInfo, f, txt, null);
	}

	public PopUpKeypad(DTODialogInfo dialogInfo, Window f, final IKeyFieldNewTS txt, AbstractAction actionListener) {
		super(dialogInfo, f);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// getAccessibleName may return null; getDialogTitle then falls back to the bare resource
		// title.
		titleStr = txt.getAccessibleContext().getAccessibleName(); // extract
																	// title
																	// automatically
																	// from
																	// init text
																	// box

		kp = new KeypadNewTS(getDialogInfo(), "Done", TSSettingsNewTS.COLOR_BACKGROUND, txt.getKeypadType());

		// Only the key-release stroke is bound to MyAction, in all three input maps, so releasing
		// Enter closes the pop-up wherever focus sits inside it.
		KeyStroke enter1KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true );
		KeyStroke enter2KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false );
		kp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(enter1KeyStroke, "enter");
		kp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enter1KeyStroke, "enter");
		kp.getInputMap(JComponent.WHEN_FOCUSED).put(enter1KeyStroke, "enter");
		kp.getActionMap().put("enter", new MyAction());
		// Registering MyAction as a keypad listener too means any action the keypad fires also
		// closes the dialog.
		kp.addActionListener(new MyAction());

		// The caller's action is bound to the key-press stroke, so on one Enter stroke it runs on
		// the press, before MyAction disposes the dialog on the release.
		if (actionListener != null) {
			kp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(enter2KeyStroke, "enter2");
			kp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enter2KeyStroke, "enter2");
			kp.getInputMap(JComponent.WHEN_FOCUSED).put(enter2KeyStroke, "enter2");
			kp.getActionMap().put("enter2", actionListener);
			kp.addActionListener(actionListener);
		}

		kp.setInputTextField(txt);
		this.txtField = txt;
		// init calls pack, which must come before setKeypadLocation because that method reads the
		// dialog's packed width and height.
		init(kp);

		// Only a JComponent has a screen position to measure, so other field types keep the
		// dialog's default location.
		if (txt instanceof JComponent) {
			setKeypadLocation((JComponent) txt);
		}
		this.setAlwaysOnTop(true);

		// Losing focus, for example when the user clicks outside, disposes the keypad.
		this.addWindowFocusListener(new WindowFocusListener() {
			public void windowGainedFocus(WindowEvent e) {
			}

			public void windowLostFocus(WindowEvent e) {
				dispose();
			}
		});

	}

	/**
	 * Position the keypad according to the position of the text field to be
	 * filled: at the bottom of the screen if the field is in the upper half,
	 * otherwise at the top.
	 * 
	 * @param c Component whose position decides where the keypad is placed.
	 */
	private void setKeypadLocation(final Component c) {
		final Rectangle screenBounds = c.getGraphicsConfiguration().getBounds();
		int width = (int) screenBounds.getWidth();
		int height = (int) screenBounds.getHeight();

		Point currentLocation = getLocationOnCurrentScreen(c);

		// Compares the field's screen-relative y with half the field's screen height, so on a
		// 1080-high screen a field at y=300 puts the keypad at the bottom.
		if (currentLocation.getY() < height / 2.0) {
			// The dialog is centred horizontally: on a 1920-wide screen at x=0 with a 600-wide
			// dialog, x = (1920-600)/2 = 660. Its bottom edge then sits on the screen's bottom.
			setLocation(screenBounds.x + (width - getWidth()) / 2, screenBounds.y + height - getHeight());
		} else {
			setLocation(screenBounds.x + (width - getWidth()) / 2, screenBounds.y);
		}


	}

	/**
	 * The result is relative to the screen that holds the component, so on multi-monitor setups
	 * the field is compared with that screen's own bounds. The component must be showing, or
	 * getLocationOnScreen throws.
	 */
	public static Point getLocationOnCurrentScreen(final Component c) {
		Point relativeLocation = c.getLocationOnScreen(); 
		final Rectangle currentScreenBounds = c.getGraphicsConfiguration().getBounds();
		relativeLocation.x =  relativeLocation.x- currentScreenBounds.x;
		relativeLocation.y = relativeLocation.y - currentScreenBounds.y;
		return relativeLocation;
	}

	private void init(JPanel content) {
		JABSRoundedPanel allPanel = new JABSRoundedPanel();
		allPanel.setLayout(new BorderLayout());
		allPanel.add(content, BorderLayout.NORTH);

		allPanel.setColor1(TSSettingsNewTS.POPUP_DIALOG_BACKGROUND);
		allPanel.setColor2(TSSettingsNewTS.POPUP_DIALOG_BACKGROUND);

		this.setContent(allPanel);

		this.addWindowListener(new MyWindowListener());

		pack();

	}

	public void actionPerformed(ActionEvent e) {

	}

	@Override
	public String getDialogTitle() {
		if (titleStr != null) {
			return res.getString("msgPopUp_Keypad_Title") + " " + titleStr;
		} else {
			return res.getString("msgPopUp_Keypad_Title");
		}
	}

	private class MyWindowListener extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			dispose();
		}
	}

	private class MyAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Disables the field's keypad and hands focus back to the field before the pop-up goes
			// away.
			PopUpKeypad.this.txtField.setKeyPadAllowed(false);
			PopUpKeypad.this.txtField.setFocused(true);
			PopUpKeypad.this.dispose();
		}
	}

	public void close() {
		dispose();
	}

	public KeypadNewTS getKp() {
		return kp;
	}

}
