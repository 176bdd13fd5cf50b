package obvatia.ts.pwb;

public class ActionFullBox extends ActionTSForOutscan {
}
