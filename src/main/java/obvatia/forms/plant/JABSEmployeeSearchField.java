package obvatia.forms.plant;


// SKELETON
public class JABSEmployeeSearchField {
}
