package com.community;

import static com.ralberel.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * Community data for the screen tests (members and posts put straight into the backend stand-in's
 * store) and the steps that reach the community screens: the dashboard's community tab, and the
 * rows of a feed.
 */
public final class CommunityFixtures {

    /**
     * A screen tall enough to show a feed's rows at once.
     */
    public static final String TALL_SCREEN = "w400dp-h4000dp";

    private CommunityFixtures() {
    }

    /**
     * A signed-in community member with a complete profile.
     */
    public static Store.Member member(Store store, String phone, String name, String city) {
        Store.User user = store.addUser("+91", phone, name);
        user.loginToken = Store.newToken();
        user.communityToken = Store.newToken();
        user.isCommunity = "1";
        user.city = city;
        return store.member(user);
    }

    public static Store.Post post(Store store, Store.Member author, String content, String... tags) {
        Store.Post post = new Store.Post();
        post.id = store.nextId();
        post.alias = "post-" + post.id;
        post.author = author;
        post.content = content;
        post.date = "2024-01-01 10:00:00";
        for (String tag : tags) {
            post.tags.add(store.tag(tag));
        }
        store.posts.add(post);
        return post;
    }

    public static Store.Comment comment(Store store, Store.Post post, Store.Member author, String content) {
        Store.Comment comment = new Store.Comment();
        comment.id = store.nextId();
        comment.author = author;
        comment.content = content;
        post.comments.add(comment);
        return comment;
    }

    /**
     * The dashboard, for the signed-in member, with its community tab open.
     */
    public static CommunityWallBaseFragment openCommunityTab(Store store, Store.Member me) {
        Screens.signIn(store, me.user);
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        dashboard.findViewById(R.id.community_ll).performClick();
        Screens.idle(100);
        return (CommunityWallBaseFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container_fl_1);
    }

    /**
     * The intent with which the app last went on to this screen (earlier ones are passed over).
     */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = Screens.next(from);
        while (intent != null && (intent.getComponent() == null
                || !screen.getName().equals(intent.getComponent().getClassName()))) {
            intent = Screens.next(from);
        }
        return intent;
    }

    /**
     * The item views that the list in this view (a container, a page) shows now.
     */
    public static List<View> rows(View parent) {
        Screens.idle(20);
        List<View> rows = new ArrayList<>();
        RecyclerView list = parent.findViewById(R.id.genric_rv);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The post texts of the feed in this view, top to bottom, once it shows the given number of
     * posts.
     */
    public static List<String> postTexts(View parent, int count) {
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            for (View row : rows(parent)) {
                View post = row.findViewById(R.id.post_tv);
                if (post != null) {
                    texts.add(((android.widget.TextView) post).getText().toString());
                }
            }
            return texts.size() == count;
        });
        return texts;
    }
}
