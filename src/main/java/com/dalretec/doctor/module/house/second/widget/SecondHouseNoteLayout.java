/*
 * Lists community notes in a vertical RecyclerView and opens a note's detail screen on tap. init
 * inflates layout_house_note, hides the view and gives the list a LinearLayoutManager. setData
 * then either installs a new adapter over the given list and shows the card, or hides the card
 * when the list is empty. The inner adapter binds each note into a reused holder, and a tap
 * launches DrDetailActivity with that note's id.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.dr.detail.DrDetailActivity;
import com.dalretec.doctor.module.house.second.bean.VillageScoreModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.util.List;

/*
小区笔记
 */
public class SecondHouseNoteLayout extends DRFrameLayout{
    /**
     * Found in initView, so it stays null until init has run; setData depends on it.
     */
    RecyclerView layout_article_list;

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(mContext).inflate(R.layout.layout_house_note, this);
        initView();
    }

    private void initView() {
        // The card is hidden from the start and appears only once setData receives notes.
        setVisibility(GONE);
        layout_article_list = (RecyclerView) findViewById(R.id.layout_article_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        layout_article_list.setLayoutManager(manager);
    }

    public void setData(List<VillageScoreModel.HouseNote> houseNotes) {
        if (!ArrayUtils.isEmptyList(houseNotes)){
            // Each call builds a new adapter instead of updating the old one. The adapter keeps
            // the caller's list reference as it is.
            layout_article_list.setAdapter(new ArticleListAdapter(mContext, houseNotes));
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
    }

    /**
     * Looks up the row views of layout_dr_list_article once per holder, so each bind only sets
     * values.
     */
    private class ArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView authorView;
        public TextView countView;
        public DRImageView imageView;
        public View divider;
        public LinearLayout container;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            imageView = (DRImageView) itemView.findViewById(R.id.iv_image);
            divider = itemView.findViewById(R.id.line);
            container = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

    private class ArticleListAdapter extends RecyclerView.Adapter<ArticleViewHolder> {
        /**
         * The list being shown; getItemCount and onBindViewHolder index into it directly.
         */
        private List<VillageScoreModel.HouseNote> houses;

        public ArticleListAdapter(Context context, List<VillageScoreModel.HouseNote> houses) {
            this.houses = houses;
        }

        /**
         * Uses the position captured at bind time and passes the note's id with 0 to the detail
         * screen.
         */
        private void openNote(int position) {
            if (houses != null) {
                DrDetailActivity.launchActivity(mContext, houses.get(position).getId(), 0);
            }
        }

        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_dr_list_article, parent, false));
        }

        @Override
        public void onBindViewHolder(ArticleViewHolder holder, final int position) {
            VillageScoreModel.HouseNote houseNote = houses.get(position);
            holder.titleView.setText(RabbitStringUtils.getNoNullString(houseNote.getTitle()));
            holder.timeView.setText(RabbitStringUtils.getNoNullString(houseNote.getPublishDate()));
            holder.authorView.setText(RabbitStringUtils.getNoNullString(houseNote.getAuthorName()));
            holder.countView.setText(RabbitStringUtils.getNotNullInteger(houseNote.getBrowseCount()));
            // The placeholder and failure image are the same drawable, so an empty or failing
            // picUrl shows the default artwork.
            DRImageLoader.make(holder.imageView, RabbitStringUtils.getNoNullString(houseNote.getPicUrl()))
                    .placeholder(R.mipmap.default_article_item)
                    .failureImage(R.mipmap.default_article_item)
                    .show();
            // The first row's divider is INVISIBLE rather than GONE, so it keeps its space and
            // every row keeps the same height.
            holder.divider.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
            // A new listener is set on every bind, capturing that bind's final position.
            holder.container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    openNote(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return houses.size();
        }
    }

    /**
     * Constructors only delegate; setup happens in the init override.
     */
    public SecondHouseNoteLayout(Context context) {
        super(context);
    }

    public SecondHouseNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseNoteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
