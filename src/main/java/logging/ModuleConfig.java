package logging;

/** The configuration a reporting module is built from: the context it runs in. */
public class ModuleConfig {
    public Object context;
}
