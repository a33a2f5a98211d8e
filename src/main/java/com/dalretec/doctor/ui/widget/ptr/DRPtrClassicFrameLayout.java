/*
 * Pull-to-refresh container with one header view. That header is installed both as the visible
 * header and as the UI handler that receives the container's refresh callbacks. The constructors
 * attach no header, so getHeader returns null until setPtrHeader has been called.
 */
package com.dalretec.doctor.ui.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.dalretec.doctor.ui.widget.ptr.header.DRBasePtrHeader;
import com.dalretec.doctor.ui.widget.ptr.header.DRPtrClassicDefaultHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 默认的Ptr的Frame容器
 */
public class DRPtrClassicFrameLayout extends PtrFrameLayout {

    private DRBasePtrHeader mPtrClassicHeader;

    public DRPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public DRPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 设置默认头
     *
     * @param header 自定义头
     */
    public void setPtrHeader(DRBasePtrHeader header) {
        // A null argument falls back to a new default header built from this view's context, so
        // after any call the field is non-null.
        mPtrClassicHeader = (header == null ? new DRPtrClassicDefaultHeader(getContext()) : header);
        setHeaderView(mPtrClassicHeader);
        // The same object must also be registered as a handler, because its label and arrow
        // changes come from these callbacks, not from being the header view.
        addPtrUIHandler(mPtrClassicHeader);
    }


    /**
     * 获取头
     *
     * @return 头视图
     */
    public DRBasePtrHeader getHeader() {
        return mPtrClassicHeader;
    }
}
