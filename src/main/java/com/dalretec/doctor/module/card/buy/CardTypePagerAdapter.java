/*
 * Supplies one page per card type to a ViewPager. Each page is an inflated card image, sized to a
 * 2:1 box and loaded from the card's image URL. The view itself serves as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view from the container.
 */
package com.dalretec.doctor.module.card.buy;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.card.buy.model.CardTypeListModel;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

public class CardTypePagerAdapter extends PagerAdapter {
    /**
     * The list is kept by reference, so getCount follows the caller's list; changing it requires
     * notifyDataSetChanged.
     */
    private final List<CardTypeListModel.CardModel> cardModels;
    private final Context context;

    public CardTypePagerAdapter(Context context, List<CardTypeListModel.CardModel> list) {
        cardModels = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cardModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_type, container, false);
        DRImageView imageView = (DRImageView) view.findViewById(R.id.iv_card);

        int width = DisplayUtils.dip2px(context, 300);
        // The height is half the width by integer division, so a 901 px width gives a 450 px
        // height. This 2:1 box matches the aspect ratio used on the success screen.
        int height = width / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        imageView.setLayoutParams(params);

        DRImageLoader.make(imageView, cardModels.get(position)
                .getCardImgUrl())
                .placeholder(R.mipmap.bg_card)
                .error(R.mipmap.bg_card)
                .load();
        // The page must be added to the container here, since the pager only keeps the returned
        // key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
