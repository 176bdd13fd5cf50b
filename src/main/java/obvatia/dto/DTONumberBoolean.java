package obvatia.dto;

public class DTONumberBoolean {
}
