package com.alronor.android.lease.rider.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.http.HttpManager;
import com.alronor.android.lease.rider.http.services.apicode.ApiCodeService;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.combo.vehiclesale.VehicleSaleComboActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListFragment;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.alronor.android.lease.rider.util.biz.UserHelper;
import com.company.android.ext.pay.alipay.Util;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.Data;

/** Logs the seeded rider in through the app's login screen; dialog, list and backend helpers. */
public abstract class RiderTestBase extends AppTestBase {

    protected void login() {
        RiderLogin.login(server, server.riderPhone());
    }

    /** Logs in if needed, opens the Mine tab and its "my orders" entry. */
    protected OrderListActivity openOrders() {
        if (!UserHelper.isLoggedIn()) login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("extra_main_tab", 1003);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        await(() -> main.findViewById(R.id.si_my_pay_order) != null);
        click(main.findViewById(R.id.si_my_pay_order));
        return go(main, OrderListActivity.class);
    }

    @SuppressWarnings("unchecked")
    /** Buys the rented vehicle from its order row: the first sale combo, submitted. */
    protected static VehicleSaleComboActivity buyVehicle(OrderListActivity list, OrderListFragment rental) {
        click(rowWith(rental.recyclerView, R.id.tv_buy_vehicle));
        VehicleSaleComboActivity buy = go(list, VehicleSaleComboActivity.class);
        await(() -> ((RecyclerView) buy.findViewById(R.id.rcv_combo_list)).getChildCount() > 0);
        click(buy.findViewById(R.id.btn_submit));
        return buy;
    }

    protected static <T extends Fragment> T page(OrderListActivity list, Class<T> type) {
        await(() -> list.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return (T) list.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** The list row (direct child of the list) holding {@code v}. */
    protected static View item(RecyclerView list, View v) {
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** waitFor, telling the latest toast and dialog when the condition is not reached. */
    protected static void await(java.util.function.BooleanSupplier condition) {
        try {
            waitFor(condition);
        } catch (AssertionError e) {
            Dialog d = ShadowDialog.getLatestDialog();
            throw new AssertionError(e.getMessage() + "; toast=" + ShadowToast.getTextOfLatestToast() + "; dialog="
                    + (d == null ? null : d.getClass().getName() + (d.isShowing() ? " shown" : " closed")));
        }
    }

    /** Waits until the clock passes the given epoch milliseconds, a few seconds per wait. */
    protected static void awaitTime(long millis) {
        while (System.currentTimeMillis() < millis) {
            long step = Math.min(millis, System.currentTimeMillis() + 5000);
            await(() -> System.currentTimeMillis() >= step);
        }
    }

    /**
     * Pays from a detail screen's pay button with Alipay: markPaid plays the pay server marking the
     * order paid, Alipay answers success, and the result goes back to the detail screen.
     */
    protected static PayActivity payWithAlipay(Activity detail, View payNow, Runnable markPaid) {
        click(payNow);
        click(windowView(R.id.item_alipay));
        PayActivity pay = go(detail, PayActivity.class);
        Intent payIntent = started;
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        markPaid.run();
        Util.sendPayResult(pay, 0);
        await(pay::isFinishing);
        shadowOf(detail).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        return pay;
    }

    protected static ApiCodeService api() {
        return HttpManager.getInstance().getTertiaryRetrofit().create(ApiCodeService.class);
    }

    /** Clicks as a user would, after the main looper has run what is due (ButterKnife re-enables clicks there). */
    protected static void click(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Waits for a shown dialog other than {@code previous}. */
    protected static Dialog dialogAfter(Dialog previous) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the next material dialog. */
    protected static void confirm(Dialog previous) {
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE));
    }

    protected static void waitToast(String text) {
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The intent that opened the screen last followed by {@link #go}. */
    protected static Intent started;

    /** Opens the screen of the next started {@code type}, passing over screens started before it. */
    protected static <T extends Activity> T go(Activity from, Class<T> type) {
        started = null;
        await(() -> {
            for (Intent i = next(from); i != null; i = next(from))
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    started = i;
                    return true;
                }
            return false;
        });
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first laid-out row of the list whose view {@code id} is visible. */
    protected static View rowWith(RecyclerView list, int id) {
        await(() -> find(list, id) != null);
        return find(list, id);
    }

    private static View find(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE && ((View) v.getParent()).getVisibility() == View.VISIBLE) return v;
        }
        return null;
    }

    /** A shown view with this id in any window (popup windows included), newest window first. */
    @SuppressWarnings("unchecked")
    protected static View windowView(int id) {
        await(() -> findInWindows(id) != null);
        return findInWindows(id);
    }

    @SuppressWarnings("unchecked")
    private static View findInWindows(int id) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> roots = (List<View>) f.get(global);
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = inTree(roots.get(i), id);
                if (v != null) return v;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Searches the whole tree: findViewById stops at a nested window root, as in a BasePopup window. */
    private static View inTree(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View found = inTree(((ViewGroup) v).getChildAt(k), id);
                if (found != null) return found;
            }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected List<Data.Rec> table(String name) {
        try {
            java.lang.reflect.Field f = BackendServer.class.getDeclaredField("data");
            f.setAccessible(true);
            Object data = f.get(server);
            java.lang.reflect.Field t = Data.class.getDeclaredField(name);
            t.setAccessible(true);
            return (List<Data.Rec>) t.get(data);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected Data.Rec row(String table, String key, Object value) {
        for (Data.Rec r : table(table)) if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE && (!(v.getParent() instanceof ViewGroup) || ((View) v.getParent()).getVisibility() == View.VISIBLE);
    }
}
