/*
 * Tests the message centre for a logged-in rider against the stub backend. The list loads in pages
 * of 20, and one message's detail opens the screen its action names. A swipe menu deletes a row. A
 * push payload passed to the UMeng helper posts a notification whose intent opens that message. A
 * rider with no messages sees the empty state.
 */
package com.alronor.android.lease.rider.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import com.alronor.android.lease.rider.ext.umeng.UMengSDKHelper;

import java.util.List;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.main.HomeFragment;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.message.detail.MessageDetailActivity;
import com.alronor.android.lease.rider.ui.message.list.MessageListActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Message centre: paged list, detail, and the in-app screen a message's action opens. */
public class MessageTest extends AppTestBase {

    /**
     * startLoadMore is not public on the refresh layout, so it is invoked reflectively to fetch
     * the next page as a pull-up would.
     */
    private static void loadMore(MessageListActivity list) throws Exception {
        java.lang.reflect.Method m = list.refreshLayout.getClass().getDeclaredMethod("startLoadMore");
        m.setAccessible(true);
        m.invoke(list.refreshLayout);
    }

    @Test
    public void listPagesAndAMessageOpensItsScreen() throws Exception {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        ((com.company.android.component.widget.titlebar.TitleBar) home.getView().findViewById(R.id.title_bar)).getRightTv().performClick();
        MessageListActivity list = follow(main, MessageListActivity.class);
        // The first page brings 20 messages and the next page five more, 25 in all for this rider.
        waitFor(() -> list.adapter.getItemCount() == 20);
        loadMore(list);
        waitFor(() -> list.adapter.getItemCount() == 25);

        int at = 0;
        while (!"5001".equals(list.adapter.getItem(at).getId())) at++;
        // at changes inside the loop, so an effectively final copy is needed for the lambda below.
        int pos = at;
        // Scrolling makes the list bind a view holder for that position, which the wait below
        // depends on.
        list.recyclerView.scrollToPosition(pos);
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(pos) != null);
        View row = list.recyclerView.findViewHolderForAdapterPosition(pos).itemView;
        ((ViewGroup) row.findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        MessageDetailActivity detail = follow(list, MessageDetailActivity.class);
        waitFor(() -> detail.message != null);
        assertEquals("订单到期提醒：第2条消息内容", detail.tvMsgContent.getText().toString());
        assertEquals(View.VISIBLE, detail.btnAction.getVisibility());
        // Runs pending layout work so the visible-rect checks below see measured views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the content and the action button are on screen, not clipped by a zero-height scroll view
        assertTrue(detail.tvMsgContent.getGlobalVisibleRect(new android.graphics.Rect())
                && detail.btnAction.getGlobalVisibleRect(new android.graphics.Rect()));
        // The action of this message opens the order list.
        detail.btnAction.performClick();
        follow(detail, OrderListActivity.class);
    }

    @Test
    public void swipeMenuDeletesTheMessage() {
        RiderLogin.login(server, server.riderPhone());
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 20 && list.recyclerView.getChildCount() > 0);
        String first = list.adapter.getItem(0).getId();
        SwipeMenuLayout row = (SwipeMenuLayout) list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // Opening the menu animates through a Scroller, so each poll calls computeScroll to
        // advance it until the menu reports open.
        list.recyclerView.smoothOpenRightMenu(0);
        waitFor(() -> {
            row.computeScroll();
            return row.isRightMenuOpen();
        });
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        waitFor(() -> list.adapter.getItemCount() == 19);
        assertTrue(list.adapter.items.stream().noneMatch(m -> m.getId().equals(first)));
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheMessage() {
        RiderLogin.login(server, server.riderPhone());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The payload is JSON with title, text and messageId, and showing it posts exactly one
        // notification.
        UMengSDKHelper.getInstance().showNotification(app, "{\"title\":\"换电提醒\",\"text\":\"电量低\",\"messageId\":\"5003\"}");
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("换电提醒", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's PendingIntent keeps the intent it wraps; building the detail screen
        // from it stands in for the rider tapping the notification.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        waitFor(() -> detail.message != null);
        assertEquals("5003", detail.message.getId());
    }

    @Test
    public void riderWithoutMessagesSeesTheEmptyState() {
        // Logs in with a phone that has no messages in the backend.
        RiderLogin.login(server, "13800000002");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // The empty state appears in the custom status layout with the empty-data text, and the
        // loading view must not stay visible.
        waitFor(() -> list.statusLayout.layoutStatusCustom.getVisibility() == View.VISIBLE);
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(list.getString(R.string.message_list_empty_data), list.statusLayout.slTvMsg.getText().toString());
        assertTrue(list.statusLayout.layoutStatusLoading.getVisibility() != View.VISIBLE);
    }
}
