/*
 * Factory that hands out the secondary Component. It uses the same holder singleton pattern as
 * ComponentFactory, and each get() builds a new instance.
 */
package di.providers;

import k8.Factory;
import k8.Preconditions;

public final class ServiceFactory implements Factory<Component> {
    public static ServiceFactory getInstance() {
        return ServiceFactory.ServiceFactoryHolder.getInstance();
    }

    public static Component provideService() {
        // Each call creates a new SecondaryComponentImpl and passes it through a not-null check.
        return Preconditions.checkNotNull(ComponentProviders.createSecondary(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Component get() {
        return provideService();
    }

    public static abstract class ServiceFactoryHolder {
        public static final ServiceFactory INSTANCE = new ServiceFactory();

        public static ServiceFactory getInstance() {
            return INSTANCE;
        }
    }
}
