package obvatia.forms.scan;

public class CleanRoomBatchOutscanPoolPanel extends OutScanPoolForm {
}
