/*
 * Builds a popup dialog that works like JOptionPane's confirm dialog. showConfirmDialog finds the
 * parent window, and the constructor lays out the icon, the wrapped message and one button per
 * answer, each carrying its option value as its action command. A click stores that value in
 * answer and disposes the dialog, after which showConfirmDialog returns it; a dialog closed any
 * other way keeps CLOSED_OPTION.
 */
package obvatia.ts.UI;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.newts.JBasePopUpDialogNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Option pane of the new-style touch screens: the message with the icon of its message type and a
 * rounded button per option of the option type.
 */
public class JABSOptionPane extends JBasePopUpDialogNewTS {

	private static final long serialVersionUID = 1L;

	private final String title;
	private int answer = JOptionPane.CLOSED_OPTION;

	private JABSOptionPane(DTODialogInfo dialogInfo, Window parent, String message, String title, int optionType, int messageType) {
		super(dialogInfo, parent);
		this.title = title;
		ABSResourceBundle resGeneral = ABSResourceBundle.getBundle("TSGeneral_Res");
		// A null message shows as an empty text rather than failing.
		JTextArea txtMessage = new JTextArea(message == null ? "" : message);
		txtMessage.setFont(TSSettingsNewTS.FONT_TEXT);
		txtMessage.setEditable(false);
		txtMessage.setOpaque(false);
		txtMessage.setLineWrap(true);
		txtMessage.setWrapStyleWord(true);
		// Thirty-five columns with word wrap give the text area a preferred width, so pack sizes
		// the dialog to wrapped lines instead of one long line.
		txtMessage.setColumns(35);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		buttons.setOpaque(false);
		switch (optionType) {
			case JOptionPane.YES_NO_OPTION -> {
				addButton(buttons, resGeneral.getString("btnYes"), JOptionPane.YES_OPTION);
				addButton(buttons, resGeneral.getString("btnNo"), JOptionPane.NO_OPTION);
			}
			case JOptionPane.YES_NO_CANCEL_OPTION -> {
				addButton(buttons, resGeneral.getString("btnYes"), JOptionPane.YES_OPTION);
				addButton(buttons, resGeneral.getString("btnNo"), JOptionPane.NO_OPTION);
				addButton(buttons, resGeneral.getString("btnCancel"), JOptionPane.CANCEL_OPTION);
			}
			case JOptionPane.OK_CANCEL_OPTION -> {
				addButton(buttons, resGeneral.getString("btnOk"), JOptionPane.OK_OPTION);
				addButton(buttons, resGeneral.getString("btnCancel"), JOptionPane.CANCEL_OPTION);
			}
			// Any other option type, such as JOptionPane.DEFAULT_OPTION, gets a single OK button
			// answering OK_OPTION.
			default -> addButton(buttons, resGeneral.getString("btnOk"), JOptionPane.OK_OPTION);
		}
		JPanel content = new JPanel(new BorderLayout(10, 10));
		content.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(new JLabel(icon(messageType)), BorderLayout.WEST);
		content.add(txtMessage, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContent(content);
		pack();
		setLocationRelativeTo(parent);
	}

	private void addButton(JPanel buttons, String text, int option) {
		ButtonTSUI button = new ButtonTSUI(text, true);
		// The option value travels as text, e.g. "0" for YES_OPTION, and actionPerformed parses it
		// back.
		button.setActionCommand(String.valueOf(option));
		button.addActionListener(this);
		buttons.add(button);
	}

	private static javax.swing.Icon icon(int messageType) {
		return switch (messageType) {
			case JOptionPane.ERROR_MESSAGE -> UIManager.getIcon("OptionPane.errorIcon");
			case JOptionPane.WARNING_MESSAGE -> UIManager.getIcon("OptionPane.warningIcon");
			case JOptionPane.QUESTION_MESSAGE -> UIManager.getIcon("OptionPane.questionIcon");
			case JOptionPane.INFORMATION_MESSAGE -> UIManager.getIcon("OptionPane.informationIcon");
			// PLAIN_MESSAGE and unknown types give no icon, so the label stays empty.
			default -> null;
		};
	}

	@Override
	public String getDialogTitle() {
		return title;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		answer = Integer.parseInt(e.getActionCommand());
		dispose();
	}

	/**
	 * Shows the message modally over the parent's window.
	 *
	 * @return the option chosen (JOptionPane.YES_OPTION ...), or JOptionPane.CLOSED_OPTION
	 */
	public static int showConfirmDialog(DTODialogInfo dialogInfo, Component parent, String message, String title, int optionType,
			int messageType) {
		// A parent that is itself a window is used directly, a null parent stays null, and any
		// other component is replaced by the window containing it.
		Window window = parent == null || parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
		JABSOptionPane pane = new JABSOptionPane(dialogInfo, window, message, title, optionType, messageType);
		pane.setVisible(true);
		// The answer is read after setVisible returns, so the result depends on the dialog
		// blocking until it is disposed.
		return pane.answer;
	}
}
