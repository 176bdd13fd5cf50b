package obvatia.forms.issueworkordersinbatch;


// SKELETON
public interface ILoadProductsNotifier {
}
