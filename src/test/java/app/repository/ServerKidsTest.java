/*
 * Adds, edits and deletes kid profiles both through the api and through KidRepository, which is
 * given an in-memory Room database and a UserStore holding the signed-in user. The user is
 * persisted before the repository is created. The server's kid names are compared after each
 * change, the repository's current kid is followed through a deletion, and a last step shows that
 * a sixth kid on one account is refused.
 */
package app.repository;

import android.content.Context;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;
import com.obvira.smartsketcher.db.AppDatabase;
import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.User;
import java.util.Arrays;
import java.util.Collections;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import request.SignInRequest;
import request.CreateKidRequest;
import request.EditKidRequest;
import storage.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Kid profiles added, edited and deleted on the server, and kept in the app's Room database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerKidsTest extends ServerTestBase {

    @Test
    public void kidsAreAddedEditedAndDeleted() throws Exception {
        String userId = ServerAccountTest.createAccount("dana@example.org", "secret1", "Kim");
        // This User carries the id createAccount returned but no password or kids; the create and
        // edit requests are built from it.
        User user = new User(userId, "dana@example.org", true, "en", "Dana", "Roe", true);
        Context context = RuntimeEnvironment.getApplication();
        UserStore session = new UserStore(new PreferenceStore(context.getSharedPreferences("test", Context.MODE_PRIVATE)));
        session.persistUser(user).blockingAwait();
        KidRepository kids = new KidRepository(retrofit, session);
        kids.database = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).build();

        // Kim is the kid made with the account, read back from sign-in so it carries its server
        // id.
        Kid kim = api.signIn(new SignInRequest("dana@example.org", "secret1")).blockingFirst().getData().getKids().get(0);
        Kid max = new Kid(userId, null, "Max", "boy", 2017, 3, Collections.emptyList(), false);
        // createKid returns the new kid's id, which is stored on max so the edit and delete calls
        // address that kid.
        max.kidId = api.createKid(CreateKidRequest.from(user, max)).blockingFirst().getData();
        max.name = "Maxi";
        assertTrue(api.editKid(EditKidRequest.from(user, max)).blockingFirst().getData());
        assertEquals(Arrays.asList("Kim", "Maxi"), server.kidNames("dana@example.org"));

        kids.saveKids(Arrays.asList(kim, max)).blockingAwait();
        kids.selectKidAsync(max); // makes Max the current kid
        // The selection is made in the background, so the loop polls up to 100 times, 20 ms apart
        // (about two seconds), until the current kid is Maxi; blockingGet("") gives "" while there
        // is no current kid.
        for (int i = 0; i < 100 && !"Maxi".equals(kids.getCurrentKid().map(k -> k.name).blockingGet("")); i++) Thread.sleep(20);
        Kid current = kids.getCurrentKid().blockingGet();
        assertEquals("Maxi", current.name);
        assertEquals("Maxi", kids.findKidByIdOrName("Maxi").blockingGet().name);

        // the app calls this off the main thread (KidSetupViewModel.deleteKid)
        assertTrue(Observable.defer(() -> kids.deleteKidOnServer(max)).subscribeOn(Schedulers.io()).blockingFirst().getData());
        // Removing the current kid leaves Kim, which then becomes the current kid, as the last
        // checks show.
        kids.removeKidAsync(current).blockingAwait();
        assertEquals(Collections.singletonList("Kim"), server.kidNames("dana@example.org"));
        assertEquals(1, (int) kids.countKidsAsync().blockingGet());
        assertEquals("Kim", kids.getCurrentKid().blockingGet().name);

        // Kim plus Kid2 to Kid5 makes five kids on the account, so the sixth create gives 831.
        for (int i = 2; i <= 5; i++) {
            api.createKid(CreateKidRequest.from(user, new Kid(userId, null, "Kid" + i, "boy", 2016, 1, null, false))).blockingFirst();
        }
        assertEquals(831, innerCodeOf(api.createKid(CreateKidRequest.from(user, new Kid(userId, null, "Six", "boy", 2016, 1, null, false)))));
    }
}
