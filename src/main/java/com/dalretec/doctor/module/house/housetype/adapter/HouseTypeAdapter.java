/*
 * Shows house-type items as recycler rows, each with the room name and status, the layout type
 * with its rounded area, a price range and an image. Each holder receives the adapter's
 * checkListener when it is created. A row click passes that row's model to the listener if one is
 * set. Otherwise it opens HouseTypeActivity with the adapter's sourceFrom and sourceId and the
 * model's room id.
 */
package com.dalretec.doctor.module.house.housetype.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.house.business.HouseLogic;
import com.dalretec.doctor.module.house.housetype.HouseTypeActivity;
import com.dalretec.doctor.module.house.housetype.model.HouseTypeModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.MathUtil;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;

/**
 * 户型列表适配器
 */
public class HouseTypeAdapter extends BaseRecyclerAdapter<HouseTypeModel> {

    /**
     * sourceFrom and sourceId are not read anywhere else here; they are passed unchanged to
     * HouseTypeActivity when a row is clicked and no check listener is set.
     */
    private int sourceFrom; //来源
    private int sourceId;
    /**
     * Read only in onCreateViewHolder, so it must be assigned before rows are created; holders
     * built earlier keep the value the field had at their creation.
     */
    public BaseViewHolder.ModelCheckListener<HouseTypeModel> checkListener;
    public HouseTypeAdapter(Context context, List<HouseTypeModel> dataList, int sourceFrom, int sourceId) {
        super(context, dataList);
        this.sourceFrom = sourceFrom;
        this.sourceId = sourceId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new HouseTypeViewHolder(context, parent, R.layout.item_house_type);
        holder.setModelCheckListener(checkListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HouseTypeViewHolder newHolder = (HouseTypeViewHolder) holder;
        // The cast holds because onCreateViewHolder here only ever creates HouseTypeViewHolder.
        newHolder.bindData(dataList.get(position), position);
    }

    private class HouseTypeViewHolder extends BaseViewHolder<HouseTypeModel> implements BaseViewHolder.OnItemClickListener {

        private DRImageView imageView;
        private TextView titleView;
        private TextView basicInfoView;
        private TextView priceView;

        public HouseTypeViewHolder(Context context, ViewGroup parent, int layoutResId) {
            super(context, parent, layoutResId);
        }

        @Override
        public void initView2(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            basicInfoView = (TextView) itemView.findViewById(R.id.tv_basic_info);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            imageView = (DRImageView) itemView.findViewById(R.id.iv_house_type);
            // The holder handles its own clicks through onItemClick, which uses the model stored
            // by bindData.
            setItemClickListener(this);
        }

        @Override
        public void bindData(HouseTypeModel data, int position) {
            // A null item returns before touching the views or model, so a recycled holder keeps
            // the text and model of the row it showed before.
            if (data == null) {
                return;
            }
            this.model = data;
            // An empty status description gives just the room name; otherwise the name and status
            // are joined with a long dash.
            titleView.setText(data.getRoomName() + (StringUtils.isEmpty(data.getStatusDesc()) ? "" : "—" + data.getStatusDesc()));
            String type = HouseLogic.removeKitchen(data.getTypeDesc());
            Float area = MathUtil.parseFloat(data.getArea());
            // Area appears only when parsing yields a value above zero, rounded half up by adding
            // 0.5 and truncating: 89.6 becomes 90.1, then 90, shown as " 90㎡" after the type.
            basicInfoView.setText((type == null ? "" : type) + (area != null && !(area.floatValue() <= 0) ? " " + ((int) (area.floatValue() + 0.5F)) + "㎡" : ""));
            if (StringUtils.isEmpty(data.getPriceSegment())) {
                priceView.setText("价格暂无");
            } else {
                priceView.setText(data.getPriceSegment());
            }
            // The default image is requested for while loading and the collecting icon if the load
            // fails.
            DRImageLoader.make(imageView, data.getImage())
                    .defaultImage(R.mipmap.default_article_item).failureImage(R.mipmap.icon_house_room_collecting).show();
        }

        @Override
        public void onItemClick(int position, View itemLayout) {
            // model stays null until bindData has received a non-null item, so clicks before that
            // do nothing.
            if (model != null) {
                if(modelCheckListener != null){
                    modelCheckListener.onCheckModel(model);
                }else {
                    //点击某个房型
                    HouseTypeActivity.launchActivity(itemLayout.getContext(), sourceFrom, sourceId, model.getRoomId());
                }
            }
        }
    }
}
