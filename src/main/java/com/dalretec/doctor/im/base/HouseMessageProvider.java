/*
 * Shows a custom house listing message as a card in the chat. newView inflates the card and caches
 * its text views and root in a HouseViewHolder tag. bindView fills the name, unit price, total
 * price, layout and area text, and a link label. It also gives the root a white, bordered, rounded
 * background whose square corner depends on direction. The same layout and area text also feeds
 * the conversation list summary. Click and long click forward to public methods that are empty
 * here, leaving them for subclasses to override.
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
import com.dalretec.doctor.im.message.HouseMessage;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.shape.ShapeBuilder;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = HouseMessage.class)
public class HouseMessageProvider extends IContainerItemProvider.MessageProvider<HouseMessage> {

    @Override
    public void bindView(View view, int i, HouseMessage message, UIMessage uiMessage) {
        bindHouseView(view, i, message, uiMessage);
    }

    @Override
    public Spannable getContentSummary(HouseMessage houseCardMessage) {
        return buildSummary(houseCardMessage);
    }

    @Override
    public void onItemClick(View view, int i, HouseMessage houseCardMessage, UIMessage uiMessage) {
        onHouseClick(view, i, houseCardMessage, uiMessage);
    }

    @Override
    public void onItemLongClick(View view, int i, HouseMessage houseCardMessage, UIMessage uiMessage) {
        onHouseLongClick(view, i, houseCardMessage, uiMessage);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(ImResources.Layout.message_house_lay, null);
        HouseViewHolder holder = new HouseViewHolder();
        holder.name = (TextView) view.findViewById(ImResources.Id.txt_name);
        holder.unitPrice = (TextView) view.findViewById(ImResources.Id.txt_unit_price);
        holder.totalPrice = (TextView) view.findViewById(ImResources.Id.txt_total_price);
        holder.room = (TextView) view.findViewById(ImResources.Id.txt_room);
        holder.look = (TextView) view.findViewById(ImResources.Id.txt_look);
        holder.root= view;
        view.setTag(holder);
        return view;
    }

    public void bindHouseView(View view, int i, HouseMessage content, UIMessage message) {
        // Requires a view made by newView, since the holder comes from its tag.
        HouseViewHolder holder = (HouseViewHolder)view.getTag();
        MethodCompat.setBackground(holder.root, createBackground(view.getContext(), message.getMessageDirection()));
        holder.name.setText(content.getHouseName());
        holder.unitPrice.setText(String.valueOf(content.getUnitPrice()));
        // The total is shown divided by 10000, so a total of 2500000 shows 250.
        holder.totalPrice.setText(String.valueOf(content.getTotalPrice() / 10000));
        holder.room.setText(buildAreaText(content));
        // pubType 0 selects the first label; any other value selects the second.
        holder.look.setText(content.getPubType() == 0 ? "查看房源>" : "查看优质房源>");
    }

    private Drawable createBackground(Context context, Message.MessageDirection direction) {

        ShapeBuilder shapeBuilder = new ShapeBuilder();
        // The card uses a white fill with a 0.5dp stroke; both directions share these colours, and
        // only the position of the zero radius changes.
        shapeBuilder.setColor(MethodCompat.getColor(context, ImResources.Color2.color_WHITE))
                .setStroke(DisplayUtils.dip2px(context, 0.5f), MethodCompat.getColor(context, ImResources.Color2.color_FD5056));
        if (direction == Message.MessageDirection.SEND) {
            shapeBuilder.setCornerRadii(getRadius(context), 0, getRadius(context), getRadius(context));
        } else {
            shapeBuilder.setCornerRadii(0, getRadius(context), getRadius(context), getRadius(context));
        }
        return shapeBuilder.build();
    }

    private String buildAreaText(HouseMessage content) {
        String string;
        // houseType 1 uses a fixed prefix with the raw area value; any other type lists rooms and
        // living rooms and formats the area through StringUtils, so 3 rooms and 2 living rooms
        // give "3室2厅|" followed by the formatted area and "平".
        if (content.getHouseType() == 1) {
            string = "别墅|"+content.getArea()+"平";
        } else {
            String room = content.getRooms() + "室";
            String hall = content.getLivingRooms() + "厅";
            String area = StringUtils.formatDecimalStrWhitoutZore(content.getArea()) + "平";
            string = room + hall + "|" + area;
        }
        return string;
    }

    private int getRadius(Context context) {
        return context.getResources().getDimensionPixelOffset(ImResources.Dimen.size_message_radiu);
    }

    class HouseViewHolder {
        View root;
        TextView name;
        TextView unitPrice;
        TextView totalPrice;
        TextView room;
        TextView look;
    }

    public Spannable buildSummary(HouseMessage houseCardMessage) {
        // The summary is the house name followed by the area text in square brackets, with no
        // styling spans applied.
        CharSequence text = houseCardMessage.getHouseName()+"["+buildAreaText(houseCardMessage)+"]";
        Spannable sp = new SpannableString(text);
        return sp;
    }

    /**
     * Empty by default; override to handle taps on the card.
     */
    public void onHouseClick(View view, int i, HouseMessage houseCardMessage, UIMessage uiMessage) {

    }

    /**
     * Empty by default; override to handle long presses on the card.
     */
    public void onHouseLongClick(View view, int i, HouseMessage houseCardMessage, UIMessage uiMessage) {

    }
}
