/*
 * Tests for commenting on interaction posts and for the interactions pager, run under Robolectric
 * against the stub server. The helpers read the server's store lists through reflection while
 * holding the store's monitor, and each test compares a post's reply count in the store with what
 * the comment screen shows or sends. The store is shared across tests, so any test that changes it
 * restores it: the removed post goes back at its old index, and the added replies are removed in a
 * finally block.
 */
package com.aldemex.yql.jobs;

import android.content.Intent;
import android.widget.EditText;

import com.aldemex.yql.R;
import com.aldemex.yql.modules.activity.AboutMeHuDongActivity;
import com.aldemex.yql.modules.activity.SmsCommentActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.Store;

import static com.aldemex.yql.jobs.MeTabSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Interaction posts. The list screen that opens these is missing, so the comment
 * screen is started as its caller would, with the post id. 13800000012 comments on the first seeded post.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionJobsTest {

    @SuppressWarnings("unchecked")
    static List<JsonObject> storeList(String name) throws Exception {
        // Reflection hands back the store's own private list object, so the tests can read it and
        // change it directly.
        Field f = Store.class.getDeclaredField(name);
        f.setAccessible(true);
        return (List<JsonObject>) f.get(server().store());
    }

    static int repliesTo(String post) throws Exception {
        // Every store access in these tests locks the store object, so counting never runs while a
        // test is changing the list.
        synchronized (server().store()) {
            int n = 0;
            for (JsonObject r : storeList("replies")) {
                // Replies are matched to a post by comparing their "releaseid" string with the
                // post id.
                n += post.equals(r.get("releaseid").getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    /** The id of the seeded post at this index. */
    static String post(int index) throws Exception {
        synchronized (server().store()) {
            return storeList("posts").get(index).get("id").getAsString();
        }
    }

    static SmsCommentActivity openComments(String post) {
        return open(SmsCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmsCommentActivity.class).putExtra("id", post));
    }

    @Test
    public void commentOnAPost() throws Exception {
        login("13800000012");
        String post = post(0);
        int before = repliesTo(post);
        SmsCommentActivity comments = openComments(post);
        PullToRefreshListView list = comments.findViewById(R.id.lview_sms_comment);
        // Once the adapter is set, the row count must equal the store count, so every reply to
        // this post fits on the first page.
        waitFor("the replies", () -> list.getRefreshableView().getAdapter() != null);
        assertEquals(before, PointsJobsTest.rows(list));

        // With the input still empty, sending only raises the toast checked next.
        tap(comments, R.id.btn_sms_comment);
        assertEquals("亲,你还没输入评论内容呢", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_sms_comment)).setText("  我也想知道  ");
        // While the post is taken down the comment fails; once it is back, sending again works.
        JsonObject taken;
        // Taking the post out of the store makes the next send fail. It goes back at index 0 so
        // that post(0), here and in other tests, still finds the same post.
        synchronized (server().store()) {
            taken = storeList("posts").remove(0);
        }
        tap(comments, R.id.btn_sms_comment);
        waitFor("the failed comment", () -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server().store()) {
            storeList("posts").add(0, taken);
        }
        tap(comments, R.id.btn_sms_comment);
        waitFor("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The failed send added nothing, so exactly one new reply is expected, and a successful
        // send closes the screen.
        assertEquals(before + 1, repliesTo(post));
        assertTrue(comments.isFinishing());
    }

    /** A post without replies shows the empty panel and still takes the first comment. */
    @Test
    public void firstCommentOnAPostWithoutReplies() throws Exception {
        login("13800000012");
        String post = post(1);
        // The second seeded post must have no replies for the empty panel to show.
        assertEquals(0, repliesTo(post));
        SmsCommentActivity comments = openComments(post);
        waitFor("the empty panel", () -> comments.findViewById(R.id.ll_smscomment_bg).isShown());
        assertTrue(comments.findViewById(R.id.btn_sms_comment).isShown());
        ((EditText) comments.findViewById(R.id.et_sms_comment)).setText("用过，还行");
        tap(comments, R.id.btn_sms_comment);
        waitFor("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, repliesTo(post));
    }

    /** Replies that come after the end of the list was reached show on the next pull-up. */
    @Test
    public void newRepliesShowOnTheNextPullUp() throws Exception {
        login("13800000012");
        String post = post(0);
        List<JsonObject> replies = storeList("replies");
        List<JsonObject> added = new java.util.ArrayList<>();
        try {
            // One full page of ten.
            synchronized (server().store()) {
                JsonObject any = replies.get(0);
                // The loop builds 11 minus the current count copies. With one existing reply, i
                // runs from 1 to 10 and gives ids "90001" to "900010". The loop only works if the
                // post has at most ten replies.
                for (int i = repliesTo(post); i < 11; i++) {
                    // A deep copy keeps the new ids and releaseid from changing the reply it was
                    // copied from.
                    JsonObject more = any.deepCopy();
                    more.addProperty("id", "9000" + i);
                    more.addProperty("releaseid", post);
                    added.add(more);
                }
                // Every copy but the last goes into the store, so the post has exactly ten
                // replies. The last is kept back for the second pull-up.
                replies.addAll(added.subList(0, added.size() - 1));
            }
            SmsCommentActivity comments = openComments(post);
            PullToRefreshListView list = comments.findViewById(R.id.lview_sms_comment);
            waitFor("the first page", () -> PointsJobsTest.rows(list) == 10);
            StoreSteps.pullUp(comments, list);
            // The pull-up on a full page starts a load for more rows. It must end before the next
            // pull-up, because nothing newer exists yet.
            assertTrue(StoreSteps.refreshing(list));
            waitFor("the end of the list", () -> !StoreSteps.refreshing(list));

            synchronized (server().store()) {
                replies.add(added.get(added.size() - 1));
            }
            StoreSteps.pullUp(comments, list);
            waitFor("the new reply", () -> PointsJobsTest.rows(list) == 11);
        } finally {
            synchronized (server().store()) {
                // The added copies are removed even if a wait fails, so the post's reply count is
                // as seeded for later tests.
                replies.removeAll(added);
            }
        }
    }

    @Test
    public void myPostsRepliesAndFavouritesPages() {
        login("13800000032");
        AboutMeHuDongActivity mine = open(AboutMeHuDongActivity.class);
        android.support.v4.view.ViewPager pager = mine.findViewById(R.id.hudongvp);
        // The pager has three pages, and the radio buttons pick them by zero-based index, so the
        // third button shows page 2.
        assertEquals(3, pager.getAdapter().getCount());
        mine.findViewById(R.id.rbaboutme3).performClick();
        assertEquals(2, pager.getCurrentItem());
        mine.findViewById(R.id.rbaboutme2).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
