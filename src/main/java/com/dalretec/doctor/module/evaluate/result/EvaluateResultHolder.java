package com.dalretec.doctor.module.evaluate.result;

import com.dalretec.doctor.ui.data.callback.DataCallback2;

/**
 * title: 估价结果页使用的数据回调
 */

public abstract class EvaluateResultHolder<T> extends DataCallback2<T> {
    /**
     * 选中指定位置的条目
     * @param position 条目位置
     */
    public abstract void selectPosition(int position);
}
