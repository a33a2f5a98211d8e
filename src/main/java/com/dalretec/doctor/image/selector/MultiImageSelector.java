/*
 * Builder that collects a camera option, a selection limit and a mode, then starts
 * MultiImageSelectorActivity with them as extras; the answer arrives in the caller's
 * onActivityResult under the given request code.
 */
package com.dalretec.doctor.image.selector;

import android.app.Activity;
import android.content.Intent;

/**
 * 图片选择入口：用系统的图片选择（可带拍照）选图，结果以本地文件路径列表返回，
 * 在 onActivityResult 中通过 {@link #EXTRA_RESULT}（"select_result"）读取。
 */
public class MultiImageSelector {

    /**
     * 返回的图片路径列表（ArrayList&lt;String&gt;）
     */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Defaults when a setter is not called: camera offered, up to 9 images, multiple selection.
     */
    private boolean showCamera = true;
    private int maxCount = 9;
    private int mode = MultiImageSelectorActivity.MODE_MULTI;

    /**
     * Private, so create() is the only way to get a builder.
     */
    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * 是否同时提供拍照
     */
    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /**
     * 最多选择的图片数
     */
    public MultiImageSelector count(int count) {
        // Not checked: a count of 1 or less turns off multiple selection in the activity, and with
        // 0 a single picked image still comes back.
        maxCount = count;
        return this;
    }

    /**
     * 多选
     */
    public MultiImageSelector multi() {
        // Sets the same mode as the default, the only mode this builder knows.
        mode = MultiImageSelectorActivity.MODE_MULTI;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }
}
