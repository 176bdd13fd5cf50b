package obvatia.dto;

public class DTODouble {
}
