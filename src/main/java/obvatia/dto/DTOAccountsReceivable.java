package obvatia.dto;

public class DTOAccountsReceivable {
}
