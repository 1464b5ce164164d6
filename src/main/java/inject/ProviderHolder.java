package inject;

/** Holds the object a provider was built around. */
public class ProviderHolder {
    public Object provider;
}
