/*
 * Maps Android layout resource ids and root-view tag strings to the generated data-binding classes
 * of one app module, and maps binding variable ids back to their names. getDataBinder switches on
 * a layout id and hands the view and binding component to the static bind method of one generated
 * class, returning null for any other id. getLayoutId turns a tag string such as
 * "layout/activity_login_0" into the layout id that getDataBinder switches on, so its result can
 * be passed straight to it. convertBrIdToString reads a fixed name table kept in a nested holder
 * class. The class keeps no instance state, so each result depends only on the arguments.
 */
package android.databinding;

import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityAppointListBinding;
import com.dalretec.doctor.databinding.ActivityAskQuestionBinding;
import com.dalretec.doctor.databinding.ActivityBigCastListBinding;
import com.dalretec.doctor.databinding.ActivityBingMobileBinding;
import com.dalretec.doctor.databinding.ActivityBuyCardBinding;
import com.dalretec.doctor.databinding.ActivityBuyCardSuccessBinding;
import com.dalretec.doctor.databinding.ActivityCardHistoryBinding;
import com.dalretec.doctor.databinding.ActivityEvaluateListBinding;
import com.dalretec.doctor.databinding.ActivityEvaluatePriceBinding;
import com.dalretec.doctor.databinding.ActivityEvaluateResultBinding;
import com.dalretec.doctor.databinding.ActivityFeedbackBinding;
import com.dalretec.doctor.databinding.ActivityFindHouseListBinding;
import com.dalretec.doctor.databinding.ActivityHouseDetailBinding;
import com.dalretec.doctor.databinding.ActivityHouseTypeBinding;
import com.dalretec.doctor.databinding.ActivityInterestTopicBinding;
import com.dalretec.doctor.databinding.ActivityLoginBinding;
import com.dalretec.doctor.databinding.ActivityMainAbroadBinding;
import com.dalretec.doctor.databinding.ActivityManagerReplyListBinding;
import com.dalretec.doctor.databinding.ActivityMessageListBinding;
import com.dalretec.doctor.databinding.ActivityRentDetailBinding;
import com.dalretec.doctor.databinding.ActivitySecondRealSaleBinding;
import com.dalretec.doctor.databinding.ActivitySelectCityBinding;
import com.dalretec.doctor.databinding.ActivityTestBinding;
import com.dalretec.doctor.databinding.ActivityUserInfoBinding;
import com.dalretec.doctor.databinding.ActivityUserMessageBinding;
import com.dalretec.doctor.databinding.BtnConfirmOvalBinding;
import com.dalretec.doctor.databinding.DialogBuyCardResultBinding;
import com.dalretec.doctor.databinding.DialogBuyCardSureBinding;
import com.dalretec.doctor.databinding.DialogDelegateSingleManagerBinding;
import com.dalretec.doctor.databinding.DialogDelegateSuccessBinding;
import com.dalretec.doctor.databinding.DialogEstateInfoBinding;
import com.dalretec.doctor.databinding.DialogEvaluateAccurateBinding;
import com.dalretec.doctor.databinding.DialogEvaluateAccurateItemBinding;
import com.dalretec.doctor.databinding.DialogInterestTopicQuestionBinding;
import com.dalretec.doctor.databinding.DialogLoginBinding;
import com.dalretec.doctor.databinding.FragmentAbroadCityBinding;
import com.dalretec.doctor.databinding.FragmentInterestTopicBinding;
import com.dalretec.doctor.databinding.FragmentMainAbroadBinding;
import com.dalretec.doctor.databinding.FragmentSelectCityBinding;
import com.dalretec.doctor.databinding.HouseDetailSummaryBinding;
import com.dalretec.doctor.databinding.HouseRemarkBinding;
import com.dalretec.doctor.databinding.HouseResourceDescriptionBinding;
import com.dalretec.doctor.databinding.HouseTypeHeadBinding;
import com.dalretec.doctor.databinding.ItemAgentInfoBinding;
import com.dalretec.doctor.databinding.ItemAppointListBinding;
import com.dalretec.doctor.databinding.ItemArrowTextViewBinding;
import com.dalretec.doctor.databinding.ItemCardHistoryBinding;
import com.dalretec.doctor.databinding.ItemCardTimeBinding;
import com.dalretec.doctor.databinding.ItemComparePriceDialogBinding;
import com.dalretec.doctor.databinding.ItemDealReferenceEvaluateBinding;
import com.dalretec.doctor.databinding.ItemEstateInfoCompanyBinding;
import com.dalretec.doctor.databinding.ItemEvaluateListBinding;
import com.dalretec.doctor.databinding.ItemFavoriteArticleBinding;
import com.dalretec.doctor.databinding.ItemFavoriteAuthorBinding;
import com.dalretec.doctor.databinding.ItemFavoriteCommunityBinding;
import com.dalretec.doctor.databinding.ItemFavoriteHouseBinding;
import com.dalretec.doctor.databinding.ItemFavoriteHouseOutlandBinding;
import com.dalretec.doctor.databinding.ItemFindHouseEstateHeaderBinding;
import com.dalretec.doctor.databinding.ItemFindHousePlateBinding;
import com.dalretec.doctor.databinding.ItemFindHousePlateHeaderBinding;
import com.dalretec.doctor.databinding.ItemFindHouseSubwayBinding;
import com.dalretec.doctor.databinding.ItemFindHouseSubwayHeaderBinding;
import com.dalretec.doctor.databinding.ItemHouseDescriptionEvaluateBinding;
import com.dalretec.doctor.databinding.ItemHouseHistoryDealTotalBinding;
import com.dalretec.doctor.databinding.ItemHouseHistoryDealUnitBinding;
import com.dalretec.doctor.databinding.ItemMainAbroadArticleListBinding;
import com.dalretec.doctor.databinding.ItemManagerReplyQuestionBinding;
import com.dalretec.doctor.databinding.ItemNearbyListBinding;
import com.dalretec.doctor.databinding.ItemResultEvaluateBinding;
import com.dalretec.doctor.databinding.ItemTitle1Binding;
import com.dalretec.doctor.databinding.LayoLayoutMomentContentNewStoreing;
import com.dalretec.doctor.databinding.LayoutAgentItemBinding;
import com.dalretec.doctor.databinding.LayoutCardTimeBinding;
import com.dalretec.doctor.databinding.LayoutComparePriceDialogBinding;
import com.dalretec.doctor.databinding.LayoutEvaluateAccurateBinding;
import com.dalretec.doctor.databinding.LayoutEvaluateAgentBinding;
import com.dalretec.doctor.databinding.LayoutEvaluateHouseDescriptionBinding;
import com.dalretec.doctor.databinding.LayoutEvaluateHouseItemBinding;
import com.dalretec.doctor.databinding.LayoutEvaluateHouseListBinding;
import com.dalretec.doctor.databinding.LayoutEvaluateTrendBinding;
import com.dalretec.doctor.databinding.LayoutFindHouseEstateHeaderBinding;
import com.dalretec.doctor.databinding.LayoutFindHousePlateHeaderBinding;
import com.dalretec.doctor.databinding.LayoutFindHouseSubwayHeaderBinding;
import com.dalretec.doctor.databinding.LayoutHomeHeaderBinding;
import com.dalretec.doctor.databinding.LayoutHouseCommentAgentManagerBinding;
import com.dalretec.doctor.databinding.LayoutInterestTopicBinding;
import com.dalretec.doctor.databinding.LayoutLoginBinding;
import com.dalretec.doctor.databinding.LayoutMainAbroadHangingHeaderBinding;
import com.dalretec.doctor.databinding.LayoutManagerInfoBinding;
import com.dalretec.doctor.databinding.LayoutManagerInfoItemBinding;
import com.dalretec.doctor.databinding.LayoutManagerReplyBinding;
import com.dalretec.doctor.databinding.LayoutMomentArticleBinding;
import com.dalretec.doctor.databinding.LayoutMomentBargainBinding;
import com.dalretec.doctor.databinding.LayoutMomentBottomBinding;
import com.dalretec.doctor.databinding.LayoutMomentContentQuestionBinding;
import com.dalretec.doctor.databinding.LayoutMomentDealBinding;
import com.dalretec.doctor.databinding.LayoutMomentEstateBinding;
import com.dalretec.doctor.databinding.LayoutMomentHeadAttentionBinding;
import com.dalretec.doctor.databinding.LayoutMomentHeadBinding;
import com.dalretec.doctor.databinding.LayoutMomentNewStoreBinding;
import com.dalretec.doctor.databinding.LayoutMomentQuestionBinding;
import com.dalretec.doctor.databinding.LayoutMonmentCommentItemBinding;
import com.dalretec.doctor.databinding.LayoutMonmentContentArticleBinding;
import com.dalretec.doctor.databinding.LayoutMonmentContentEstateBinding;
import com.dalretec.doctor.databinding.LayoutMonmentContentRecommendBinding;
import com.dalretec.doctor.databinding.LayoutMonmentContentStoreDealBinding;
import com.dalretec.doctor.databinding.LayoutMonmentNewHouseBinding;
import com.dalretec.doctor.databinding.LayoutNoPayTelDailogBinding;
import com.dalretec.doctor.databinding.LayoutPhoneVerifyBinding;
import com.dalretec.doctor.databinding.LayoutPriceTrendBinding;
import com.dalretec.doctor.databinding.LayoutRabbitEvaluateBinding;
import com.dalretec.doctor.databinding.LayoutRedTagsBinding;
import com.dalretec.doctor.databinding.LayoutReferenceEvaluateTablayoutBinding;
import com.dalretec.doctor.databinding.LayoutRefrenceItemBinding;
import com.dalretec.doctor.databinding.LayoutRentItemBinding;
import com.dalretec.doctor.databinding.LayoutRentRecItemBinding;
import com.dalretec.doctor.databinding.LayoutStatisticInfoBinding;
import com.dalretec.doctor.databinding.LayoutTitleShareBinding;
import com.dalretec.doctor.databinding.LayoutUserProfileBinding;
import com.dalretec.doctor.databinding.LayoutVerticalBarMarkerBinding;
import com.dalretec.doctor.databinding.LoanReferenceBinding;
import com.dalretec.doctor.databinding.NearbyServiceBinding;
import com.dalretec.doctor.databinding.RecommendAgentsBinding;
import com.dalretec.doctor.databinding.TitleBackRedBgLayBinding;
import com.dalretec.doctor.databinding.TitleBackWhiteBgBinding;
import com.dalretec.doctor.databinding.TitleBackWhiteBgWithJumpBinding;
import com.dalretec.doctor.databinding.TitleBackWhiteBgWithTitleBinding;

/**
 * Package-private, so only code in android.databinding can use it. Each method is a pure lookup
 * over a switch table or the static name array. Of the two getDataBinder overloads, only the
 * single-view one ever calls a bind method.
 */
class DataBinderMapper {
    /**
     * Declared static final and set from a literal, so it is a compile-time constant; Java inlines
     * its value into any class that reads it, and such classes pick up a change only when they are
     * recompiled.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Sets up nothing because the class has no instance fields, so any instance behaves exactly
     * like any other and callers may create one per lookup or share one.
     */
    public DataBinderMapper() {
    }

    // Creates the generated binding for a layout id, or null if the layout has none.
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Every case label must be a compile-time constant, so each R.layout field used here has
        // to be a static final int; if two layouts had the same value the duplicate case labels
        // would stop compilation. The switch has 127 cases, each returning at once, so no case
        // falls through into the next.
        switch(layoutId) {
        // Each case passes view and bindingComponent unchanged to one generated class, and this
        // method does not check that the view really came from that layout. A new layout needs a
        // case here and a tag case in getLayoutId, otherwise its tag maps to 0 and then to null.
        case R.layout.activity_appoint_list:
            return ActivityAppointListBinding.bind(view, bindingComponent);
        case R.layout.activity_ask_question:
            return ActivityAskQuestionBinding.bind(view, bindingComponent);
        case R.layout.activity_big_cast_list:
            return ActivityBigCastListBinding.bind(view, bindingComponent);
        case R.layout.activity_bing_mobile:
            return ActivityBingMobileBinding.bind(view, bindingComponent);
        case R.layout.activity_buy_card:
            return ActivityBuyCardBinding.bind(view, bindingComponent);
        case R.layout.activity_buy_card_success:
            return ActivityBuyCardSuccessBinding.bind(view, bindingComponent);
        case R.layout.activity_card_history:
            return ActivityCardHistoryBinding.bind(view, bindingComponent);
        case R.layout.activity_evaluate_list:
            return ActivityEvaluateListBinding.bind(view, bindingComponent);
        case R.layout.activity_evaluate_price:
            return ActivityEvaluatePriceBinding.bind(view, bindingComponent);
        case R.layout.activity_evaluate_result:
            return ActivityEvaluateResultBinding.bind(view, bindingComponent);
        case R.layout.activity_feedback:
            return ActivityFeedbackBinding.bind(view, bindingComponent);
        case R.layout.activity_find_house_list:
            return ActivityFindHouseListBinding.bind(view, bindingComponent);
        case R.layout.activity_house_detail:
            return ActivityHouseDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_house_type:
            return ActivityHouseTypeBinding.bind(view, bindingComponent);
        case R.layout.activity_interest_topic:
            return ActivityInterestTopicBinding.bind(view, bindingComponent);
        // activity_login returns ActivityLoginBinding; keep it apart from layout_login and from
        // the DialogLoginBinding case further down, since the three ids give three different
        // classes.
        case R.layout.activity_login:
            return ActivityLoginBinding.bind(view, bindingComponent);
        case R.layout.activity_main_abroad:
            return ActivityMainAbroadBinding.bind(view, bindingComponent);
        case R.layout.activity_manager_reply_list:
            return ActivityManagerReplyListBinding.bind(view, bindingComponent);
        case R.layout.activity_message_list:
            return ActivityMessageListBinding.bind(view, bindingComponent);
        case R.layout.activity_rent_detail:
            return ActivityRentDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_second_real_sale:
            return ActivitySecondRealSaleBinding.bind(view, bindingComponent);
        case R.layout.activity_select_city:
            return ActivitySelectCityBinding.bind(view, bindingComponent);
        case R.layout.activity_test:
            return ActivityTestBinding.bind(view, bindingComponent);
        case R.layout.activity_user_info:
            return ActivityUserInfoBinding.bind(view, bindingComponent);
        case R.layout.activity_user_message:
            return ActivityUserMessageBinding.bind(view, bindingComponent);
        // btn_confirm_oval_db is bound by BtnConfirmOvalBinding, whose name drops the _db part, so
        // search by the layout id rather than by the class name when tracing this case.
        case R.layout.btn_confirm_oval_db:
            return BtnConfirmOvalBinding.bind(view, bindingComponent);
        case R.layout.dialog_buy_card_result:
            return DialogBuyCardResultBinding.bind(view, bindingComponent);
        case R.layout.dialog_buy_card_sure:
            return DialogBuyCardSureBinding.bind(view, bindingComponent);
        // The layout dialog_delegate_all_manager returns DialogLoginBinding, so a caller that
        // casts this result must cast to DialogLoginBinding and not to a class named after the
        // layout.
        case R.layout.dialog_delegate_all_manager:
            return DialogLoginBinding.bind(view, bindingComponent);
        case R.layout.dialog_delegate_single_manager:
            return DialogDelegateSingleManagerBinding.bind(view, bindingComponent);
        case R.layout.dialog_delegate_success:
            return DialogDelegateSuccessBinding.bind(view, bindingComponent);
        case R.layout.dialog_estate_info:
            return DialogEstateInfoBinding.bind(view, bindingComponent);
        case R.layout.dialog_evaluate_accurate:
            return DialogEvaluateAccurateBinding.bind(view, bindingComponent);
        case R.layout.dialog_evaluate_accurate_item:
            return DialogEvaluateAccurateItemBinding.bind(view, bindingComponent);
        case R.layout.dialog_interest_topic_question:
            return DialogInterestTopicQuestionBinding.bind(view, bindingComponent);
        // The four fragment_ cases work like the activity_ ones; the id alone picks the class, and
        // how the view was inflated plays no part in the choice.
        case R.layout.fragment_abroad_city:
            return FragmentAbroadCityBinding.bind(view, bindingComponent);
        case R.layout.fragment_interest_topic:
            return FragmentInterestTopicBinding.bind(view, bindingComponent);
        case R.layout.fragment_main_abroad:
            return FragmentMainAbroadBinding.bind(view, bindingComponent);
        case R.layout.fragment_select_city:
            return FragmentSelectCityBinding.bind(view, bindingComponent);
        case R.layout.item_agent_info:
            return ItemAgentInfoBinding.bind(view, bindingComponent);
        case R.layout.item_appoint_list:
            return ItemAppointListBinding.bind(view, bindingComponent);
        // item_card_history and item_card_time here, and layout_card_time below, are separate ids
        // with separate classes; passing the wrong one of item_card_time and layout_card_time
        // binds the view with the other class.
        case R.layout.item_card_history:
            return ItemCardHistoryBinding.bind(view, bindingComponent);
        case R.layout.item_card_time:
            return ItemCardTimeBinding.bind(view, bindingComponent);
        case R.layout.item_compare_price_dialog:
            return ItemComparePriceDialogBinding.bind(view, bindingComponent);
        case R.layout.item_deal_reference_evaluate:
            return ItemDealReferenceEvaluateBinding.bind(view, bindingComponent);
        case R.layout.item_estate_info_company:
            return ItemEstateInfoCompanyBinding.bind(view, bindingComponent);
        case R.layout.item_evaluate_list:
            return ItemEvaluateListBinding.bind(view, bindingComponent);
        case R.layout.item_favorite_article:
            return ItemFavoriteArticleBinding.bind(view, bindingComponent);
        case R.layout.item_favorite_author:
            return ItemFavoriteAuthorBinding.bind(view, bindingComponent);
        case R.layout.item_favorite_community:
            return ItemFavoriteCommunityBinding.bind(view, bindingComponent);
        case R.layout.item_favorite_house:
            return ItemFavoriteHouseBinding.bind(view, bindingComponent);
        case R.layout.item_favorite_house_outland:
            return ItemFavoriteHouseOutlandBinding.bind(view, bindingComponent);
        // item_find_house_estate_header and layout_find_house_estate_header further down are
        // distinct layouts returning ItemFindHouseEstateHeaderBinding and
        // LayoutFindHouseEstateHeaderBinding; the same pairing holds for the plate and subway
        // headers.
        case R.layout.item_find_house_estate_header:
            return ItemFindHouseEstateHeaderBinding.bind(view, bindingComponent);
        case R.layout.item_find_house_plate:
            return ItemFindHousePlateBinding.bind(view, bindingComponent);
        case R.layout.item_find_house_plate_header:
            return ItemFindHousePlateHeaderBinding.bind(view, bindingComponent);
        case R.layout.item_find_house_subway:
            return ItemFindHouseSubwayBinding.bind(view, bindingComponent);
        case R.layout.item_find_house_subway_header:
            return ItemFindHouseSubwayHeaderBinding.bind(view, bindingComponent);
        // This layout_ prefixed id sits among the item_ cases and returns
        // ItemHouseDescriptionEvaluateBinding. When changing it, keep the tag case
        // "layout/layout_house_description_evaluate_0" in getLayoutId in step.
        case R.layout.layout_house_description_evaluate:
            return ItemHouseDescriptionEvaluateBinding.bind(view, bindingComponent);
        case R.layout.item_house_history_deal_total:
            return ItemHouseHistoryDealTotalBinding.bind(view, bindingComponent);
        case R.layout.item_house_history_deal_unit:
            return ItemHouseHistoryDealUnitBinding.bind(view, bindingComponent);
        case R.layout.item_main_abroad_article_list:
            return ItemMainAbroadArticleListBinding.bind(view, bindingComponent);
        case R.layout.item_manager_reply_question:
            return ItemManagerReplyQuestionBinding.bind(view, bindingComponent);
        case R.layout.item_nearby_list:
            return ItemNearbyListBinding.bind(view, bindingComponent);
        // The digit stays in the class name, ItemTitle1Binding, and the matching tag is
        // "layout/item_title_1_0", where the final _0 comes after the layout name's own _1.
        case R.layout.item_title_1:
            return ItemTitle1Binding.bind(view, bindingComponent);
        case R.layout.layout_agent_item:
            return LayoutAgentItemBinding.bind(view, bindingComponent);
        // layout_big_cast_user_profile returns LayoutUserProfileBinding, whose name leaves out the
        // big_cast part, so a cast must use that shorter class name.
        case R.layout.layout_big_cast_user_profile:
            return LayoutUserProfileBinding.bind(view, bindingComponent);
        // LayoutCardTimeBinding belongs to layout_card_time only; item_card_time above returns
        // ItemCardTimeBinding.
        case R.layout.layout_card_time:
            return LayoutCardTimeBinding.bind(view, bindingComponent);
        case R.layout.layout_compare_price_dialog:
            return LayoutComparePriceDialogBinding.bind(view, bindingComponent);
        case R.layout.layout_evaluate_accurate:
            return LayoutEvaluateAccurateBinding.bind(view, bindingComponent);
        case R.layout.layout_evaluate_agent:
            return LayoutEvaluateAgentBinding.bind(view, bindingComponent);
        case R.layout.layout_evaluate_house_description:
            return LayoutEvaluateHouseDescriptionBinding.bind(view, bindingComponent);
        case R.layout.layout_evaluate_house_item:
            return LayoutEvaluateHouseItemBinding.bind(view, bindingComponent);
        case R.layout.layout_evaluate_house_list:
            return LayoutEvaluateHouseListBinding.bind(view, bindingComponent);
        case R.layout.layout_evaluate_trend:
            return LayoutEvaluateTrendBinding.bind(view, bindingComponent);
        case R.layout.layout_find_house_estate_header:
            return LayoutFindHouseEstateHeaderBinding.bind(view, bindingComponent);
        case R.layout.layout_find_house_plate_header:
            return LayoutFindHousePlateHeaderBinding.bind(view, bindingComponent);
        case R.layout.layout_find_house_subway_header:
            return LayoutFindHouseSubwayHeaderBinding.bind(view, bindingComponent);
        case R.layout.layout_home_header:
            return LayoutHomeHeaderBinding.bind(view, bindingComponent);
        case R.layout.layout_house_comment_agent_manager:
            return LayoutHouseCommentAgentManagerBinding.bind(view, bindingComponent);
        // The four cases from here map layout_house_ ids to HouseDetailSummaryBinding,
        // HouseRemarkBinding, HouseResourceDescriptionBinding and HouseTypeHeadBinding, none of
        // which carry the Layout prefix; layout_house_type_basic_info in particular returns
        // HouseTypeHeadBinding.
        case R.layout.layout_house_detail_summary:
            return HouseDetailSummaryBinding.bind(view, bindingComponent);
        case R.layout.layout_house_remark:
            return HouseRemarkBinding.bind(view, bindingComponent);
        case R.layout.layout_house_resource_description:
            return HouseResourceDescriptionBinding.bind(view, bindingComponent);
        case R.layout.layout_house_type_basic_info:
            return HouseTypeHeadBinding.bind(view, bindingComponent);
        case R.layout.layout_interest_topic:
            return LayoutInterestTopicBinding.bind(view, bindingComponent);
        // layout_loan_reference returns LoanReferenceBinding, again without the Layout prefix.
        case R.layout.layout_loan_reference:
            return LoanReferenceBinding.bind(view, bindingComponent);
        // layout_login returns LayoutLoginBinding, distinct from ActivityLoginBinding for
        // activity_login and from DialogLoginBinding, which this switch returns for
        // dialog_delegate_all_manager.
        case R.layout.layout_login:
            return LayoutLoginBinding.bind(view, bindingComponent);
        case R.layout.layout_main_abroad_hanging_header:
            return LayoutMainAbroadHangingHeaderBinding.bind(view, bindingComponent);
        case R.layout.layout_manager_info:
            return LayoutManagerInfoBinding.bind(view, bindingComponent);
        case R.layout.layout_manager_info_item:
            return LayoutManagerInfoItemBinding.bind(view, bindingComponent);
        case R.layout.layout_manager_reply:
            return LayoutManagerReplyBinding.bind(view, bindingComponent);
        // layout_marker_abroad returns ItemArrowTextViewBinding, a class whose name does not
        // follow the layout name, so code that receives this binding must cast to
        // ItemArrowTextViewBinding.
        case R.layout.layout_marker_abroad:
            return ItemArrowTextViewBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_article:
            return LayoutMomentArticleBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_bargain:
            return LayoutMomentBargainBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_bottom:
            return LayoutMomentBottomBinding.bind(view, bindingComponent);
        // Several moment_ layouts return classes spelled Monment, starting with this one,
        // LayoutMonmentCommentItemBinding; code that refers to these bindings has to use that
        // spelling, while other moment_ layouts return Moment-spelled classes.
        case R.layout.layout_moment_comment_item:
            return LayoutMonmentCommentItemBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_content_article:
            return LayoutMonmentContentArticleBinding.bind(view, bindingComponent);
        // layout_moment_content_bargain returns LayoutMonmentContentStoreDealBinding, and the next
        // case, layout_moment_content_deal, returns LayoutMonmentContentRecommendBinding, so these
        // class names do not say which layout produced a binding.
        case R.layout.layout_moment_content_bargain:
            return LayoutMonmentContentStoreDealBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_content_deal:
            return LayoutMonmentContentRecommendBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_content_estate:
            return LayoutMonmentContentEstateBinding.bind(view, bindingComponent);
        // The returned class is named LayoLayoutMomentContentNewStoreing, without the Binding
        // suffix; because this method is declared to return ViewDataBinding, the line compiles
        // only if that class's bind result is a ViewDataBinding.
        case R.layout.layout_moment_content_new_store:
            return LayoLayoutMomentContentNewStoreing.bind(view, bindingComponent);
        case R.layout.layout_moment_content_question:
            return LayoutMomentContentQuestionBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_deal:
            return LayoutMomentDealBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_estate:
            return LayoutMomentEstateBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_head:
            return LayoutMomentHeadBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_head_attention:
            return LayoutMomentHeadAttentionBinding.bind(view, bindingComponent);
        // layout_moment_new_house returns LayoutMonmentNewHouseBinding, while the next case,
        // layout_moment_new_store, returns LayoutMomentNewStoreBinding with the other spelling.
        case R.layout.layout_moment_new_house:
            return LayoutMonmentNewHouseBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_new_store:
            return LayoutMomentNewStoreBinding.bind(view, bindingComponent);
        case R.layout.layout_moment_question:
            return LayoutMomentQuestionBinding.bind(view, bindingComponent);
        // layout_nearby_service returns NearbyServiceBinding, without the Layout prefix.
        case R.layout.layout_nearby_service:
            return NearbyServiceBinding.bind(view, bindingComponent);
        // The class is spelled LayoutNoPayTelDailogBinding while the layout id says dialog, so a
        // search for the layout name will not find the class.
        case R.layout.layout_no_pay_tel_dialog:
            return LayoutNoPayTelDailogBinding.bind(view, bindingComponent);
        case R.layout.layout_phone_verify:
            return LayoutPhoneVerifyBinding.bind(view, bindingComponent);
        case R.layout.layout_price_trend:
            return LayoutPriceTrendBinding.bind(view, bindingComponent);
        case R.layout.layout_rabbit_evaluate:
            return LayoutRabbitEvaluateBinding.bind(view, bindingComponent);
        // layout_recommend_agents returns RecommendAgentsBinding, another class without the Layout
        // prefix.
        case R.layout.layout_recommend_agents:
            return RecommendAgentsBinding.bind(view, bindingComponent);
        case R.layout.layout_red_tags:
            return LayoutRedTagsBinding.bind(view, bindingComponent);
        case R.layout.layout_reference_evaluate_tablayout:
            return LayoutReferenceEvaluateTablayoutBinding.bind(view, bindingComponent);
        // refrence is spelled the same way in the id, the class name and the tag
        // "layout/layout_refrence_item_0"; renaming any one of them means changing all three
        // places.
        case R.layout.layout_refrence_item:
            return LayoutRefrenceItemBinding.bind(view, bindingComponent);
        case R.layout.layout_rent_item:
            return LayoutRentItemBinding.bind(view, bindingComponent);
        case R.layout.layout_rent_rec_item:
            return LayoutRentRecItemBinding.bind(view, bindingComponent);
        // layout_result_evaluate returns ItemResultEvaluateBinding, an Item-prefixed class for a
        // layout_ id.
        case R.layout.layout_result_evaluate:
            return ItemResultEvaluateBinding.bind(view, bindingComponent);
        case R.layout.layout_statistic_info:
            return LayoutStatisticInfoBinding.bind(view, bindingComponent);
        case R.layout.layout_title_share:
            return LayoutTitleShareBinding.bind(view, bindingComponent);
        case R.layout.layout_vertical_bar_marker:
            return LayoutVerticalBarMarkerBinding.bind(view, bindingComponent);
        // The four title_ cases end the switch; a new layout added after them still needs its own
        // return, as every case returns directly.
        case R.layout.title_back_red_bg_lay:
            return TitleBackRedBgLayBinding.bind(view, bindingComponent);
        case R.layout.title_back_white_bg:
            return TitleBackWhiteBgBinding.bind(view, bindingComponent);
        case R.layout.title_back_white_bg_with_jump:
            return TitleBackWhiteBgWithJumpBinding.bind(view, bindingComponent);
        case R.layout.title_back_white_bg_with_title:
            return TitleBackWhiteBgWithTitleBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, including the 0 that getLayoutId returns for an
        // unknown tag; for example getDataBinder(c, v, getLayoutId("layout/unknown_0")) returns
        // null without calling any bind method.
        return null;
    }

    // No layout here binds to multiple root views.
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // All three arguments are ignored, so even an id that the single-view overload binds, such
        // as R.layout.activity_login, gives null here; a caller with one root view has to use the
        // other overload to get a binding.
        return null;
    }

    // Maps a layout tag to its layout id, or 0 if unknown.
    int getLayoutId(String tag) {
        // A Java switch on a String calls hashCode on the value, so a null tag would throw
        // NullPointerException; this check gives null the same 0 result as an unknown tag.
        if(tag == null) {
            // 0 doubles as the not-found value for both null and unknown tags, so a caller cannot
            // tell the two apart from the result.
            return 0;
        }
        // Matching is exact and case-sensitive, through hashCode and then String.equals; every tag
        // listed has the form "layout/" plus the layout name plus "_0". For example
        // "layout/activity_login_0" gives R.layout.activity_login, while "layout/activity_login"
        // or "Layout/activity_login_0" gives 0.
        switch(tag) {
        // These cases are not in the same order as in getDataBinder. A String switch does not
        // depend on order, so new cases can go anywhere, but each tag string may appear only once
        // or the class will not compile.
        case "layout/layout_moment_content_question_0":
            return R.layout.layout_moment_content_question;
        case "layout/layout_card_time_0":
            return R.layout.layout_card_time;
        case "layout/layout_red_tags_0":
            return R.layout.layout_red_tags;
        case "layout/dialog_interest_topic_question_0":
            return R.layout.dialog_interest_topic_question;
        case "layout/layout_find_house_estate_header_0":
            return R.layout.layout_find_house_estate_header;
        case "layout/item_house_history_deal_unit_0":
            return R.layout.item_house_history_deal_unit;
        case "layout/fragment_select_city_0":
            return R.layout.fragment_select_city;
        case "layout/activity_message_list_0":
            return R.layout.activity_message_list;
        case "layout/activity_buy_card_0":
            return R.layout.activity_buy_card;
        case "layout/layout_manager_info_0":
            return R.layout.layout_manager_info;
        case "layout/activity_appoint_list_0":
            return R.layout.activity_appoint_list;
        case "layout/activity_house_detail_0":
            return R.layout.activity_house_detail;
        case "layout/item_find_house_subway_header_0":
            return R.layout.item_find_house_subway_header;
        case "layout/item_estate_info_company_0":
            return R.layout.item_estate_info_company;
        case "layout/layout_moment_question_0":
            return R.layout.layout_moment_question;
        case "layout/dialog_buy_card_result_0":
            return R.layout.dialog_buy_card_result;
        case "layout/item_favorite_house_outland_0":
            return R.layout.item_favorite_house_outland;
        case "layout/activity_big_cast_list_0":
            return R.layout.activity_big_cast_list;
        case "layout/item_appoint_list_0":
            return R.layout.item_appoint_list;
        case "layout/layout_manager_info_item_0":
            return R.layout.layout_manager_info_item;
        case "layout/layout_moment_deal_0":
            return R.layout.layout_moment_deal;
        case "layout/activity_bing_mobile_0":
            return R.layout.activity_bing_mobile;
        case "layout/layout_home_header_0":
            return R.layout.layout_home_header;
        case "layout/activity_ask_question_0":
            return R.layout.activity_ask_question;
        case "layout/layout_recommend_agents_0":
            return R.layout.layout_recommend_agents;
        case "layout/layout_moment_head_0":
            return R.layout.layout_moment_head;
        case "layout/activity_card_history_0":
            return R.layout.activity_card_history;
        case "layout/layout_house_remark_0":
            return R.layout.layout_house_remark;
        case "layout/item_favorite_community_0":
            return R.layout.item_favorite_community;
        case "layout/layout_rabbit_evaluate_0":
            return R.layout.layout_rabbit_evaluate;
        case "layout/dialog_buy_card_sure_0":
            return R.layout.dialog_buy_card_sure;
        case "layout/layout_moment_comment_item_0":
            return R.layout.layout_moment_comment_item;
        case "layout/item_favorite_house_0":
            return R.layout.item_favorite_house;
        case "layout/item_house_history_deal_total_0":
            return R.layout.item_house_history_deal_total;
        // The id returned for this tag is bound by getDataBinder with
        // ItemHouseDescriptionEvaluateBinding, so the tag prefix layout_ does not match the Item
        // class name.
        case "layout/layout_house_description_evaluate_0":
            return R.layout.layout_house_description_evaluate;
        case "layout/layout_result_evaluate_0":
            return R.layout.layout_result_evaluate;
        case "layout/item_card_history_0":
            return R.layout.item_card_history;
        case "layout/layout_house_comment_agent_manager_0":
            return R.layout.layout_house_comment_agent_manager;
        case "layout/item_find_house_subway_0":
            return R.layout.item_find_house_subway;
        // This tag's id is bound with LayoutMonmentContentRecommendBinding, and the bargain
        // content tag further down leads to LayoutMonmentContentStoreDealBinding.
        case "layout/layout_moment_content_deal_0":
            return R.layout.layout_moment_content_deal;
        case "layout/layout_moment_new_house_0":
            return R.layout.layout_moment_new_house;
        case "layout/layout_phone_verify_0":
            return R.layout.layout_phone_verify;
        case "layout/activity_user_info_0":
            return R.layout.activity_user_info;
        // The id from this tag goes to LayoutUserProfileBinding in getDataBinder.
        case "layout/layout_big_cast_user_profile_0":
            return R.layout.layout_big_cast_user_profile;
        case "layout/layout_moment_head_attention_0":
            return R.layout.layout_moment_head_attention;
        case "layout/activity_manager_reply_list_0":
            return R.layout.activity_manager_reply_list;
        case "layout/item_evaluate_list_0":
            return R.layout.item_evaluate_list;
        case "layout/activity_login_0":
            return R.layout.activity_login;
        case "layout/layout_compare_price_dialog_0":
            return R.layout.layout_compare_price_dialog;
        case "layout/btn_confirm_oval_db_0":
            return R.layout.btn_confirm_oval_db;
        case "layout/activity_evaluate_result_0":
            return R.layout.activity_evaluate_result;
        case "layout/layout_vertical_bar_marker_0":
            return R.layout.layout_vertical_bar_marker;
        case "layout/activity_buy_card_success_0":
            return R.layout.activity_buy_card_success;
        case "layout/activity_evaluate_list_0":
            return R.layout.activity_evaluate_list;
        case "layout/item_manager_reply_question_0":
            return R.layout.item_manager_reply_question;
        case "layout/dialog_evaluate_accurate_0":
            return R.layout.dialog_evaluate_accurate;
        case "layout/layout_moment_content_estate_0":
            return R.layout.layout_moment_content_estate;
        case "layout/item_find_house_estate_header_0":
            return R.layout.item_find_house_estate_header;
        case "layout/dialog_estate_info_0":
            return R.layout.dialog_estate_info;
        case "layout/item_main_abroad_article_list_0":
            return R.layout.item_main_abroad_article_list;
        case "layout/layout_refrence_item_0":
            return R.layout.layout_refrence_item;
        case "layout/layout_moment_bottom_0":
            return R.layout.layout_moment_bottom;
        case "layout/activity_feedback_0":
            return R.layout.activity_feedback;
        case "layout/layout_statistic_info_0":
            return R.layout.layout_statistic_info;
        case "layout/activity_main_abroad_0":
            return R.layout.activity_main_abroad;
        case "layout/layout_price_trend_0":
            return R.layout.layout_price_trend;
        case "layout/layout_moment_estate_0":
            return R.layout.layout_moment_estate;
        case "layout/layout_house_resource_description_0":
            return R.layout.layout_house_resource_description;
        case "layout/title_back_white_bg_0":
            return R.layout.title_back_white_bg;
        case "layout/item_favorite_author_0":
            return R.layout.item_favorite_author;
        case "layout/layout_moment_content_article_0":
            return R.layout.layout_moment_content_article;
        case "layout/fragment_abroad_city_0":
            return R.layout.fragment_abroad_city;
        case "layout/layout_moment_article_0":
            return R.layout.layout_moment_article;
        case "layout/activity_interest_topic_0":
            return R.layout.activity_interest_topic;
        case "layout/item_find_house_plate_0":
            return R.layout.item_find_house_plate;
        case "layout/layout_house_detail_summary_0":
            return R.layout.layout_house_detail_summary;
        // The id from this tag is bound with LayoLayoutMomentContentNewStoreing in getDataBinder.
        case "layout/layout_moment_content_new_store_0":
            return R.layout.layout_moment_content_new_store;
        case "layout/activity_test_0":
            return R.layout.activity_test;
        case "layout/item_favorite_article_0":
            return R.layout.item_favorite_article;
        case "layout/layout_find_house_subway_header_0":
            return R.layout.layout_find_house_subway_header;
        case "layout/title_back_white_bg_with_title_0":
            return R.layout.title_back_white_bg_with_title;
        case "layout/layout_rent_item_0":
            return R.layout.layout_rent_item;
        case "layout/layout_evaluate_house_description_0":
            return R.layout.layout_evaluate_house_description;
        case "layout/fragment_interest_topic_0":
            return R.layout.fragment_interest_topic;
        case "layout/dialog_evaluate_accurate_item_0":
            return R.layout.dialog_evaluate_accurate_item;
        case "layout/activity_house_type_0":
            return R.layout.activity_house_type;
        case "layout/layout_moment_new_store_0":
            return R.layout.layout_moment_new_store;
        case "layout/layout_evaluate_accurate_0":
            return R.layout.layout_evaluate_accurate;
        case "layout/activity_second_real_sale_0":
            return R.layout.activity_second_real_sale;
        case "layout/title_back_white_bg_with_jump_0":
            return R.layout.title_back_white_bg_with_jump;
        case "layout/layout_rent_rec_item_0":
            return R.layout.layout_rent_rec_item;
        case "layout/layout_interest_topic_0":
            return R.layout.layout_interest_topic;
        case "layout/activity_select_city_0":
            return R.layout.activity_select_city;
        case "layout/layout_main_abroad_hanging_header_0":
            return R.layout.layout_main_abroad_hanging_header;
        case "layout/layout_title_share_0":
            return R.layout.layout_title_share;
        case "layout/layout_reference_evaluate_tablayout_0":
            return R.layout.layout_reference_evaluate_tablayout;
        case "layout/title_back_red_bg_lay_0":
            return R.layout.title_back_red_bg_lay;
        case "layout/layout_find_house_plate_header_0":
            return R.layout.layout_find_house_plate_header;
        case "layout/layout_evaluate_house_item_0":
            return R.layout.layout_evaluate_house_item;
        // The id from this tag is bound with ItemArrowTextViewBinding in getDataBinder.
        case "layout/layout_marker_abroad_0":
            return R.layout.layout_marker_abroad;
        case "layout/layout_house_type_basic_info_0":
            return R.layout.layout_house_type_basic_info;
        case "layout/layout_agent_item_0":
            return R.layout.layout_agent_item;
        case "layout/layout_evaluate_house_list_0":
            return R.layout.layout_evaluate_house_list;
        case "layout/layout_evaluate_trend_0":
            return R.layout.layout_evaluate_trend;
        case "layout/activity_rent_detail_0":
            return R.layout.activity_rent_detail;
        case "layout/layout_evaluate_agent_0":
            return R.layout.layout_evaluate_agent;
        case "layout/item_nearby_list_0":
            return R.layout.item_nearby_list;
        case "layout/item_deal_reference_evaluate_0":
            return R.layout.item_deal_reference_evaluate;
        case "layout/layout_loan_reference_0":
            return R.layout.layout_loan_reference;
        case "layout/layout_moment_content_bargain_0":
            return R.layout.layout_moment_content_bargain;
        case "layout/layout_moment_bargain_0":
            return R.layout.layout_moment_bargain;
        case "layout/item_agent_info_0":
            return R.layout.item_agent_info;
        case "layout/activity_evaluate_price_0":
            return R.layout.activity_evaluate_price;
        case "layout/layout_nearby_service_0":
            return R.layout.layout_nearby_service;
        case "layout/dialog_delegate_success_0":
            return R.layout.dialog_delegate_success;
        case "layout/item_find_house_plate_header_0":
            return R.layout.item_find_house_plate_header;
        // The tag is "layout/item_title_1_0", not "layout/item_title_1"; the layout name's own _1
        // is followed by the _0 that ends every tag here.
        case "layout/item_title_1_0":
            return R.layout.item_title_1;
        case "layout/layout_login_0":
            return R.layout.layout_login;
        case "layout/item_compare_price_dialog_0":
            return R.layout.item_compare_price_dialog;
        case "layout/fragment_main_abroad_0":
            return R.layout.fragment_main_abroad;
        case "layout/activity_find_house_list_0":
            return R.layout.activity_find_house_list;
        case "layout/layout_manager_reply_0":
            return R.layout.layout_manager_reply;
        case "layout/activity_user_message_0":
            return R.layout.activity_user_message;
        // The id returned here is bound by getDataBinder with DialogLoginBinding, not with a class
        // named after this tag.
        case "layout/dialog_delegate_all_manager_0":
            return R.layout.dialog_delegate_all_manager;
        case "layout/item_card_time_0":
            return R.layout.item_card_time;
        case "layout/dialog_delegate_single_manager_0":
            return R.layout.dialog_delegate_single_manager;
        case "layout/layout_no_pay_tel_dialog_0":
            return R.layout.layout_no_pay_tel_dialog;
        }
        // Returned for any tag without a case. Android does not hand out 0 as a resource id, so
        // this value cannot collide with a real layout, and getDataBinder turns it into null.
        return 0;
    }

    // Binding variable name for an id, or null if out of range.
    String convertBrIdToString(int mLocalId) {
        // Valid indexes are 0 to 47, because the table holds 48 names. For example, 0 gives
        // "_all", 1 gives "agentName" and 47 gives "houseDescription". Negative or larger ids
        // give null instead of throwing ArrayIndexOutOfBoundsException.
        return mLocalId >= 0 && mLocalId < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[mLocalId] : null;
    }

    /**
     * The JVM initializes a nested class on its first active use, so sKeys is built on the first
     * convertBrIdToString call, not when DataBinderMapper itself loads.
     */
    private static class InnerBrLookup {
        /**
         * Each name's position in this array is its binding variable id, so the order must stay
         * fixed. Inserting a name before "houseDescription" would give the new name id 47 and
         * shift houseDescription to 48, and any code still passing 47 would then get the wrong
         * name.
         */
        static String[] sKeys = { "_all", "agentName", "area", "arrowLocation", "cityInfo", "cityName", "clickListener", "commentNum", "confirm", "content",
                "data", "dealDate", "dealDesc", "favorite", "favoriteNum", "focus", "hasArticleList", "headerModel", "hideLine", "houseInfo", "houseName",
                "houseNum", "imageUrl", "isAttention", "lab", "list", "listener", "loginModel", "manualBind", "model", "notificationNum", "onClick",
                "onMsgClick", "onTelClick", "presenter", "showAttentionView", "showCancel", "showComment", "showShare", "sinPrice", "startVisible", "subscriptionStatus",
                "text", "title", "totalPrice", "user", "verifyCodeListener", "houseDescription" };
    }
}
