package app.di.reportdata;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<UserLocationErrors> {

    /**
     * Holder idiom: the single factory is created lazily, and thread-safely, when the holder class
     * is first loaded.
     */
    private static final class InstanceHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only the factory is a singleton; every call still makes a new UserLocationErrors.
     */
    public static UserLocationErrors newInstance() {
      return new UserLocationErrors();
    }

    @Override
    public UserLocationErrors get() {
      return newInstance();
    }
}
