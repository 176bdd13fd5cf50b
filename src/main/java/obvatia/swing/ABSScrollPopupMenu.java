/*
 * Keeps a popup menu no taller than maxHeight. show adds up the items' preferred heights; when
 * they exceed the maximum, it adds a vertical scroll bar whose extent is the maximum and whose
 * range is the full height, and otherwise removes the bar. ScrollLayout stacks the items shifted
 * up by the bar's value and puts the bar at the right edge.
 */
package obvatia.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

/**
 * Popup menu no higher than a maximum: taller contents scroll with a scroll bar (or the mouse
 * wheel).
 */
public class ABSScrollPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;
	/**
	 * Read at each show and each layout, so setMaxHeight changes the bar only from the next show.
	 */
	private int maxHeight;
	private JScrollBar scrollBar;

	public ABSScrollPopupMenu(int maxHeight) {
		this.maxHeight = maxHeight;
		setLayout(new ScrollLayout());
		addMouseWheelListener(e -> {
			if (scrollBar != null) {
				// Three wheel units down with the increment of 20 move the view 60 pixels; the
				// bar's model clamps the value to its range.
				scrollBar.setValue(scrollBar.getValue() + e.getUnitsToScroll() * scrollBar.getUnitIncrement());
			}
		});
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	/** The scroll bar while the items are higher than the maximum, else null. */
	public JScrollBar getScrollBar() {
		return scrollBar;
	}

	@Override
	public void show(Component invoker, int x, int y) {
		int itemsHeight = itemsHeight();
		// Items 500 high under a maximum of 300 get a bar whose value runs from 0 to 200, the
		// hidden part; each show starts at the top again.
		if (itemsHeight > maxHeight) {
			if (scrollBar == null) {
				scrollBar = new JScrollBar(JScrollBar.VERTICAL);
				scrollBar.setUnitIncrement(20);
				scrollBar.addAdjustmentListener(e -> {
					doLayout();
					repaint();
				});
			}
			// The bar is one of the menu's components, so every loop over the items skips it.
			if (scrollBar.getParent() != this) {
				add(scrollBar);
			}
			scrollBar.setValues(0, maxHeight, 0, itemsHeight);
		} else if (scrollBar != null) {
			remove(scrollBar);
			scrollBar = null;
		}
		super.show(invoker, x, y);
	}

	private int itemsHeight() {
		int height = 0;
		for (Component c : getComponents()) {
			if (c != scrollBar) {
				height += c.getPreferredSize().height;
			}
		}
		return height;
	}

	/** Lays the items out one under the other, moved up by the scroll bar's value. */
	private final class ScrollLayout implements LayoutManager {

		@Override
		public void addLayoutComponent(String name, Component comp) {
			// the components are the menu's items
		}

		@Override
		public void removeLayoutComponent(Component comp) {
			// the components are the menu's items
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int width = 0;
			for (Component c : parent.getComponents()) {
				if (c != scrollBar) {
					width = Math.max(width, c.getPreferredSize().width);
				}
			}
			Insets insets = parent.getInsets();
			int barWidth = scrollBar == null ? 0 : scrollBar.getPreferredSize().width;
			// Height is capped at maxHeight: the rest of the items is reached through the bar.
			return new Dimension(width + barWidth + insets.left + insets.right,
					Math.min(itemsHeight(), maxHeight) + insets.top + insets.bottom);
		}

		@Override
		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		@Override
		public void layoutContainer(Container parent) {
			Insets insets = parent.getInsets();
			int barWidth = scrollBar == null ? 0 : scrollBar.getPreferredSize().width;
			int width = parent.getWidth() - insets.left - insets.right - barWidth;
			// Starting above the top by the scroll value hides the first items; a value of 200
			// puts the item at offset 200 on the top edge.
			int y = insets.top - (scrollBar == null ? 0 : scrollBar.getValue());
			for (Component c : parent.getComponents()) {
				if (c != scrollBar) {
					int height = c.getPreferredSize().height;
					c.setBounds(insets.left, y, width, height);
					y += height;
				}
			}
			if (scrollBar != null) {
				// The bar spans the whole inner height, not the items' height.
				scrollBar.setBounds(parent.getWidth() - insets.right - barWidth, insets.top, barWidth,
						parent.getHeight() - insets.top - insets.bottom);
			}
		}
	}
}
