package obvatia.ts.pwb;

public class ActionEmptyBox extends ActionTSForOutscan {
}
