/*
 * Lets the user switch push-notification categories on and off, using a two-level list of PushTree
 * entries with Second children and a master switch. On every resume, loadPushTrees fetches the
 * tree, hands it to PushManageAdapter and keeps copies in snapshotTrees as the last state the
 * server accepted. A tap on the master switch, or a toggle inside the list, changes the entries
 * and then calls submitTreeChanges. That method diffs the entries against the snapshot and posts
 * the changed ids with one status. Success moves the snapshot forward, and failure rebuilds the
 * list from it.
 */
package com.alronor.android.lease.rider.ui.message.pushmanage;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.widget.recycleview.DividerLinearItemDecoration;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.apicode.request.EditPushTreeReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.PushTree;
import com.alronor.android.lease.rider.uiadapter.message.PushManageAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the router path below, so navigation code must use the same path string.
 */
@Route(
        name = "消息推送管理",
        path = "/ui/message/pushManager")
public class PushManageActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.si_push_switch)
    public SegmentItem siPushSwitch;
    @BindView(R.id.rv)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_types)
    public LinearLayoutCompat llTypes;

    /**
     * Created in initRecyclerView; bindListeners attaches a listener to it, so it must exist
     * before that call.
     */
    public PushManageAdapter pushAdapter;
    /**
     * The list given to the adapter when it is created; hasOpenTree and setAllOpen read and change
     * this list, and submitTreeChanges compares it with snapshotTrees index by index.
     */
    public List<PushTree> pushTrees = new ArrayList<>();

    /**
     * Copies of the entries as last loaded or last accepted by the server. Because
     * submitTreeChanges reads it by index, it must have the same order and at least as many
     * top-level and child entries as pushTrees.
     */
    public List<PushTree> snapshotTrees = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.message_push_manage_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: bindListeners dereferences pushAdapter, which only exists after
        // initRecyclerView.
        initSwitch();
        initRecyclerView();
        bindListeners();
    }

    public final void initSwitch() {
        siPushSwitch.getSwitch().setSlideable(false);
        // The switch starts off and the type list hidden; loadPushTrees sets both from the server
        // data.
        setSwitchState(false);
        llTypes.setVisibility(View.GONE);
    }

    public final void initRecyclerView() {
        pushAdapter = new PushManageAdapter(activity, pushTrees);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Leaves a 4 dp gap between rows, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new DividerLinearItemDecoration(activity, DensityUtils.dp2px(activity, 4.0F)));
        recyclerView.setAdapter(pushAdapter);
    }


    public final void bindListeners() {

        // 切换推送开关时
        siPushSwitch.getSwitch().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The new state is the inverse of the current one and is applied explicitly with
                // setSwitchState.
                boolean isOpen = !siPushSwitch.getSwitch().getState();
                setSwitchState(isOpen);
                // The master switch cascades to every entry and child, so the following diff can
                // report many ids at once.
                setAllOpen(isOpen);
                submitTreeChanges();
            }

        });


        // 切换推送目录中的开关时
        pushAdapter.setEventListener(new PushManageAdapter.OnEventListener() {

            // Fired by the adapter after a row toggle; the master switch shows on while any
            // top-level entry is open.
            @Override
            public void onStateChanged() {
                // 更新总开关
                setSwitchState(hasOpenTree());
                // 提交推送目录变更
                submitTreeChanges();
            }

        });

    }

    //region 推送目录相关操作


    /**
     * 提交推送目录变更
     */
    public final void submitTreeChanges() {
        // Collects the ids of entries whose open flag differs from the snapshot at the same index,
        // checking each top-level entry and then each of its children.
        List<Long> ids = new ArrayList<>();
        // One status covers the whole batch, with 1 for open and 2 for closed, taken from the last
        // changed entry found. For example, parent 7 going from closed to open and child 9 going
        // from open to closed gives ids [7, 9] and status 2.
        int statusFlag = 0;
        for (int i = 0; i < pushTrees.size(); i++) {
            PushTree tree = pushTrees.get(i);
            PushTree snapshot = snapshotTrees.get(i);
            if (tree.isOpen() != snapshot.isOpen()) {
                ids.add(tree.getId());
                statusFlag = tree.isOpen() ? 1 : 2;
            }
            for (int j = 0; j < tree.getChildren().size(); j++) {
                PushTree.Second second = tree.getChildren().get(j);
                PushTree.Second secondSnapshot = snapshot.getChildren().get(j);
                if (second.isOpen() != secondSnapshot.isOpen()) {
                    ids.add(second.getId());
                    statusFlag = second.isOpen() ? 1 : 2;
                }
            }
        }

        // Nothing differs from the snapshot, so no request is sent.
        if (ids.isEmpty()) {
            return;
        }

        EditPushTreeReq req = new EditPushTreeReq();
        req.setIds(ids);
        req.setStatus(statusFlag);

        apiCodeService.editPushTree(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new ApiSubscriber<BaseResp>(activity) {

                    @Override
                    public boolean shouldSuppressError(Exception t) {
                        // On failure the list is rebuilt from copies of the snapshot, which undoes
                        // the user's toggles, and the master switch is recomputed to match.
                        pushAdapter.setItems(copyTrees(snapshotTrees));
                        setSwitchState(hasOpenTree());
                        return false;
                    }

                    @Override
                    public void onNext(BaseResp notUse) {
                        // On success the snapshot becomes copies of the current items, so the next
                        // diff only reports later changes.
                        snapshotTrees.clear();
                        snapshotTrees.addAll(copyTrees(pushAdapter.getItems()));
                    }
                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });

    }


    /**
     * 获取推送树型
     */
    public final void loadPushTrees() {

        BaseInfo baseInfo = new BaseInfo();

        apiCodeService.getPushTree(baseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(new ApiSubscriber<BaseResp<BaseData<List<PushTree>>>>(activity) {

                    @Override
                    public void onNext(BaseResp<BaseData<List<PushTree>>> resp) {
                        // This local list shadows the field. The snapshot is built from what the
                        // adapter holds after setItems.
                        List<PushTree> pushTrees = resp.getContent().getData();
                        pushAdapter.setItems(pushTrees);
                        snapshotTrees.clear();
                        snapshotTrees.addAll(copyTrees(pushAdapter.getItems()));
                        setSwitchState(hasOpenTree());
                        // The type list is shown only when the server returned at least one entry.
                        llTypes.setVisibility(pushAdapter.getItems().isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * 判断是否还有任意推送目录打开
     */
    public final boolean hasOpenTree() {
        // Only top-level entries are checked, so an open child under a closed parent does not
        // count; an empty list gives false.
        for (PushTree pushTree : pushTrees) {
            if (pushTree.isOpen()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 设置推送目录状态
     */
    public final void setAllOpen(boolean isOpen) {
        // A null or empty list skips the loop, but the adapter is still refreshed.
        if (pushTrees != null && !pushTrees.isEmpty()) {
            for (PushTree pushTree : pushTrees) {
                pushTree.setOpen(isOpen);
                for (PushTree.Second second : pushTree.getChildren()) {
                    second.setOpen(isOpen);
                }
            }
        }
        pushAdapter.refresh();
    }


    /**
     * 复制多条推送目录
     */
    public final List<PushTree> copyTrees(List<PushTree> trees) {
        // Each entry goes through PushTree.copy; the diff in submitTreeChanges relies on these
        // copies not being the objects that toggles change.
        List<PushTree> result = new ArrayList<>();
        for (int i = 0; i < trees.size(); i++) {
            PushTree pushTree = trees.get(i);
            result.add(pushTree.copy());
        }
        return result;
    }


    //endregion


    public final void setSwitchState(boolean isOpen) {
        siPushSwitch.getSwitch().setState(isOpen);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, replacing both the list and the snapshot with fresh server
        // data.
        loadPushTrees();
    }


    @OnClick({
            R.id.left_tv
    })
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.left_tv) {
            onBackPressed();
        }
    }

}
