package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Dialog that shows the days of a year (JYear) for a subject: a year spinner, the controls of the
 * subject (initCentralPanel) and the days, whose clicks the subclass handles. Save stores what the
 * subclass changed (actionSave); Exit asks to save first.
 */
public class JABSYearDialog extends JDialog implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	protected static final ABSResourceBundle resYearDialog = ABSResourceBundle.getBundle("JABSYearDialog_Res");

	private final transient DTODialogInfo dialogInfo;
	protected JABSFaddingLabel titleLabel;
	protected JABSScrollableToolBar toolBar;
	protected JLabel lblYear;
	protected JABSSpinField spYear;
	protected ABSGridBagPanel controlsPanel;
	protected JYear jYear;
	protected JABSButton btnSave;
	private int accessLevel = 0;
	private boolean somethingChanged = false;
	/**
	 * The closing event already handled, so the same event reaching a second adapter calls
	 * actionClose only once.
	 */
	private transient WindowEvent handledClosing;

	/** Closing the window goes through actionClose; a second adapter on the dialog does not close it twice. */
	protected class MyWindowAdapter extends WindowAdapter {
		public MyWindowAdapter() {
			super();
		}

		@Override
		public void windowClosing(WindowEvent e) {
			// Compares the event object itself, not its contents.
			if (e != handledClosing) {
				handledClosing = e;
				actionClose();
			}
		}
	}

	/** A coloured square, as the days of a status are coloured. */
	protected static class StatusLabel extends JLabel {
		private static final long serialVersionUID = 1L;

		public StatusLabel(Color color) {
			setIcon(new Icon() {
				@Override
				public void paintIcon(Component c, Graphics g, int x, int y) {
					g.setColor(color);
					// The frame is drawn over the 12 pixel fill and ends one pixel further, hence
					// an icon of 13 by 13.
					g.fillRect(x, y, 12, 12);
					g.setColor(Color.DARK_GRAY);
					g.drawRect(x, y, 12, 12);
				}

				@Override
				public int getIconWidth() {
					return 13;
				}

				@Override
				public int getIconHeight() {
					return 13;
				}
			});
		}
	}

	/** The coloured square of a status with the text of what it means. */
	protected static class StatusLabelText extends StatusLabel {
		private static final long serialVersionUID = 1L;

		public StatusLabelText(String text, Color color) {
			super(color);
			setText(text);
		}
	}

	/** param: what the dialog shows the days of, for the subclass (see initCentralPanel). */
	public JABSYearDialog(DTODialogInfo dialogInfo, int param) {
		// Owned by the first visible JFrame; with none the dialog has no owner.
		super(activeFrame(), true);
		this.dialogInfo = dialogInfo;
		// Closing the window only calls actionClose, which may keep the dialog open.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new MyWindowAdapter());
		getContentPane().setLayout(new BorderLayout());
		// The tool bar must exist before init puts it in the header, and init must run before
		// initCentralPanel uses controlsPanel, lblYear and spYear.
		createToolBar();
		init();
		initCentralPanel(param);
		pack();
	}

	private static JFrame activeFrame() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof JFrame jFrame && frame.isVisible()) {
				return jFrame;
			}
		}
		return null;
	}

	private void createToolBar() {
		btnSave = new JABSSaveButton(true);
		btnSave.addActionListener(e -> {
			if (actionSave()) {
				setSomethingChanged(false);
			}
		});
		JABSButton btnExit = new JABSExitButton(true);
		btnExit.addActionListener(e -> actionClose());
		ArrayList<JABSButton> buttons = new ArrayList<>();
		buttons.add(btnSave);
		buttons.add(btnExit);
		toolBar = new JABSScrollableToolBar(buttons);
		// Stays disabled until setSomethingChanged(true).
		btnSave.setEnabled(false);
	}

	/** Builds the title, the year spinner, the controls panel and the days. */
	protected void init() {
		titleLabel = new JABSFaddingLabel();
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		lblYear = new JLabel(resYearDialog.getString("lblYear"));
		spYear = new JABSSpinField();
		// Years from 1950 to 2099.
		spYear.setMinMaxValues(1950, 2099);
		spYear.setIntValue(ABSCalendar.getInstance().get(Calendar.YEAR));
		spYear.setPreferredSize(new Dimension(70, 21));
		// Registered before jYear is made, so propertyChange must allow for a null jYear.
		spYear.addPropertyChangeListener(this);
		lblYear.setLabelFor(spYear);
		controlsPanel = new ABSGridBagPanel(dialogInfo);
		jYear = new JYear(dialogInfo);
		jYear.setDayClickListener(this);
		jYear.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		JPanel north = new JPanel(new BorderLayout());
		JPanel header = new JPanel(new BorderLayout());
		header.add(titleLabel, BorderLayout.NORTH);
		header.add(toolBar, BorderLayout.CENTER);
		north.add(header, BorderLayout.NORTH);
		north.add(controlsPanel, BorderLayout.CENTER);
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(jYear, BorderLayout.CENTER);
	}

	/** Lays out the controls of the subject in controlsPanel (with lblYear and spYear). */
	protected void initCentralPanel(int param) {
		controlsPanel.addComponent(lblYear, 1, 1);
		controlsPanel.addComponent(spYear, 1, 2);
	}

	/** Another year was chosen: the days show that year. */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The year comparison keeps a value that did not really change from loading the days
		// again.
		if (evt.getSource() == spYear && "value".equals(evt.getPropertyName()) && jYear != null
				&& jYear.getYear() != spYear.getIntValue()) {
			jYear.setYear(spYear.getIntValue());
			actionYearChanged(spYear.getIntValue());
		}
	}

	/** Hook: loads and colours the days of the year. */
	public void actionYearChanged(int year) {
		// the days show no state by default
	}

	/** Hook: a day was clicked. */
	public void mouseLeftClicked(JButton button, Date date) {
		// no day action by default
	}

	/** Hook: the mouse was dragged over the days from dateStart to dateEnd. */
	public void mouseLeftClicked(JButton button, Date dateStart, Date dateEnd) {
		// no range action by default
	}

	/** Hook: a day was right clicked. */
	public void mouseRightClicked(JButton button, Date date) {
		// no day menu by default
	}

	/** Stores the changes; false keeps them unsaved. */
	public boolean actionSave() {
		return true;
	}

	/** Closes, after asking to save the changes; false when the user keeps the dialog open or the save fails. */
	public boolean actionClose() {
		// A read-only dialog (level other than 0) closes without asking.
		if (somethingChanged && accessLevel == 0) {
			int answer = JOptionPane.showConfirmDialog(this, resYearDialog.getString("msgSaveChanges"), getTitle(),
					JOptionPane.YES_NO_CANCEL_OPTION);
			// Cancel and closing the question keep the dialog open, as does a failed save after
			// Yes; No drops the changes.
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION
					|| (answer == JOptionPane.YES_OPTION && !actionSave())) {
				return false;
			}
		}
		// Cleared before closing, which also disables Save.
		setSomethingChanged(false);
		setVisible(false);
		dispose();
		return true;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public void setTitleLabel(String text) {
		titleLabel.setText(text);
	}

	public int getAccessLevel() {
		return accessLevel;
	}

	/** 0: the days may be changed and saved; 1: only shown. */
	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
		// Only level 0 shows the Save button.
		btnSave.setVisible(accessLevel == 0);
	}

	public boolean isSomethingChanged() {
		return somethingChanged;
	}

	public void setSomethingChanged(boolean somethingChanged) {
		this.somethingChanged = somethingChanged;
		// Save is enabled only for a change at level 0.
		btnSave.setEnabled(somethingChanged && accessLevel == 0);
	}
}
