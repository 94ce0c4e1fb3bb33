/*
 * Shows a centered popup that lists preset voice lines fetched from the server and reports the one
 * the user taps. onCreate binds the layout, creates the API service and sets up a flexbox
 * RecyclerView with its adapter. It then attaches the item click handler and starts the load,
 * whose result fills voicePlays from three area lists. A tap hands the item's answer text to
 * eventListener, and the popup itself stays open.
 */
package com.alronor.android.driverless_car.widget.dialog.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.company.android.component.baseadapter.BaseRecyclerAdapter;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.databinding.MainDialogDeviceVoicePlayBinding;
import com.alronor.android.driverless_car.databinding.MainDialogDeviceVoicePlayItemBinding;
import com.alronor.android.driverless_car.http.HttpManager;
import com.alronor.android.driverless_car.http.bean.BaseInfo;
import com.alronor.android.driverless_car.http.services.apicode.ApiCodeService;
import com.alronor.android.driverless_car.http.services.apicode.response.GetVoicePlayListResp;
import com.alronor.android.driverless_car.http.subscriber.ApiSubscriber;
import com.alronor.android.driverless_car.model.VoicePlay;
import com.alronor.android.driverless_car.util.ViewUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceVoicePlayDialog extends CenterPopupView implements View.OnClickListener
{
    public MainDialogDeviceVoicePlayBinding binding;
    public Context context;

    public ApiCodeService apiCodeService;
    /**
     * Holds the merged A, B, C lists from the last load; it is cleared before each refill, so
     * repeated loads do not duplicate entries.
     */
    public List<VoicePlay> voicePlays = new ArrayList<>();
    public VoicePlayAdapter adapter;


    public DeviceVoicePlayDialog(Context context)
    {
        super(context);
        this.context = context;
    }

    public interface OnEventListener {
        void onVoiceSelected(String voice);
    }

    /**
     * Null until setOnEventListener is called, and item taps are dropped while it is null.
     */
    public OnEventListener eventListener;

    public void setOnEventListener(OnEventListener listener)
    {
        this.eventListener = listener;
    }


    @Override
    public int getImplLayoutId()
    {
        return R.layout.main_dialog_device_voice_play;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        View contentView = centerPopupContainer.getChildAt(0);
        binding = DataBindingUtil.bind(contentView);
        binding.setClickListener(this);

        // Order matters: the adapter must exist before initItemClickListener attaches to it and
        // before the load's onNext calls setItems, and the API service must exist before the load
        // starts.
        initApiService();
        initListeners();
        initRecyclerView();
        initItemClickListener();
        loadVoicePlays();
    }

    public final void initItemClickListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VoicePlay>()
        {
            @Override
            public void onItemClick(View view, VoicePlay item, int position)
            {
                // The listener gets getAnswer(), while the row shows getQuestion(), so the list
                // displays one text and the caller receives the other.
                if (eventListener != null)
                    eventListener.onVoiceSelected(item.getAnswer());
            }
        });
    }

    public final void initRecyclerView() {

        // ROW direction with CENTER justification places items along horizontal rows, with each
        // row centered.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);

        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new VoicePlayAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }



    @Override
    public void onClick(View v) {
        ViewUtil.performHaptic(v);
        // Only a click whose view id is recycler_view dismisses the popup; the haptic fires for
        // any click first.
        if (v.getId() == R.id.recycler_view) {
            dismiss();
        }
    }

    public void loadVoicePlays() {
        apiCodeService.getVoicePlayList(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetVoicePlayListResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<GetVoicePlayListResp>> resp) {
                        // The three areas are joined in A, B, C order and a null area is skipped,
                        // so A with 2 items, B null and C with 1 item gives 3 entries, A's first.
                        List<VoicePlay> areaA = resp.getContent().getData().getAreaA();
                        List<VoicePlay> areaB = resp.getContent().getData().getAreaB();
                        List<VoicePlay> areaC = resp.getContent().getData().getAreaC();
                        voicePlays.clear();
                        if (areaA != null)
                            voicePlays.addAll(areaA);
                        if (areaB != null)
                            voicePlays.addAll(areaB);
                        if (areaC != null)
                            voicePlays.addAll(areaC);
                        adapter.setItems(voicePlays);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void initListeners()
    {

    }

    public final void initApiService() {
        apiCodeService = HttpManager.getManager().getSecondaryRetrofit().create(ApiCodeService.class);
    }

    /**
     * context, itemClickListener and getItem come from BaseRecyclerAdapter; this class only builds
     * rows and binds each row's question text.
     */
    public static class VoicePlayAdapter extends BaseRecyclerAdapter<VoicePlay, VoicePlayAdapter.ViewHolder>
    {

        public VoicePlayAdapter(Context context)
        {
            super(context);
        }

        @Override
        public void onBindViewHolder(VoicePlayAdapter.ViewHolder holder, int position) {
            VoicePlay voicePlay = getItem(position);
            MainDialogDeviceVoicePlayItemBinding binding = holder.binding;
            binding.contentText.setText(voicePlay.getQuestion());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(this.context).inflate(R.layout.main_dialog_device_voice_play_item, parent, false);
            ViewHolder holder = new ViewHolder(v);
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time rather than captured at bind time, so a
                    // tap maps to the item now in that row; NO_POSITION, which RecyclerView
                    // reports for a row not laid out or being removed, is ignored.
                    int position = holder.getAdapterPosition();
                    if (itemClickListener == null || position == RecyclerView.NO_POSITION)
                        return;
                    itemClickListener.onItemClick(v, getItem(position), position);
                }
            });
            return holder;
        }

        /**
         * The row binding is created once per holder, so onBindViewHolder only sets text on reused
         * rows.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public MainDialogDeviceVoicePlayItemBinding binding;
            public ViewHolder(View itemView)
            {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
