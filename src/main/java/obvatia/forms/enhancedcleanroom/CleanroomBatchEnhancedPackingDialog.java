package obvatia.forms.enhancedcleanroom;


// SKELETON
public class CleanroomBatchEnhancedPackingDialog {
}
