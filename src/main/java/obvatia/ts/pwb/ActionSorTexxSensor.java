package obvatia.ts.pwb;

public class ActionSorTexxSensor extends ActionTSForOutscan {
}
