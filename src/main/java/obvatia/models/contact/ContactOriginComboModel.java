package obvatia.models.contact;


// SKELETON
public class ContactOriginComboModel {
}
