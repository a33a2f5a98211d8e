/*
 * Registers through ProviderTag as the item provider for HouseMessage content and gives items a
 * click action: a tap is routed to onHouseClick, which opens the house resource detail screen for
 * the message's estate id.
 */
package com.dalretec.doctor.im.rong.provider;

import android.view.View;

import com.dalretec.doctor.im.message.HouseMessage;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

@ProviderTag(messageContent = HouseMessage.class)
public class HouseMessageProvider extends com.dalretec.doctor.im.base.HouseMessageProvider {

    @Override
    public void onItemClick(View view, int i, HouseMessage messageContent, UIMessage uiMessage) {
        onHouseClick( view, i, (HouseMessage) messageContent, uiMessage);
    }

    @Override
    public void onHouseClick(View view, int producerId, HouseMessage message, UIMessage uiMessage) {
        HouseResourceDetailActivity.launchActivity(message.getEstateId(), view.getContext());
    }
}
