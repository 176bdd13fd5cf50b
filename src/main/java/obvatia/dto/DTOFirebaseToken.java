package obvatia.dto;

public class DTOFirebaseToken {
}
