package obvatia.scan;

import obvatia.bl.scan.RepairPointerInfo;
import obvatia.bl.scan.RepairType;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Product image on which the operator points the repairs: after a repair type is armed
 * (setIconToDrag), a click places a pointer for it at that spot. Pointers are drawn as dots in the
 * repair type's colour, filled for the front side. Each change fires "somethingChanged".
 */
public class JRepairPointerImage extends JLabel {

	private static final long serialVersionUID = 1L;
	private static final int DOT = 14;
	private ArrayList<RepairPointerInfo> repairsInfo = new ArrayList<>();
	private transient RepairType repairTypeToDrag;
	private boolean frontToDrag;
	private boolean somethingChanged;

	public JRepairPointerImage() {
		// The icon is pinned to the top left, so the coordinates of a click are the icon's own
		// pixel coordinates.
		setHorizontalAlignment(SwingConstants.LEFT);
		setVerticalAlignment(SwingConstants.TOP);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				placePointer(e.getX(), e.getY());
			}
		});
	}

	/** Arms the repair type that the next click places. */
	public void setIconToDrag(RepairType repairType, boolean front) {
		this.repairTypeToDrag = repairType;
		this.frontToDrag = front;
	}

	private void placePointer(int x, int y) {
		// A click without an armed repair type, or without an image, is ignored.
		if (repairTypeToDrag == null || getIcon() == null) {
			return;
		}
		RepairPointerInfo info = new RepairPointerInfo();
		info.setXCoordinate(x);
		info.setYCoordinate(y);
		// Integer percentages of the icon size: x 150 on a 600 wide icon gives 25. The max guards
		// against an icon of zero width.
		info.setXPercentage(x * 100 / Math.max(1, getIcon().getIconWidth()));
		info.setYPercentage(y * 100 / Math.max(1, getIcon().getIconHeight()));
		info.setFront(frontToDrag);
		info.setRepairType(repairTypeToDrag);
		info.setDbFlag('I');
		repairsInfo.add(info);
		// One click places one pointer; the repair type must be armed again for the next.
		repairTypeToDrag = null;
		changed();
	}

	/**
	 * The live list is returned; changes to it bypass the change flag.
	 */
	public ArrayList<RepairPointerInfo> getRepairsInfo() {
		return repairsInfo;
	}

	/** Shows the pointers already stored for the item; nothing counts as changed yet. */
	public void setRepairsInfo(ArrayList<RepairPointerInfo> repairsInfo) {
		// The list is copied, so removing pointers leaves the caller's list untouched.
		this.repairsInfo = repairsInfo == null ? new ArrayList<>() : new ArrayList<>(repairsInfo);
		somethingChanged = false;
		repaint();
	}

	public void removeLastItem() {
		if (!repairsInfo.isEmpty()) {
			repairsInfo.remove(repairsInfo.size() - 1);
			changed();
		}
	}

	public void removeAllItems() {
		repairsInfo.clear();
		repairTypeToDrag = null;
		// Unlike removeLastItem, this counts as unchanged and fires no event.
		somethingChanged = false;
		repaint();
	}

	public boolean isSomethingChanged() {
		return somethingChanged;
	}

	private void changed() {
		somethingChanged = true;
		repaint();
		// a null old value makes every change notify
		firePropertyChange("somethingChanged", null, Boolean.TRUE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (RepairPointerInfo info : repairsInfo) {
			RepairType type = info.getRepairType();
			g.setColor(type != null && type.getColor() != null && !type.getColor().isEmpty()
					? ABSStringUtils.getColorFromHexaValue(type.getColor()) : Color.RED);
			// The dot is centred on the click: with DOT 14 it starts 7 pixels left of and above
			// it.
			int x = info.getXCoordinate() - DOT / 2;
			int y = info.getYCoordinate() - DOT / 2;
			if (info.isFront()) {
				g.fillOval(x, y, DOT, DOT);
			} else {
				g.drawOval(x, y, DOT, DOT);
			}
		}
	}
}
