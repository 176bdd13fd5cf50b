package obvatia.swing.pwb;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Screen that opens the image viewer and recorder of an item: its image button shows how many
 * images the item has.
 */
public interface IParentOfImageViewerAndRecorderDialog {

	/** The button that opens the image viewer, or null when the screen has none. */
	default JButton getCurrentButtonForImageViewer() {
		return null;
	}

	/** Shows the number of images of the current item on the image button. */
	default void updateNumberOfImagesPerItem(int numberOfImages) {
		JButton button = getCurrentButtonForImageViewer();
		if (button != null) {
			// Without an action, a trailing " (n)" is stripped from the text so counts do not pile
			// up: "Images (3)" with 5 becomes "Images (5)".
			Object name = button.getAction() != null ? button.getAction().getValue(Action.NAME)
					: String.valueOf(button.getText()).replaceFirst(" \\(\\d+\\)$", "");
			// Zero or fewer images show the bare name.
			button.setText(numberOfImages > 0 ? name + " (" + numberOfImages + ")" : String.valueOf(name));
		}
	}
}
