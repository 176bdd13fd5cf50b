package obvatia.newprintingengine;

import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import com.inet.viewer.RenderData;
import com.inet.viewer.SwingReportViewer;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * The one preview window of the client: every previewed report opens in a new tab of its viewer.
 */
public class JReportPreviewFrameNew extends JFrame {

	/**
	 * Created on first use by getInstance and kept for the whole client.
	 */
	private static JReportPreviewFrameNew instance;

	private final transient SwingReportViewer viewer = new SwingReportViewer();

	private JReportPreviewFrameNew() {
		setTitle(ABSResourceBundle.getBundle("FrameReportServer_Res").getString("titleReportPreview"));
		// The context registers itself with the viewer and handles its errors and prompts.
		new ABSSwingViewerContext(ExceptionHandler.getErrorLog(), viewer);
		getContentPane().add(viewer, BorderLayout.CENTER);
		// Hiding keeps the one frame with its viewer and tabs for the next preview.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		// closes on Escape as the first commit's dialogs do (no close control without a window manager)
		getRootPane().registerKeyboardAction(e -> setVisible(false), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		setSize(900, 700);
		setLocationRelativeTo(null);
	}

	/**
	 * Synchronized, so calls from several threads still get one frame.
	 */
	public static synchronized JReportPreviewFrameNew getInstance() {
		if (instance == null) {
			instance = new JReportPreviewFrameNew();
		}
		return instance;
	}

	/** Shows the report that renderData delivers in a new tab and brings the window to the front. */
	void showReport(ReportEngineNew ren, RenderData renderData) {
		// Must run on the event dispatch thread, which printPreview sees to; the engine keeps the
		// new tab's view.
		ren.setReportView(viewer.addNewReportView(renderData));
		setVisible(true);
		toFront();
	}
}
