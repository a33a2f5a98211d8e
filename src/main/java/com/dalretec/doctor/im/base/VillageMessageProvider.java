/*
 * Renders VillageMessage items in the RongIM conversation list and supplies their summary text.
 * newView inflates the item layout and caches its text views in a ViewHolder stored as the view
 * tag. bindView reads that tag back, so every view passed to it must come from newView. Each bind
 * builds a bordered white background whose corners depend on whether the message was sent or
 * received, then fills in the name, unit price and turnover. Click and long-click callbacks go to
 * public methods with empty bodies, which a subclass may override.
 */
package com.dalretec.doctor.im.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.im.ImResources;
import com.dalretec.doctor.im.message.VillageMessage;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.ShapeDrawable;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 微聊-小区对象的传递
 */
@ProviderTag(messageContent = VillageMessage.class)
public class VillageMessageProvider extends IContainerItemProvider.MessageProvider<VillageMessage> {


    @Override
    public void bindView(View v, int position, VillageMessage content, UIMessage message) {
        // All rendering goes through the public bindContent, so binding can be replaced without
        // touching this framework override.
        bindContent(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(VillageMessage data) {
        // For a village named X the summary comes out as 小区[X].
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, VillageMessage content, UIMessage message) {
        handleItemClick(view, position, content,message);
    }

    @Override
    public void onItemLongClick(View view, int position, VillageMessage content, UIMessage message) {
        handleItemLongClick(view, position, content,message);
    }

    /**
     * 绑定内容。
     *
     * @param view 与 newView 对应。
     * @param position 位置。
     * @param content 需要显示的内容对象。
     * @param message 所在的消息。
     */
    public void bindContent(View view, int position, VillageMessage content, UIMessage message) {
        // The tag must be the ViewHolder set in newView. Class.cast throws ClassCastException if
        // some other object was stored there, and a null tag gives a null holder that fails on the
        // next line.
        ViewHolder holder = ViewHolder.class.cast(view.getTag());
        // The background is rebuilt on every bind because a recycled view may move between sent
        // and received messages, which need different corners.
        MethodCompat.setBackground(holder.rootView,
                createBackground(view.getContext(), message.getMessageDirection()));

        holder.nameText.setText(content.getVillageName());
        // String.valueOf is required here, because setText(int) would treat the number as a string
        // resource id. The values are shown as plain decimals with no unit or grouping.
        holder.unitPriceText.setText(String.valueOf(content.getUnitPrice()));
        holder.turnoverText.setText(String.valueOf(content.getTurnoverNum()));
    }

    /**
     * Builds a white fill with a 0.5dp stroke in the color_FD5056 color, converted to pixels for
     * the current screen. Three corners use the size_message_radiu dimension. A sent message sets
     * the second corner argument to 0 and any other direction sets the first, so sent and received
     * bubbles differ in which corner is square.
     */
    private Drawable createBackground(Context context, Message.MessageDirection direction) {
        ShapeDrawable.ShapeBuilder builder = new ShapeDrawable.ShapeBuilder();
        builder.setSolidColor(MethodCompat.getColor(context, ImResources.Color2.color_WHITE))
                .setStroke(DisplayUtils.dip2px(context, 0.5f), MethodCompat.getColor(context, ImResources.Color2.color_FD5056));

        // Every direction other than SEND, including RECEIVE, takes the else branch.
        if (direction == Message.MessageDirection.SEND) {
            builder.setCornerRadii(getRadius(context), 0, getRadius(context), getRadius(context));
        } else {
            builder.setCornerRadii(0, getRadius(context), getRadius(context), getRadius(context));
        }
        return builder.build();
    }

    /**
     * The dimension is read again on each call, and getDimensionPixelOffset truncates the scaled
     * value to whole pixels instead of rounding it.
     */
    private int getRadius(Context context) {
        return context.getResources().getDimensionPixelOffset(ImResources.Dimen.size_message_radiu);
    }

    /**
     * 构建显示在会话列表中的摘要
     * @param content 消息内容
     * @return 摘要内容
     */
    public Spannable buildSummary(VillageMessage content){
        // String concatenation turns a null village name into the text null inside the brackets.
        return new SpannableString("小区["+content.getVillageName()+"]");
    }

    /**
     * 点击消息时执行。
     *
     * @param view   触发点击的 View。
     * @param position 触发点击消息的位置。
     * @param content  小区消息。
     * @param message  被点击的消息的实体信息。
     */
    public void handleItemClick(View view, int position, VillageMessage content, UIMessage message) {
    }

    /**
     * 长按消息时执行。
     *
     * @param view   触发点击的 View。
     * @param position 触发点击消息的位置。
     * @param content  小区消息。
     * @param message  被点击的消息的实体信息。
     */
    public void handleItemLongClick(View view, int position, VillageMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // No parent is passed, so the layout attributes on the root element of message_village_lay
        // are not applied by this inflate.
        View view = LayoutInflater.from(context).inflate(ImResources.Layout.message_village_lay, null);

        // The holder caches the three findViewById lookups once per inflated view, so rebinding a
        // recycled view skips them.
        ViewHolder holder = new ViewHolder();
        holder.nameText = (TextView) view.findViewById(ImResources.Id.txt_name);
        holder.unitPriceText= (TextView) view.findViewById(ImResources.Id.txt_unit_price);
        holder.turnoverText= (TextView) view.findViewById(ImResources.Id.txt_num);
        // rootView is the whole inflated item, and bindContent gives it the bubble background.
        holder.rootView = view;
        view.setTag(holder);

        return view;
    }

    /**
     * Cache of one item's child views. It exists only as that view's tag and is filled once, in
     * newView.
     */
    class ViewHolder {
        View rootView;
        TextView nameText;
        TextView unitPriceText;
        TextView turnoverText;
    }
}
