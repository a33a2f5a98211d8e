/*
 * Shows the appointment list by plugging the appointment adapter and data source into
 * BaseListRecyclerFragment through its two factory hooks. It also adds a centred text message to
 * the empty view. The hooks delegate to protected newAdapter and newDataSource, so a subclass can
 * replace either part by overriding them.
 */
package com.dalretec.doctor.module.user.appoint;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.ArrayList;

public class AppointListFragment extends BaseListRecyclerFragment {
    @Override
    protected BaseDataSource onCreateDataSource() {
        return newDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return newAdapter();
    }

    public static AppointListFragment newInstance() {
        AppointListFragment fragment = new AppointListFragment();
        return fragment;
    }

    protected AppointListAdapter newAdapter() {
        // Starts with an empty raw ArrayList that the base list fills later. getActivity is the
        // context, so this must run while the fragment is attached.
        return new AppointListAdapter(getActivity(), new ArrayList());
    }

    protected AppointListDataSource newDataSource() {
        return new AppointListDataSource();
    }

    @Override
    protected void initEmptyView(RelativeLayout emptyView) {
        // The base setup runs first, and the message is then added on top.
        super.initEmptyView(emptyView);


        TextView textView = new TextView(getContext());
        // Fills the whole empty view so the gravity below centres the text both horizontally and
        // vertically.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_474747));
        // Uses sp, so the size scales with the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setText("暂无预约记录");

        emptyView.addView(textView);
    }
}
