package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.backend.FamilyApi;
import com.belvolio.backend.Store;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.base.db.DBManager;

import org.junit.Test;

/** FA9: a family's timeline shows its members' posts, newest first, and keeps them for the next visit. */
public class TimelineTest extends FamilyTest {

    @Test
    public void timelineShowsAndCachesPosts() throws Exception {
        Store.User me = signIn("Lina");
        Store.User omar = backend.store.newUser();
        omar.nickName = "Omar";
        FamilyApi.Family moons = families().create(me.id, "Moons", 0);
        moons.members.put(omar.id, 2);
        call(omar, "family_time_create", "family", String.valueOf(moons.id), "content", "Sing with us tonight");
        Thread.sleep(5);
        call(me, "family_time_create", "family", String.valueOf(moons.id), "content", "New songs are up");
        Activity page = familyPage(home(me), moons.id);
        View older = row(page, "Sing with us tonight");
        View newer = row(page, "New songs are up");
        RecyclerView list = (RecyclerView) older.getParent();
        assertTrue(list.getChildAdapterPosition(newer) < list.getChildAdapterPosition(older));
        idleUntil(() -> DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().count() == 2);
        for (FamilyFeedBean cached : DBManager.getInstance().getDaoSession().getFamilyFeedBeanDao().loadAll()) {
            assertEquals(moons.id, cached.getFamily());
        }
    }
}
