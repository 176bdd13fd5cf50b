package obvatia.forms.issueworkordersinbatch;


// SKELETON
public class LoadProductsEvent {
}
