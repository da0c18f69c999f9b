/*
 * Factory that hands out the primary Component. A single factory instance sits in a holder class,
 * and each get() builds a new component through ComponentProviders.
 */
package di.providers;

import k8.Factory;
import k8.Preconditions;

public final class ComponentFactory implements Factory<Component> {
    public static ComponentFactory getInstance() {
        return ComponentFactory.ComponentFactoryHolder.getInstance();
    }

    public static Component provideComponent() {
        // No caching: every call wraps a freshly created PrimaryComponentImpl in a not-null check
        // with this message.
        return Preconditions.checkNotNull(ComponentProviders.createPrimary(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Component get() {
        return provideComponent();
    }

    public static abstract class ComponentFactoryHolder {
        /**
         * Created when the holder class is first initialized, which happens through getInstance.
         */
        public static final ComponentFactory INSTANCE = new ComponentFactory();

        public static ComponentFactory getInstance() {
            return INSTANCE;
        }
    }
}
