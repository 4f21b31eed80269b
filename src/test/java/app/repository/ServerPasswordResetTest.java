package app.repository;

import org.junit.Test;
import request.AccountUpdateRequest;
import request.ItemRequest;
import request.ListPageRequest;
import request.ListRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password: code requested, checked and used through the app's RemoteDataSource. */
public class ServerPasswordResetTest extends ServerTestBase {

    @Test
    public void codeIsIssuedCheckedAndUsed() throws Exception {
        RemoteDataSource remote = new RemoteDataSource(retrofit);
        assertEquals(825, innerCodeOf(remote.fetchItem(new ItemRequest("carl@example.org", "en"))));
        String userId = ServerAccountTest.createAccount("carl@example.org", "secret1", "Leo");

        assertEquals(userId, remote.fetchItem(new ItemRequest("carl@example.org", "en")).blockingFirst().getUserId());
        String code = server.resetCode("carl@example.org");
        assertEquals(811, innerCodeOf(remote.fetchListPage(new ListPageRequest(userId, "000000".equals(code) ? "111111" : "000000"))));
        assertTrue(remote.fetchListPage(new ListPageRequest(userId, code)).blockingFirst().getData());

        server.expireResetCode("carl@example.org");
        assertEquals(812, innerCodeOf(remote.fetchList(new ListRequest(userId, code, "newpass"))));
        assertEquals(702, innerCodeOf(remote.fetchItemDetails(new ItemRequest("nobody@example.org", "en"))));
        assertEquals(userId, remote.fetchItemDetails(new ItemRequest("carl@example.org", "en")).blockingFirst().getUserId());
        code = server.resetCode("carl@example.org");

        assertEquals(829, innerCodeOf(remote.fetchList(new ListRequest(userId, code, "ab"))));
        assertTrue(remote.fetchList(new ListRequest(userId, code, "newpass")).blockingFirst().getData());
        assertEquals(811, innerCodeOf(remote.fetchList(new ListRequest(userId, code, "other1"))));
        api.updateAccount(new AccountUpdateRequest("carl@example.org", "newpass")).blockingFirst();
        assertEquals(805, innerCodeOf(api.updateAccount(new AccountUpdateRequest("carl@example.org", "secret1"))));
    }
}
