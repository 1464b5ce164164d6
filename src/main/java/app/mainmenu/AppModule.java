/*
 * Supplies a LibraryVersionInfo built from the container's set of LibraryVersion bindings and the
 * shared VersionRegistry. When its timer fires, it switches the game to the main menu scene and
 * registers the timer with the engine.
 */
package app.mainmenu;

import java.util.Set;

import app.text.GameHelper;
import inject.ServiceModule;
import layout.DependencyContainer;
import timer.DrawAction;
import timer.TimedAction;
import app.version.LibraryVersion;
import app.version.LibraryVersionInfo;
import version.VersionRegistry;

public final class AppModule implements DrawAction, ServiceModule {
    @Override
    public Object provide(DependencyContainer context) {
        final Set set = context.getSetOf(LibraryVersion.class);
        // lazily create the shared registry (double-checked locking)
        VersionRegistry registry = VersionRegistry.instance;
        if (registry == null) {
            synchronized (VersionRegistry.class) {
                // Read again under the class lock so two threads that both saw null create only
                // one registry.
                registry = VersionRegistry.instance;
                if (registry == null) {
                    registry = new VersionRegistry(0);
                    VersionRegistry.instance = registry;
                }
            }
        }
        return new LibraryVersionInfo(set, registry);
    }

    @Override
    public void onTimePassed(TimedAction dispatcher) {
        GameHelper.setScene(MainMenuScene2.instance);
        GameHelper.instance.engine.registerUpdateHandler(dispatcher);
    }
}
