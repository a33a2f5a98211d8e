/*
 * Bottom input dialog for commenting on one article: it opens the soft keyboard once laid out,
 * validates the text, checks login, posts the comment and reports the outcome to its listener. On
 * success it clears the text, passes the trimmed content to the listener and dismisses. On failure
 * the dialog stays open with the text kept. Tapping the dimmed background closes it.
 */
package com.dalretec.doctor.module.dr.comment.write;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.SoftkeywordUtils;
import com.dalretec.doctor.utils.ToastUtils;

/**
 * 文章写评论的输入框，显示前需调用setArticleId
 */
public class DrCommentInputDialog extends BaseDialogFragment {
    /**
     * 评论人类型：客户
     */
    private static final int USER_TYPE_CUSTOMER = 1;

    private TextView sendText;
    private EditText inputText;
    private CommentSubmitListener listener;
    /**
     * Must be set through setArticleId before sending; it defaults to 0.
     */
    private int articleId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dr_comment_input;
    }

    @Override
    protected void initView(View view) {
        sendText = (TextView) view.findViewById(R.id.tv_send);
        inputText = (EditText) view.findViewById(R.id.et_input);
        // Posted so the keyboard request runs after the view is attached and can take focus.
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
        // 点击输入区域不关闭
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // bgView comes from BaseDialogFragment; a tap on it closes the dialog.
        bgView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissDialog();
            }
        });
    }

    private void sendComment() {
        // Leading and trailing spaces are removed, so input of only spaces counts as empty.
        final String content = inputText.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtils.showShortToast("请输入评论内容");
            return;
        }
        // Checked after the content check, so empty input gets the content message even when
        // logged out; logged-out users go to login and nothing is sent.
        if (!UserManager.getInstance().isUserLogin()) {
            ToastUtils.showShortToast("请先登录");
            LoginActivity.goToPage(getActivity());
            return;
        }
        showLoading();
        // Sends the user id from getUserId2 with commenter type 1.
        DrController.addArticleComment(articleId, UserManager.getInstance().getUserId2(), USER_TYPE_CUSTOMER, content, String.class)
                .subscribe(new DataCallback2<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        ToastUtils.showShortToast("评论成功");
                        // Cleared so the reused dialog opens empty next time.
                        inputText.setText("");
                        if (listener != null) {
                            // Passes the submitted text, not the server response.
                            listener.onSuccess(content);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        // 失败时保留输入框，便于重新发送
                        hideLoading();
                        ToastUtils.showShortToast(message);
                        if (listener != null) {
                            listener.onError(message, errorCode);
                        }
                    }
                });
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    public interface CommentSubmitListener {
        /**
         * @param response 提交的评论内容
         */
        void onSuccess(String response);

        void onError(String message, int errorCode);
    }
}
