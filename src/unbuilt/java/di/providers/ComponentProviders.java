package di.providers;

/**
 * Each call creates a new component: the primary or the secondary implementation.
 */
public abstract class ComponentProviders {
    public static Component createPrimary() {
        return new PrimaryComponentImpl();
    }

    public static Component createSecondary() {
        return new SecondaryComponentImpl();
    }
}
