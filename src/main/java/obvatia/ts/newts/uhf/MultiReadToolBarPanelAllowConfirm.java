package obvatia.ts.newts.uhf;

public class MultiReadToolBarPanelAllowConfirm extends GeneralMultiReadPanelTS {
}
