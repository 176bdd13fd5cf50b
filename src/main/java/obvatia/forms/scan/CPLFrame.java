package obvatia.forms.scan;

import obvatia.forms.JABSFrame;

public class CPLFrame extends JABSFrame {
}
