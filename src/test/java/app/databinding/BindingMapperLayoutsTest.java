/*
 * Inflates each layout known to the data binding mapper and gathers problems into a list instead
 * of stopping at the first, so one run reports every broken layout. check inflates one layout,
 * confirms the root is tagged with its binding, walks the binding's class chain for view, nested
 * binding and ViewStubProxy fields left null, then runs pending bindings. Other tests pin the
 * sw600dp and land resources to their own binding classes and inflate a form into the account
 * layout's stub. The mapper is created by reflection in setUp, and the main looper is drained
 * after each test.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.obvira.smartsketcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every layout the app's mapper knows, inflated through DataBindingUtil: it must come back as a
 * binding attached to its root, with every bound view (and included binding) set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // SmartSketcherApp is not in the build yet
public class BindingMapperLayoutsTest {

    /** The tablet launch layout has no mid guidelines: its binding passes null for them. */
    private static final Set<String> NOT_BOUND = new HashSet<>(Arrays.asList(
            "layout-sw600dp/activity_launch_0: midHorizontalGuide", "layout-sw600dp/activity_launch_0: midVerticalGuide"));

    /**
     * Resolves layout tags such as "layout/activity_launch_0" to layout ids; set in setUp.
     */
    private DataBinderMapper mapper;

    @Before
    public void setUp() throws Exception {
        // Layouts resolve theme attributes during inflation, so the theme is applied to the
        // application context that check inflates with.
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme);
        // The mapper implementation is found by class name and its constructor opened up, so the
        // test depends on that class name.
        Constructor<?> ctor = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor();
        ctor.setAccessible(true);
        mapper = (DataBinderMapper) ctor.newInstance();
    }

    @After
    public void runPostedRebinds() {
        // Bindings can post work to the main looper; idling it after each test runs that work
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyMappedLayoutInflatesWithAllBoundViews() throws Exception {
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            // getInt(null) reads the static id held by each R.layout field.
            int id = layout.getInt(null);
            // A layout counts only when its default-folder tag, for example
            // "layout/activity_launch_0", resolves to the same id; any other layout is skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != id) {
                continue;
            }
            mapped++;
            check(layout.getName(), id, failures);
        }
        // 79 layouts; the sw600dp and land variants are checked below.
        assertEquals(79, mapped);
        // Every failure is joined into the message, one per line, so all broken layouts show at
        // once.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletLaunchLayoutBindsItsOwnClass() {
        // With the sw600dp qualifier the same layout id resolves to the tablet resource, whose tag
        // and binding class differ from the default ones.
        assertVariant(R.layout.activity_launch, "layout-sw600dp/activity_launch_0", "LaunchParallaxBindingImpl");
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeAvatarLayoutBindsItsOwnClass() {
        assertVariant(R.layout.fragment_prfl_avatar, "layout-land/fragment_prfl_avatar_0", "AvatarCreateDialogBinding");
    }

    @Test
    public void accountStubBindsTheFormItInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        // check records failures instead of throwing, so the assertion on the next line is what
        // fails the test before the null binding would be used.
        ViewDataBinding binding = check("activity_account_common", R.layout.activity_account_common, failures);
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // check returns the base ViewDataBinding type, so the stub field is read by name through
        // reflection.
        ViewStubProxy stub = (ViewStubProxy) binding.getClass().getField("accountStub").get(binding);
        // The stub's layout is picked at run time; here the sign-in form is set before inflating.
        stub.getViewStub().setLayoutResource(R.layout.include_acc_sign_in_form);
        View inflated = stub.getViewStub().inflate();

        // After inflation the proxy holds the form's binding, DataBindingUtil.bind on the inflated
        // view returns that same object, and the proxy has let go of its ViewStub.
        assertEquals("SignInBindingImpl", stub.getBinding().getClass().getSimpleName());
        assertEquals(stub.getBinding(), DataBindingUtil.bind(inflated));
        assertNull(stub.getViewStub());
    }

    /**
     * Runs check with the resource tag as its label, then confirms the mapper maps that tag to the
     * same id and that the binding has the expected simple class name.
     */
    private void assertVariant(int layoutId, String tag, String bindingClass) {
        List<String> failures = new ArrayList<>();
        ViewDataBinding binding = check(tag, layoutId, failures);
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertEquals(layoutId, mapper.getLayoutId(tag));
        assertEquals(bindingClass, binding.getClass().getSimpleName());
    }

    private ViewDataBinding check(String name, int layoutId, List<String> failures) {
        Context context = RuntimeEnvironment.getApplication();
        try {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId,
                    new FrameLayout(context), false);
            if (binding == null) {
                failures.add(name + ": no binding");
                return null;
            }
            if (DataBindingUtil.getBinding(binding.getRoot()) != binding) {
                failures.add(name + ": root not tagged with its binding");
            }
            // Climbs from the concrete binding class up to ViewDataBinding, so fields in both a
            // base binding class and its subclass are checked, while ViewDataBinding's own fields
            // are not.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Only instance fields typed as a View, a nested binding from an include, or a
                    // ViewStubProxy are checked.
                    if (Modifier.isStatic(f.getModifiers()) || !(View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType()) || f.getType() == ViewStubProxy.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    // A null is excused only when the exact "label: field" string is in NOT_BOUND,
                    // so the label passed to check must match the tag used there, for example
                    // "layout-sw600dp/activity_launch_0".
                    if (f.get(binding) == null && !NOT_BOUND.contains(name + ": " + f.getName())) {
                        failures.add(name + ": " + c.getSimpleName() + "." + f.getName() + " is null");
                    }
                }
            }
            // Runs the bindings queued during inflation; any still pending afterwards are recorded
            // as a failure.
            binding.executePendingBindings();
            if (binding.hasPendingBindings()) {
                failures.add(name + ": bindings still pending after executePendingBindings");
            }
            return binding;
        } catch (Throwable e) {
            // Inflation and reflective calls can wrap the underlying error, so the cause chain is
            // followed to its end and both the outer and innermost errors are reported.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            failures.add(name + ": " + e + " / cause: " + cause);
            // Returning null instead of rethrowing lets the loop go on to the next layout.
            return null;
        }
    }
}
