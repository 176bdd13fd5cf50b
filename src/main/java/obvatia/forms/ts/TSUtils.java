/*
 * Builds large-font option dialogs and buttons for the TS screens, along with shared fonts and
 * icon paths. The dialog methods save the current OptionPane entries in the UIManager, put in
 * larger fonts and colours, and build the JOptionPane. They then restyle its buttons, show the
 * modal dialog and write the saved entries back. Button styling goes through setButtonProperties
 * and getButtonLabel, which wrap text from splitLabelInTwoRows in HTML. Changes to UIManager are
 * global, so every pane built while the dialog is open gets the same settings.
 */
package obvatia.forms.ts;

import obvatia.forms.ts.components.JABSTSButton;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicOptionPaneUI;

public class TSUtils
{
	public static final Font FIELD_PREFERRED_FONT = new Font("Arial", Font.PLAIN, 30);
	public static final Font LABEL_PREFFERED_FONT = new Font("Arial", Font.PLAIN, 25);
	public static final Font LARGE_LABEL_FONT = new Font("Arial", Font.PLAIN, 35);
	public static final String ABS_LOGO_PATH = "/obvatia/icons/NewLook/abslogo.png";
	public static final String DECREASE_ICON_PATH = "/obvatia/icons/NewLook/MoveLeftBig.gif";
	public static final String INCREASE_ICON_PATH = "/obvatia/icons/NewLook/MoveRightBig.gif";

	/**
	 * Shared by every large dialog button so that they all end up as equal squares.
	 */
	private static final Dimension LARGE_BUTTON_DIMENTION = new Dimension(200,200);
	private static final String OPTION_PANE_MESSAGE_FONT = "OptionPane.messageFont";
	private static final String OPTION_PANE_BACKGROUND = "OptionPane.background";

	private TSUtils()
	{
		// Throwing here means even a reflective call cannot create an instance.
		throw new AssertionError();
	}

	public static int showMessageBoxForTS(final String strMessage, String button1String, String button2String, String button3String,
			Icon icon1, Icon icon2, Icon icon3, JComponent parent)
	{
		//Save the fonts as these values are set directly in the Look and Feel
		FontUIResource initialFont = (FontUIResource) UIManager.get(OPTION_PANE_MESSAGE_FONT);
		Color initialColor = (Color) UIManager.get(OPTION_PANE_BACKGROUND);;
		
		//Change the font to large - JVM doesn't have a property to change the option pane button font
		configureUIManagerProperties(new FontUIResource(LARGE_LABEL_FONT), ABSStyleProperties.NEW_YELLOW_COLOR, null);
		
		// Without button3String the pane has two buttons; with it, three.
		JOptionPane theOptionPane = new JOptionPane(strMessage, JOptionPane.ERROR_MESSAGE, button3String == null ? JOptionPane.YES_NO_OPTION : JOptionPane.YES_NO_CANCEL_OPTION);
		// In the basic option pane UI, child 1 is the button area, so the casts here and below
		// only hold for look and feels that keep that layout.
		JPanel buttonPanel = (JPanel) theOptionPane.getComponent(1);
		BasicOptionPaneUI.ButtonAreaLayout buttonAreaLayout = (BasicOptionPaneUI.ButtonAreaLayout) buttonPanel.getLayout();
		// Puts 100 pixels between the buttons.
		buttonAreaLayout.setPadding(100);
		
		// The buttons keep their YES/NO/CANCEL meaning, so button1 gives 0, button2 gives 1 and
		// button3 gives 2.
		setButtonProperties(getButtonLabel(button1String), (JButton) buttonPanel.getComponent(0), icon1, LARGE_LABEL_FONT, LARGE_BUTTON_DIMENTION);
		setButtonProperties(getButtonLabel(button2String), (JButton) buttonPanel.getComponent(1), icon2, LARGE_LABEL_FONT, LARGE_BUTTON_DIMENTION);
		if (button3String != null)
		{
			setButtonProperties(getButtonLabel(button3String), (JButton) buttonPanel.getComponent(2), icon3, LARGE_LABEL_FONT, LARGE_BUTTON_DIMENTION);
		}
		
		//Show the dialog
		JDialog theDialog = theOptionPane.createDialog(parent, null);
		// The dialog from createDialog is modal, so this call blocks until the user closes it, and
		// the restore below waits until then.
		theDialog.setVisible(true);
		
		//Restore the initial properties modified by the method
		configureUIManagerProperties(initialFont, initialColor, null);
		
		// Closing the window leaves the value null, which becomes CLOSED_OPTION (-1); otherwise
		// the boxed index is unboxed.
		return theOptionPane.getValue() == null ? JOptionPane.CLOSED_OPTION : (int) theOptionPane.getValue();
	}
	
	private static void configureUIManagerProperties(FontUIResource fontUIResource, Color backgroundColor, Color foregroundColor)
	{
		UIManager.put(OPTION_PANE_MESSAGE_FONT, fontUIResource);
		UIManager.put(OPTION_PANE_BACKGROUND, backgroundColor);
		UIManager.put("Panel.background", backgroundColor);
		// A null foreground leaves the message colour alone.
		if (foregroundColor != null) UIManager.put("OptionPane.messageForeground", foregroundColor);
	}

	private static void setButtonProperties(String buttonString, JButton button, Icon defaultIcon, Font font, Dimension dimension)
	{
		button.setText(buttonString);
		button.setFont(font);
		button.setPreferredSize(dimension);
		// With the text on top and centred, the icon sits under the label.
		button.setVerticalTextPosition(SwingConstants.TOP);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		if (defaultIcon != null) button.setIcon(defaultIcon);
		button.validate();
	}
	
	private static String getButtonLabel(String buttonString)
	{
		// Wrapping in HTML lets JButton draw the two centred rows.
		return "<html>" + splitLabelInTwoRows(buttonString) + "</html>";
	}

	public static void showErrorMessageForTS(Component parentComponent, String message)
	{
		FontUIResource initialFont = (FontUIResource) UIManager.get(OPTION_PANE_MESSAGE_FONT);
		// Only the message font is swapped here; the OK button gets its 24-point font directly
		// below.
		UIManager.put(OPTION_PANE_MESSAGE_FONT, new FontUIResource(new Font("Arial", Font.PLAIN, 24)));
		JOptionPane optionPane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE);
		JPanel buttonsPanel = (JPanel) optionPane.getComponent(1);
		JButton btnOk = (JButton) buttonsPanel.getComponent(0);
		btnOk.setFont(new Font("Arial", Font.PLAIN, 24));
		btnOk.setPreferredSize(new Dimension(100, 50));
		optionPane.createDialog(parentComponent, null).setVisible(true);
		// The old message font is put back only after the modal dialog closes.
		UIManager.put(OPTION_PANE_MESSAGE_FONT, initialFont);
	}
	
	/**
	 * Splits a label into two rows for TS
	 * @param label  The label to split
	 */
	public static String splitLabelInTwoRows(String label)
	{
		// The first word becomes row one and the rest row two, for example "Save and close" gives
		// "<center>Save</center><center>and close </center>". A single word leaves row two empty,
		// and a null label throws NullPointerException.
		String[] arr = label.split(" ");
		StringBuilder sb = new StringBuilder();
		sb.append("<center>" + arr[0] + "</center>");
		sb.append("<center>");
		for(int i = 1; i< arr.length; ++i)
		{
			sb.append(arr[i] + " ");
		}
		sb.append("</center>");
		return sb.toString();
	}
	
	public static JABSButton getStandardTSClientButton(String text, ImageIcon icon)
	{
		JABSButton btn = new JABSButton(text);
		btn.setPreferredSize(JABSTSButton.BUTTON_PREFERRED_SIZE);
		btn.setFont(new Font("Arial", Font.PLAIN, 30));
		if (icon != null)
		{
			btn.setIcon(icon);
			// With an icon the text sits to its right; without one, only text is shown.
			btn.setHorizontalTextPosition(SwingConstants.RIGHT);
		}
		return btn;
	}
	
	public static void resizeButtonWidth(JButton button)
	{
		final Dimension defaultPreferredSize = button.getPreferredSize();
		// Clearing the preferred size makes the next call compute it from the content.
		button.setPreferredSize(null);
		Dimension dimension = button.getPreferredSize();
		// Only the width follows the content; the height stays as before. For example, 200x60 with
		// a natural size of 85x30 becomes 85x60.
		dimension.height = defaultPreferredSize.height;
		button.setPreferredSize(dimension);
	}

	public static void showErrorMessageForTSLarge(Component parentComponent, String message, String btnMessage, ImageIcon btnIcon)
	{
		FontUIResource initialFont = (FontUIResource) UIManager.get(OPTION_PANE_MESSAGE_FONT);
		Color initialColor = (Color) UIManager.get(OPTION_PANE_BACKGROUND);;
		
		//Change the font to large - JVM doesn't have a property to change the option pane button font
		configureUIManagerProperties(new FontUIResource(LARGE_LABEL_FONT), ABSStyleProperties.NEW_RED_COLOR, Color.white);
		
		JOptionPane optionPane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE);
		optionPane.setForeground(Color.white);
		JPanel buttonsPanel = (JPanel) optionPane.getComponent(1);		
		setButtonProperties(getButtonLabel(btnMessage), (JButton) buttonsPanel.getComponent(0), btnIcon, LARGE_LABEL_FONT, LARGE_BUTTON_DIMENTION);
		
		optionPane.createDialog(parentComponent, null).setVisible(true);
		// Font and background go back to their saved values, and the message foreground is set to
		// black.
		configureUIManagerProperties(initialFont, initialColor, Color.black);
	}
}
