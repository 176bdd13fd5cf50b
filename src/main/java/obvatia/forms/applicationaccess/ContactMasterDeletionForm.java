package obvatia.forms.applicationaccess;


// SKELETON
public class ContactMasterDeletionForm {
}
