package obvatia.ts.pwb;

import obvatia.forms.JABSDialog;

public class DialogImageViewerAndRecorder extends JABSDialog {
	public enum Mode { VIEW_AND_RECORDER }
	public enum ScreenMode { TS_CLIENT }
	public enum PackageType { RESIDENTIAL }
}
