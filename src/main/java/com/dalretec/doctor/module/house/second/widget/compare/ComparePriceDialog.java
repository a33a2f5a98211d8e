/*
 * Shows a bottom sheet listing price comparison entries, each with a date, a unit price and an
 * agent name, plus a close icon and a tappable feedback link. The caller creates the fragment,
 * hands it the list through setModel, then calls showDialog. setModel stores the model in the
 * arguments bundle under a key, and onCreateDialog reads the same key back. Because of this,
 * setModel must run before the dialog is created, and the list is still there when the fragment is
 * recreated. The inner adapter binds each row to a ComparePriceModel through data binding.
 */
package com.dalretec.doctor.module.house.second.widget.compare;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemComparePriceDialogBinding;
import com.dalretec.doctor.databinding.LayoutComparePriceDialogBinding;
import com.dalretec.doctor.module.user.feedback.FeedbackActivity;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ComparePriceDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The key must match the one written in setModel; without setModel there are no arguments
        // to read here.
        ComparePriceListModel data = (ComparePriceListModel) getArguments().getSerializable("COMPARE_PRICE_LIST_MODEL");
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.dialog_bottom_sheet);
        LayoutComparePriceDialogBinding layoutBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.layout_compare_price_dialog, null, false);
        // Clicks from the layout go through a debounced listener; only the close icon is handled,
        // and any other id does nothing.
        layoutBinding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_close:
                        dismiss();
                        break;
                }
            }
        });
        setupFeedbackLink(layoutBinding.feedBackView);
        // When data.data is empty, setupRecyclerView sets no adapter and the list stays blank.
        setupRecyclerView(layoutBinding.recyclerView, data.data);
        dialog.setContentView(layoutBinding.getRoot());
        return dialog;
    }

    public void setModel(ComparePriceListModel data) {
        Bundle args = new Bundle();
        args.putSerializable("COMPARE_PRICE_LIST_MODEL", data);
        setArguments(args);
    }

    private void setupRecyclerView(RecyclerView recyclerView, List<ComparePriceModel> items) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        if (ObjectUtil.notEmpty(items)) {
            ComparePriceAdapter adapter = new ComparePriceAdapter(items);
            recyclerView.setAdapter(adapter);
        }
    }

    private void setupFeedbackLink(TextView view) {
        // The link runs from the first "意见" through the first "馈" inclusive, so both must appear
        // in the layout text, with "馈" after "意见". Example: if "意见" starts at index 4 and "馈" is
        // at index 7, then start is 4 and end is 8.
        String source = view.getText().toString();
        int color = ContextCompat.getColor(getContext(), R.color.app_basic_color);
        int start = source.indexOf("意见");
        int end = source.indexOf("馈") + 1;
        SpannableString spannableString = RabbitStringUtils.getColorSpan(source, color, start, end);
        // The clickable span covers the same range as the colour span, so the coloured words are
        // exactly the tappable ones.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                // Reports the click to the VdsAgent tracker before opening the feedback page.
                VdsAgent.onClick(this, widget);
                FeedbackActivity.goToPage(getContext());
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the text would only
        // be coloured.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannableString);
    }

    public void showDialog(BaseActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // This class extends DialogFragment, so the check is always false and the dialog is shown
        // through VdsAgent.showDialogFragment under the same tag.
        if (!(this instanceof DialogFragment)) {
            show(manager, "ComparePrice_TAG");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) this, manager, "ComparePrice_TAG");
        }
    }

    /**
     * Uses the list passed in by the dialog; the binding field only ever holds the most recently
     * created row.
     */
    class ComparePriceAdapter extends RecyclerView.Adapter {

        List<ComparePriceModel> items = new ArrayList<>();
        private ItemComparePriceDialogBinding binding;

        public ComparePriceAdapter(List<ComparePriceModel> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching it, so the RecyclerView adds the row
            // itself using the parent's layout params.
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_compare_price_dialog, parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // bind through the holder's own binding, recycled holders are not the last created one
            ItemComparePriceDialogBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
            // executePendingBindings applies the values at once, so a reused row never shows its
            // previous item for a frame.
            itemBinding.setComparePrice(items.get(position));
            itemBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
