package obvatia.maps;

public interface IMaps {
}
