/*
 * Starts the application under Robolectric and checks the injection graph it builds. The first
 * test reads the private appComponent field, takes the component's map of screen classes, creates
 * each screen through its no-argument constructor, injects it through the application's
 * androidInjector, and asserts that every non-private instance field whose type is in INJECTED was
 * filled. The second test takes the ViewModelProviderFactory from the component's provider and has
 * it create each listed view model class.
 */
package app.injection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsLogger;
import app.core.ConnectivityMonitor;
import app.core.ForceUpdateManager;
import app.core.RemoteSettings;
import app.repository.AppPreferences;
import app.repository.StringRepository;
import com.obvira.smartsketcher.SmartSketcherApp;
import com.obvira.smartsketcher.util.JniBridge;
import com.obvira.smartsketcher.viewmodel.*;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application builds its graph, injects itself, and every registered screen gets its fields and view models. */
@RunWith(RobolectricTestRunner.class)
public class InjectionGraphTest {
    /**
     * Only fields of exactly these types are checked, so a newly injected type must be added here
     * to be covered.
     */
    private static final List<Class<?>> INJECTED = Arrays.asList(ViewModelProviderFactory.class,
            StringRepository.class, AnalyticsLogger.class, RemoteSettings.class, AppPreferences.class,
            ForceUpdateManager.class, ConnectivityMonitor.class, JniBridge.class, SessionViewModel.class);

    @Test
    public void everyRegisteredScreenIsInjected() throws Exception {
        // No @Config application is set on this class, so Robolectric creates the application
        // class declared in the manifest, which makes this cast hold.
        SmartSketcherApp app = (SmartSketcherApp) RuntimeEnvironment.getApplication();
        assertNotNull("the app injected itself", app.androidInjector());
        Object component = read(app, SmartSketcherApp.class, "appComponent");
        // The method is private on AppComponent, so it is fetched by name and made accessible; the
        // keys of the map it returns are the screens the injector can handle.
        Method screens = AppComponent.class.getDeclaredMethod("getMapOfClassOfAndProviderOfFactoryOf");
        screens.setAccessible(true);
        for (Class<?> screen : ((Map<Class<?>, ?>) screens.invoke(component)).keySet()) {
            // Every registered screen must have a no-argument constructor that can be called from
            // here, or this line throws.
            Object instance = screen.getDeclaredConstructor().newInstance();
            app.androidInjector().inject(instance);
            // Fields are gathered from each class up to Object, so those declared in base screen
            // classes are checked too.
            for (Class<?> c = screen; c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Matching uses the exact declared field type through contains, so a field
                    // typed as a subclass or interface of a listed type is not checked.
                    if (INJECTED.contains(f.getType()) && !Modifier.isPrivate(m) && !Modifier.isStatic(m)) {
                        assertNotNull(screen.getSimpleName() + "." + f.getName(), read(instance, c, f.getName()));
                    }
                }
            }
        }
    }

    @Test
    public void theFactoryCreatesEveryViewModelTheScreensRequest() throws Exception {
        Object component = read(RuntimeEnvironment.getApplication(), SmartSketcherApp.class, "appComponent");
        // The field is expected to hold a javax.inject.Provider; calling get() gives the same kind
        // of factory the screens receive.
        ViewModelProviderFactory factory =
                ((javax.inject.Provider<ViewModelProviderFactory>) read(component, AppComponent.class, "viewModelProviderFactoryProvider")).get();
        for (Class<? extends ViewModel> c : Arrays.<Class<? extends ViewModel>>asList(SplashViewModel.class,
                LanguageViewModel.class, ProjectorViewModel.class, SessionViewModel.class, RegistrationViewModel.class,
                KidProfileViewModel.class, KidSetupViewModel.class, ResendViewModel.class, PasswordResetViewModel.class,
                AccountSettingsViewModel.class, SdCardViewModel.class, StepViewModel.class, AssemblyStepViewModel.class,
                ImageFilterViewModel.class, ImageImportViewModel.class, ImageViewModel.class, SoundEffectViewModel.class,
                ResultViewModel.class, MathQuizViewModel.class, SubscriptionViewModel.class, PhotoViewModel.class)) {
            // The result must be an instance of the requested class itself, not just some
            // ViewModel.
            assertTrue(c.getSimpleName(), c.isInstance(factory.create(c)));
        }
    }

    /**
     * Reads a field even if it is private; owner must declare the field itself, since
     * getDeclaredField does not look in superclasses.
     */
    private static Object read(Object target, Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
