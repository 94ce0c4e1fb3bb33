/*
 * Static lookups from integer codes to display text or an icon resource. Every switch ends in a
 * default, so an unknown code never throws: it gets the closed label or, for question types, 0.
 */
package com.alronor.android.lease.rider.common;

import com.alronor.android.lease.rider.R;

/**
 * Order status labels and the exam question types.
 */
public class Constants {

    /** 选项标号，按选项序号取 */
    public static final String[] OPTION_LABELS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    /** 租车订单：未支付1 已支付(进行中)2 已完成3 关闭4 */
    public static class OrderStatus {
        /**
         * Any value outside 1 to 3, such as 0, 4 or -1, maps to "已关闭".
         */
        public static String getStatusText(int status) {
            switch (status) {
                case 1: return "待支付";
                case 2: return "进行中";
                case 3: return "已完成";
                default: return "已关闭";
            }
        }
    }

    /** 售车订单：待支付1 已完成2，其余为已关闭 */
    public static class SaleOrderStatus {
        /**
         * The numbering differs from OrderStatus: 2 here is "已完成", while there it is "进行中".
         */
        public static String getStatusText(int status) {
            switch (status) {
                case 1: return "待支付";
                case 2: return "已完成";
                default: return "已关闭";
            }
        }
    }

    /** 电池订单：待支付1 使用中2 已逾期3 还电池中4 已完成5 已关闭6 */
    public static class BatteryOrderStatus {
        public static String getStatusText(int status) {
            switch (status) {
                case 1: return "待支付";
                case 2: return "使用中";
                case 3: return "已逾期";
                case 4: return "还电池中";
                case 5: return "已完成";
                // Status 6 and any other unlisted value land here.
                default: return "已关闭";
            }
        }
    }

    /** 题目类型 */
    public static class QuestionChoiceType {
        public static final int SINGLE_CHOICE = 1;
        public static final int MULTIPLE_CHOICE = 2;
        public static final int TRUE_FALSE = 3;
        public static final int IMAGE_SINGLE_CHOICE = 4;
        public static final int VIDEO_SINGLE_CHOICE = 5;

        /** 题目类型图标，0 表示无图标 */
        public static int getIconRes(int choiceType) {
            switch (choiceType) {
                // The image and video single-choice types fall through to the single-choice icon.
                case SINGLE_CHOICE:
                case IMAGE_SINGLE_CHOICE:
                case VIDEO_SINGLE_CHOICE: return R.drawable.exam_ic_type_single_choice;
                case MULTIPLE_CHOICE: return R.drawable.exam_ic_type_multiple_choice;
                case TRUE_FALSE: return R.drawable.exam_ic_type_true_false;
                // Any code other than 1 to 5 returns 0 here.
                default: return 0;
            }
        }
    }
}
