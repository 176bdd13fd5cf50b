package obvatia.ts.newts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSPanel;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.IScreenTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.MainApplicationTS;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.event.ChangeEvent;

/**
 * Screen of the new-style touch-screen applications: a north tool bar (with the logo when the
 * application shows it), an optional line under it, the content (its north part set by the
 * subclass) and a south tool bar. It brings its own tool bars and keypads.
 */
public abstract class JBasePanelNewTS extends JABSPanel implements IScreenTS, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Static and read only in the constructor: the setter affects screens built after the call,
	 * not screens that already exist.
	 */
	private static boolean defaultShowLogoForCurrentApplication;

	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	protected transient IMainApplicationTS tsParent;
	private final Frame parentFrame;
	private final JPanel northPanel = new JPanel(new BorderLayout());
	private final JPanel contentPanel = new JPanel(new BorderLayout());
	private final JSeparator lineBar = new JSeparator();
	private int mode;
	private int screenNumber;

	protected JBasePanelNewTS(DTODialogInfo dialogInfo, Frame parentFrame) {
		super(dialogInfo, new BorderLayout());
		this.parentFrame = parentFrame;
		setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
		northPanel.setOpaque(false);
		contentPanel.setOpaque(false);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		if (defaultShowLogoForCurrentApplication) {
			northPanel.add(new JLabel(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png")), BorderLayout.EAST);
		}
		lineBar.setForeground(TSSettingsNewTS.BORDER_COLOR);
		// setContentNorth moves this separator into its wrapper above the content, because a
		// component has only one parent.
		contentPanel.add(lineBar, BorderLayout.NORTH);
		add(northPanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
	}

	/** Whether the screens of this application show the logo. */
	public static void setDefaultShowLogoForCurrentApplication(boolean showLogo) {
		defaultShowLogoForCurrentApplication = showLogo;
	}

	public Frame getParentFrame() {
		return parentFrame;
	}

	public void setNorthToolbar(JPanel toolbar) {
		// When the logo is shown, it stays east of the tool bar.
		northPanel.add(toolbar, BorderLayout.CENTER);
	}

	/** A line under the north tool bar, e.g. an address or info line. */
	public void setNorthLine(JPanel line) {
		northPanel.add(line, BorderLayout.SOUTH);
	}

	/** Whether a separator line heads the content. */
	public void setAddLineBarToContent(boolean addLineBar) {
		lineBar.setVisible(addLineBar);
	}

	public void setContentNorth(JPanel content) {
		JPanel north = new JPanel(new BorderLayout());
		north.setOpaque(false);
		north.add(lineBar, BorderLayout.NORTH);
		north.add(content, BorderLayout.CENTER);
		contentPanel.add(north, BorderLayout.NORTH);
	}

	public void setSouthToolbar(JPanel toolbar) {
		// Overwrites any border the given tool bar already has.
		toolbar.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		add(toolbar, BorderLayout.SOUTH);
	}

	/** Adds a screen to this screen's application window. */
	public void addScreen(IScreenTS screen, int screenNumber) {
		((MainApplicationTS) parentFrame).addScreen(screen, screenNumber);
	}

	/**
	 * Like addScreen, this needs the parent frame to be a MainApplicationTS; any other frame
	 * throws ClassCastException.
	 */
	public void showScreen(int screenNumber) {
		((MainApplicationTS) parentFrame).showScreen(screenNumber);
	}

	/** Stops this screen (its scanning) before another one is shown. */
	public void closeCurrentScreen() {
		close();
	}

	@Override
	public void setTSParent(IMainApplicationTS parent) {
		this.tsParent = parent;
	}

	public IMainApplicationTS getTSParent() {
		return tsParent;
	}

	@Override
	public void setScreenNumber(int screenNumber) {
		this.screenNumber = screenNumber;
	}

	public int getScreenNumber() {
		return screenNumber;
	}

	@Override
	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	@Override
	public String getTitle() {
		// No title for this screen.
		return null;
	}

	/** The screen's tool bars are part of it. */
	@Override
	public Box getToolBar() {
		return null;
	}

	@Override
	public void setInitialMode() {
		// By default this only lays the screen out again.
		revalidate();
	}

	@Override
	public void close() {
		// nothing to stop by default
	}

	@Override
	public void selectNextField() {
		// the screens move the focus themselves
	}

	@Override
	public void addKeyadNumeric(KeypadNumeric keypad) {
		// the screens bring their own keypads
	}

	@Override
	public void removeKeyadNumeric(KeypadNumeric keypad) {
		// see addKeyadNumeric
	}

	@Override
	public void keypadTextEntered(String keypadText) {
		// see addKeyadNumeric
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// the screens listen to their own components
	}
}
