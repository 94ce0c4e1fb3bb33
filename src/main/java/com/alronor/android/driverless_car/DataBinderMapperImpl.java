/*
 * Maps Android layout resources to the data-binding classes generated for this module. A layout
 * resource id is first turned into a dense local index from 1 to 31 through layoutIds.
 * getDataBinder then switches on that index, checks that the root view carries the expected
 * "layout/<name>_0" tag and builds the matching BindingImpl. getLayoutId goes the other way, from
 * tag string to resource id, through InnerLayoutIdLookup. convertBrIdToString turns
 * binding-variable ids from BR into names, and collectDependencies hands the data-binding runtime
 * the mappers of four library modules so their layouts resolve too.
 */
package com.alronor.android.driverless_car;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.databinding.AppRefreshStatusListBindingImpl;
import com.alronor.android.driverless_car.databinding.HdmiIncludeCarInfoBindingImpl;
import com.alronor.android.driverless_car.databinding.HdmiIncludeDrivingBindingImpl;
import com.alronor.android.driverless_car.databinding.HdmiIncludeMapBindingImpl;
import com.alronor.android.driverless_car.databinding.HdmiPresentationBindingImpl;
import com.alronor.android.driverless_car.databinding.MainActivityBindingImpl;
import com.alronor.android.driverless_car.databinding.MainCarActivityBindingImpl;
import com.alronor.android.driverless_car.databinding.MainCarDetailFragmentBindingImpl;
import com.alronor.android.driverless_car.databinding.MainCarInfoFragmentBindingImpl;
import com.alronor.android.driverless_car.databinding.MainCarListFragmentBindingImpl;
import com.alronor.android.driverless_car.databinding.MainCarListItemBindingImpl;
import com.alronor.android.driverless_car.databinding.MainCarMapFragmentBindingImpl;
import com.alronor.android.driverless_car.databinding.MainCarStatisticsFragmentBindingImpl;
import com.alronor.android.driverless_car.databinding.MainDialogDeviceIotCmdBindingImpl;
import com.alronor.android.driverless_car.databinding.MainDialogDeviceVoicePlayBindingImpl;
import com.alronor.android.driverless_car.databinding.MainDialogDeviceVoicePlayItemBindingImpl;
import com.alronor.android.driverless_car.databinding.MainDialogDeviceVolumeBindingImpl;
import com.alronor.android.driverless_car.databinding.MainDialogDragBrakeBindingImpl;
import com.alronor.android.driverless_car.databinding.MainDialogDragSlowDownBindingImpl;
import com.alronor.android.driverless_car.databinding.MainNaviMapFragmentBindingImpl;
import com.alronor.android.driverless_car.databinding.MainNaviSearchFragmentBindingImpl;
import com.alronor.android.driverless_car.databinding.MainTouchpadBindingImpl;
import com.alronor.android.driverless_car.databinding.MainTouchpadDialogActionMenuBindingImpl;
import com.alronor.android.driverless_car.databinding.MainTouchpadDialogDriveModeBindingImpl;
import com.alronor.android.driverless_car.databinding.MainTouchpadIncludeOperationBindingImpl;
import com.alronor.android.driverless_car.databinding.MainTouchpadIncludeOperationDragBindingImpl;
import com.alronor.android.driverless_car.databinding.MainTouchpadIncludeTitleBindingImpl;
import com.alronor.android.driverless_car.databinding.MainTouchpadIncludeWarningBindingImpl;
import com.alronor.android.driverless_car.databinding.MainWelcomeActivityBindingImpl;
import com.alronor.android.driverless_car.databinding.MapFragmentBindingImpl;
import com.alronor.android.driverless_car.databinding.UserLoginActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are the local indices used by the switch in
     * getDataBinder. SparseIntArray.get returns 0 for a missing key, so 0 is never assigned and
     * means the layout does not belong to this module. The initial capacity of 31 equals the
     * number of entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(31);

    static {
        // Each index put here must match the case with the same number in getDataBinder and the
        // tag checked there. For example, R.layout.main_touchpad maps to 22, and case 22 accepts
        // only "layout/main_touchpad_0". Renumbering one side without the other would build the
        // wrong binding class or throw.
        layoutIds.put(R.layout.app_refresh_status_list, 1);
        layoutIds.put(R.layout.hdmi_include_car_info, 2);
        layoutIds.put(R.layout.hdmi_include_driving, 3);
        layoutIds.put(R.layout.hdmi_include_map, 4);
        layoutIds.put(R.layout.hdmi_presentation, 5);
        layoutIds.put(R.layout.main_activity, 6);
        layoutIds.put(R.layout.main_car_activity, 7);
        layoutIds.put(R.layout.main_car_detail_fragment, 8);
        layoutIds.put(R.layout.main_car_info_fragment, 9);
        layoutIds.put(R.layout.main_car_list_fragment, 10);
        layoutIds.put(R.layout.main_car_list_item, 11);
        layoutIds.put(R.layout.main_car_map_fragment, 12);
        layoutIds.put(R.layout.main_car_statistics_fragment, 13);
        layoutIds.put(R.layout.main_dialog_device_iot_cmd, 14);
        layoutIds.put(R.layout.main_dialog_device_voice_play, 15);
        layoutIds.put(R.layout.main_dialog_device_voice_play_item, 16);
        layoutIds.put(R.layout.main_dialog_device_volume, 17);
        layoutIds.put(R.layout.main_dialog_drag_brake, 18);
        layoutIds.put(R.layout.main_dialog_drag_slow_down, 19);
        layoutIds.put(R.layout.main_navi_map_fragment, 20);
        layoutIds.put(R.layout.main_navi_search_fragment, 21);
        layoutIds.put(R.layout.main_touchpad, 22);
        layoutIds.put(R.layout.main_touchpad_dialog_action_menu, 23);
        layoutIds.put(R.layout.main_touchpad_dialog_drive_mode, 24);
        layoutIds.put(R.layout.main_touchpad_include_operation, 25);
        layoutIds.put(R.layout.main_touchpad_include_operation_drag, 26);
        layoutIds.put(R.layout.main_touchpad_include_title, 27);
        layoutIds.put(R.layout.main_touchpad_include_warning, 28);
        layoutIds.put(R.layout.main_welcome_activity, 29);
        layoutIds.put(R.layout.map_fragment, 30);
        layoutIds.put(R.layout.user_login_activity, 31);
    }

    /**
     * Single-root lookup. It returns null for a layout not listed in layoutIds and never builds a
     * binding for one. For a listed layout it either returns a new BindingImpl or throws:
     * RuntimeException when the root view has no tag, IllegalArgumentException when the tag
     * differs from the one expected.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId yields 0, so the id > 0 test lets only this module's layouts through
        // to the tag check.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // The tag is compared with String.equals against a literal, so a tag of another type
            // or with a different suffix fails the check just like a wrong name.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Cases 1 to 31 cover every index layoutIds can return. Trace: a view inflated
                // from main_car_list_item has layoutId R.layout.main_car_list_item, which gives
                // index 11. With tag "layout/main_car_list_item_0" it returns a
                // MainCarListItemBindingImpl. With tag "layout/main_activity_0" the same index
                // throws an IllegalArgumentException naming main_car_list_item.
                switch (id) {
                    case 1: {
                        if ("layout/app_refresh_status_list_0".equals(tag)) {
                            return new AppRefreshStatusListBindingImpl(component, view);
                        }
                        // The message names the layout the index expects and the tag actually
                        // found, which shows whether the view or the layout id was wrong.
                        throw new IllegalArgumentException("The tag for app_refresh_status_list is invalid. Received: " + tag);
                    }
                    case 2: {
                        if ("layout/hdmi_include_car_info_0".equals(tag)) {
                            return new HdmiIncludeCarInfoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for hdmi_include_car_info is invalid. Received: " + tag);
                    }
                    case 3: {
                        if ("layout/hdmi_include_driving_0".equals(tag)) {
                            return new HdmiIncludeDrivingBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for hdmi_include_driving is invalid. Received: " + tag);
                    }
                    case 4: {
                        if ("layout/hdmi_include_map_0".equals(tag)) {
                            return new HdmiIncludeMapBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for hdmi_include_map is invalid. Received: " + tag);
                    }
                    case 5: {
                        if ("layout/hdmi_presentation_0".equals(tag)) {
                            return new HdmiPresentationBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for hdmi_presentation is invalid. Received: " + tag);
                    }
                    case 6: {
                        if ("layout/main_activity_0".equals(tag)) {
                            return new MainActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                    }
                    case 7: {
                        if ("layout/main_car_activity_0".equals(tag)) {
                            return new MainCarActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_car_activity is invalid. Received: " + tag);
                    }
                    case 8: {
                        if ("layout/main_car_detail_fragment_0".equals(tag)) {
                            return new MainCarDetailFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_car_detail_fragment is invalid. Received: " + tag);
                    }
                    case 9: {
                        if ("layout/main_car_info_fragment_0".equals(tag)) {
                            return new MainCarInfoFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_car_info_fragment is invalid. Received: " + tag);
                    }
                    case 10: {
                        if ("layout/main_car_list_fragment_0".equals(tag)) {
                            return new MainCarListFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_car_list_fragment is invalid. Received: " + tag);
                    }
                    case 11: {
                        if ("layout/main_car_list_item_0".equals(tag)) {
                            return new MainCarListItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_car_list_item is invalid. Received: " + tag);
                    }
                    case 12: {
                        if ("layout/main_car_map_fragment_0".equals(tag)) {
                            return new MainCarMapFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_car_map_fragment is invalid. Received: " + tag);
                    }
                    case 13: {
                        if ("layout/main_car_statistics_fragment_0".equals(tag)) {
                            return new MainCarStatisticsFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_car_statistics_fragment is invalid. Received: " + tag);
                    }
                    // Cases 14 to 19 belong to the dialog layouts and follow the same pattern: one
                    // accepted tag, otherwise an exception that names the layout.
                    case 14: {
                        if ("layout/main_dialog_device_iot_cmd_0".equals(tag)) {
                            return new MainDialogDeviceIotCmdBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_dialog_device_iot_cmd is invalid. Received: " + tag);
                    }
                    case 15: {
                        if ("layout/main_dialog_device_voice_play_0".equals(tag)) {
                            return new MainDialogDeviceVoicePlayBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_dialog_device_voice_play is invalid. Received: " + tag);
                    }
                    case 16: {
                        if ("layout/main_dialog_device_voice_play_item_0".equals(tag)) {
                            return new MainDialogDeviceVoicePlayItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_dialog_device_voice_play_item is invalid. Received: " + tag);
                    }
                    case 17: {
                        if ("layout/main_dialog_device_volume_0".equals(tag)) {
                            return new MainDialogDeviceVolumeBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_dialog_device_volume is invalid. Received: " + tag);
                    }
                    case 18: {
                        if ("layout/main_dialog_drag_brake_0".equals(tag)) {
                            return new MainDialogDragBrakeBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_dialog_drag_brake is invalid. Received: " + tag);
                    }
                    case 19: {
                        if ("layout/main_dialog_drag_slow_down_0".equals(tag)) {
                            return new MainDialogDragSlowDownBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_dialog_drag_slow_down is invalid. Received: " + tag);
                    }
                    case 20: {
                        if ("layout/main_navi_map_fragment_0".equals(tag)) {
                            return new MainNaviMapFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_navi_map_fragment is invalid. Received: " + tag);
                    }
                    case 21: {
                        if ("layout/main_navi_search_fragment_0".equals(tag)) {
                            return new MainNaviSearchFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_navi_search_fragment is invalid. Received: " + tag);
                    }
                    // Cases 22 to 28 cover the touchpad screen and its included and dialog
                    // layouts. Each include has its own index and tag, so a binding for an
                    // included part is built separately from the binding for main_touchpad.
                    case 22: {
                        if ("layout/main_touchpad_0".equals(tag)) {
                            return new MainTouchpadBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_touchpad is invalid. Received: " + tag);
                    }
                    case 23: {
                        if ("layout/main_touchpad_dialog_action_menu_0".equals(tag)) {
                            return new MainTouchpadDialogActionMenuBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_touchpad_dialog_action_menu is invalid. Received: " + tag);
                    }
                    case 24: {
                        if ("layout/main_touchpad_dialog_drive_mode_0".equals(tag)) {
                            return new MainTouchpadDialogDriveModeBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_touchpad_dialog_drive_mode is invalid. Received: " + tag);
                    }
                    case 25: {
                        if ("layout/main_touchpad_include_operation_0".equals(tag)) {
                            return new MainTouchpadIncludeOperationBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_touchpad_include_operation is invalid. Received: " + tag);
                    }
                    case 26: {
                        if ("layout/main_touchpad_include_operation_drag_0".equals(tag)) {
                            return new MainTouchpadIncludeOperationDragBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_touchpad_include_operation_drag is invalid. Received: " + tag);
                    }
                    case 27: {
                        if ("layout/main_touchpad_include_title_0".equals(tag)) {
                            return new MainTouchpadIncludeTitleBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_touchpad_include_title is invalid. Received: " + tag);
                    }
                    case 28: {
                        if ("layout/main_touchpad_include_warning_0".equals(tag)) {
                            return new MainTouchpadIncludeWarningBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_touchpad_include_warning is invalid. Received: " + tag);
                    }
                    case 29: {
                        if ("layout/main_welcome_activity_0".equals(tag)) {
                            return new MainWelcomeActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_welcome_activity is invalid. Received: " + tag);
                    }
                    case 30: {
                        if ("layout/map_fragment_0".equals(tag)) {
                            return new MapFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
                    }
                    // Last index, matching the last entry in layoutIds. Adding a layout means
                    // adding an index 32 there, a case 32 here and a tag entry in
                    // InnerLayoutIdLookup.
                    case 31: {
                        if ("layout/user_login_activity_0".equals(tag)) {
                            return new UserLoginActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for user_login_activity is invalid. Received: " + tag);
                    }
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId, because every listed index either
        // returns or throws inside its case.
        return null;
    }

    /**
     * Multi-root variant. It builds no binding and returns null in every case, including a null or
     * empty array. For a listed layout it throws a RuntimeException when the first view has no
     * tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            int id = layoutIds.get(layoutId);
            if (id > 0) {
                // Only views[0] is inspected. Tags on the other views in the array are not read.
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    /**
     * Maps a root-view tag such as "layout/map_fragment_0" to its R.layout id. It returns 0 for a
     * null tag or a tag not listed, following the same not-found value as layoutIds.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // tmpVal is an Integer, so the ternary keeps a missing entry from throwing a
        // NullPointerException when it is unboxed to int.
        Integer tmpVal = InnerLayoutIdLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Reverse lookup keyed by tag string, holding the same 31 tags the switch accepts. As a nested
     * static class it is initialized on its first use, from getLayoutId, and not when
     * DataBinderMapperImpl loads.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Each value is a resource id, which layoutIds can turn into the local index. For example,
         * "layout/hdmi_presentation_0" gives R.layout.hdmi_presentation, and layoutIds maps that
         * to 5.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(31);

        static {
            // Every tag here ends in "_0", the same form the switch cases compare against, so the
            // two tables must be edited together.
            tagToLayoutId.put("layout/app_refresh_status_list_0", R.layout.app_refresh_status_list);
            tagToLayoutId.put("layout/hdmi_include_car_info_0", R.layout.hdmi_include_car_info);
            tagToLayoutId.put("layout/hdmi_include_driving_0", R.layout.hdmi_include_driving);
            tagToLayoutId.put("layout/hdmi_include_map_0", R.layout.hdmi_include_map);
            tagToLayoutId.put("layout/hdmi_presentation_0", R.layout.hdmi_presentation);
            tagToLayoutId.put("layout/main_activity_0", R.layout.main_activity);
            tagToLayoutId.put("layout/main_car_activity_0", R.layout.main_car_activity);
            tagToLayoutId.put("layout/main_car_detail_fragment_0", R.layout.main_car_detail_fragment);
            tagToLayoutId.put("layout/main_car_info_fragment_0", R.layout.main_car_info_fragment);
            tagToLayoutId.put("layout/main_car_list_fragment_0", R.layout.main_car_list_fragment);
            tagToLayoutId.put("layout/main_car_list_item_0", R.layout.main_car_list_item);
            tagToLayoutId.put("layout/main_car_map_fragment_0", R.layout.main_car_map_fragment);
            tagToLayoutId.put("layout/main_car_statistics_fragment_0", R.layout.main_car_statistics_fragment);
            tagToLayoutId.put("layout/main_dialog_device_iot_cmd_0", R.layout.main_dialog_device_iot_cmd);
            tagToLayoutId.put("layout/main_dialog_device_voice_play_0", R.layout.main_dialog_device_voice_play);
            tagToLayoutId.put("layout/main_dialog_device_voice_play_item_0", R.layout.main_dialog_device_voice_play_item);
            tagToLayoutId.put("layout/main_dialog_device_volume_0", R.layout.main_dialog_device_volume);
            tagToLayoutId.put("layout/main_dialog_drag_brake_0", R.layout.main_dialog_drag_brake);
            tagToLayoutId.put("layout/main_dialog_drag_slow_down_0", R.layout.main_dialog_drag_slow_down);
            tagToLayoutId.put("layout/main_navi_map_fragment_0", R.layout.main_navi_map_fragment);
            tagToLayoutId.put("layout/main_navi_search_fragment_0", R.layout.main_navi_search_fragment);
            tagToLayoutId.put("layout/main_touchpad_0", R.layout.main_touchpad);
            tagToLayoutId.put("layout/main_touchpad_dialog_action_menu_0", R.layout.main_touchpad_dialog_action_menu);
            tagToLayoutId.put("layout/main_touchpad_dialog_drive_mode_0", R.layout.main_touchpad_dialog_drive_mode);
            tagToLayoutId.put("layout/main_touchpad_include_operation_0", R.layout.main_touchpad_include_operation);
            tagToLayoutId.put("layout/main_touchpad_include_operation_drag_0", R.layout.main_touchpad_include_operation_drag);
            tagToLayoutId.put("layout/main_touchpad_include_title_0", R.layout.main_touchpad_include_title);
            tagToLayoutId.put("layout/main_touchpad_include_warning_0", R.layout.main_touchpad_include_warning);
            tagToLayoutId.put("layout/main_welcome_activity_0", R.layout.main_welcome_activity);
            tagToLayoutId.put("layout/map_fragment_0", R.layout.map_fragment);
            // A tag listed here but missing from the switch would resolve to a layout id, yet
            // getDataBinder would return null for it.
            tagToLayoutId.put("layout/user_login_activity_0", R.layout.user_login_activity);
        }
    }

    /**
     * Looks up the variable name for a BR id. SparseArray.get returns null for an id not listed in
     * InnerBrLookup.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holds the four BR ids known to this module. BR._all is the id data binding uses to report
     * that every property changed, and the other three are the listener variables bound in the
     * layouts. Like InnerLayoutIdLookup, it is initialized only on first use.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.clickListener, "clickListener");
            sKeys.put(BR.longClickListener, "longClickListener");
            sKeys.put(BR.touchListener, "touchListener");
        }
    }

    /**
     * Returns four mappers: the androidx base-adapters mapper and the mappers of three library
     * modules. The data-binding runtime merges them with this one, so layouts and BR ids from
     * those libraries resolve through their own mappers. Each call creates new instances, and the
     * capacity of 4 equals the number added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.company.android.base.core.DataBinderMapperImpl());
        result.add(new com.company.android.library.DataBinderMapperImpl());
        result.add(new com.company.android.webrtc.DataBinderMapperImpl());
        return result;
    }
}
