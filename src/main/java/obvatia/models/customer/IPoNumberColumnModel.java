package obvatia.models.customer;

public interface IPoNumberColumnModel {
}
