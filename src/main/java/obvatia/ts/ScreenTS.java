package obvatia.ts;

import obvatia.forms.JABSPanel;

public abstract class ScreenTS extends JABSPanel implements IScreenTS {
}
