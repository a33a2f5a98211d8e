/*
 * Registered through ProviderTag as the item provider for VillageMessage content; a tap on an item
 * goes to handleItemClick, which picks the target screen from the message's first-house flag.
 */
package com.dalretec.doctor.im.rong.provider;

import android.view.View;

import com.dalretec.doctor.im.message.VillageMessage;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = VillageMessage.class)
public class VillageMessageProvider extends com.dalretec.doctor.im.base.VillageMessageProvider{

    @Override
    public void onItemClick(View view, int i, VillageMessage messageContent, UIMessage uiMessage) {
        handleItemClick(view, i, (VillageMessage)messageContent, uiMessage);
    }

    @Override
    public void handleItemClick(View v, int producerId, VillageMessage message, UIMessage uiMessage) {
        // True opens the first-house screen and false the second-house screen; both receive the
        // same context, village id and city id.
        if (message.isFirstHouse()) {
            FirstHouseActivity.launchActivity(v.getContext(),  message.getVillageId(),  message.getCityId());
        } else {
            SecondHouseActivity.goToPage(v.getContext(),  message.getVillageId(),  message.getCityId());
        }
    }
}
