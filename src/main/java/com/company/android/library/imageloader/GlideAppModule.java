package com.company.android.library.imageloader;

import com.bumptech.glide.module.AppGlideModule;

/**
 * 自定义 AppGlideModule, 配置 Glide 加载, 推荐用于配置一次, 全应用其他地方可直接使用的信息
 */

public class GlideAppModule extends AppGlideModule {

}
