/*
 * Restyles the chat kit's plain text message bubbles. Each created view gets 1.2x line spacing.
 * Each bind pads the text and replaces its background with a rounded coloured shape, whose fill
 * colour and square corner depend on whether the message was sent or received. The kit's own text
 * binding runs first, so the padding and background set here replace whatever it applied.
 */
package com.dalretec.doctor.im.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.im.ImResources;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.shape.ShapeBuilder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class BubbleTextProvider extends TextMessageItemProvider {

    public BubbleTextProvider() {
        super();
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = super.newView(context, group);
        ((TextView)view).setLineSpacing(0, 1.2f);
        return view;
    }

    @Override
    public void bindView(View view, int i, TextMessage textMessage, UIMessage uiMessage) {
        super.bindView(view, i, textMessage, uiMessage);
        // Padding is converted from dp on every bind: 16 on both sides, 12 on top and 9 at the
        // bottom.
        view.setPadding(DisplayUtils.dip2px(view.getContext(), 16), DisplayUtils.dip2px(view.getContext(), 12),
                DisplayUtils.dip2px(view.getContext(), 16), DisplayUtils.dip2px(view.getContext(), 9));
        MethodCompat.setBackground(view, createBackground(view.getContext(), uiMessage.getMessageDirection()));
    }

    private Drawable createBackground(Context context, Message.MessageDirection direction) {

        ShapeBuilder shapeBuilder = new ShapeBuilder();
        // Sent messages take one fill colour with a zero second radius; received ones take another
        // colour with a zero first radius.
        if (direction == Message.MessageDirection.SEND) {
            shapeBuilder.setColor(MethodCompat.getColor(context, ImResources.Color2.color_C1EBE8));
            shapeBuilder.setCornerRadii(getRadius(context), 0, getRadius(context), getRadius(context));
        } else {
            shapeBuilder.setColor(MethodCompat.getColor(context, ImResources.Color2.color_FDDEDE));
            shapeBuilder.setCornerRadii(0, getRadius(context), getRadius(context), getRadius(context));
        }
        return shapeBuilder.build();
    }

    private int getRadius(Context context) {
        // The same dimension resource is used for all three rounded corners in both directions.
        return context.getResources().getDimensionPixelOffset(ImResources.Dimen.size_message_radiu);
    }
}
