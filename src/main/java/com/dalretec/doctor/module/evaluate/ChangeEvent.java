/*
 * Event posted on the default EventBus to tell subscribers that evaluation form data changed;
 * refresh carries whether to reload.
 */
package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.event.BaseEvent;

/**
 * Description:数据改变 eventBus
 */

public class ChangeEvent implements BaseEvent {
    private boolean refresh;

    public ChangeEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }


}
