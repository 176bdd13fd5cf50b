package obvatia.forms.ts;


// SKELETON
public class PackingNoteSelectionTSDialog {
}
