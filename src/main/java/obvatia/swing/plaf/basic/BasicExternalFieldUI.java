package obvatia.swing.plaf.basic;

import obvatia.swing.JABSExternalField;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Look of an external field: its value in a text that cannot be typed in and a "..." button; the
 * button (or a double click on the text) opens the field's dialog.
 */
public class BasicExternalFieldUI extends ComponentUI {

	private JABSTextField editor;
	private JABSButton dotsButton;

	public static ComponentUI createUI(JComponent c) {
		return new BasicExternalFieldUI();
	}

	@Override
	public void installUI(JComponent c) {
		JABSExternalField field = (JABSExternalField) c;
		editor = new JABSTextField();
		// Not editable, so the text only shows the value; a double click opens the dialog instead.
		editor.setEditable(false);
		editor.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a double click on an enabled field opens the dialog; single clicks do
				// nothing.
				if (e.getClickCount() == 2 && field.isEnabled()) {
					field.openDialog();
				}
			}
		});
		dotsButton = new JABSButton("...");
		dotsButton.setMargin(new Insets(0, 2, 0, 2));
		// Kept out of the TAB order, so tabbing moves from the text to the next component.
		dotsButton.setTABTraverseable(false);
		dotsButton.addActionListener(e -> field.openDialog());
		// The text takes all remaining width; the button keeps its preferred width at the east.
		c.setLayout(new BorderLayout());
		c.add(editor, BorderLayout.CENTER);
		c.add(dotsButton, BorderLayout.EAST);
	}

	@Override
	public void uninstallUI(JComponent c) {
		c.remove(editor);
		c.remove(dotsButton);
	}

	public JABSTextField getEditor() {
		return editor;
	}

	public JABSButton getDotsButton() {
		return dotsButton;
	}

	/** Names the button (a field of a price names it after the price it opens). */
	public void setDotsButtonName(String name) {
		dotsButton.setName(name);
	}
}
