package obvatia.forms.ors;


// SKELETON
public class ScanAction<T> {
}
