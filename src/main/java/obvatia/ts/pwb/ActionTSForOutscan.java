package obvatia.ts.pwb;

import obvatia.bl.pwb.URIScanInfo;
import obvatia.ts.ActionTS;

public abstract class ActionTSForOutscan<T extends URIScanInfo> extends ActionTS {
}
