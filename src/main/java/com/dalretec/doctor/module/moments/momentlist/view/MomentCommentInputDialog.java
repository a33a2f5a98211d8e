/*
 * Presents a comment entry dialog for one moment and posts the trimmed text to the server. The
 * moment id and an optional callback are set from outside before the user sends. On success the
 * callback is told, a toast is shown, loading is hidden, and the dialog closes; on error the
 * dialog stays open with the text kept. Tapping the background dismisses the dialog.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.moments.momentlist.model.MomontComment;
import com.dalretec.doctor.net.controller.MomentController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.SoftkeywordUtils;
import com.dalretec.doctor.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;

public class MomentCommentInputDialog extends BaseDialogFragment {
    private TextView sendText;
    private EditText inputText;
    private CommentCallback callback;
    /**
     * Defaults to 0 unless setMomentId is called before sending.
     */
    private int momentId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dr_comment_input;
    }

    @Override
    protected void initView(View view) {
        sendText = (TextView)view.findViewById(R.id.tv_send);
        inputText = (EditText)view.findViewById(R.id.et_input);
        // Posting defers the keyboard request until the view has been attached and laid out, so
        // the input can take focus.
        view.post(new Runnable() {
            @Override
            public void run() {
                SoftkeywordUtils.showSoftKeyboard(getActivity(), inputText);
            }
        });
        sendText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendComment();
            }
        });
        // An empty handler still consumes the click, so taps inside the panel don't fall through
        // to bgView and dismiss it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume clicks so they don't reach the background
            }
        });
        bgView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
               dismissDialog();
            }
        });
    }

    private void sendComment() {
        final String content = inputText.getText().toString().trim();
        // Length is counted after trimming; for example, "  abc  " becomes "abc", whose length is
        // 3, so it is rejected.
        if (content.length() < 5) {
            ToastUtils.showShortToast("请至少输入5个字");
            return;
        }
        activity.showDefaultLoading();
        // The loading shown just above is hidden in both callbacks.
        MomentController.saveComment(momentId, content).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<MomontComment>() {
            @Override
            public void onSuccess(MomontComment data) {
                if(callback!= null){
                    callback.onSuccess(content);
                }
                ToastUtils.showShortToast("评论成功");
                // Reads the activity field at callback time, since it may be gone once the dialog
                // is detached.
                BaseActivity activity = MomentCommentInputDialog.this.activity;
                if (activity != null) {
                    activity.hideLoading();
                }
                // Only success closes the dialog; on error the user can retry with the same text.
                dismissDialog();
            }

            @Override
            public void onError(String cbMsg, int cbCode) {
                if(callback!= null){
                    callback.onError(cbMsg, cbCode);
                }
                // Shows the server's message directly.
                ToastUtils.showShortToast(cbMsg);
                BaseActivity activity= MomentCommentInputDialog.this.activity;
                if (activity != null) {
                    activity.hideLoading();
                }

            }
        });
    }

    public void setMomentId(int momentId){
        this.momentId = momentId;
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    public interface CommentCallback{
        void onSuccess(String content);
        void onError(String errorMsg, int errorCode);
    }
}
