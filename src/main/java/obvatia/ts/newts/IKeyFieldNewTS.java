package obvatia.ts.newts;

public interface IKeyFieldNewTS {
}
