/*
 * Checks the chat's local DAOs against a per-user database under Robolectric. Each test builds
 * entities with the small factory methods at the bottom, saves them, saves again or deletes, and
 * reads back through findByKey or findAll. The setup step stores the signed-in user and then
 * closes the database before any test builds its DAO.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obmelio.managersclub.applib.dao.AccountDao;
import com.obmelio.managersclub.applib.dao.FriendDao;
import com.obmelio.managersclub.applib.dao.GroupDao;
import com.obmelio.managersclub.applib.dao.NoFriendDao;
import com.obmelio.managersclub.applib.dao.UserDatabase;
import com.obmelio.managersclub.rhdbeans.RhdAccountEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroup;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The chat's local tables (applib/dao): keys, replacement and the rows callers read back. */
@RunWith(RobolectricTestRunner.class)
public class ChatDaoTest {

    /**
     * One application context serves both the saved preferences and every DAO built in the tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signed in as the app leaves it after a log in: the user's own database file. */
    @Before
    public void signedIn() {
        SharedPrefs.saveData(context, "13600000009");
        // This runs after the user is saved and before each test constructs its DAO, which
        // receives only the context.
        UserDatabase.getInstance(context).closeDatabase();
    }

    @Test
    public void friendIsKeyedByItsFidAndSavedAgainInPlace() {
        FriendDao dao = new FriendDao(context);
        dao.save(friend("901", "mc901", "钱七"));
        dao.save(friend("902", "mc902", "孙八"));
        // Saving fid 901 a second time with a new name must update that row: the name read back by
        // husername is the latest and the count stays 1.
        dao.save(friend("901", "mc901", "钱七七"));
        assertEquals("钱七七", ((RhdFriendEntity) dao.findByKey("husername", "mc901")).getReal_name());
        assertEquals(1, count(dao.findAll(), "mc901"));
        // Deleting by fid removes the row that was found by husername, while the other friend
        // remains, counted once.
        dao.deleteByKey("fid", "901");
        assertNull(dao.findByKey("husername", "mc901"));
        assertEquals(1, count(dao.findAll(), "mc902"));
    }

    @Test
    public void groupIsFoundByItsChatGroupIdAndUpdatedById() {
        GroupDao dao = new GroupDao(context);
        dao.saveGroup(group("801", "g801", "车友会"));
        // Both saves share id 801 and hgroupid g801; the second name wins and the id is unchanged,
        // so the second save replaced the row rather than adding one.
        dao.saveGroup(group("801", "g801", "车友会二群"));
        assertEquals("车友会二群", ((RhdGroup) dao.findByKey("hgroupid", "g801")).getName());
        assertEquals("801", ((RhdGroup) dao.findByKey("hgroupid", "g801")).getId());
        // Deleting by hgroupid leaves nothing found by id, so both keys reach the same row.
        dao.deleteByKey("hgroupid", "g801");
        assertNull(dao.findByKey("id", "801"));
    }

    @Test
    public void phoneContactsAreReplacedWholeOrNotAtAll() {
        NoFriendDao dao = new NoFriendDao(context);
        dao.replaceAll(Arrays.asList(contact("701", "13700000001", "周一"), contact("702", "13700000002", "吴二")));
        assertEquals(2, dao.findAll().size());
        // The second replaceAll drops the earlier two contacts: one row remains, holding the new
        // contact.
        dao.replaceAll(Arrays.asList(contact("703", "13700000003", "郑三")));
        assertEquals("郑三", ((RhdNoFriendEntity) dao.findAll().get(0)).getRemark_in_phone());
        assertEquals(1, dao.findAll().size());
        // a contact without a number cannot be stored: the list stays as it was
        dao.replaceAll(Arrays.asList(contact("704", "13700000004", "王四"), contact("705", null, "冯五")));
        // One row with id 703 means the valid contact 704 in the failing list was not kept either,
        // so a failing replacement leaves the stored list as it was.
        assertEquals(1, dao.findAll().size());
        assertEquals("703", ((RhdNoFriendEntity) dao.findAll().get(0)).getId());
    }

    @Test
    public void accountSavedAgainReplacesTheRowOfItsUsername() {
        AccountDao dao = new AccountDao(context);
        RhdAccountEntity first = new RhdAccountEntity();
        first.setUsername("13600000001");
        first.setReal_name("陈六");
        dao.save(first);
        RhdAccountEntity again = new RhdAccountEntity();
        again.setUsername("13600000001");
        again.setReal_name("陈六六");
        dao.save(again);
        assertEquals("陈六六", ((RhdAccountEntity) dao.findByKey("username", "13600000001")).getReal_name());
        // Only rows with this username are counted, so the check does not depend on any other
        // account rows in the table.
        int rows = 0;
        for (RhdAccountEntity account : dao.findAll()) {
            rows += "13600000001".equals(account.getUsername()) ? 1 : 0;
        }
        assertEquals(1, rows);
    }

    /**
     * Counts the friends whose husername equals the given one; calling equals on the argument lets
     * an entity with a null husername count as no match.
     */
    private static int count(List<RhdFriendEntity> friends, String husername) {
        int n = 0;
        for (RhdFriendEntity f : friends) {
            n += husername.equals(f.getHusername()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Sets only the fields the friend tests key on or read back.
     */
    private static RhdFriendEntity friend(String fid, String husername, String name) {
        RhdFriendEntity f = new RhdFriendEntity();
        f.setFid(fid);
        f.setHusername(husername);
        f.setReal_name(name);
        return f;
    }

    private static RhdGroup group(String id, String hgroupid, String name) {
        RhdGroup g = new RhdGroup();
        g.setId(id);
        g.setHgroupid(hgroupid);
        g.setName(name);
        return g;
    }

    /**
     * uid, husername and real name are empty strings and only mobile may be null, so a null mobile
     * is the one thing that makes a contact fail to store.
     */
    private static RhdNoFriendEntity contact(String id, String mobile, String name) {
        RhdNoFriendEntity c = new RhdNoFriendEntity();
        c.setId(id);
        c.setUid("");
        c.setMobile(mobile);
        c.setRemark_in_phone(name);
        c.setHusername("");
        c.setReal_name("");
        return c;
    }
}
