/*
 * Shows a vertical list of article items, one DrArticleItemLayout per DrArticleModel, and hides
 * itself when the list is empty. Each item gets a click callback that only records tracking event
 * 1825.
 */
package com.dalretec.doctor.module.house.plate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.widget.DrArticleItemLayout;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

/**
 * 楼盘头条
 */
public class PlateNewsLayout extends DRFrameLayout {
    private LinearLayout llPlateNews;

    public PlateNewsLayout(Context context) {
        super(context);
    }

    public PlateNewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateNewsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_plate_news, this);
        initView();

    }

    private void initView() {
        llPlateNews = (LinearLayout) findViewById(R.id.ll_plate_news);
    }

    public void setData(List<DrArticleModel> list) {
        // An empty list only hides the view; items added by earlier calls stay inside llPlateNews.
        if (ArrayUtils.isEmptyList(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                DrArticleItemLayout itemLayout = new DrArticleItemLayout(mContext);
                DrArticleModel itemData = list.get(i);
                // Every item after the first is marked to show its line, so the first item has
                // none. The flag is set on the model before setData passes it to the item.
                itemData.setShowLine(i > 0);
                itemLayout.setData(itemData);
                llPlateNews.addView(itemLayout);
                itemLayout.setClickCallback(new ItemClickCallback<DrArticleModel>() {
                    @Override
                    public void onItemClick(DrArticleModel data) {
                        DRTrack.track(1825);
                    }
                });
            }

        }
    }
}
