package obvatia.dto.ors;

public interface IInfoCustomer {
}
