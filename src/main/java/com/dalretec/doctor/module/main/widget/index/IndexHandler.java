package com.dalretec.doctor.module.main.widget.index;

/**
 * DRIndexView拖动内容区前询问调用方
 */
public interface IndexHandler {

    /**
     * @return true 时本次手势不拖动内容区，交给内容自己处理
     */
    boolean shouldBlock();
}
