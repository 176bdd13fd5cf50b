package obvatia.forms.enhancedcleanroom;


// SKELETON
public class ReportReprintBatchCardForm {
}
