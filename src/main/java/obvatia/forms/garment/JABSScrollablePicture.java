package obvatia.forms.garment;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * Picture (an emblem, a placement, a photo) shown at its own size in a scroll pane: the picture
 * scrolls by a fixed increment and can be dragged with the mouse.
 */
public class JABSScrollablePicture extends JLabel implements Scrollable, MouseMotionListener {

	private static final long serialVersionUID = 1L;
	private static final int UNIT_INCREMENT = 10;
	private boolean missingPicture;

	public JABSScrollablePicture(Icon icon) {
		super(icon);
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.TOP);
		setAutoscrolls(true);
		addMouseMotionListener(this);
		// Kept in step with the icon so getPreferredSize can reserve space when there is no
		// picture.
		missingPicture = icon == null;
	}

	@Override
	public void setIcon(Icon icon) {
		super.setIcon(icon);
		missingPicture = icon == null;
		revalidate();
		repaint();
	}

	/** Whether no picture is shown. */
	public boolean isMissingPicture() {
		return missingPicture;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// A 1x1 rectangle at the mouse point: scrolling it into view moves the viewport toward the
		// drag, and setAutoscrolls keeps drag events coming while the mouse is outside the label.
		Rectangle r = new Rectangle(e.getX(), e.getY(), 1, 1);
		scrollRectToVisible(r);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// dragging scrolls, moving does not
	}

	@Override
	public Dimension getPreferredSize() {
		// Without an icon the label would shrink to almost nothing; 200 by 200 keeps an empty area
		// in the scroll pane.
		return missingPicture ? new Dimension(200, 200) : super.getPreferredSize();
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return UNIT_INCREMENT;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// One page minus one unit, so 10 pixels of the last view stay in sight: a view 300 pixels
		// high scrolls by 290.
		return orientation == SwingConstants.HORIZONTAL ? visibleRect.width - UNIT_INCREMENT : visibleRect.height - UNIT_INCREMENT;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		// Not tracking the viewport keeps the picture at its own size, so it scrolls instead of
		// being squeezed.
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
