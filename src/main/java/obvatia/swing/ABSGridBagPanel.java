package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridBagLayoutInfo;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form panel on a grid bag: components go to a row and a column (both from 1), over a number of
 * columns and rows. The *_FIELD sizes are the preferred sizes of fields (TINY &lt; SHORT &lt; MEDIUM &lt;
 * LONG &lt; HUGE; a higher number is wider).
 */
public class ABSGridBagPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * The same height for every *_FIELD size; only TOUCH_FIELD differs.
	 */
	private static final int HEIGHT = 21;

	/**
	 * Fixed pixel widths, not scaled to the screen.
	 */
	public static final Dimension TINY_FIELD = field(30);
	public static final Dimension TINY_2_FIELD = field(45);
	public static final Dimension TINY_3_FIELD = field(60);
	public static final Dimension SHORT_FIELD = field(75);
	public static final Dimension SHORT_2_FIELD = field(90);
	public static final Dimension SHORT_3_FIELD = field(105);
	public static final Dimension SHORT_4_FIELD = field(115);
	public static final Dimension SHORT_5_FIELD = field(125);
	public static final Dimension SHORT_6_FIELD = field(135);
	public static final Dimension DATE_FIELD = field(100);
	public static final Dimension SPIN_FIELD = field(60);
	public static final Dimension MEDIUM_FIELD = field(150);
	public static final Dimension MEDIUM_2_FIELD = field(165);
	public static final Dimension MEDIUM_3_FIELD = field(180);
	public static final Dimension MEDIUM_4_FIELD = field(195);
	public static final Dimension MEDIUM_6_FIELD = field(210);
	public static final Dimension MEDIUM_8_FIELD = field(220);
	public static final Dimension MEDIUM_9_FIELD = field(225);
	public static final Dimension LONG_FIELD = field(250);
	public static final Dimension LONG_1_FIELD = field(265);
	public static final Dimension LONG_2_FIELD = field(280);
	public static final Dimension LONG_3_FIELD = field(300);
	public static final Dimension LONG_4_FIELD = field(320);
	public static final Dimension LONG_5_FIELD = field(340);
	public static final Dimension LONG_6_FIELD = field(360);
	public static final Dimension LONG_10_FIELD = field(440);
	public static final Dimension HUGE_FIELD = field(500);
	public static final Dimension HUGE_2_FIELD = field(550);
	public static final Dimension HUGE_3_FIELD = field(600);
	public static final Dimension HUGE_4_FIELD = field(650);
	public static final Dimension HUGE_5_FIELD = field(700);
	public static final Dimension HUGE_6_FIELD = field(750);
	public static final Dimension HUGE_7_FIELD = field(800);
	public static final Dimension HUGE_9_FIELD = field(900);
	public static final Dimension HUGE_12_FIELD = field(1050);
	public static final Dimension DIMENSION_43 = field(43);
	public static final Dimension DIMENSION_55 = field(55);
	public static final Dimension DIMENSION_250 = field(250);
	public static final Dimension DIMENSION_318 = field(318);
	/** Button of the touch screens. */
	public static final Dimension TOUCH_FIELD = new Dimension(120, 60);

	/**
	 * Shared by every panel. GridBagLayout stores a clone of the constraints, insets included, so
	 * no panel changes another's.
	 */
	private static final Insets DEFAULT_INSETS = new Insets(2, 4, 2, 4);
	private final transient DTODialogInfo dialogInfo;
	private final Insets insets;

	private static Dimension field(int width) {
		return new Dimension(width, HEIGHT);
	}

	public ABSGridBagPanel() {
		this(null, DEFAULT_INSETS);
	}

	public ABSGridBagPanel(DTODialogInfo dialogInfo) {
		this(dialogInfo, DEFAULT_INSETS);
	}

	/** insets: space around every component. */
	public ABSGridBagPanel(DTODialogInfo dialogInfo, Insets insets) {
		// laid out from the preferred sizes also when narrower than them: the columns with weight give up the difference
		// (a plain GridBagLayout then falls back to every component's minimum size, squeezing text fields to a few pixels)
		super(new GridBagLayout() {
			private static final long serialVersionUID = 1L;

			@Override
			protected GridBagLayoutInfo getLayoutInfo(Container parent, int sizeflag) {
				// The size flag is ignored, so minimumLayoutSize reports the preferred size as
				// well, and a parent can never shrink the panel below it.
				return super.getLayoutInfo(parent, PREFERREDSIZE);
			}
		});
		this.dialogInfo = dialogInfo;
		this.insets = insets;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Adds below the components already there. */
	public void addComponent(Component c) {
		// Goes to row component count + 1, column 1. With 3 components the next one lands in row
		// 4. This holds only while each earlier component took one row.
		addComponent(c, getComponentCount() + 1, 1);
	}

	public void addComponent(Component c, int row, int column) {
		addComponent(c, row, column, 1, 1);
	}

	/**
	 * This overload uses the given insets; the shorter ones use the panel's.
	 */
	public void addComponent(Component c, int row, int column, Insets insets) {
		addComponent(c, row, column, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0.0, 0.0, insets);
	}

	public void addComponent(Component c, int row, int column, int width, int height) {
		addComponent(c, row, column, width, height, GridBagConstraints.WEST, GridBagConstraints.NONE);
	}

	public void addComponent(Component c, int row, int column, int width, int height, int anchor, int fill) {
		addComponent(c, row, column, width, height, anchor, fill, 0.0, 0.0, insets);
	}

	public void addComponent(Component c, int row, int column, int width, int height, int anchor, int fill, Insets insets) {
		addComponent(c, row, column, width, height, anchor, fill, 0.0, 0.0, insets);
	}

	public void addComponent(Component c, int row, int column, int width, int height, int anchor, int fill, double weightX,
			double weightY) {
		addComponent(c, row, column, width, height, anchor, fill, weightX, weightY, insets);
	}

	public void addComponent(Component c, int row, int column, int width, int height, int anchor, int fill, double weightX,
			double weightY, Insets insets) {
		GridBagConstraints gbc = new GridBagConstraints();
		// Rows and columns start at 1 here and at 0 in GridBagConstraints: row 1, column 2 gives
		// gridy 0, gridx 1.
		gbc.gridy = row - 1;
		gbc.gridx = column - 1;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.anchor = anchor;
		gbc.fill = fill;
		gbc.weightx = weightX;
		gbc.weighty = weightY;
		gbc.insets = insets;
		// a text field sized by nothing (no columns, no preferred size) takes the width of a medium field, as
		// the forms give their fields, instead of the few pixels of its empty text
		if (c instanceof JTextField field && field.getColumns() == 0 && !field.isPreferredSizeSet()) {
			Dimension size = field.getPreferredSize();
			// A narrower width is raised to 150 and a wider one is kept, as is the height. Once
			// set, the preferred size no longer follows the text, and adding the field again
			// leaves it as it is.
			field.setPreferredSize(new Dimension(Math.max(MEDIUM_FIELD.width, size.width), size.height));
		}
		add(c, gbc);
	}

	/** Adds a component that fills its cells horizontally and takes the spare width. */
	public void addFilledComponent(Component c, int row, int column) {
		addFilledComponent(c, row, column, 1, 1, GridBagConstraints.HORIZONTAL);
	}

	/** In one cell, filled the given way (GridBagConstraints fill): a label in column 1 and its field in column 2 stay apart. */
	public void addFilledComponent(Component c, int row, int column, int fill) {
		addFilledComponent(c, row, column, 1, 1, fill);
	}

	/** Adds a component that fills its cells the given way (GridBagConstraints fill). */
	public void addFilledComponent(Component c, int row, int column, int width, int height, int fill) {
		// The weight follows the fill. HORIZONTAL gives weightx 1, VERTICAL gives weighty 1, BOTH
		// gives both, and NONE gives neither, so only the filled directions take spare space.
		double weightX = fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
		double weightY = fill == GridBagConstraints.VERTICAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
		addComponent(c, row, column, width, height, GridBagConstraints.WEST, fill, weightX, weightY, insets);
	}

	public void addFilledComponent(Component c, int row, int column, int width, int height, int fill, Insets insets) {
		// The same weights as above, but with the insets given instead of the panel's.
		double weightX = fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
		double weightY = fill == GridBagConstraints.VERTICAL || fill == GridBagConstraints.BOTH ? 1.0 : 0.0;
		addComponent(c, row, column, width, height, GridBagConstraints.WEST, fill, weightX, weightY, insets);
	}

	public void addAnchoredComponent(Component c, int row, int column, int anchor) {
		addAnchoredComponent(c, row, column, 1, 1, anchor);
	}

	public void addAnchoredComponent(Component c, int row, int column, int width, int height, int anchor) {
		// An anchored component is never stretched and takes no spare space.
		addComponent(c, row, column, width, height, anchor, GridBagConstraints.NONE, 0.0, 0.0, insets);
	}
}
