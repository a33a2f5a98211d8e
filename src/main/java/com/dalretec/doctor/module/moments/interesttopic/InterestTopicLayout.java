/*
 * View for picking interest topics. inflateView builds a white container holding an optional
 * title, a scrolling vertical topic list and a confirm button. setInterestTopicModelList then adds
 * one bound row per topic and seeds selectedTopics from each model's selected flag. A row click
 * flips that flag on the model itself and adds the model to selectedTopics or removes it, and
 * confirm passes that same list to the Callback. The type fixed at construction decides only
 * whether the title row appears.
 */
package com.dalretec.doctor.module.moments.interesttopic;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.FragmentInterestTopicBinding;
import com.dalretec.doctor.databinding.LayoutInterestTopicBinding;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

/**
 * 感兴趣专题选择：逐行列出专题，点击选中或取消，点“确定”把已选专题交给Callback
 */
public class InterestTopicLayout extends FrameLayout {
    /**
     * 动态页首次打开时覆盖在列表上的选择
     */
    public static final int TYPE_MOMENT_FIRST_OPEN = 0;
    /**
     * 专题定制页
     */
    public static final int TYPE_TOPIC_SETTING = 1;

    private final int type;
    private LinearLayout topicListLayout;
    /**
     * onTopicsSelected receives this live list, not a copy, so later row clicks keep changing what
     * the receiver holds.
     */
    private final ObservableList<InterestTopicModel> selectedTopics = new ObservableArrayList<>();
    private Callback callback;

    public InterestTopicLayout(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * 创建界面，需在setInterestTopicModelList之前调用
     */
    public void inflateView() {
        // Attaching to this FrameLayout makes the inflated layout its direct child.
        FragmentInterestTopicBinding binding = FragmentInterestTopicBinding.inflate(LayoutInflater.from(getContext()), this, true);
        LinearLayout container = binding.topicContainer;
        container.setBackgroundResource(R.color.color_white);
        int padding = DisplayUtils.dip2px(getContext(), 12);

        if (type == TYPE_MOMENT_FIRST_OPEN) {
            TextView titleView = new TextView(getContext());
            titleView.setPadding(padding, padding, padding, padding);
            titleView.setTextSize(17);
            titleView.setText("选择你感兴趣的专题");
            container.addView(titleView);
        }

        ScrollView scrollView = new ScrollView(getContext());
        topicListLayout = new LinearLayout(getContext());
        topicListLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(topicListLayout);
        // Weight 1 with zero height lets the list take the space between the title and the confirm
        // button, so the button stays visible however many topics there are.
        container.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView confirmView = new TextView(getContext());
        confirmView.setPadding(padding, padding, padding, padding);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setBackgroundResource(R.color.color_FD5056);
        confirmView.setTextColor(getResources().getColor(R.color.color_white));
        confirmView.setText("确定");
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without a callback, a confirm tap does nothing.
                if (callback != null) {
                    callback.onTopicsSelected(selectedTopics);
                }
            }
        });
        container.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 已选（selected为true）的专题一开始就是选中状态
     */
    public void setInterestTopicModelList(List<InterestTopicModel> topics) {
        // Clearing the rows and the selection first makes each call replace the previous list; a
        // null list leaves both empty.
        topicListLayout.removeAllViews();
        selectedTopics.clear();
        if (topics == null) {
            return;
        }
        for (final InterestTopicModel topic : topics) {
            final LayoutInterestTopicBinding itemBinding = LayoutInterestTopicBinding.inflate(LayoutInflater.from(getContext()), topicListLayout, true);
            // This picker does not use the row layout's flowLayout, so it is hidden.
            itemBinding.flowLayout.setVisibility(GONE);
            itemBinding.setTopic(topic.name);
            itemBinding.setSelected(topic.selected);
            if (topic.selected) {
                selectedTopics.add(topic);
            }
            itemBinding.setClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // This changes the caller's model, so the topics passed in reflect the user's
                    // choice. For example, a topic loaded as selected and tapped once ends up
                    // unselected and leaves selectedTopics.
                    topic.selected = !topic.selected;
                    if (topic.selected) {
                        selectedTopics.add(topic);
                    } else {
                        selectedTopics.remove(topic);
                    }
                    itemBinding.setSelected(topic.selected);
                }
            });
            // Applies the name and selected state to the row now rather than at the next frame.
            itemBinding.executePendingBindings();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * 点击确定
         *
         * @param selectedTopics 已选的专题
         */
        void onTopicsSelected(ObservableList<InterestTopicModel> selectedTopics);
    }
}
