package obvatia.models.pwb;


// SKELETON
public class InvoiceRepairsRBGroupModel {
}
