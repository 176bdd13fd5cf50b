package obvatia.newprintingengine;

public class JReportPreviewFrameNew extends javax.swing.JFrame {
	private static JReportPreviewFrameNew instance;

	public static synchronized JReportPreviewFrameNew getInstance() {
		if (instance == null) {
			instance = new JReportPreviewFrameNew();
		}
		return instance;
	}
}
