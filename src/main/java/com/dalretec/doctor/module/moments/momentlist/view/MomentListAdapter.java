/*
 * Drives the moments feed: each MomentModelDB row is drawn by one of six binding-backed holders,
 * chosen by its momentType, and those holders call back into this adapter for user actions. The
 * actions send tracking events, call the moment, share and call controllers, and show or hide the
 * hosting BaseActivity's loading indicator around each request. Comment browsing keeps one open
 * row in selectedPosition and one reused input dialog. Favorite and comment results are not
 * applied to the list directly; they are posted as MomentChangeEvent on EventBus for the list
 * fragment to apply and redraw. The context must be a BaseActivity, because it is cast to one
 * throughout.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutMomentArticleBinding;
import com.dalretec.doctor.databinding.LayoutMomentBargainBinding;
import com.dalretec.doctor.databinding.LayoutMomentDealBinding;
import com.dalretec.doctor.databinding.LayoutMomentEstateBinding;
import com.dalretec.doctor.databinding.LayoutMomentNewStoreBinding;
import com.dalretec.doctor.databinding.LayoutMomentQuestionBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.moments.momentlist.event.MomentChangeEvent;
import com.dalretec.doctor.module.moments.momentlist.model.CommentModel;
import com.dalretec.doctor.module.moments.momentlist.model.MomentFavoriteModel;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.view.holder.MomentArticleHolder;
import com.dalretec.doctor.module.moments.momentlist.view.holder.MomentBargainHolder;
import com.dalretec.doctor.module.moments.momentlist.view.holder.MomentDealHolder;
import com.dalretec.doctor.module.moments.momentlist.view.holder.MomentEstateHolder;
import com.dalretec.doctor.module.moments.momentlist.view.holder.MomentNewStoreHolder;
import com.dalretec.doctor.module.moments.momentlist.view.holder.MomentQuestionHolder;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.net.controller.MomentController;
import com.dalretec.doctor.net.controller.ShareController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The holders receive this adapter as both the action listener and the item-click listener.
 */
public class MomentListAdapter extends BaseRecyclerAdapter<MomentModelDB> implements MomentActionListener, BaseViewHolder.OnItemClickListener {

    private Context context;
    /**
     * Index of the row whose bottom area is open for comments, or -1 when none is open.
     */
    private int selectedPosition = -1;
    /**
     * Created on first use and then reused for every row; only its moment id changes between rows.
     */
    private MomentCommentInputDialog commentDialog;

    public MomentListAdapter(Context context, List<MomentModelDB> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's momentType is used directly as the view type, so the type codes below match
        // the momentType values.
        MomentModelDB model = getData2().get(position);
        return model.momentType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 1 to 6 map to bargain, estate, new store, deal, article and question layouts.
        BaseViewHolder<MomentModelDB> viewHolder = null;
        switch (viewType) {
            case 1:
                LayoutMomentBargainBinding bargainBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_moment_bargain, parent, false);
                viewHolder = new MomentBargainHolder(parent, bargainBinding, this);
                break;
            case 2:
                LayoutMomentEstateBinding estateBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_moment_estate, parent, false);
                viewHolder = new MomentEstateHolder(parent, estateBinding, this);
                break;
            case 3:
                LayoutMomentNewStoreBinding newStoreBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_moment_new_store, parent, false);
                viewHolder = new MomentNewStoreHolder(parent, newStoreBinding, this);
                break;
            case 4:
                LayoutMomentDealBinding dealBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_moment_deal, parent, false);
                viewHolder = new MomentDealHolder(parent, dealBinding, this);
                break;
            case 5:
                LayoutMomentArticleBinding articleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_moment_article, parent, false);
                viewHolder = new MomentArticleHolder(parent, articleBinding, this);
                break;
            case 6:
                LayoutMomentQuestionBinding questionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_moment_question, parent, false);
                viewHolder = new MomentQuestionHolder(parent, questionBinding, this);
                break;
        }
        // Types outside 1 to 6 leave this null and get an empty row.
        if (viewHolder == null) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder rows made for unknown types are not BaseViewHolders, so they get no
        // binding.
        if (holder instanceof BaseViewHolder) {
            MomentModelDB model = dataList.get(position);
            // Only the first row hides its divider. For example, row 0 gets showItemDivide false
            // and row 3 gets true. The flag is set again on every bind because rows move when the
            // list changes.
            if (position == 0) {
                model.showItemDivide = false;
            } else {
                model.showItemDivide = true;
            }
            ((BaseViewHolder) holder).bindData(dataList.get(position), position);
        }
    }

    /**
     * Row clicks are accepted but have no effect.
     */
    @Override
    public void onItemClick(int position, View view) {
    }

    @Override
    public void onArticleClick(int position) {
        // Negative or stale positions from a holder are ignored.
        if (position >= 0 && getData2().size() > position) {
            MomentModelDB model = getData2().get(position);
            Map<String, Object> data = new HashMap<>();
            // A row whose head is verified is tracked as module 7 whatever its type. For example,
            // a type 6 row with a verified head sends moduleId 7, and the same row unverified
            // sends 6.
            if (model.headModel != null && Boolean.TRUE.equals(model.headModel.getVerified())) {
                data.put("moduleId", 7);
            } else {
                data.put("moduleId", model.momentType);
            }
            DRTrack.track(5115, data);
            // Comments are fetched only when the row has none yet. Once loaded they stay on the
            // model, so a later tap opens the dialog without a request.
            if (ArrayUtils.isEmptyList(model.bottomModel.getComments())) {
                ((BaseActivity) context).showDefaultLoading();
                MomentController.listComments(model.momentId).subscribe(new DataCallback2<CommentModel>() {
                    @Override
                    public void onError(String msg, int status) {
                        ((BaseActivity) context).hideLoading();
                        ToastUtils.showShortToast("请点击重试");
                    }

                    @Override
                    public void onSuccess(CommentModel data) {
                        ((BaseActivity) context).hideLoading();
                        // The loaded comments are stored on the model before the redraw, so the
                        // rebound row shows them.
                        model.bottomModel.setComments(data.getList());
                        notifyItemChanged(position);
                        // Selection happens only after a successful load. On error the row stays
                        // closed and a toast is shown.
                        selectComment(position);
                    }
                });
            } else {
                selectComment(position);
            }
        }
    }

    @Override
    public void onEstateClick(int position) {
        // Closes the comment area of this row and clears the selection. Note that it resets
        // selectedPosition even if another row was the open one.
        if (position >= 0 && getData2().size() > position) {
            MomentModelDB model = getData2().get(position);
            model.bottomModel.setShowBottom(false);
            notifyItemChanged(position);
            selectedPosition = -1;
        }
    }

    @Override
    public void onDealClick(final int position) {
        // Only the upper bound is checked here; the position is used as given by the holder.
        if (getData2().size() > position) {
            final MomentModelDB model = getData2().get(position);
            ((BaseActivity) context).showDefaultLoading();
            Map<String, Object> data = new HashMap<>();
            data.put("momentId", model.momentId);
            DRTrack.track(5113, data);
            // isExpanded decides the request. An expanded row sends 0, and any other row sends 1.
            MomentController.updateFavorite(model.momentId,model.bottomModel.isExpanded() ? 0 : 1).subscribe(new DataCallback2<MomentFavoriteModel>() {
                @Override
                public void onError(String msg, int status) {
                    ((BaseActivity) context).hideLoading();
                    ToastUtils.showShortToast("请点击重试");
                }

                @Override
                public void onSuccess(MomentFavoriteModel data) {
                    ((BaseActivity) context).hideLoading();
                    // The event type comes from the state before the fragment applies it: an
                    // expanded row posts 5 and any other row posts 4. The fragment then flips
                    // isExpanded and changes the comment count by one.
                    EventBus.getDefault().post(new MomentChangeEvent(model, model.bottomModel.isExpanded() ? 5 : 4));
                }
            });
        }
    }

    @Override
    public void onCommentClick(int position) {
    }

    @Override
    public void onQuestionClick(int position) {
        // The question action on a row starts the share flow for that row, whatever its type.
        if (position >= 0 && getData2().size() > position) {
            shareMoment(position);
        }
    }

    @Override
    public void onBargainClick(int position) {
        // The tracking event 5116 is sent for any row. The call below also needs type 1 and
        // bargain data.
        if (getData2().size() > position) {
            MomentModelDB model = getData2().get(position);
            Map<String, Object> data = new HashMap<>();
            // The mobile is tracked only when the row has bargain data.
            if (model.contentModel.bargainModel != null) {
                data.put("mobile", model.contentModel.bargainModel.getMobile());
            }
            DRTrack.track(5116, data);
            if (model.momentType == 1 && model.contentModel.bargainModel != null) {
                makeCall(model.contentModel.bargainModel.getMobile(), model.contentModel.bargainModel.getAgentId(), model.contentModel.bargainModel.getEstateId(), model.contentModel.bargainModel.getEstateType());
            }
        }
    }

    /**
     * An empty phone only shows a toast. Otherwise the call dialog is configured with call type 1
     * and the bargain's fields, in the setter order shown, and then shown.
     */
    private void makeCall(String phone, int agentId, String estateId, int estateType) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("号码错误");
        } else {
            CallPhoneDialog.CallConfigBuilder builder = new CallPhoneDialog.CallConfigBuilder(context);
            builder.setCallType(1);
            builder.setDoctorId(phone);
            builder.setSceneId(agentId);
            builder.setSourceId(estateType);
            builder.setPatientId(estateId);
            builder.show();
        }
    }

    /**
     * Keeps a single open row: the row selected before is closed and redrawn first, then the new
     * row is opened and redrawn, and then the input dialog is shown for its moment.
     */
    private void selectComment(int position) {
        // The range check skips -1 and any old index that no longer fits the current list.
        if (selectedPosition >= 0 && selectedPosition < getData2().size()) {
            getData2().get(selectedPosition).bottomModel.setShowBottom(false);
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        getData2().get(position).bottomModel.setShowBottom(true);
        notifyItemChanged(selectedPosition);
        showCommentDialog(((MomentModelDB) getData2().get(position)).momentId, position);
    }

    /**
     * On first use the dialog is built with its callback. Later calls only change the moment id,
     * so the callback stays the one built the first time.
     */
    private void showCommentDialog(int momentId, int position) {
        if (commentDialog == null) {
            commentDialog = new MomentCommentInputDialog();
            commentDialog.setMomentId(momentId);
            commentDialog.setCallback(new MomentCommentInputDialog.CommentCallback() {
                @Override
                public void onSuccess(String content) {
                    ((BaseActivity) context).hideLoading();
                    // The callback reads selectedPosition when the comment succeeds, not the
                    // position passed when the dialog was first built. It therefore adds the
                    // comment to whichever row is open at that moment.
                    if (selectedPosition != -1) {
                        MomentModelDB model = getData2().get(selectedPosition);
                        List<CommentModel.CommentBean> commentBeanList = model.bottomModel.getComments();
                        CommentModel.CommentBean commentBean = new CommentModel.CommentBean();
                        DRUser user = UserManager.getInstance().getUser();
                        commentBean.setReviewerName(user.getNickname());
                        commentBean.setHeadUrl(user.getAvatarUrl());
                        commentBean.setContent(content);
                        commentBean.setPublishTime("刚刚");
                        // The new comment is built locally from the current user's nickname and
                        // avatar and is put at index 0, so it shows first without a reload.
                        commentBeanList.add(0, commentBean);
                        // Change type 3 lets the fragment replace or reset the matching row and
                        // redraw it.
                        EventBus.getDefault().post(new MomentChangeEvent(model, 3));
                    }
                }

                @Override
                public void onError(String msg, int status) {

                }
            });
        } else {
            commentDialog.setMomentId(momentId);
        }
        // isAdded keeps a second tap from showing the same fragment instance twice while it is
        // already on screen.
        if (!commentDialog.isAdded()) {
            FragmentTransaction transaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            commentDialog.show(transaction, "commentInput");
        }
    }

    /**
     * The loading indicator is shown once before the switch. Every branch must hide it: the
     * branches without the needed content model hide it at once, and the request branches hide it
     * in both callbacks.
     */
    private void shareMoment(int position) {
        if (getData2().size() > position) {
            MomentModelDB model = getData2().get(position);
            if (model != null && model.contentModel != null) {
                ((BaseActivity) context).showDefaultLoading();
                // Each type fetches share info from its own endpoint, using the ids from the
                // matching content model.
                switch (model.momentType) {
                    case 5:
                        if (model.contentModel.articleModel != null) {
                            ShareController.articleShareInfo(model.contentModel.articleModel.getArticleId(), ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
                                @Override
                                public void onError(String msg, int status) {
                                    ((BaseActivity) context).hideLoading();
                                    ToastUtils.showShortToast("请点击重试");
                                }

                                @Override
                                public void onSuccess(ShareModel data) {
                                    ((BaseActivity) context).hideLoading();
                                    // Every successful share opens ShareActivity with request code
                                    // 10000 and tags the data with click event 5114.
                                    data.shareClickEvent = 5114;
                                    ShareActivity.goToPage(context, data, 10000);
                                }
                            });
                        } else {
                            ((BaseActivity) context).hideLoading();
                        }
                        break;
                    case 6:
                        if (model.contentModel.questionModel != null) {
                            ShareController.answerShareInfo(model.contentModel.questionModel.getQuestionId(), ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
                                @Override
                                public void onError(String msg, int status) {
                                    ((BaseActivity) context).hideLoading();
                                    ToastUtils.showShortToast("请点击重试");
                                }

                                @Override
                                public void onSuccess(ShareModel data) {
                                    ((BaseActivity) context).hideLoading();
                                    data.shareClickEvent = 5114;
                                    ShareActivity.goToPage(context, data, 10000);
                                }
                            });
                        } else {
                            ((BaseActivity) context).hideLoading();
                        }
                        break;
                    case 1:
                        if (model.contentModel.bargainModel != null) {
                            ShareController.houseDealShareInfo(model.contentModel.bargainModel.getHouseId(), model.contentModel.bargainModel.getCityId(), ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
                                @Override
                                public void onError(String msg, int status) {
                                    ((BaseActivity) context).hideLoading();
                                    // For bargain rows the toast and the share page depend on the
                                    // context being MainActivity. The loading indicator is hidden
                                    // in either case.
                                    if (context instanceof MainActivity) {
                                        ToastUtils.showShortToast("请点击重试");
                                    }
                                }

                                @Override
                                public void onSuccess(ShareModel data) {
                                    ((BaseActivity) context).hideLoading();
                                    data.shareClickEvent = 5114;
                                    // Outside MainActivity the share info is fetched but no page
                                    // opens.
                                    if (context instanceof MainActivity) {
                                        ShareActivity.goToPage(context, data, 10000);
                                    }
                                }
                            });
                        } else {
                            ((BaseActivity) context).hideLoading();
                        }
                        break;
                    case 2:
                        if (model.contentModel.estateInfo != null) {
                            ShareController.evaluateShareInfo(model.contentModel.estateInfo.estateId, false, ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
                                @Override
                                public void onError(String msg, int status) {
                                    ((BaseActivity) context).hideLoading();
                                    ToastUtils.showShortToast("请点击重试");
                                }

                                @Override
                                public void onSuccess(ShareModel data) {
                                    ((BaseActivity) context).hideLoading();
                                    data.shareClickEvent = 5114;
                                    ShareActivity.goToPage(context, data, 10000);
                                }
                            });
                        } else {
                            ((BaseActivity) context).hideLoading();
                        }
                        break;
                    case 4:
                        if (model.contentModel.dealModel != null) {
                            ShareController.houseDealShareInfo(model.contentModel.dealModel.getHouseId(), model.contentModel.dealModel.getCityId(), ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
                                @Override
                                public void onError(String msg, int status) {
                                    ((BaseActivity) context).hideLoading();
                                    ToastUtils.showShortToast("请点击重试");
                                }

                                @Override
                                public void onSuccess(ShareModel data) {
                                    ((BaseActivity) context).hideLoading();
                                    data.shareClickEvent = 5114;
                                    ShareActivity.goToPage(context, data, 10000);
                                }
                            });
                            // a deal moment that also carries an article shares the article as well
                            if (model.contentModel.articleModel != null) {
                                // This second request runs in parallel with the deal request, so
                                // the deal row can open two share pages. Each callback hides the
                                // loading indicator on its own.
                                ShareController.articleShareInfo(model.contentModel.articleModel.getArticleId(), ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
                                    @Override
                                    public void onError(String msg, int status) {
                                        ((BaseActivity) context).hideLoading();
                                        ToastUtils.showShortToast("请点击重试");
                                    }

                                    @Override
                                    public void onSuccess(ShareModel data) {
                                        ((BaseActivity) context).hideLoading();
                                        data.shareClickEvent = 5114;
                                        ShareActivity.goToPage(context, data, 10000);
                                    }
                                });
                            }
                        } else {
                            ((BaseActivity) context).hideLoading();
                        }
                        break;
                    case 3:
                        if (model.contentModel.storeModel != null) {
                            ShareController.storeShareInfo(model.contentModel.storeModel.getStoreId(), model.contentModel.storeModel.getCityId(), ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
                                @Override
                                public void onError(String msg, int status) {
                                    ((BaseActivity) context).hideLoading();
                                    ToastUtils.showShortToast("请点击重试");
                                }

                                @Override
                                public void onSuccess(ShareModel data) {
                                    ((BaseActivity) context).hideLoading();
                                    data.shareClickEvent = 5114;
                                    ShareActivity.goToPage(context, data, 10000);
                                }
                            });
                        } else {
                            ((BaseActivity) context).hideLoading();
                        }
                        break;
                    // Types without a share flow hide the loading indicator and show a toast.
                    default:
                        ((BaseActivity) context).hideLoading();
                        ToastUtils.showShortToast("正在开发中");
                        break;
                }
            }
        }
    }
}
