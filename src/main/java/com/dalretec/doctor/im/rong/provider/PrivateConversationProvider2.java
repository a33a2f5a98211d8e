/*
 * Registered for private conversations with portrait position 1; its only change to the base
 * provider is returning false from showFrom.
 */
package com.dalretec.doctor.im.rong.provider;

import com.dalretec.doctor.im.base.ConversationProvider;

import io.rong.imkit.model.ConversationProviderTag;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider2 extends ConversationProvider {
    @Override
    protected boolean showFrom() {
        return false;
    }
}
